package com.badlogic.gdx.physics.box2d;

/**
 * Stands in for the engine's Box2D binding (the shape base) and hands on to a jbox2d shape,
 * which each fixture copies.
 */
public abstract class Shape {
    final org.jbox2d.collision.shapes.Shape shape;

    Shape(org.jbox2d.collision.shapes.Shape shape) {
        this.shape = shape;
    }

    /**
     * Frees nothing in this stub, unlike libGDX, whose dispose frees the native shape.
     */
    public void dispose() {
    }
}
