package com.badlogic.gdx.physics.box2d;

/**
 * Stands in for the engine's Box2D binding (a fixture) and hands on to jbox2d; getFilterData
 * gives a copy of the fixture's filter, and setFilterData sets it, for the world to push into
 * jbox2d before the next step.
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
        setFilterData(def);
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

    /**
     * Unlike libGDX, which hands back one reused Filter per fixture, each call gives a new copy.
     */
    public Filter getFilterData() {
        Filter copy = new Filter();
        copy.categoryBits = filter.categoryBits;
        copy.maskBits = filter.maskBits;
        copy.groupIndex = filter.groupIndex;
        return copy;
    }

    public void setFilterData(Filter data) {
        filter.categoryBits = data.categoryBits;
        filter.maskBits = data.maskBits;
        filter.groupIndex = data.groupIndex;
    }

    public void setRestitution(float restitution) {
        fixture.setRestitution(restitution);
    }
}
