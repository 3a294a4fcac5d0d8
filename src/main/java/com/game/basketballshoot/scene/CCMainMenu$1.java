/*
 * Declares an empty public class with no members.
 */
package com.game.basketballshoot.scene;

public class CCMainMenu$1 {
}
