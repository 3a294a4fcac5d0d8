package com.game.basketballshoot.scene.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.pub.CCPub;

/**
 * Sensor across the hoop opening just below the rim; a ball passing it is a basket.
 */
public class CCNetsSensor extends CCPhysicsObject {
    public final World world;
    public Body body;

    public CCNetsSensor(World world) {
        this.world = world;
    }

    public void createSensor() {
        BodyDef defBodyDef = new BodyDef();
        defBodyDef.type = BodyType.StaticBody;
        this.body = this.world.createBody(defBodyDef);
        // Depth 6 marks the net sensor.
        this.depth = 6;
        this.body.setUserData(this);

        EdgeShape shape = new EdgeShape();
        FixtureDef defFixtureDef = new FixtureDef();
        defFixtureDef.shape = shape;
        // A sensor reports contacts but never pushes the ball.
        defFixtureDef.isSensor = true;
        // Box2D always lets fixtures that share positive group 1 collide. Otherwise only category
        // 4 fixtures whose mask includes 2 are reported.
        defFixtureDef.filter.groupIndex = 1;
        defFixtureDef.filter.categoryBits = 2;
        defFixtureDef.filter.maskBits = 4;

        // From the front rim's end (view x 75) to the back rim (x 134), just below the rim
        // (y 158..163).
        float left = CCPub.convertViewToWorld(75.0F);
        float right = CCPub.convertViewToWorld(134.0F);
        float y = CCPub.convertViewToWorld(170.0F);
        shape.set(left, y, right, y);
        // User data is set on both the body and the fixture, so a contact handler finds the sensor
        // from either.
        this.body.createFixture(defFixtureDef).setUserData(this);
        // Box2D copies the shape into the fixture, so the native shape can be freed here.
        shape.dispose();
    }
}
