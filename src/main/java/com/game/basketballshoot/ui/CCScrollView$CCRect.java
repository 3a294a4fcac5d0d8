package com.game.basketballshoot.ui;

/**
 * The view rectangle in screen pixels; touches are tested inclusively on all edges.
 */
public class CCScrollView$CCRect
{
  public int bottom;
  public int left;
  public int right;
  public int top;
  public final CCScrollView owner;

  public CCScrollView$CCRect(CCScrollView view)
  {
    this.owner = view;
  }
}
