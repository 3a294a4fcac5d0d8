package com.rabbit.gbd.graphics.utils;

/**
 * Stand-in for the game engine's (Gbd) shape renderer: draws nothing.
 */
public class CCShapeRenderer {
    public enum ShapeType {
        FilledRectangle
    }

    public void setColor(float r, float g, float b, float a) {
    }

    public void begin(ShapeType type) {
    }

    public void filledRect(float x, float y, float width, float height) {
    }

    public void end() {
    }
}
