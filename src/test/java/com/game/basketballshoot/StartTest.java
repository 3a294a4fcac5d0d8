/*
 * Runs the logo scene for 500 ms and checks the paths the canvas and font cache recorded for the
 * logo texture, the sprite file and the font. It then goes to the main menu through Play.toMenu
 * and checks the menu background, that element 105 is drawn and that music plays. The println
 * lines only write the current scene and the menu's last drawn frame to the test output.
 */
package com.game.basketballshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.game.basketballshoot.scene.CCMainMenu;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, from the logo to the main menu. Also the command that starts the game. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void logoLoadsThenMenuShowsWithMusic() throws Exception {
        Play play = new Play();
        play.frames(500);
        System.out.println("scene: " + play.main().currentScene.getClass().getSimpleName());
        assertEquals("bg_logo.tex", Gbd.canvas.textPaths[0]);
        assertEquals("image/sprite.act", Gbd.canvas.actPath);
        assertEquals("font/font1.fnt", Gbd.fontCache.fontPath);

        play = Play.toMenu();
        System.out.println("scene: " + play.main().currentScene.getClass().getSimpleName());
        StringBuilder sb = new StringBuilder("menu's last frame:");
        // Lists each element drawn in the last frame with its id and whole-number position.
        for (CCCanvas.Drawn d : Gbd.canvas.shown) {
            sb.append(" ").append(d.id).append("@").append((int) d.x).append(",").append((int) d.y);
        }
        System.out.println(sb);
        assertTrue(play.main().currentScene instanceof CCMainMenu);
        assertEquals("bg/bg_mainmenu.tex", Gbd.canvas.textPaths[0]);
        assertNotNull(play.shown(105));
        assertTrue(Gbd.audio.musicPlaying);
    }
}
