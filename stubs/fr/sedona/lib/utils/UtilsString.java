/*
 * Stand-in for the agency library's string helpers.
 */
package fr.sedona.lib.utils;

public class UtilsString {

    public static String getTwoDigit(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
