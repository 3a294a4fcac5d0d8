package com.rabbit.gbd.utils;

/**
 * Stand-in for the game engine's (Gbd) debug switch: only keeps the flag.
 */
public class CCDebug {
    public static boolean debugEn;

    public static void SetDebugEn(boolean enable) {
        debugEn = enable;
    }
}
