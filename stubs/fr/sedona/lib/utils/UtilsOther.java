/*
 * Stand-in for the agency library's random helpers.
 */
package fr.sedona.lib.utils;

import java.util.Random;

public class UtilsOther {

    private static final Random RANDOM = new Random();

    public static int getRandomInt() {
        return RANDOM.nextInt();
    }

    public static boolean getRandomBool() {
        return RANDOM.nextBoolean();
    }
}
