package com.badlogic.gdx.physics.box2d;

import com.rabbit.gbd.math.Vector2;
import java.util.ArrayList;
import org.jbox2d.common.Vec2;

/**
 * Stands in for the engine's Box2D binding (the world) and hands on to jbox2d: pushes changed
 * filters in before each step, reports contacts with the game's own fixtures, and runs the
 * changes that a contact callback could not make in the locked world after the step.
 */
public class World {
    final org.jbox2d.dynamics.World world;
    final ArrayList<Body> bodies = new ArrayList<Body>();
    final ArrayList<Runnable> deferred = new ArrayList<Runnable>();

    public World(Vector2 gravity, boolean doSleep) {
        world = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
        world.setAllowSleep(doSleep);
    }

    public Body createBody(BodyDef def) {
        org.jbox2d.dynamics.BodyDef jdef = new org.jbox2d.dynamics.BodyDef();
        jdef.type = def.type.type;
        jdef.allowSleep = def.allowSleep;
        jdef.active = def.active;
        Body body = new Body(this, world.createBody(jdef));
        bodies.add(body);
        return body;
    }

    public void setContactListener(final ContactListener listener) {
        final Manifold manifold = new Manifold();
        final ContactImpulse impulse = new ContactImpulse();
        world.setContactListener(new org.jbox2d.callbacks.ContactListener() {
            public void beginContact(org.jbox2d.dynamics.contacts.Contact contact) {
                listener.beginContact(new Contact(contact));
            }

            public void endContact(org.jbox2d.dynamics.contacts.Contact contact) {
                listener.endContact(new Contact(contact));
            }

            // The old manifold that jbox2d passes is ignored here: every preSolve gets the same
            // empty Manifold, whereas libGDX passes the old manifold's data.
            public void preSolve(org.jbox2d.dynamics.contacts.Contact contact, org.jbox2d.collision.Manifold oldManifold) {
                listener.preSolve(new Contact(contact), manifold);
            }

            // The impulse that jbox2d passes is ignored as well: every postSolve gets one shared
            // empty ContactImpulse, whereas libGDX passes the solver's impulses.
            public void postSolve(org.jbox2d.dynamics.contacts.Contact contact, org.jbox2d.callbacks.ContactImpulse contactImpulse) {
                listener.postSolve(new Contact(contact), impulse);
            }
        });
    }

    public void step(float timeStep, int velocityIterations, int positionIterations) {
        for (Body body : bodies) {
            for (Fixture fixture : body.fixtures) {
                fixture.pushFilter();
            }
        }
        world.step(timeStep, velocityIterations, positionIterations);
        for (Runnable change : deferred) {
            change.run();
        }
        deferred.clear();
    }
}
