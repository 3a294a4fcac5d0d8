/*
 * Queue of CCMsg records that only grows until reset(). addMessage wraps three ints in a new CCMsg
 * and bumps count. getMessage returns null for any index at or past count.
 */
package com.game.basketballshoot.pub;

import com.rabbit.gbd.utils.Array;

public class CCMessageManager {

	public Array messages;
	public int count;

	public CCMessageManager() {
		messages = new Array(20);
		reset();
	}

	public int getCount() {
		return count;
	}

	public void reset() {
		// The constructor assigns messages before calling reset, so the list exists on that first
		// call.
		if (messages != null) {
			messages.clear();
		}
		count = 0;
	}

	public void addMessage(int type, int data1, int data2) {
		CCMsg msg = new CCMsg();
		msg.set(type, data1, data2);
		messages.add(msg);
		count++;
	}

	public CCMsg getMessage(int index) {
		if (index >= count) {
			return null;
		} else {
			return (CCMsg) messages.get(index);
		}
	}

}
