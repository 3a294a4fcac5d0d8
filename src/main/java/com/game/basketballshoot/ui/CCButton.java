/*
 * A screen button that slides from a source point to a target point, waits for touches, and blinks
 * when pressed before posting the message for its kind. update() runs every frame: it advances
 * whichever timer the current state needs and then draws. State 0 means moving, 1 idle and
 * touchable, 2 blinking, and -1 hidden (set by ready()). setup() must run before update() or
 * draw(), because until then frames is null.
 */
package com.game.basketballshoot.ui;

import com.game.basketballshoot.input.CCTouchEvent;
import com.game.basketballshoot.input.ITouch;
import com.game.basketballshoot.media.CCMedia;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.scene.CCMain;
import com.rabbit.gbd.Gbd;

public class CCButton
  implements ITouch
{
  /**
   * Indexed by kind; each pair is the normal sprite and the alternate sprite shown while blinking
   * or pressed. Every kind needs a matching entry in messageIds.
   */
  public static final int[][] spriteFrames= new int[][] { { 105, 108 }, { 162, 150 }, { 147, 150 }, { 148, 150 }, { 149, 150 }, { 153, 150 }, { 152, 150 }, { 158, 160 }, { 156, 160 }, { 159, 160 }, { 157, 160 }, { 154, 155 }, { 106, 150 }, { 163, 150 }, { 170, 150 }, { 171, 150 }, { 177, 150 }, { 178, 150 }, { 180, 150 }, { 183, 184 }, { 172, 150 } };
  /**
   * Parallel to spriteFrames: messageIds[kind] is sent as a message once the press animation
   * finishes.
   */
  public static final int[] messageIds = { 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 30 };
  public boolean pressed;
  public int[] frames;
  public int kind;
  public int targetX;
  public int targetY;
  public int offsetY;
  public int curX;
  public int curY;
  public int srcX;
  public int srcY;
  public int depth;
  public int frameIndex;
  public int animCount;
  /**
   * Takes the values -1, 0, 1 and 2 described above; draw() skips drawing only at -1.
   */
  public int state;
  public int messageId;
  public float moveDuration;
  public float frameTime;
  /**
   * One timer shared by the movement and the blink; state 1 zeroes it every frame, so the next
   * phase starts from zero.
   */
  public float time;
  public float rotation;
  public boolean touchable;

  public final int getCurX()
  {
    return this.curX;
  }

  public final int getCurY()
  {
    return this.curY;
  }

  public void resetTime()
  {
    this.time = 0.0F;
    this.pressed = false;
  }

  /**
   * Linear interpolation from src to target. For example, src 0, target 100, duration 0.5 and time
   * 0.25 give f = 0.5 and curX 50. Clamping time lands exactly on the target before switching to
   * idle.
   */
  public void moveToTarget(float delta)
  {
    this.time += delta;
    if (this.time >= this.moveDuration)
    {
      this.time = this.moveDuration;
      setState(1);
    }
    float f = this.time / this.moveDuration;
    this.curX = ((int)(this.srcX + f * (this.targetX - this.srcX)));
    this.curY = ((int)(this.srcY + f * (this.targetY - this.srcY)));
  }

  /**
   * Flips frameIndex between 0 and 1 every frameTime, keeping the leftover time. After five flips
   * it posts messageId, which still belongs to the kind before any swap below, and then returns to
   * frame 0 and idle.
   */
  public void animateFrames(float delta)
  {
    this.time += delta;
    if (this.time >= this.frameTime)
    {
      this.time -= this.frameTime;
      this.frameIndex += 1;
      this.frameIndex &= 0x1;
      this.animCount += 1;
      if (this.animCount >= 5)
      {
        this.animCount = 0;
        CCPub.messageManager.addMessage(0, this.messageId, 0);
        // Kinds 7/9 and 8/10 swap with each other after a press
        switch (this.kind)
        {
        default:
          break;
        case 7:
          setFrames(9);
          break;
        case 8:
          setFrames(10);
          break;
        case 9:
          setFrames(7);
          break;
        case 10:
          setFrames(8);
          break;
        case 0:
          CCMain.touchDispatcher.init();
          break;
        }
        setState(1);
        this.frameIndex = 0;
      }
    }
  }

  public void draw()
  {
    if (this.state != -1)
    {
      if ((this.state == 1) && (this.pressed))
        Gbd.canvas.writeSprite(this.frames[1], this.curX, this.curY + this.offsetY, this.depth);
      Gbd.canvas.writeSprite(this.frames[this.frameIndex], this.curX, this.curY + this.offsetY, this.depth, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, this.rotation, false, false);
    }
  }

  /**
   * If the source equals the target, the button goes straight to idle and moveToTarget never runs.
   */
  public void setup(int kind, int srcX, int srcY, int targetX, int targetY, float moveDuration, float frameTime, int depth, boolean touchable)
  {
    setFrames(kind);
    this.srcX = (this.curX = srcX);
    this.srcY = (this.curY = srcY);
    this.targetX = targetX;
    this.targetY = targetY;
    this.moveDuration = moveDuration;
    this.frameTime = frameTime;
    this.time = 0.0F;
    this.depth = depth;
    this.pressed = false;
    this.touchable = touchable;
    this.rotation = 0.0F;
    this.frameIndex = 0;
    this.animCount = 0;
    this.offsetY = 0;
    if ((srcX == targetX) && (srcY == targetY))
      setState(1);
    else
      setState(0);
  }

  public final int getState()
  {
    return this.state;
  }

  /**
   * Tests against the normal sprite at the position it is drawn, offsetY included.
   */
  public boolean hitTest(int x, int y)
  {
    return Gbd.canvas.collideRectonSprite(x, y, 14, 14, 14, 14, this.frames[0], this.curX, this.curY + this.offsetY);
  }

  public void ready()
  {
    this.state = -1;
  }

  public final void setRotate(float rotation)
  {
    this.rotation = rotation;
  }

  public void setState(int state)
  {
    this.state = state;
  }

  /**
   * kind indexes both 21-entry tables, so it must be between 0 and 20; anything else throws.
   */
  public void setFrames(int kind)
  {
    this.kind = kind;
    this.frames = spriteFrames[kind];
    this.messageId = messageIds[kind];
  }

  public final void setOffsetY(int offsetY)
  {
    this.offsetY = offsetY;
  }

  /**
   * Drawing happens every frame after the state step, whatever the state.
   */
  public void update(float delta)
  {
    switch (this.state)
    {
    case 2:
      animateFrames(delta);
      break;
    case 0:
      moveToTarget(delta);
      break;
    case 1:
      resetTime();
    }
    draw();
  }

  /**
   * Touches are only taken while idle and touchable. On a miss with action 0, or on action 1, it
   * returns false so other handlers can take the event; any other action is consumed.
   */
  @Override
  public boolean handleTouch(CCTouchEvent event)
  {
    if (!this.touchable)
      return false;
    if (this.state != 1)
      return false;
    boolean handled;
    switch (event.getAction())
    {
    case 0:
      this.pressed = hitTest((int)event.getX(), (int)event.getY());
      if (!this.pressed)
        return false;
      CCMedia.playClick();
      setState(2);
      this.pressed = false;
      handled = true;
      break;
    case 2:
    default:
      handled = true;
      break;
    case 1:
      this.pressed = false;
      handled = false;
    }
    return handled;
  }
}
