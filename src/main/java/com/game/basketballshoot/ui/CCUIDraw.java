/*
 * Turns an int into its decimal digits and draws one sprite per digit. The shorter overloads fill
 * in white colour and full alpha, and the first also fills in unit scale, before calling the full
 * version.
 */
package com.game.basketballshoot.ui;

import com.rabbit.gbd.Gbd;

/**
 * Draws numbers with digit sprites.
 */
public class CCUIDraw {

    public static void drawDecimal(int value, float x, float y, int depth, float spacing, int align, int[] digits) {
        drawDecimal(value, x, y, depth, spacing, align, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, digits);
    }

    public static void drawDecimal(int value, float x, float y, int depth, float spacing, int align, float scaleX, float scaleY, float alpha, int[] digits) {
        drawDecimal(value, x, y, depth, spacing, align, scaleX, scaleY, 1.0F, 1.0F, 1.0F, alpha, digits);
    }

    /**
     * One sprite per digit, spacing apart; align 0 starts at x, 1 ends at x, 2 centres on x.
     */
    public static void drawDecimal(int value, float x, float y, int depth, float spacing, int align, float scaleX, float scaleY, float r, float g, float b, float alpha, int[] digits) {
        String text = Integer.toString(value);
        int count = text.length();
        float startX = x;
        if (align == 1) {
            // Example: 357 with spacing 20 at x 400, right-aligned, has digits at 360, 380 and
            // 400; centred (align 2), they sit at 380, 400 and 420.
            startX = x - (count - 1) * spacing;
        } else if (align == 2) {
            startX = x - (count - 1) * spacing / 2.0F;
        }
        for (int i = 0; i < count; i++) {
            // digits holds the sprite id for each digit value at indexes 0 to 9.
            int digit = text.charAt(i) - '0';
            Gbd.canvas.writeSprite(digits[digit], startX + i * spacing, y, depth, r, g, b, alpha, scaleX, scaleY, 0.0F, false, false);
        }
    }
}
