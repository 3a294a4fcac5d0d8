package com.rabbit.gbd.graphics;

/**
 * Stand-in for the game engine's (Gbd) picture pixel formats (the game names it CCPicture$Format).
 */
public enum CCPicture$Format {
    RGB888
}
