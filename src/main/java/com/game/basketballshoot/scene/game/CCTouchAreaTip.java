/*
 * Shows a timed frame of corner marks. start begins a run, update counts time and ends the run
 * after three seconds, and draw paints eight thin bars only while running and only for render step
 * 6. init must run before the first draw, because it sets the colour to half-transparent white and
 * the colour fields stay 0 until then. hide ends a run early, and every touch event is declined.
 */
package com.game.basketballshoot.scene.game;

import com.game.basketballshoot.input.CCTouchEvent;
import com.game.basketballshoot.input.ITouch;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.utils.CCShapeRenderer;
import com.rabbit.gbd.math.Rectangle;

public class CCTouchAreaTip implements ITouch {
    public float alpha;
    public Rectangle[] areas;
    public float blue;
    public CCShapeRenderer cRenderer;
    public float green;
    public Rectangle nullArea;
    public boolean running;
    public float time;
    public float red;

    public CCTouchAreaTip() {
        this.time = 0.0f;
        this.areas  =  new Rectangle[3];
        this.cRenderer = new CCShapeRenderer();
        this.nullArea = new Rectangle(-1.0f, -1.0f, -1.0f, -1.0f);
        for (int i = 0; i < 3; i++) {
            // Each rectangle is inset 123 horizontally and 70 vertically from the one before. For
            // example, i=1 gives (153, 100, 494, 280) and i=2 gives (276, 170, 248, 140).
            this.areas[i] = new Rectangle((i * 123) + 30, (i * 70) + 30, 740 - ((i * 123) * 2), 420 - ((i * 70) * 2));
        }
    }

    public void start() {
        // A call while a run is in progress keeps the current time instead of restarting it.
        if (!this.running) {
            this.time = 0.0f;
            this.running = true;
        }
    }

    public void update(float dt) {
        if (this.running) {
            this.time += dt;
            // Clamping at 3 leaves time at the full duration once the run ends.
            if (this.time >= 3.0f) {
                this.time = 3.0f;
                this.running = false;
            }
        }
    }

    public void hide() {
        this.running = false;
    }

    public void init() {
        this.time = 0.0f;
        this.running = false;
        this.red = 1.0f;
        this.green = 1.0f;
        this.blue = 1.0f;
        this.alpha = 0.5f;
    }

    public void draw(int step) {
        if (step == 6 && this.running) {
            this.cRenderer.setColor(this.red, this.green, this.blue, this.alpha);
            this.cRenderer.begin(CCShapeRenderer.ShapeType.FilledRectangle);
            // Four 160x5 horizontal bars and four 5x100 vertical bars meet at the four corners to
            // form brackets.
            this.cRenderer.filledRect(30.0f, 30.0f, 160.0f, 5.0f);
            this.cRenderer.filledRect(610.0f, 30.0f, 160.0f, 5.0f);
            this.cRenderer.filledRect(30.0f, 450.0f, 160.0f, 5.0f);
            this.cRenderer.filledRect(615.0f, 450.0f, 160.0f, 5.0f);
            this.cRenderer.filledRect(30.0f, 30.0f, 5.0f, 100.0f);
            this.cRenderer.filledRect(30.0f, 350.0f, 5.0f, 100.0f);
            this.cRenderer.filledRect(770.0f, 30.0f, 5.0f, 100.0f);
            this.cRenderer.filledRect(770.0f, 350.0f, 5.0f, 100.0f);
            this.cRenderer.end();
            Gbd.canvas.flush();
        }
    }

    @Override
    public boolean handleTouch(CCTouchEvent tEvent) {
        return false;
    }
}
