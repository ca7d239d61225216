package com.ralraria.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Number rules of the patti and jodi bets. A patti is written the usual way: its three digits
 * ascending with 0 counted as 10 ("127", "190", "100", never "019"). Every method returns an
 * empty list for input that makes no number.
 */
public class PattiUtils {

    /** Every patti (single, double and triple), written the usual way, in that order. */
    private static final ArrayList<String> PATTIS = new ArrayList<>();

    static {
        // Ranks 1..10 stand for the digits 1..9 and 0, so i <= j <= k is the usual writing.
        for (int i = 1; i <= 10; i++) {
            // j starts at i and k at j, so each patti is added once: C(12,3) = 220 entries.
            for (int j = i; j <= 10; j++) {
                for (int k = j; k <= 10; k++) {
                    // The leading "" makes + join the digits rather than add them; rank 10 % 10
                    // gives 0, so (1,9,10) is "190" and (10,10,10) is "000".
                    PATTIS.add("" + i % 10 + j % 10 + k % 10);
                }
            }
        }
    }

    /** A patti written the usual way: "127", "190", "112", "100", "000" are; "019" and "910" are not. */
    public static boolean isPatti(String text) {
        // A linear scan over the 220 pattis; null or any non-usual writing simply returns false.
        return PATTIS.contains(text);
    }

    /** The cut of a digit: d + 5 mod 10. */
    private static char cut(char d) {
        // Expects a digit char: '7' gives (7+5)%10 = 2, so '2'. A cut never equals its digit.
        return (char) ('0' + (d - '0' + 5) % 10);
    }

    /** Number of different digits in a patti written the usual way: 3 SP, 2 DP, 1 triple. */
    private static int kinds(String patti) {
        // Counts only adjacent changes, which is right only because equal digits sit together in
        // the usual writing: "112" gives 2, but "121" would give 3.
        return 1 + (patti.charAt(0) != patti.charAt(1) ? 1 : 0) + (patti.charAt(1) != patti.charAt(2) ? 1 : 0);
    }

    /** Pattis of the given kind whose digits are all among the given digits. */
    private static ArrayList<String> madeOf(String digits, int kind) {
        ArrayList<String> list = new ArrayList<>();
        for (String patti : PATTIS) {
            // Non-digit and repeated characters in digits add no pattis; an empty string matches
            // none.
            if (kinds(patti) == kind && digits.indexOf(patti.charAt(0)) >= 0
                    && digits.indexOf(patti.charAt(1)) >= 0 && digits.indexOf(patti.charAt(2)) >= 0) {
                list.add(patti);
            }
        }
        return list;
    }

    /** SP Motor: every single patti made of three of the digits; none if a digit repeats. */
    public static ArrayList<String> spMotor(String digits) {
        for (int i = 0; i < digits.length(); i++) {
            // Any digit met again later empties the result: "1231" gives nothing.
            if (digits.indexOf(digits.charAt(i), i + 1) >= 0) {
                return new ArrayList<>();
            }
        }
        return madeOf(digits, 3);
    }

    /** DP Motor: every double patti made of the digits. */
    public static ArrayList<String> dpMotor(String digits) {
        // "12" gives 112 and 122; "10" gives 100 and 110.
        return madeOf(digits, 2);
    }

    /** Cycle Patti: every single or double patti that holds both digits of "ab" ("11": 11x). */
    public static ArrayList<String> cycle(String twoDigits) {
        ArrayList<String> list = new ArrayList<>();
        if (!twoDigits.matches("[0-9]{2}")) {
            return list;
        }
        for (String patti : PATTIS) {
            // The first match of the first digit is taken out before looking for the second, so
            // "11" needs two 1s: "112" qualifies, "123" does not.
            int a = patti.indexOf(twoDigits.charAt(0));
            // kinds > 1 leaves out triples.
            if (kinds(patti) > 1 && a >= 0
                    && (patti.substring(0, a) + patti.substring(a + 1)).indexOf(twoDigits.charAt(1)) >= 0) {
                list.add(patti);
            }
        }
        return list;
    }

    /**
     * Family Panel: every patti reached by replacing any of the patti's digits by its cut, written
     * the usual way, duplicates dropped. The patti itself must be written the usual way.
     */
    public static ArrayList<String> family(String patti) {
        LinkedHashSet<String> family = new LinkedHashSet<>();
        if (isPatti(patti)) {
            // Bit i of mask cuts digit i, so the 8 masks cover every subset; mask 0 keeps the
            // patti itself, which stays first.
            for (int mask = 0; mask < 8; mask++) {
                char[] d = patti.toCharArray();
                for (int i = 0; i < 3; i++) {
                    if ((mask & (1 << i)) != 0) {
                        d[i] = cut(d[i]);
                    }
                }
                // Re-sorting is needed because a cut breaks the order: "127" with its first digit
                // cut is "627", written "267". Doubles yield duplicates ("112" gives "126" twice),
                // which the set drops.
                family.add(write(d));
            }
        }
        return new ArrayList<>(family);
    }

    /** Family Jodi: first digit or its cut with second digit or its cut ("12": 12 17 62 67). */
    public static ArrayList<String> familyJodi(String jodi) {
        ArrayList<String> list = new ArrayList<>();
        // Anything but exactly two digits, null excepted, gives an empty list. Cuts never equal
        // their digit, so a valid jodi always gives 4.
        if (jodi.matches("[0-9]{2}")) {
            for (char a : new char[]{jodi.charAt(0), cut(jodi.charAt(0))}) {
                for (char b : new char[]{jodi.charAt(1), cut(jodi.charAt(1))}) {
                    list.add("" + a + b);
                }
            }
        }
        return list;
    }

    /** Writes three digits the usual way: ascending, with 0 sorted as ':' (the char after 9). */
    private static String write(char[] digits) {
        // ':' is the char after '9', so 0 sorts last: "019" becomes ":19", then "19:", then "190".
        char[] sorted = new String(digits).replace('0', ':').toCharArray();
        Arrays.sort(sorted);
        return new String(sorted).replace(':', '0');
    }
}
