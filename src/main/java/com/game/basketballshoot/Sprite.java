/*
 * Declares an empty final class that holds no state or behaviour.
 */
package com.game.basketballshoot;

public final class Sprite {
}
