package com.game.basketballshoot.ui;

/**
 * An integer screen point, tied to the scroll view that owns it.
 */
public class CCScrollView$CCPoint
{
  public final CCScrollView owner;
  public int x;
  public int y;

  public CCScrollView$CCPoint(CCScrollView view)
  {
    this.owner = view;
    this.x = 0;
    this.y = 0;
  }
}
