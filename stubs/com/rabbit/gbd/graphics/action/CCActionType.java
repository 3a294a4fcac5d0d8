package com.rabbit.gbd.graphics.action;

/**
 * Stand-in for the game engine's (Gbd) canvas actions: the two fades.
 */
public enum CCActionType {
    FadeInFromBlack,
    FadeOutToBlack
}
