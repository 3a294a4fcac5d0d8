package com.rabbit.gbd.application;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.RelativeLayout;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.audio.CCAudio;
import com.rabbit.gbd.files.CCFiles;
import com.rabbit.gbd.graphics.CCCanvas;
import com.rabbit.gbd.graphics.CCGraphics;
import com.rabbit.gbd.graphics.g2d.CCFontCache;
import com.rabbit.gbd.surfaceview.CCUserRenderer;
import com.rabbit.gbd.utils.CCTimer;

/**
 * Stand-in for the game engine's (Gbd) activity base: fills Gbd, shows a plain RelativeLayout
 * and runs the frame loop on the main looper (about 60 frames a second) while resumed.
 */
public class CCAndroidApplication extends Activity {
    public static final long FRAME_MILLIS = 16;

    public CCUserRenderer renderer;
    public RelativeLayout layout;
    public boolean created;
    public boolean running;
    public long lastFrameTime;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (!created) {
                created = true;
                renderer.onCreate();
            }
            long now = SystemClock.uptimeMillis();
            CCTimer.setDeltaTime((now - lastFrameTime) / 1000.0f);
            lastFrameTime = now;
            renderer.onDrawFrame();
            Gbd.canvas.endFrame();
            if (running) {
                handler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public void initialize(Activity activity, CCUserRenderer renderer, int width, int height, int unused1,
            int unused2) {
        this.renderer = renderer;
        layout = new RelativeLayout(activity);
        activity.setContentView(layout);
        Gbd.app = activity;
        Gbd.audio = new CCAudio();
        Gbd.canvas = new CCCanvas();
        Gbd.fontCache = new CCFontCache();
        Gbd.graphics = new CCGraphics(activity, layout, width, height);
        Gbd.files = new CCFiles();
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        renderer.onResume();
        running = true;
        lastFrameTime = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        running = false;
        handler.removeCallbacks(frame);
        renderer.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        running = false;
        handler.removeCallbacks(frame);
        renderer.onDestory();
    }
}
