/*
 * Bridges canvas callbacks to the scene: a finished fade-in enables input and moves to state 1, or
 * 8 in tutorial mode; a finished fade-out runs onExit; each draw pass forwards its position to the
 * touch-area tip once it exists.
 */
package com.game.basketballshoot.scene;

import com.game.basketballshoot.scene.game.CCTouchAreaTip;
import com.rabbit.gbd.graphics.action.OnActionCompleted;
import com.rabbit.gbd.graphics.g2d.CanvasDrawListenner;

public class CCGameSceneActionInterface implements OnActionCompleted, CanvasDrawListenner {
    public final CCGameScene scene;

    CCGameSceneActionInterface(CCGameScene scene) {
        this.scene = scene;
    }

    @Override
    public void fadeInCompleted()
    {
        scene.inputEnabled = true;
        if(!scene.tutorialMode) scene.setState(1);
        else scene.setState(8);
    }

    @Override
    public void fadeOutCompleted() 
    {
        scene.onExit();
    }

    @Override
    public void onDraw(int position)
    {
        CCTouchAreaTip tip = scene.touchAreaTip;
        if(tip != null)
            tip.draw(position);
    }
}
