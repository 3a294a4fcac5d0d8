package com.badlogic.gdx.physics.box2d;

/**
 * Stands in for the engine's Box2D binding (a fixture definition); Body.createFixture hands it
 * on to jbox2d.
 */
public class FixtureDef {
    public Shape shape;
    public float density;
    public float restitution;
    public boolean isSensor;
    public final Filter filter = new Filter();
}
