package com.badlogic.gdx.physics.box2d;

/**
 * Stands in for the engine's Box2D binding (the debug renderer); the game only declares one, so
 * it draws nothing and hands nothing on to jbox2d.
 */
public class Box2DDebugRenderer {
}
