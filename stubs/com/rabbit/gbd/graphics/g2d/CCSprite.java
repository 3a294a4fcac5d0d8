package com.rabbit.gbd.graphics.g2d;

/**
 * Stand-in for the game engine's (Gbd) sprite: one plain 64x64 box, centred where it is written.
 */
public class CCSprite {
    public static final int SIZE = 64;

    public int getWidth() {
        return SIZE;
    }

    public int getHeight() {
        return SIZE;
    }

    public int getXHitL() {
        return SIZE / 2;
    }

    public int getXHitR() {
        return SIZE / 2;
    }
}
