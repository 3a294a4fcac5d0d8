package com.rabbit.gbd.graphics.action;

/**
 * Stand-in for the game engine's (Gbd) listener told when a canvas fade ends.
 */
public interface OnActionCompleted {
    void fadeInCompleted();

    void fadeOutCompleted();
}
