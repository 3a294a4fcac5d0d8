package com.game.basketballshoot.scene.game;

import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.pub.CCConstant;
import com.rabbit.gbd.math.Vector2;

/**
 * A world of its own with one preview ball, from which the aiming dots are drawn.
 */
public class CCSimulation {
    /**
     * A separate world, so the preview ball never touches the real one.
     */
    public World world = new World(CCConstant.GRAVITY, true);
    public CCLogicBall ball = new CCLogicBall(null, world, true);

    public void launchBall(Vector2 worldPosition, float power, float angle) {
        // The angle is reset to 0 each launch, so every preview starts unturned.
        ball.getBody().setTransform(worldPosition.x, worldPosition.y, 0.0F);
        ball.power = power;
        ball.aimAngle = angle;
        ball.shoot();
    }

    public void step(float dt) {
        // 4 velocity and 3 position iterations per step.
        world.step(dt, 4, 3);
    }
}
