package com.badlogic.gdx.physics.box2d;

/**
 * Stands in for the engine's Box2D binding (a contact) and hands on the game's own fixtures of
 * a jbox2d contact.
 */
public class Contact {
    private final Fixture fixtureA;
    private final Fixture fixtureB;

    Contact(org.jbox2d.dynamics.contacts.Contact contact) {
        fixtureA = (Fixture) contact.getFixtureA().getUserData();
        fixtureB = (Fixture) contact.getFixtureB().getUserData();
    }

    public Fixture getFixtureA() {
        return fixtureA;
    }

    public Fixture getFixtureB() {
        return fixtureB;
    }
}
