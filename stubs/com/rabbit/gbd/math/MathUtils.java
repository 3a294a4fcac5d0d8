package com.rabbit.gbd.math;

import java.util.Random;

/**
 * Stand-in for the game engine's (Gbd) math helpers: random numbers and float trigonometry.
 */
public class MathUtils {
    public static final Random random = new Random();

    /** Returns a number from 0 to n, both included. */
    public static int random(int n) {
        return random.nextInt(n + 1);
    }

    /** Returns a number from a to b, both included. */
    public static int random(int a, int b) {
        return a + random.nextInt(b - a + 1);
    }

    public static boolean randomBoolean() {
        return random.nextBoolean();
    }

    public static float sin(float radians) {
        return (float) Math.sin(radians);
    }

    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }

    public static float atan2(float y, float x) {
        return (float) Math.atan2(y, x);
    }
}
