package com.badlogic.gdx.physics.box2d;

/**
 * Stands in for the engine's Box2D binding (a body definition) and hands on to jbox2d's body
 * types.
 */
public class BodyDef {
    public BodyType type = BodyType.StaticBody;
    public boolean allowSleep = true;
    public boolean active = true;

    /** The kinds of body, each naming its jbox2d type. */
    public enum BodyType {
        StaticBody(org.jbox2d.dynamics.BodyType.STATIC),
        KinematicBody(org.jbox2d.dynamics.BodyType.KINEMATIC),
        DynamicBody(org.jbox2d.dynamics.BodyType.DYNAMIC);

        final org.jbox2d.dynamics.BodyType type;

        BodyType(org.jbox2d.dynamics.BodyType type) {
            this.type = type;
        }
    }
}
