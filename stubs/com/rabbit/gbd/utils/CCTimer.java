package com.rabbit.gbd.utils;

/**
 * Stand-in for the game engine's (Gbd) frame timer: holds the last frame's length in seconds.
 */
public class CCTimer {
    public static float deltaTime;

    public static float getDeltaTime() {
        return deltaTime;
    }

    public static void setDeltaTime(float delta) {
        deltaTime = delta;
    }
}
