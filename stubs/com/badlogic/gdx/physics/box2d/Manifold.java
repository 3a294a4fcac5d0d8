package com.badlogic.gdx.physics.box2d;

/**
 * Stands in for the engine's Box2D binding (a contact manifold); the game reads nothing from it,
 * so nothing of jbox2d's manifold is handed on.
 */
public class Manifold {
}
