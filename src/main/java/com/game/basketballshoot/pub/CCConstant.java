/*
 * Fixed tuning values: a gravity vector along y only, and four named HIGH/LOW point pairs. In each
 * pair both points share an x value. Each LOW y is 100 above its HIGH y, except the RIGHT pair,
 * where the gap is 97.
 */
package com.game.basketballshoot.pub;

import com.rabbit.gbd.math.Vector2;

public class CCConstant {
	public final static Vector2 GRAVITY = new Vector2(0, 16.0F);

	public final static Vector2 POINT_LEFT_HIGH = new Vector2(37.0F, 79.0F);
	public final static Vector2 POINT_LEFT_LOW = new Vector2(37.0F, 179.0F);

	public final static Vector2 POINT_MID_HIGH = new Vector2(58.0F, 59.0F);
	public final static Vector2 POINT_MID_LOW = new Vector2(58.0F, 159.0F);

	public final static Vector2 POINT_RIGHT_HIGH = new Vector2(45.0F, 82.0F);
	public final static Vector2 POINT_RIGHT_LOW = new Vector2(45.0F, 179.0F);

	public final static Vector2 POINT_FAR_HIGH = new Vector2(65.0F, 60.0F);
	public final static Vector2 POINT_FAR_LOW = new Vector2(65.0F, 160.0F);

}
