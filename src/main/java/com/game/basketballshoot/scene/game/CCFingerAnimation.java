/*
 * Shows a blinking hand hint for three seconds after show. showPersistent keeps it up past three
 * seconds until CCGlobal.dragHereTipCount is 0, and hide likewise only works at count 0.
 */
package com.game.basketballshoot.scene.game;

import com.game.basketballshoot.pub.CCGlobal;
import com.rabbit.gbd.Gbd;

public class CCFingerAnimation
{
  public boolean isVisible = false;

  public float time = 0.0F;

  public boolean blinkOn = false;
  public boolean keepVisible = false;

  public void show()
  {
    if (!this.isVisible) {
      this.time = 0.0F;
      this.blinkOn = false;
      this.isVisible = true;
    }
  }

  public void draw()
  {
    if (this.blinkOn) {
      Gbd.canvas.writeSprite(176, 400, 160, 5);
    }
    Gbd.canvas.writeSprite(174, 400, 160, 5);
    Gbd.canvas.writeSprite(165, 424, 150, 5);
  }

  public void update(float aDelta)
  {
    if (!this.isVisible) {
      return;
    }
    this.time += aDelta;
    if (this.time >= 3.0F) {
      if (this.keepVisible) {
        if (CCGlobal.dragHereTipCount == 0) {
          this.time = 3.0F;
          this.isVisible = false;
        }
      } else {
        this.time = 3.0F;
        this.isVisible = false;
      }
    }
    // Blink toggles every 0.35 s: time 0.5 gives 1, which is odd, so it is on; 0.8 gives 2, so it
    // is off.
    if (((int)(this.time / 0.35F) & 0x1) == 1)
      this.blinkOn = true;
    else {
      this.blinkOn = false;
    }
    if (!this.isVisible) {
      this.time = 0.0F;
    }
    // Still draws on the frame in which the hint was hidden.
    draw();
  }

  public void hideImmediately()
  {
    this.isVisible = false;
    this.keepVisible = false;
  }

  public void showPersistent() {
    this.keepVisible = true;
    if (!this.isVisible) {
      this.time = 0.0F;
      this.blinkOn = false;
      this.isVisible = true;
    }
  }

  public boolean isPersistent() {
    return this.keepVisible;
  }

  public void hide() {
    if (CCGlobal.dragHereTipCount == 0)
      this.isVisible = false;
  }
}
