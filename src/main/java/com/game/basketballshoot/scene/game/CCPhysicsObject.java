package com.game.basketballshoot.scene.game;

/**
 * User data of a physics body or fixture; depth tells what it is (0 ball, 1 court,
 * 2 backboard, 3/4 rim parts, 5 basket, 6 net sensor).
 */
public class CCPhysicsObject {
    /**
     * Set by whoever creates the object. The net sensor sets 6.
     */
    public int depth;
}
