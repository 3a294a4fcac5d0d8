package com.badlogic.gdx.physics.box2d;

/**
 * Stands in for the engine's Box2D binding (collision filter data); the world hands it on to
 * jbox2d.
 */
public class Filter {
    public short categoryBits = 0x0001;
    public short maskBits = -1;
    public short groupIndex = 0;
}
