package com.badlogic.gdx.physics.box2d;

/**
 * Stands in for the engine's Box2D binding (a fixture) and hands on to jbox2d; getFilterData
 * gives the fixture's own Filter, which the world pushes into jbox2d before the next step.
 */
public class Fixture {
    final Body body;
    final org.jbox2d.dynamics.Fixture fixture;
    private final Filter filter = new Filter();
    private Object userData;

    Fixture(Body body, org.jbox2d.dynamics.Fixture fixture, Filter def) {
        this.body = body;
        this.fixture = fixture;
        fixture.setUserData(this);
        filter.categoryBits = def.categoryBits;
        filter.maskBits = def.maskBits;
        filter.groupIndex = def.groupIndex;
        pushFilter();
    }

    void pushFilter() {
        org.jbox2d.dynamics.Filter now = fixture.getFilterData();
        int category = filter.categoryBits & 0xFFFF;
        int mask = filter.maskBits & 0xFFFF;
        if (now.categoryBits != category || now.maskBits != mask || now.groupIndex != filter.groupIndex) {
            org.jbox2d.dynamics.Filter next = new org.jbox2d.dynamics.Filter();
            next.categoryBits = category;
            next.maskBits = mask;
            next.groupIndex = filter.groupIndex;
            fixture.setFilterData(next);
        }
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public Body getBody() {
        return body;
    }

    public Filter getFilterData() {
        return filter;
    }

    public void setRestitution(float restitution) {
        fixture.setRestitution(restitution);
    }
}
