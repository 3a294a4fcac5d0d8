/*
 * The manager calls update each frame until isFinished returns true.
 */
package com.game.basketballshoot.scene.game.effects;

public interface IEffect {
    boolean isFinished();

    void update(float dt);
}
