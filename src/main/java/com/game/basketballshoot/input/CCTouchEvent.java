/*
 * Holds one touch as three plain fields: set overwrites the action and both coordinates in one
 * call, and each getter and setter reads or changes a single field. Nothing is checked, so any
 * action code or coordinate is stored as given.
 */
package com.game.basketballshoot.input;

/**
 * One single-finger touch: its action (0 down, 1 up, 2 move) and position.
 */
public class CCTouchEvent {
    public int action;
    public float x;
    public float y;

    public void set(int pointer, int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    public int getAction() {
        return action;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
