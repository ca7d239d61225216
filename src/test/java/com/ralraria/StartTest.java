/*
 * Starts whichever activity the package's launch intent names, without naming its class, and
 * checks that it shows the sign-in form once its mobileNumber field is filled in. It then lays the
 * window out at a fixed 1080 by 1920 pixels and saves it as a PNG under target/screens. The saved
 * image has real pixels only because the class runs in Robolectric's native graphics mode.
 */
package com.ralraria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The manifest's launcher starts on the sign-in screen; the README's start command runs this. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void launcherShowsSignInAndFetchesContactNumber() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the intent's component at run time, so the test follows whatever
        // activity the manifest marks as the launcher.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // Reflection is needed because the launcher is known here only as a Class object;
        // setAccessible lets the field be read even if it is private.
        Field number = launcher.getDeclaredField("mobileNumber");
        number.setAccessible(true);
        waitFor(() -> get(number, activity) != null);
        assertNotNull(activity.findViewById(R.id.ed_user_name));
        assertNotNull(activity.findViewById(R.id.relativePassword));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView5).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linearDownload).getVisibility());

        // The view is measured and laid out by hand with exact specs before drawing, because a
        // view that has never been laid out draws at zero size.
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/screens/start.png");
        // Creates target/screens first, because FileOutputStream fails if the directory does not
        // exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Turns the checked IllegalAccessException from Field.get into an AssertionError, so a failed
     * read fails the test and callers need no throws clause.
     */
    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
