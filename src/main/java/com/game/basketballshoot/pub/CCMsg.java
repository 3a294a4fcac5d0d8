/*
 * Plain message record: set fills type, data and extra, while timestamp, flag and state keep their
 * defaults unless assigned directly.
 */
package com.game.basketballshoot.pub;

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

	public void set(int type, int data, int extra) {
		this.type = type;
		this.data = data;
		this.extra = extra;
	}

}
