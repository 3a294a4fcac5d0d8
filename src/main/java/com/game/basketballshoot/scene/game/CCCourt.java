package com.game.basketballshoot.scene.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.pub.CCPub;

/**
 * Static court boundary: left and right walls and the ceiling, then the floor.
 */
public class CCCourt extends CCPhysicsObject
{
  public Body body;
  public final World world;

  public CCCourt(World world)
  {
    this.world = world;
  }

  public void buildBody()
  {
    BodyDef defBodyDef = new BodyDef();
    defBodyDef.type = BodyType.StaticBody;
    this.body = this.world.createBody(defBodyDef);
    this.depth = 1;
    this.body.setUserData(this);

    EdgeShape shape = new EdgeShape();
    FixtureDef defFixtureDef = new FixtureDef();
    defFixtureDef.shape = shape;
    defFixtureDef.density = 0.0F;
    defFixtureDef.restitution = 0.45F;
    defFixtureDef.filter.groupIndex = 1;
    defFixtureDef.filter.categoryBits = 1;
    defFixtureDef.filter.maskBits = 4;

    // The walls reach far above the screen, from view y -960 to 410, between x -20 and 800.
    float topY = CCPub.convertViewToWorld(-960.0F);

    float leftX = CCPub.convertViewToWorld(-20.0F);
    float rightX = CCPub.convertViewToWorld(800.0F);
    float bottomY = CCPub.convertViewToWorld(410.0F);

    shape.set(leftX, topY, leftX, bottomY);
    this.body.createFixture(defFixtureDef).setUserData(this);
    shape.set(rightX, topY, rightX, bottomY);
    this.body.createFixture(defFixtureDef).setUserData(this);
    shape.set(leftX, topY, rightX, topY);
    this.body.createFixture(defFixtureDef).setUserData(this);

    // Only the floor, set after the other three, uses the higher restitution.
    defFixtureDef.restitution = 0.55F;
    shape.set(leftX, bottomY, rightX, bottomY);
    this.body.createFixture(defFixtureDef).setUserData(this);
    shape.dispose();
  }
}
