/*
 * Models the hoop. buildBody creates a static body of eight edge fixtures and tags each fixture
 * with frontPart or backPart, so the user data tells which rim part it belongs to. update plays a
 * five-frame animation started by startAnimation and draws the hoop sprites every call. Animation
 * time is counted in 16.16 fixed point, where 65536 units equal one second.
 */
package com.game.basketballshoot.scene.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.pub.CCPub;
import com.rabbit.gbd.Gbd;

public class CCBasketry extends CCPhysicsObject
{
  public static final int[] frameSprites = { 86, 87, 88, 89, 90 };

  public final World world;
  public Body body;
  public boolean animation;
  public int frameTime;
  public int frameIndex;
  /**
   * User data for the front-rim fixtures, with depth 3; backPart serves the back-rim ones, with
   * depth 4.
   */
  public CCPhysicsObject frontPart;
  public CCPhysicsObject backPart;

  public CCBasketry(World world)
  {
    this.world = world;
    this.frontPart = new CCPhysicsObject();
    this.frontPart.depth = 3;
    this.backPart = new CCPhysicsObject();
    this.backPart.depth = 4;
    this.frameIndex = 0;
  }

  public void update(float aDelta)
  {
    if (this.animation) {
      // At 60 fps a step adds about 1092 units, so a frame advances about every 4369 units (about
      // 1/15 s) and the remainder carries over. After the fifth advance the index wraps to 0 and
      // the animation stops, about a third of a second in all.
      this.frameTime = (int)(this.frameTime + aDelta * 65536.0F);
      if (this.frameTime >= 4369) {
        this.frameTime -= 4369;
        if (++this.frameIndex >= 5) {
          this.frameIndex = 0;
          this.animation = false;
        }
      }
    }

    // Drawn on every call, animating or not; all three sprites sit at (55, 155), with 1 as the
    // fourth argument for sprite 84 and 5 for the others.
    Gbd.canvas.writeSprite(84, 55, 155, 1);
    Gbd.canvas.writeSprite(85, 55, 155, 5);
    Gbd.canvas.writeSprite(frameSprites[this.frameIndex], 55, 155, 5);
  }

  public void buildBody()
  {
    BodyDef defBodyDef = new BodyDef();
    defBodyDef.type = BodyType.StaticBody;
    this.body = this.world.createBody(defBodyDef);
    this.depth = 5;
    this.body.setUserData(this);

    EdgeShape shape = new EdgeShape();
    FixtureDef defFixtureDef = new FixtureDef();
    defFixtureDef.shape = shape;
    defFixtureDef.density = 0.0F;
    defFixtureDef.restitution = 0.51F;
    defFixtureDef.filter.groupIndex = 1;
    defFixtureDef.filter.categoryBits = 1;
    defFixtureDef.filter.maskBits = 4;

    // Front rim spans view x 55..75, back rim 134..138, between y 158 and 163; 186 is the bottom
    // of the upright edges.
    float frontTop = CCPub.convertViewToWorld(158.0F);
    float frontStart = CCPub.convertViewToWorld(55.0F);
    float frontEnd = CCPub.convertViewToWorld(75.0F);
    float frontBottom = CCPub.convertViewToWorld(163.0F);
    float frontUprightBottom = CCPub.convertViewToWorld(186.0F);

    float backTop = CCPub.convertViewToWorld(158.0F);
    float backStart = CCPub.convertViewToWorld(134.0F);
    float backEnd = CCPub.convertViewToWorld(138.0F);
    float backBottom = CCPub.convertViewToWorld(163.0F);
    float backUprightBottom = CCPub.convertViewToWorld(186.0F);

    // Each rim part gets a short vertical edge plus top and bottom edges. All use restitution 0.51
    // from the definition except where setRestitution later overrides a single fixture.
    Fixture fixture = null;
    shape.set(frontStart, frontTop, frontStart, frontBottom);
    fixture = this.body.createFixture(defFixtureDef);
    fixture.setUserData(this.frontPart);
    shape.set(frontStart, frontBottom, frontEnd, frontBottom);
    fixture = this.body.createFixture(defFixtureDef);
    fixture.setUserData(this.frontPart);
    shape.set(frontStart, frontTop, frontEnd, frontTop);
    fixture = this.body.createFixture(defFixtureDef);
    fixture.setUserData(this.frontPart);

    shape.set(backStart, backTop, backStart, backBottom);
    fixture = this.body.createFixture(defFixtureDef);
    fixture.setUserData(this.backPart);
    shape.set(backStart, backBottom, backEnd, backBottom);
    fixture = this.body.createFixture(defFixtureDef);
    fixture.setUserData(this.backPart);

    shape.set(backStart, backTop, backEnd, backTop);
    fixture = this.body.createFixture(defFixtureDef);
    // Only the back rim's top edge is made bouncier, at 0.7.
    fixture.setRestitution(0.7F);
    fixture.setUserData(this.backPart);
    // The two uprights at x 75 and x 138 run from y 158 down to 186 with no bounce.
    shape.set(frontEnd, frontTop, frontEnd, frontUprightBottom);
    fixture = this.body.createFixture(defFixtureDef);
    fixture.setRestitution(0.0F);
    fixture.setUserData(this.frontPart);
    shape.set(backEnd, backTop, backEnd, backUprightBottom);
    fixture = this.body.createFixture(defFixtureDef);
    fixture.setRestitution(0.0F);
    fixture.setUserData(this.backPart);

    shape.dispose();
    // Rebuilding also leaves the animation stopped at frame 0.
    this.animation = false;
    this.frameIndex = 0;
    this.frameTime = 0;
  }

  /**
   * Restarts from frame 0 even if the animation is already running.
   */
  public void startAnimation() {
    this.animation = true;
    this.frameIndex = 0;
    this.frameTime = 0;
  }
}
