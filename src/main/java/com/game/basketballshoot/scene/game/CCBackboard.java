/*
 * Builds the backboard as one static Box2D body made of twelve edge fixtures joining eight fixed
 * points from CCConstant. The left and mid point pairs form one closed quad and the right and far
 * pairs another, and four more edges link the two quads. All fixtures share one definition, and
 * setBodyActive toggles whether the body takes part in the simulation.
 */
package com.game.basketballshoot.scene.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.pub.CCConstant;
import com.game.basketballshoot.pub.CCPub;

public class CCBackboard extends CCPhysicsObject
{
  public Body body;
  public final World world;

  public CCBackboard(World world)
  {
    this.world = world;
  }

  public void buildBody()
  {
    BodyDef defBodyDef = new BodyDef();
    defBodyDef.type = BodyType.StaticBody;
    this.body = this.world.createBody(defBodyDef);
    this.depth = 2;
    this.body.setUserData(this);

    // One EdgeShape is reused for every fixture. Box2D copies the shape into each fixture at
    // creation, so each set call affects only the next fixture, and the shape can be disposed at
    // the end.
    EdgeShape shape = new EdgeShape();
    FixtureDef defFixtureDef = new FixtureDef();
    defFixtureDef.shape = shape;
    defFixtureDef.density = 0.0F;
    defFixtureDef.restitution = 0.75F;
    // Category 1 with mask 4 makes these edges collide with category-4 fixtures; the shared
    // positive group index 1 makes fixtures in that group always collide with each other, whatever
    // their masks.
    defFixtureDef.filter.groupIndex = 1;
    defFixtureDef.filter.categoryBits = 1;
    defFixtureDef.filter.maskBits = 4;

    float lx1 = CCPub.convertViewToWorld(CCConstant.POINT_LEFT_HIGH.x);
    float ly1 = CCPub.convertViewToWorld(CCConstant.POINT_LEFT_HIGH.y);

    float lx2 = CCPub.convertViewToWorld(CCConstant.POINT_LEFT_LOW.x);
    float ly2 = CCPub.convertViewToWorld(CCConstant.POINT_LEFT_LOW.y);

    float mx1 = CCPub.convertViewToWorld(CCConstant.POINT_MID_HIGH.x);
    float my1 = CCPub.convertViewToWorld(CCConstant.POINT_MID_HIGH.y);

    float mx2 = CCPub.convertViewToWorld(CCConstant.POINT_MID_LOW.x);
    float my2 = CCPub.convertViewToWorld(CCConstant.POINT_MID_LOW.y);

    float rx1 = CCPub.convertViewToWorld(CCConstant.POINT_RIGHT_HIGH.x);
    float ry1 = CCPub.convertViewToWorld(CCConstant.POINT_RIGHT_HIGH.y);

    float rx2 = CCPub.convertViewToWorld(CCConstant.POINT_RIGHT_LOW.x);
    float ry2 = CCPub.convertViewToWorld(CCConstant.POINT_RIGHT_LOW.y);

    float fx1 = CCPub.convertViewToWorld(CCConstant.POINT_FAR_HIGH.x);
    float fy1 = CCPub.convertViewToWorld(CCConstant.POINT_FAR_HIGH.y);

    float fx2 = CCPub.convertViewToWorld(CCConstant.POINT_FAR_LOW.x);
    float fy2 = CCPub.convertViewToWorld(CCConstant.POINT_FAR_LOW.y);

    // Each set call followed by createFixture adds one edge with the shared restitution of 0.75.
    shape.set(lx1, ly1, lx2, ly2);
    this.body.createFixture(defFixtureDef);
    shape.set(mx1, my1, mx2, my2);
    this.body.createFixture(defFixtureDef);
    shape.set(lx2, ly2, mx2, my2);
    this.body.createFixture(defFixtureDef);
    shape.set(lx1, ly1, mx1, my1);
    this.body.createFixture(defFixtureDef);
    shape.set(rx1, ry1, rx2, ry2);
    this.body.createFixture(defFixtureDef);
    shape.set(fx1, fy1, fx2, fy2);
    this.body.createFixture(defFixtureDef);
    shape.set(rx2, ry2, fx2, fy2);
    this.body.createFixture(defFixtureDef);
    shape.set(rx1, ry1, fx1, fy1);
    this.body.createFixture(defFixtureDef);
    shape.set(rx1, ry1, lx1, ly1);
    this.body.createFixture(defFixtureDef);
    shape.set(rx2, ry2, lx2, ly2);
    this.body.createFixture(defFixtureDef);
    shape.set(fx1, fy1, mx1, my1);
    this.body.createFixture(defFixtureDef);
    shape.set(fx2, fy2, mx2, my2);
    // Only this last edge's fixture carries the backboard as user data; the others carry none,
    // though the body itself does.
    Fixture fixture = this.body.createFixture(defFixtureDef);
    fixture.setUserData(this);

    shape.dispose();

    setBodyActive(true);
  }

  public void setBodyActive(boolean aFlag) {
    this.body.setActive(aFlag);
  }
}
