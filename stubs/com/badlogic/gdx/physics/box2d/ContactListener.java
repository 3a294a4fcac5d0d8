package com.badlogic.gdx.physics.box2d;

/**
 * Stands in for the engine's Box2D binding (the contact callbacks); World hands jbox2d's
 * callbacks on to it.
 */
public interface ContactListener {
    void beginContact(Contact contact);

    void endContact(Contact contact);

    void preSolve(Contact contact, Manifold oldManifold);

    void postSolve(Contact contact, ContactImpulse impulse);
}
