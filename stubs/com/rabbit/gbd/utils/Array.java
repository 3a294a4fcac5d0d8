package com.rabbit.gbd.utils;

import java.util.ArrayList;

/**
 * Stand-in for the game engine's (Gbd) growable array: a list with a public size.
 */
public class Array {
    public int size;
    public final ArrayList<Object> items;

    public Array() {
        items = new ArrayList<Object>();
    }

    public Array(int capacity) {
        items = new ArrayList<Object>(capacity);
    }

    public void add(Object value) {
        items.add(value);
        size = items.size();
    }

    public Object get(int index) {
        return items.get(index);
    }

    public Object removeIndex(int index) {
        Object value = items.remove(index);
        size = items.size();
        return value;
    }

    public void clear() {
        items.clear();
        size = 0;
    }
}
