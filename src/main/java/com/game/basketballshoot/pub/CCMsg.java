package com.game.basketballshoot.pub;

/**
 * set() fills only type, data and extra.
 */
public class CCMsg {
	public int type = 0;
	public int data = 0;
	public int extra;
	public long timestamp = 0;
	public int flag = 0;
	public int state = 0;

	public int getData() {
		return data;
	}

	public void set(int m, int d, int e) {
		type = m;
		data = d;
		extra = e;
	}

}
