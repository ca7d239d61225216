/*
 * Fixes the number sets PattiUtils builds for motor, cycle and family bets. It compares sorted
 * results with exact lists, checks counts and per-ank totals for a full ten-digit motor, and
 * checks that short or unusable input gives an empty list. The helpers usual and ank restate the
 * digit-order and digit-sum rules each generated patti must meet.
 */
package com.ralraria.utils;

import com.ralraria.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The numbers each patti and jodi bet covers, including input that makes none. */
@RunWith(RobolectricTestRunner.class)
public class PattiUtilsTest extends AppTest {

    @Test
    public void motorsCoverTheUsualSingleAndDoublePattisOfTheDigits() {
        // Every three-digit single patti from four distinct digits. With 0123, 0 sorts last,
        // giving 120 rather than 012.
        assertEquals(list("123", "124", "134", "234"), sorted(PattiUtils.spMotor("1234")));
        assertEquals(list("120", "123", "130", "230"), sorted(PattiUtils.spMotor("0123")));
        assertEquals(list("112", "122"), sorted(PattiUtils.dpMotor("12")));
        assertEquals(list("100", "110", "112", "122", "200", "220"), sorted(PattiUtils.dpMotor("120")));

        List<String> sps = PattiUtils.spMotor("1234567890");
        List<String> dps = PattiUtils.dpMotor("1234567890");
        // With all ten digits there are 120 = C(10,3) single pattis and 90 = 10 × 9 double pattis,
        // since each repeated digit pairs with 9 others.
        assertEquals(120, sps.size());
        assertEquals(90, dps.size());
        int[] spPerAnk = new int[10];
        int[] dpPerAnk = new int[10];
        for (String sp : sps) {
            assertTrue(sp, usual(sp) && sp.charAt(0) != sp.charAt(1) && sp.charAt(1) != sp.charAt(2));
            spPerAnk[ank(sp)]++;
        }
        for (String dp : dps) {
            // Exactly one neighbouring pair may match, which excludes triples such as 111.
            assertTrue(dp, usual(dp) && (dp.charAt(0) == dp.charAt(1)) != (dp.charAt(1) == dp.charAt(2)));
            dpPerAnk[ank(dp)]++;
        }
        for (int a = 0; a < 10; a++) {
            // Dividing by ten anks gives 120/10 = 12 singles and 90/10 = 9 doubles, so every ank
            // must get an equal share.
            assertEquals(12, spPerAnk[a]);
            assertEquals(9, dpPerAnk[a]);
        }

        assertTrue(PattiUtils.spMotor("12").isEmpty());
        assertTrue(PattiUtils.spMotor("1123").isEmpty());
        assertTrue(PattiUtils.dpMotor("1").isEmpty());
        assertTrue(PattiUtils.dpMotor("").isEmpty());
    }

    @Test
    public void cycleCoversEverySingleAndDoublePattiHoldingBothDigits() {
        // For 1 and 2: the doubles 112 and 122, plus the eight singles adding one more digit, 120
        // included.
        assertEquals(list("112", "120", "122", "123", "124", "125", "126", "127", "128", "129"),
                sorted(PattiUtils.cycle("12")));
        assertEquals(list("150", "250", "350", "450", "500", "550", "560", "570", "580", "590"),
                sorted(PattiUtils.cycle("05")));

        assertTrue(PattiUtils.cycle("1").isEmpty());
        assertTrue(PattiUtils.cycle("").isEmpty());
    }

    @Test
    public void familiesReplaceDigitsByTheirCuts() {
        // Each digit may be swapped for the digit five away (1↔6, 2↔7, 3↔8), giving 2^3 = 8
        // pattis, each in usual order.
        assertEquals(list("123", "128", "137", "178", "236", "268", "367", "678"), sorted(PattiUtils.family("123")));
        assertEquals(list("100", "150", "155", "556", "560", "600"), sorted(PattiUtils.family("100")));
        assertEquals(list("000", "500", "550", "555"), sorted(PattiUtils.family("550")));
        assertEquals(list("12", "17", "62", "67"), PattiUtils.familyJodi("12"));
        assertEquals(list("00", "05", "50", "55"), PattiUtils.familyJodi("00"));

        // 019 breaks usual order (0 ranks as 10) and 12 is too short; both must give empty
        // families.
        assertTrue(PattiUtils.family("019").isEmpty());
        assertTrue(PattiUtils.family("12").isEmpty());
        assertTrue(PattiUtils.familyJodi("1").isEmpty());
        assertTrue(PattiUtils.familyJodi("123").isEmpty());
    }

    /** Ascending with 0 counted as 10. */
    private static boolean usual(String patti) {
        int[] rank = new int[3];
        for (int i = 0; i < 3; i++) {
            // 0 ranks as 10, so 120 is in usual order (1 ≤ 2 ≤ 10) and 012 is not.
            rank[i] = patti.charAt(i) == '0' ? 10 : patti.charAt(i) - '0';
        }
        return rank[0] <= rank[1] && rank[1] <= rank[2];
    }

    private static int ank(String patti) {
        // The digit sum mod 10. For example, 678 gives 6 + 7 + 8 = 21, so the ank is 1.
        return (patti.charAt(0) + patti.charAt(1) + patti.charAt(2) - 3 * '0') % 10;
    }

    private static List<String> list(String... numbers) {
        return Arrays.asList(numbers);
    }

    private static List<String> sorted(List<String> numbers) {
        List<String> copy = new ArrayList<>(numbers);
        Collections.sort(copy);
        return copy;
    }
}
