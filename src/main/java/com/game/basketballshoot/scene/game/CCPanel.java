package com.game.basketballshoot.scene.game;

import com.game.basketballshoot.scene.CCMain;
import com.game.basketballshoot.ui.CCButton;

/**
 * A screen with a row of buttons, set up from rows in the argument order of CCButton.setup (the
 * last value is read as a boolean).
 */
public class CCPanel {
    public final float[][] rows;
    public final CCButton[] buttons;

    public CCPanel(float[][] rows) {
        this.rows = rows;
        // One button per row, in row order. Index i of buttons matches row i.
        buttons = new CCButton[rows.length];
        for (int i = 0; i < buttons.length; i++)
            buttons[i] = new CCButton();
    }

    /** Clears the touch dispatcher and sets the buttons up; registered, they take touches. */
    public void setupButtons(boolean register) {
        // Clearing first means only this panel's buttons take touches after setup.
        CCMain.touchDispatcher.init();
        for (int i = 0; i < buttons.length; i++) {
            float[] row = rows[i];
            // Each cast drops the fraction. The ninth value counts as true for anything but 0.
            buttons[i].setup((int)row[0], (int)row[1], (int)row[2], (int)row[3], (int)row[4],
                             row[5], row[6], (int)row[7], row[8] != 0);
        }
        // Passing false lets the caller register later, once the buttons should answer.
        if (register)
            registerButtons();
    }

    public void registerButtons() {
        for (CCButton button : buttons)
            CCMain.touchDispatcher.addTouch(button);
    }

    /** Moves, animates and draws the buttons. */
    public void updateButtons(float dt) {
        for (CCButton button : buttons)
            button.update(dt);
    }
}
