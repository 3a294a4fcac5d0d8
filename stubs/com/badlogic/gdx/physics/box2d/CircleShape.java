package com.badlogic.gdx.physics.box2d;

/**
 * Stands in for the engine's Box2D binding (a circle shape) and hands on to jbox2d's
 * CircleShape.
 */
public class CircleShape extends Shape {
    public CircleShape() {
        super(new org.jbox2d.collision.shapes.CircleShape());
    }

    public void setRadius(float radius) {
        shape.setRadius(radius);
    }
}
