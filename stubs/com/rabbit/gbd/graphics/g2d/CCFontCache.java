package com.rabbit.gbd.graphics.g2d;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.files.FileHandle;

/**
 * Stand-in for the game engine's (Gbd) font cache: draws no glyphs, records each line of text
 * in the canvas frame (id -1).
 */
public class CCFontCache {
    public String fontPath;

    public void init(int maxChars, int maxFonts, int maxLines) {
    }

    public void loadFont(FileHandle fnt, FileHandle png, int slot, boolean flip) {
        fontPath = fnt.path();
    }

    public void writeString(String text, float x, float y, int depth) {
        Gbd.canvas.record(-1, text, x, y, depth);
    }
}
