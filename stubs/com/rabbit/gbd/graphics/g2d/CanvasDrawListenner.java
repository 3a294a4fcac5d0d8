package com.rabbit.gbd.graphics.g2d;

/**
 * Stand-in for the game engine's (Gbd) listener called for each draw pass of a frame.
 */
public interface CanvasDrawListenner {
    void onDraw(int pass);
}
