/*
 * A Box2D ball that the player aims by dragging and launches on release, then tracks until it
 * settles and fades out. update() dispatches on the integer state: while aiming it draws predicted
 * dots from CCPub.simulation, while flying it watches for landing, and while fading it lowers
 * alpha until deactivate() returns it to state 0. handleTouch drives the moves from waiting to
 * aiming and on to flying, or back to waiting. placeAt must run before each shot because it
 * positions the body and clears the per-shot hit counters, flags and touch points.
 */
package com.game.basketballshoot.scene.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.input.CCTouchEvent;
import com.game.basketballshoot.input.ITouch;
import com.game.basketballshoot.media.CCMedia;
import com.game.basketballshoot.pub.CCConstant;
import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.pub.INode;
import com.game.basketballshoot.scene.CCGameScene;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.math.MathUtils;
import com.rabbit.gbd.math.Vector2;

public class CCLogicBall extends CCPhysicsObject implements INode, ITouch {
	public float trailAlpha;
	public float power;
	public float aimAngle;
	public float cursorScale;
	public float cursorScaleStep;
	public float maxHeight;
	public float basketDistance;
	public boolean dragging;
	public boolean backboardCounted;
	public boolean frontRimCounted;
	public boolean backRimCounted;
	public boolean netCounted;
	public boolean landed;
	public int backboardHits;
	public int frontRimHits;
	public int backRimHits;
	public int netHits;
	public float alpha;
	public boolean cursorVisible;
	public int state;
	public Body body;
	public Vector2 lastPosition;
	public Vector2 touchStart;
	public Vector2 touchCurrent;
	public final CCGameScene gameScene;
	public final World world;
	public boolean isPreview;

	public CCLogicBall(CCGameScene gameScene, World world, boolean isPreview) {
		this.lastPosition = new Vector2();
		this.touchStart = new Vector2();
		this.touchCurrent = new Vector2();
		this.gameScene = gameScene;
		this.world = world;
		this.isPreview = isPreview;
		createBody();
	}

	public void markFinished() {
		if (this.state != 4) {
			setState(4);
		}
	}

	public void placeAt(int x, int y) {
		if (!this.isPreview) {
			this.cursorVisible = true;
			// The drag tip stays up only when the ball sits at view y 260 or lower on screen and
			// some tips remain in CCGlobal.dragHereTipCount.
			if (y >= 260 && CCGlobal.dragHereTipCount > 0)
				this.gameScene.fingerAnimation.showPersistent();
			else
				this.gameScene.fingerAnimation.hideImmediately();
		} else {
			this.cursorVisible = false;
		}
		this.cursorScale = 1.0F;
		this.cursorScaleStep = (-0.6F);
		this.landed = false;
		this.backboardHits = 0;
		this.frontRimHits = 0;
		this.backRimHits = 0;
		this.netHits = 0;
		this.dragging = false;
		this.backboardCounted = false;
		this.frontRimCounted = false;
		this.backRimCounted = false;
		this.netCounted = false;
		this.alpha = 1.0F;
		this.trailAlpha = 1.0F;
		this.touchStart.set(x, y);
		this.touchCurrent.set(x, y);
		this.aimAngle = 0.0F;
		this.power = 0.0F;
		// The body is placed in world units while the touch points stay in view units, so both
		// describe the same spot.
		this.body.setTransform(CCPub.convertViewToWorld(x), CCPub.convertViewToWorld(y), 0.0F);
		this.lastPosition.set(this.body.getPosition());
		setState(1);
		// This restores the collision mask that createBody set, since resetFilter may have
		// narrowed it to 1.
		try {
			if (this.body.getFixtureList() != null) {
				for (Fixture fixture : this.body.getFixtureList()) {
					Filter filter = fixture.getFilterData();
					filter.maskBits = 3;
					fixture.setFilterData(filter);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final float getBasketDistance() {
		return this.basketDistance;
	}

	public final boolean isLanded() {
		return this.landed;
	}

	public float getAimAngle() {
		// The angle points from the current touch back toward the start, so dragging away aims the
		// other way. Start (400,300) and current (300,400) give atan2(-100,100) = -π/4.
		float dy = this.touchStart.y - this.touchCurrent.y;
		float dx = this.touchStart.x - this.touchCurrent.x;
		return MathUtils.atan2(dy, dx);
	}

	public void reset() {
		float x = CCPub.convertWorldToView(this.body.getPosition().x);
		float y = CCPub.convertWorldToView(this.body.getPosition().y);
		this.touchStart.set(x, y);
		this.touchCurrent.set(x, y);
		setState(1);
	}

	// Drag length in view units, scaled so a 420 px drag gives a power of 1500.
	public float computePower() {
		float dy = this.touchCurrent.y - this.touchStart.y;
		float dx = this.touchCurrent.x - this.touchStart.x;
		float len = (float) Math.sqrt(dy * dy + dx * dx);
		// The release threshold of 400 in handleTouch needs a drag of 400 * 420 / 1500 = 112 view
		// units.
		return len / 420.0F * 1500.0F;
	}

	public void deactivate() {
		this.cursorVisible = false;
		this.body.setAwake(false);
		this.body.setActive(false);
		this.body.setTransform(0.0F, 0.0F, 0.0F);
		setState(0);
	}

	// Pulses the cursor between 0.75 and 1.0.
	public final void updateCursorScale(float deltaTime) {
		if (!this.cursorVisible) {
			return;
		}
		// At 0.6 per second the scale takes about 0.42 s to shrink from 1.0 to 0.75, then grows
		// back.
		this.cursorScale += this.cursorScaleStep * deltaTime;
		if (this.cursorScaleStep < 0.0F) {
			if (this.cursorScale < 0.75F) {
				this.cursorScale = 0.75F;
				this.cursorScaleStep = 0.6F;
			}
		} else if (this.cursorScale >= 1.0F) {
			this.cursorScale = 1.0F;
			this.cursorScaleStep = (-0.6F);
		}
	}

	public final void updateDragging(float deltaTime) {
		drawTrail(deltaTime, false);
	}

	// Draws the predicted trajectory dots; when fading out, the dots' alpha drops over time.
	public final void drawTrail(float dt, boolean fadeOut) {
		CCSimulation simulation = CCPub.simulation;
		if (fadeOut) {
			// At 2 per second the dots fade from full to clear in 0.5 s. Once alpha reaches 0
			// nothing is simulated or drawn.
			this.trailAlpha -= 2.0F * dt;
			if (this.trailAlpha <= 0.0F) {
				this.trailAlpha = 0.0F;
			}
			if (this.trailAlpha == 0.0F) {
				return;
			}
		}
		if ((this.power != 0.0F) && (this.dragging)) {
			float gy = CCConstant.GRAVITY.y;
			float vyWorld = CCPub.convertViewToWorld(this.power * MathUtils.sin(this.aimAngle));
			// tFlight is the time to the apex, |vy / g|. Each dot is a sixteenth of that apart,
			// and CCGlobal.bonusCount sets how many dots are drawn.
			float tFlight = Math.abs(vyWorld / gy);
			float step = tFlight / 16.0F;
			float maxT = CCGlobal.bonusCount * step;
			// The simulated ball is relaunched from lastPosition each frame, so the dots follow
			// the current power and angle.
			simulation.launchBall(this.lastPosition, this.power, this.aimAngle);
			for (float t = 0.0F; t < maxT; t += step) {
				simulation.step(step);
				Vector2 p = simulation.ball.getBody().getPosition();
				Gbd.canvas.writeSprite(22, CCPub.convertWorldToView(p.x), CCPub.convertWorldToView(p.y), 4, 1.0F, 1.0F, 1.0F, this.trailAlpha, 1.0F, 1.0F, 0.0F, false, false);
			}
		}
	}

	public void checkTouchArea(float x, float y) {
		// Inside the area x 30..770, y 30..450 the hints are hidden. Outside it, a touch cancels
		// the drag, but only while button 0 is in state 0 or 1.
		if (!(y < 30.0F) && !(y > 450.0F) && !(x < 30.0F) && !(x > 770.0F)) {
			this.gameScene.fingerAnimation.hide();
			this.gameScene.touchAreaTip.hide();
		} else {
			int state = this.gameScene.buttons[0].getState();
			if ((state == 0) || (state == 1)) {
				CCPub.messageManager.addMessage(0, 29, 0);
				reset();
			}
		}
	}

	// Gives a resting ball a small sideways push so it does not stay stuck.
	public final void nudgeIfStuck() {
		// Only a ball low on screen (view y at most 134) is nudged, and only when its squared
		// speed is at most 0.1 and it is not moving up. It then gets a 0.5 world-unit sideways
		// velocity in a random direction.
		if (CCPub.convertWorldToView(this.body.getPosition().y) <= 134.0F) {
			Vector2 v = this.body.getLinearVelocity();
			if ((v.len2() <= 0.1F) && (v.y <= 0.0F)) {
				if (MathUtils.randomBoolean()) {
					v.x = 0.5F;
				} else {
					v.x = (-0.5F);
				}
				this.body.setLinearVelocity(v);
			}
		}
	}

	public void showDragHintIfNeeded() {
		if (CCGlobal.dragHereTipCount != 0) {
			if (this.gameScene.fingerAnimation.isPersistent()) {
				// The three checks keep the hint up unless the start lies within x 376..424 and y
				// at most 264. A drag from there saves the tip as shown and hides the finger at
				// once.
				if (this.touchStart.x - 10.0F > 414)
					return;
				if (this.touchStart.x + 10.0F < 386)
					return;
				if (this.touchStart.y - 10.0F > 254)
					return;
				CCPub.saveDragHereTip();
				this.gameScene.fingerAnimation.hideImmediately();
			}
		}
	}

	public void createBody() {
		BodyDef def = new BodyDef();
		def.type = BodyType.DynamicBody;
		def.allowSleep = true;
		// The body starts inactive. shoot() activates it, so a placed but unshot ball takes no
		// part in the simulation.
		def.active = false;
		this.body = this.world.createBody(def);
		this.depth = 0;
		this.body.setUserData(this);
		CircleShape circleShape = new CircleShape();
		// The 24 view-unit radius matches the 24 added in updateFlying to find the bottom of the
		// ball.
		circleShape.setRadius(CCPub.convertViewToWorld(24.0F));
		FixtureDef fixDef = new FixtureDef();
		fixDef.shape = circleShape;
		fixDef.density = 100.0F;
		fixDef.restitution = 0.5F;
		// In Box2D, fixtures that share a positive group index always collide with each other. The
		// category and mask bits decide contacts with fixtures outside that group.
		fixDef.filter.groupIndex = 2;
		fixDef.filter.categoryBits = 4;
		fixDef.filter.maskBits = 3;
		Fixture fixture = this.body.createFixture(fixDef);
		fixture.setUserData(this);
		circleShape.dispose();
		this.body.setUserData(this);
		this.alpha = 1.0F;
		setState(0);
	}

	// Counts each kind only once until the flags are cleared again.
	public void countContact(int depth) {
		// Depths other than 2, 3, 4 and 6 are ignored.
		switch (depth) {
		case 2:
			if (!this.backboardCounted) {
				this.backboardHits += 1;
			}
			this.backboardCounted = true;
			break;
		case 3:
			if (!this.frontRimCounted) {
				this.frontRimHits += 1;
			}
			this.frontRimCounted = true;
			break;
		case 4:
			if (!this.backRimCounted) {
				this.backRimHits += 1;
			}
			this.backRimCounted = true;
			break;
		case 6:
			if (!this.netCounted) {
				this.netHits += 1;
			}
			this.netCounted = true;
		}
	}

	public final void updateIdle(float deltaTime) {
	}

	public final void updateFlying(float deltaTime) {
		// The flags are cleared on every flying frame, so a contact lasting several frames can add
		// one hit per frame.
		this.backboardCounted = false;
		this.frontRimCounted = false;
		this.backRimCounted = false;
		this.netCounted = false;
		Vector2 velocity = this.body.getLinearVelocity();
		// y is the bottom edge of the ball plus 2 view units. The ball counts as landed when that
		// edge is at 410 or beyond with a squared speed of at most 0.4, or when Box2D has put the
		// body to sleep.
		float y = CCPub.convertWorldToView(this.body.getPosition()).y + 24.0F + 2.0F;
		if (((y >= 410.0F) && (velocity.len2() <= 0.4F)) || (!this.body.isAwake())) {
			// The landed flag makes message 5 go out only once per shot, although state 4 is set
			// again on every qualifying frame.
			if (!this.landed) {
				this.landed = true;
				CCPub.messageManager.addMessage(0, 5, 0);
			}
			setState(4);
		}
		drawTrail(deltaTime, true);
	}

	public final void updateFading(float deltaTime) {
		this.backboardCounted = false;
		this.frontRimCounted = false;
		this.backRimCounted = false;
		this.netCounted = false;
		// Fading at 0.5 per second takes 2 s from full alpha before the body is deactivated.
		this.alpha -= deltaTime * 0.5F;
		if (this.alpha <= 0.0F) {
			deactivate();
		}
	}

	public final float getMaxHeight() {
		return this.maxHeight;
	}

	// States: 0 inactive, 1 waiting, 2 aiming, 3 flying, 4 fading out.
	public void update(float deltaTime) {
		switch (this.state) {
		case 1:
			updateIdle(deltaTime);
			break;
		case 2:
			updateDragging(deltaTime);
			break;
		case 3:
			updateFlying(deltaTime);
			nudgeIfStuck();
			break;
		case 4:
			updateFading(deltaTime);
		}
		// The cursor pulse and the drawing run in every state. draw() returns at once in state 0.
		updateCursorScale(deltaTime);
		draw();
	}

	public final void draw() {
		if (this.state == 0) {
			return;
		}
		float rot = CCPub.radiansToDegrees(this.body.getAngle());
		Vector2 origin = this.body.getPosition();
		// The position is scaled by 80 directly rather than through convertWorldToView.
		origin.mul(80.0F);
		if (this.cursorVisible) {
			Gbd.canvas.writeSprite(175, origin.x, origin.y, 2, 1.0F, 1.0F, 1.0F, this.alpha, this.cursorScale, this.cursorScale, rot, false, false);
		}
		// The ball sprite turns with the body, but the overlay drawn next does not.
		Gbd.canvas.writeSprite(CCPub.ballSprites[CCGlobal.propsId], origin.x, origin.y, 2, 1.0F, 1.0F, 1.0F, this.alpha, 1.0F, 1.0F, rot, false, false);

		Gbd.canvas.writeSprite(CCPub.ballOverlaySprites[CCGlobal.propsId], origin.x, origin.y, 2, 1.0F, 1.0F, 1.0F, this.alpha, 1.0F, 1.0F, 0.0F, false, false);
		// Sprite 23 follows the ball's x at a fixed y of 410, the same line updateFlying uses for
		// landing.
		Gbd.canvas.writeSprite(23, origin.x, 410.0F, 2, 1.0F, 1.0F, 1.0F, this.alpha, 1.0F, 1.0F, 0.0F, false, false);
	}

	@Override
	public boolean handleTouch(CCTouchEvent touchEvent) {
		// dragging is cleared on every event and set again only by press and move, so after
		// release the trail stops drawing.
		this.dragging = false;
		if ((this.state == 1) || (this.state == 2)) {
			if (this.gameScene != null) {
				this.gameScene.touchAreaTip.handleTouch(touchEvent);
			}
			checkTouchArea(touchEvent.getX(), touchEvent.getY());
			switch (touchEvent.getAction()) {
			// Press starts aiming from the touch point, with angle and power cleared.
			case 0:
				setState(2);
				this.touchStart.set(touchEvent.getX(), touchEvent.getY());
				this.touchCurrent.set(touchEvent.getX(), touchEvent.getY());
				this.aimAngle = 0.0F;
				this.power = 0.0F;
				this.dragging = true;
				break;
			case 2:
				if (this.state == 2) {
					this.touchCurrent.set(touchEvent.getX(), touchEvent.getY());
					this.aimAngle = getAimAngle();
					this.power = computePower();
					this.dragging = true;
				}
				break;
			// Release fires when power is at least 400. Otherwise the ball goes back to waiting at
			// its current position. In both cases the event is reported as unhandled.
			case 1:
				if (this.state == 2)
					if (this.power >= 400.0F)
						shoot();
					else {
						reset();
					}
				return false;
			}
			return true;
		}
		return false;
	}

	public final void setLanded(boolean landed) {
		this.landed = landed;
	}

	public boolean isCursorVisible() {
		return this.cursorVisible;
	}

	public void shoot() {
		this.body.setLinearVelocity(CCPub.convertViewToWorld(MathUtils.cos(this.aimAngle) * this.power), CCPub.convertViewToWorld(MathUtils.sin(this.aimAngle) * this.power));
		// Spin grows with power: a power of 1500 gives 7.5 rad/s.
		this.body.setAngularVelocity(this.power * 0.005F);
		this.body.setAwake(true);
		this.body.setActive(true);
		setState(3);
		// A preview ball flies but skips messages, sound, stats and hints.
		if (!this.isPreview) {
			CCPub.messageManager.addMessage(0, 6, 0);
			CCMedia.playShot();
			computeMaxHeight();
			computeBasketDistance();
			this.cursorVisible = false;
			showDragHintIfNeeded();
		}
	}

	public final Body getBody() {
		return this.body;
	}

	public void computeMaxHeight() {
		float gy = CCConstant.GRAVITY.y;
		float vyWorld = CCPub.convertViewToWorld(this.power * MathUtils.sin(this.aimAngle));
		float tFlight = Math.abs(vyWorld / 9.0F);
		// The height is |vy*t + g*t²/2| in world units, which is then converted to view units and
		// offset by 480.
		this.maxHeight = Math.abs(vyWorld * tFlight + gy * 0.5F * tFlight * tFlight);
		this.maxHeight = Math.abs(CCPub.convertWorldToView(this.maxHeight) + 480.0F);
	}

	public void computeBasketDistance() {
		// This is the horizontal distance in view units from the launch point to x = 55.
		this.basketDistance = Math.abs(CCPub.convertWorldToView(this.body.getPosition().x) - 55.0F);
	}

	public void resetFilter() {
		try {
			if (this.body.getFixtureList() != null) {
				for (Fixture fixture : this.body.getFixtureList()) {
					Filter filter = fixture.getFilterData();
					filter.maskBits = 1;
					fixture.setFilterData(filter);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void setState(int state) {
		this.state = state;
	}

	public boolean isIdle() {
		// This is true only in state 0, the inactive state, and not in state 1, the waiting state.
		return this.state == 0;
	}
}
