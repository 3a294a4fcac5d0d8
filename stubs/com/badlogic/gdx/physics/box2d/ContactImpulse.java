package com.badlogic.gdx.physics.box2d;

/**
 * Stands in for the engine's Box2D binding (a contact impulse); the game reads nothing from it,
 * so nothing of jbox2d's impulse is handed on.
 */
public class ContactImpulse {
}
