/*
 * A kinetic scroll view that works in 16.16 fixed point and lets the content overshoot its bounds
 * by a bounce margin before springing back. On each drag move, handleTouch turns the pixel delta
 * into fixed point and passes it to addVelocity, which builds a fling speed, and to scrollBy,
 * which moves the content with the finger. Once released, update() runs the per-axis physics:
 * friction inside the bounds and a sine-shaped pull inside the bounce margin. A release that moved
 * nothing on the enabled axes is reported to the listener as a tap.
 */
package com.game.basketballshoot.ui;

import com.game.basketballshoot.input.CCTouchEvent;
import com.game.basketballshoot.input.ITouch;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.math.MathUtils;

public class CCScrollView
  implements ITouch
{
  /**
   * Bit 0x1 enables horizontal scrolling and bit 0x2 vertical, as the tap checks and the axis
   * coupling in addVelocity show.
   */
  public int flags;
  public boolean dragging;
  public CCPoint downPoint = new CCPoint(this);
  public CCPoint movePoint = new CCPoint(this);
  public CCRect mViewRc = new CCRect(this);
  public IScrollViewListenner listener = null;
  // Offsets and velocities are 16.16 fixed-point values
  public int offsetX;
  public int offsetY;
  public int velocityX;
  public int velocityY;
  /**
   * Bounds and bounce sizes are in whole pixels and are compared against offset >> 16.
   */
  public int minOffsetX;
  public int maxOffsetX;
  public int minOffsetY;
  public int maxOffsetY;
  /**
   * Overscroll margin beyond the bounds; zero freezes that axis in both scrollBy and update.
   */
  public int bounceX;
  public int bounceY;
  /**
   * Fixed-point speed change, multiplied by delta on each update.
   */
  public int friction;
  public boolean horizontalMoved;
  public boolean verticalMoved;

  public CCScrollView()
  {
    // Defaults: content can scroll 150 px, with a 50 px overshoot and friction of 1966080 (30 px).
    setBoundsX(-150, 0);
    setBoundsY(-150, 0);
    setBounceSize(50, 50);
    setFriction(1966080);
  }

  public final int getMinOffsetY()
  {
    return this.minOffsetY;
  }

  /**
   * The arithmetic shift floors toward negative infinity, so -1.5 px reads as -2.
   */
  public final int getOffsetY()
  {
    return this.offsetY >> 16;
  }

  /**
   * Below min, f runs from 0 at the outer limit (min - bounce) to pi/2 at min. An outward fling (v
   * < 0) is slowed by friction*10*sin(f)*delta, which is strongest near min. When the content is
   * not moving outward, the velocity is replaced by a pull back whose size follows cos(f), so it
   * is largest at the limit and fades to zero at min. Example: min -150, bounce 50, offset -175
   * and delta 1/60 give f = pi/4 and a step of about 0.707 * 5 px, roughly 3.5 px per frame. The
   * branch above max mirrors this case.
   */
  public final void updateAxisX(float delta)
  {
    int i = this.offsetX >> 16;
    if (i < this.minOffsetX)
    {
      // Reaching the outer limit while still moving outward reflects the velocity and pins the
      // offset to the limit.
      if ((i <= this.minOffsetX - this.bounceX) && (this.velocityX < 0))
      {
        this.velocityX = (-this.velocityX);
        this.offsetX = ((this.minOffsetX - this.bounceX << 16));
        i = this.minOffsetX - this.bounceX;
      }
      float f = (i - (this.minOffsetX - this.bounceX)) * 1.5707964F / this.bounceX;
      int step;
      if (this.velocityX < 0)
        step = (int)(this.friction * (0.0F + 10.0F * MathUtils.sin(f)) * delta);
      else
        step = (int)(this.friction * (0.0F + 10.0F * MathUtils.sin(1.5707964F - f)) * delta);
      if (this.velocityX > 0)
        this.velocityX = step;
      else
        this.velocityX += step;
    }
    else if (i > this.maxOffsetX)
    {
      if ((i >= this.maxOffsetX + this.bounceX) && (this.velocityX > 0))
      {
        this.velocityX = (-this.velocityX);
        this.offsetX = ((this.maxOffsetX + this.bounceX << 16));
        i = this.maxOffsetX + this.bounceX;
      }
      float f = (this.maxOffsetX + this.bounceX - i) * 1.5707964F / this.bounceX;
      int step;
      if (this.velocityX > 0)
        step = (int)(this.friction * (0.0F + 10.0F * MathUtils.sin(f)) * delta);
      else
        step = (int)(this.friction * (0.0F + 10.0F * MathUtils.sin(1.5707964F - f)) * delta);
      if (this.velocityX > 0)
        this.velocityX -= step;
      else
        this.velocityX = (-step);
    }
    else if (this.velocityX < 0)
    {
      this.velocityX = (int)(this.velocityX + this.friction * delta);
      if (this.velocityX > 0)
        this.velocityX = 0;
    }
    else if (this.velocityX > 0)
    {
      this.velocityX = (int)(this.velocityX - this.friction * delta);
      if (this.velocityX < 0)
        this.velocityX = 0;
    }
    this.offsetX += this.velocityX;
    // The final clamp keeps the offset within [min - bounce, max + bounce] even after a large
    // velocity step.
    if (this.offsetX >> 16 > this.maxOffsetX + this.bounceX)
      this.offsetX = ((this.maxOffsetX + this.bounceX << 16));
    else if (this.offsetX >> 16 < this.minOffsetX - this.bounceX)
      this.offsetX = ((this.minOffsetX - this.bounceX << 16));
  }

  /**
   * The same spring and friction model as updateAxisX, applied to the Y fields.
   */
  public final void updateAxisY(float delta)
  {
    int i = this.offsetY >> 16;
    if (i < this.minOffsetY)
    {
      if ((i <= this.minOffsetY - this.bounceY) && (this.velocityY < 0))
      {
        this.velocityY = (-this.velocityY);
        this.offsetY = ((this.minOffsetY - this.bounceY << 16));
        i = this.minOffsetY - this.bounceY;
      }
      float f = (i - (this.minOffsetY - this.bounceY)) * 1.5707964F / this.bounceY;
      int step;
      if (this.velocityY < 0)
        step = (int)(this.friction * (0.0F + 10.0F * MathUtils.sin(f)) * delta);
      else
        step = (int)(this.friction * (0.0F + 10.0F * MathUtils.sin(1.5707964F - f)) * delta);
      if (this.velocityY > 0)
        this.velocityY = step;
      else
        this.velocityY += step;
    }
    else if (i > this.maxOffsetY)
    {
      if ((i >= this.maxOffsetY + this.bounceY) && (this.velocityY > 0))
      {
        this.velocityY = (-this.velocityY);
        this.offsetY = ((this.maxOffsetY + this.bounceY << 16));
        i = this.maxOffsetY + this.bounceY;
      }
      float f = (this.maxOffsetY + this.bounceY - i) * 1.5707964F / this.bounceY;
      int step;
      if (this.velocityY > 0)
        step = (int)(this.friction * (0.0F + 10.0F * MathUtils.sin(f)) * delta);
      else
        step = (int)(this.friction * (0.0F + 10.0F * MathUtils.sin(1.5707964F - f)) * delta);
      if (this.velocityY > 0)
        this.velocityY -= step;
      else
        this.velocityY = (-step);
    }
    else if (this.velocityY < 0)
    {
      this.velocityY = (int)(this.velocityY + this.friction * delta);
      if (this.velocityY > 0)
        this.velocityY = 0;
    }
    else if (this.velocityY > 0)
    {
      this.velocityY = (int)(this.velocityY - this.friction * delta);
      if (this.velocityY < 0)
        this.velocityY = 0;
    }
    this.offsetY += this.velocityY;
    if (this.offsetY >> 16 > this.maxOffsetY + this.bounceY)
      this.offsetY = ((this.maxOffsetY + this.bounceY << 16));
    else if (this.offsetY >> 16 < this.minOffsetY - this.bounceY)
      this.offsetY = ((this.minOffsetY - this.bounceY << 16));
  }

  public final void setListener(IScrollViewListenner listener)
  {
    this.listener = listener;
  }

  /**
   * Must run before touches arrive, since it sets the axis flags; the touch rect becomes the whole
   * app area.
   */
  public final void init(int flags)
  {
    this.flags = flags;
    this.offsetX = 0;
    this.offsetY = 0;
    this.velocityX = 0;
    this.velocityY = 0;
    this.dragging = false;
    this.horizontalMoved = false;
    this.verticalMoved = false;
    setViewRect(0, 0, Gbd.graphics.getAppWidth(), Gbd.graphics.getAppHeight());
  }

  /**
   * Moves smaller than 196608 (3 px) count as no movement and zero that axis. A change of
   * direction zeroes the velocity instead of subtracting, and a move in the same direction adds to
   * it. Both axes are then capped at ±1966080 (30 px).
   */
  public final void addVelocity(int dx, int dy)
  {
    if (Math.abs(dx) < 196608)
      dx = 0;
    else
      this.horizontalMoved = true;
    if (Math.abs(dy) < 196608)
      dy = 0;
    else
      this.verticalMoved = true;
    if (dx == 0)
      this.velocityX = 0;
    else if (dx > 0)
    {
      if (this.velocityX < 0)
        this.velocityX = 0;
      else
        this.velocityX += dx;
    }
    else if (this.velocityX > 0)
      this.velocityX = 0;
    else
      this.velocityX += dx;
    if (dy == 0)
      this.velocityY = 0;
    else if (dy > 0)
    {
      if (this.velocityY < 0)
        this.velocityY = 0;
      else
        this.velocityY += dy;
    }
    else if (this.velocityY > 0)
      this.velocityY = 0;
    else
      this.velocityY += dy;
    if (this.velocityX > 0)
    {
      if (this.velocityX >= 1966080)
        this.velocityX = 1966080;
    }
    else if (this.velocityX <= -1966080)
      this.velocityX = -1966080;
    if (this.velocityY > 0)
    {
      if (this.velocityY >= 1966080)
        this.velocityY = 1966080;
    }
    else if (this.velocityY <= -1966080)
      this.velocityY = -1966080;
    // In horizontal-only mode, a mostly vertical swipe drives horizontal speed with the vertical
    // magnitude; a zero velocityX is treated as positive. The next block does the same for
    // vertical-only mode.
    if (((this.flags & 0x2) == 0) && ((this.flags & 0x1) != 0) && (Math.abs(this.velocityY) > Math.abs(this.velocityX)))
      if (this.velocityX < 0)
        this.velocityX = (-Math.abs(this.velocityY));
      else
        this.velocityX = Math.abs(this.velocityY);
    if (((this.flags & 0x1) == 0) && ((this.flags & 0x2) != 0) && (Math.abs(this.velocityY) < Math.abs(this.velocityX)))
      if (this.velocityY < 0)
        this.velocityY = (-Math.abs(this.velocityX));
      else
        this.velocityY = Math.abs(this.velocityX);
  }

  /**
   * Follows the finger directly and clamps only at the outer bounce limit in the direction of
   * movement. An axis with zero bounce never moves.
   */
  public final void scrollBy(int dx, int dy)
  {
    if (this.bounceX != 0)
    {
      this.offsetX += dx;
      int i = this.offsetX >> 16;
      if (dx < 0)
      {
        if (i <= this.minOffsetX - this.bounceX)
          this.offsetX = ((this.minOffsetX - this.bounceX << 16));
      }
      else if (i >= this.maxOffsetX + this.bounceX)
        this.offsetX = ((this.maxOffsetX + this.bounceX << 16));
    }
    if (this.bounceY != 0)
    {
      this.offsetY += dy;
      int i = this.offsetY >> 16;
      if (dy < 0)
      {
        if (i <= this.minOffsetY - this.bounceY)
          this.offsetY = ((this.minOffsetY - this.bounceY << 16));
      }
      else if (i >= this.maxOffsetY + this.bounceY)
        this.offsetY = ((this.maxOffsetY + this.bounceY << 16));
    }
  }

  public final void setBoundsX(int min, int max)
  {
    this.minOffsetX = min;
    this.maxOffsetX = max;
  }

  public final void setBounceSize(int bounceX, int bounceY)
  {
    this.bounceX = bounceX;
    this.bounceY = bounceY;
  }

  public final void setBoundsY(int min, int max)
  {
    this.minOffsetY = min;
    this.maxOffsetY = max;
  }

  public final void setFriction(int friction)
  {
    this.friction = friction;
  }

  /**
   * Physics run only after release, so a drag is never fought by the spring; skipping zero-bounce
   * axes also avoids dividing by a zero bounce.
   */
  public final void update(float delta)
  {
    if (!this.dragging)
    {
      if (this.bounceX != 0)
        updateAxisX(delta);
      if (this.bounceY != 0)
        updateAxisY(delta);
    }
  }

  public final void setViewRect(int left, int top, int right, int bottom)
  {
    this.mViewRc.left = left;
    this.mViewRc.top = top;
    this.mViewRc.right = right;
    this.mViewRc.bottom = bottom;
  }

  @Override
  public boolean handleTouch(CCTouchEvent event)
  {
    boolean handled = false;
    float x = event.x;
    float y = event.y;
    switch (event.action)
    {
    case 0:
      // The return value reflects whether the down point is inside the rect, but dragging starts
      // either way.
      handled = !((x > this.mViewRc.right) || (x < this.mViewRc.left) || (y > this.mViewRc.bottom) || (y < this.mViewRc.top));
      this.dragging = true;
      this.downPoint.x = ((int)x);
      this.downPoint.y = ((int)y);
      this.velocityX = 0;
      this.velocityY = 0;
      this.horizontalMoved = false;
      this.verticalMoved = false;
      break;
    case 1:
      this.dragging = false;
      // A release without scrolling on the enabled axes counts as a tap
      if (((this.flags & 0x2) != 0) && ((this.flags & 0x1) != 0))
      {
        if ((!this.horizontalMoved) && (!this.verticalMoved) && (this.listener != null))
          this.listener.onScroll(x, y);
      }
      else if ((this.flags & 0x2) != 0)
      {
        if ((!this.verticalMoved) && (this.listener != null))
          this.listener.onScroll(x, y);
      }
      else if (((this.flags & 0x1) != 0) && (!this.horizontalMoved) && (this.listener != null))
        this.listener.onScroll(x, y);
      break;
    case 2:
      if (!this.dragging)
        return false;
      this.movePoint.x = ((int)x);
      this.movePoint.y = ((int)y);
      // The delta is measured from the previous move, not the first touch. For example, moving
      // from y 200 to 190 gives dy = -655360, which passes the 3 px threshold and scrolls up by 10
      // px.
      int dx = this.movePoint.x - this.downPoint.x << 16;
      int dy = this.movePoint.y - this.downPoint.y << 16;
      addVelocity(dx, dy);
      scrollBy(dx, dy);
      this.downPoint.x = this.movePoint.x;
      this.downPoint.y = this.movePoint.y;
      handled = true;
      break;
    default:
      handled = true;
    }
    return handled;
  }

  /**
   * Whole-pixel point; downPoint holds the last touch position during a drag.
   */
  public static class CCPoint
  {
    public final CCScrollView owner;
    public int x;
    public int y;

    public CCPoint(CCScrollView view)
    {
      this.owner = view;
      this.x = 0;
      this.y = 0;
    }
  }

  public static class CCRect
  {
    public int bottom;
    public int left;
    public int right;
    public int top;
    public final CCScrollView owner;

    public CCRect(CCScrollView view)
    {
      this.owner = view;
    }
  }
}
