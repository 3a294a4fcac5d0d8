package com.rabbit.gbd;

import com.rabbit.gbd.audio.CCAudio;
import com.rabbit.gbd.files.CCFiles;
import com.rabbit.gbd.graphics.CCCanvas;
import com.rabbit.gbd.graphics.CCGraphics;
import com.rabbit.gbd.graphics.g2d.CCFontCache;

/**
 * Stand-in for the game engine's (Gbd) global access point: the static services that
 * CCAndroidApplication.initialize fills.
 */
public class Gbd {
    public static Object app;
    public static CCAudio audio;
    public static CCFontCache fontCache;
    public static CCCanvas canvas;
    public static CCGraphics graphics;
    public static CCFiles files;
}
