package com.game.basketballshoot.input;

/**
 * Receives single-finger touch events from the dispatcher; returning true keeps this control as
 * the receiver of later events.
 */
public interface ITouch {
	/**
	 * 处理单指的touch事件
	 * @param event 事件类型
	 * @return true表示此control会后续继续处理，false表示此contol对此事件处理完毕
	 */
	public boolean handleTouch( CCTouchEvent event );
}
