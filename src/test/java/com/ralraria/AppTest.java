package com.ralraria;

import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import standin.StandInBackend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app's tests share: the stand-in back end and waiting for its answers. */
public abstract class AppTest {

    static {
        StandInBackend.ensureStarted();
    }

    /** Runs the main looper (where Retrofit delivers its callbacks) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Robolectric.flushBackgroundThreadScheduler();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
