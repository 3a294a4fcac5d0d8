/*
 * Wraps one jbox2d body and puts itself into that body's user data.
 */
package com.badlogic.gdx.physics.box2d;

import com.rabbit.gbd.math.Vector2;
import java.util.ArrayList;
import org.jbox2d.common.Vec2;

/**
 * Stands in for the engine's Box2D binding (a body) and hands on to jbox2d; positions and
 * velocities come back as new Vector2s, and a setActive that changes something while the world
 * is locked waits until the step is over.
 */
public class Body {
    final World world;
    final org.jbox2d.dynamics.Body body;
    final ArrayList<Fixture> fixtures = new ArrayList<Fixture>();
    private Object userData;

    Body(World world, org.jbox2d.dynamics.Body body) {
        this.world = world;
        this.body = body;
        body.setUserData(this);
    }

    public Fixture createFixture(FixtureDef def) {
        org.jbox2d.dynamics.FixtureDef jdef = new org.jbox2d.dynamics.FixtureDef();
        jdef.shape = def.shape.shape;
        jdef.density = def.density;
        jdef.restitution = def.restitution;
        jdef.isSensor = def.isSensor;
        Fixture fixture = new Fixture(this, body.createFixture(jdef), def.filter);
        fixtures.add(fixture);
        return fixture;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public void setActive(final boolean flag) {
        if (body.isActive() == flag) {
            return;
        }
        if (world.world.isLocked()) {
            world.deferred.add(new Runnable() {
                public void run() {
                    setActive(flag);
                }
            });
            return;
        }
        body.setActive(flag);
    }

    public void setAwake(boolean flag) {
        if (body.isAwake() != flag) {
            body.setAwake(flag);
        }
    }

    public boolean isAwake() {
        return body.isAwake();
    }

    public void setTransform(float x, float y, float angle) {
        body.setTransform(new Vec2(x, y), angle);
    }

    /**
     * Unlike libGDX, which returns one reused vector per body, this stub returns a new Vector2 on
     * each call.
     */
    public Vector2 getPosition() {
        Vec2 p = body.getPosition();
        return new Vector2(p.x, p.y);
    }

    public float getAngle() {
        return body.getAngle();
    }

    public Vector2 getLinearVelocity() {
        Vec2 v = body.getLinearVelocity();
        return new Vector2(v.x, v.y);
    }

    public void setLinearVelocity(Vector2 v) {
        setLinearVelocity(v.x, v.y);
    }

    public void setLinearVelocity(float vx, float vy) {
        body.setLinearVelocity(new Vec2(vx, vy));
    }

    public void setAngularVelocity(float omega) {
        body.setAngularVelocity(omega);
    }

    public ArrayList<Fixture> getFixtureList() {
        return fixtures;
    }
}
