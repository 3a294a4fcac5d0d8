package com.rabbit.gbd.graphics;

import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;
import com.rabbit.gbd.graphics.g2d.CCSprite;
import com.rabbit.gbd.graphics.g2d.CanvasDrawListenner;
import com.rabbit.gbd.utils.CCTimer;

import java.util.ArrayList;

/**
 * Stand-in for the game engine's (Gbd) canvas: renders nothing, records what each frame writes,
 * which picture each background slot shows, and runs fades for their duration.
 */
public class CCCanvas {
    /** One sprite (text null) or one line of text (id -1) written in a frame. */
    public static class Drawn {
        public int id;
        public String text;
        public float x, y;
        public int depth;
    }

    public static final int SLOTS = 4;

    public ArrayList<Drawn> frame = new ArrayList<Drawn>();
    public ArrayList<Drawn> shown = new ArrayList<Drawn>();
    public int zBufferDepth = 1;
    public CanvasDrawListenner drawListener;
    public OnActionCompleted completionListener;
    public CCActionType action;
    public float actionTime;
    public float actionDuration;
    public String[] textPaths = new String[SLOTS];
    public boolean[] textVisible = new boolean[SLOTS];
    public String actPath;
    public boolean actLoaded;
    public final CCSprite sprite = new CCSprite();

    public void record(int id, String text, float x, float y, int depth) {
        Drawn d = new Drawn();
        d.id = id;
        d.text = text;
        d.x = x;
        d.y = y;
        d.depth = depth;
        frame.add(d);
    }

    public void writeSprite(int id, float x, float y, int depth) {
        record(id, null, x, y, depth);
    }

    public void writeSprite(int id, float x, float y, int depth, float r, float g, float b, float alpha,
            float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY) {
        record(id, null, x, y, depth);
    }

    /** Ends the frame: draw passes, the frame becomes what is shown, a running fade advances. */
    public void endFrame() {
        for (int pass = 0; pass < zBufferDepth; pass++) {
            if (drawListener != null) {
                drawListener.onDraw(pass);
            }
        }
        shown = frame;
        frame = new ArrayList<Drawn>();
        if (action != null) {
            actionTime += CCTimer.getDeltaTime();
            if (actionTime >= actionDuration) {
                CCActionType done = action;
                action = null;
                if (completionListener != null) {
                    if (done == CCActionType.FadeInFromBlack) {
                        completionListener.fadeInCompleted();
                    } else {
                        completionListener.fadeOutCompleted();
                    }
                }
            }
        }
    }

    public void flush() {
    }

    public void SetZBufferDepth(int depth) {
        zBufferDepth = depth;
    }

    public void setDrawListenner(CanvasDrawListenner listener) {
        drawListener = listener;
    }

    public void setCompletionListener(OnActionCompleted listener) {
        completionListener = listener;
    }

    public void startAction(CCActionType type, int layer, float duration) {
        action = type;
        actionTime = 0.0f;
        actionDuration = duration;
    }

    /** Shows the picture at path in the slot. */
    public void loadText(String path, int slot, int flags) {
        textPaths[slot] = path;
        textVisible[slot] = true;
    }

    /** Makes the slot a blank width x height picture, shown, that updateTexture fills later. */
    public void loadText(int width, int height, int slot, int x, int y, int flags, CCPicture.Format format) {
        textPaths[slot] = null;
        textVisible[slot] = true;
    }

    public void closeText(int slot) {
        textPaths[slot] = null;
        textVisible[slot] = false;
    }

    public void updateTexture(int slot, CCPicture picture, int x, int y) {
        textPaths[slot] = picture.path;
    }

    public void setTextVisible(int slot, boolean visible) {
        textVisible[slot] = visible;
    }

    public void loadACTBegin(String path) {
        actPath = path;
        actLoaded = false;
    }

    public void initACT(int index) {
    }

    public void loadACTEnd() {
        actLoaded = true;
    }

    public CCSprite getSprite(int id) {
        return sprite;
    }

    /** Does the rectangle x1,y1-x2,y2 meet the sprite's box centred at spriteX, spriteY? */
    public boolean collideRectonSprite(int x1, int y1, int x2, int y2, int id, int spriteX, int spriteY) {
        int half = CCSprite.SIZE / 2;
        return x1 < spriteX + half && x2 > spriteX - half && y1 < spriteY + half && y2 > spriteY - half;
    }

    /** Does the point x, y, widened by the margins, meet the sprite's box centred at spriteX, spriteY? */
    public boolean collideRectonSprite(int x, int y, int marginL, int marginT, int marginR, int marginB, int id,
            int spriteX, int spriteY) {
        return collideRectonSprite(x - marginL, y - marginT, x + marginR, y + marginB, id, spriteX, spriteY);
    }

    public boolean collideSpriteonSprite(int idA, int xA, int yA, int idB, int xB, int yB) {
        int half = CCSprite.SIZE / 2;
        return collideRectonSprite(xA - half, yA - half, xA + half, yA + half, idB, xB, yB);
    }
}
