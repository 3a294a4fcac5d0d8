package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

/**
 * Stands in for the engine's Box2D binding (an edge shape) and hands on to jbox2d's EdgeShape.
 */
public class EdgeShape extends Shape {
    public EdgeShape() {
        super(new org.jbox2d.collision.shapes.EdgeShape());
    }

    public void set(float x1, float y1, float x2, float y2) {
        ((org.jbox2d.collision.shapes.EdgeShape) shape).set(new Vec2(x1, y1), new Vec2(x2, y2));
    }
}
