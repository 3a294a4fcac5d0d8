package com.rabbit.gbd.graphics;

import com.rabbit.gbd.files.FileHandle;

/**
 * Stand-in for the game engine's (Gbd) picture: loads nothing, keeps the file's path.
 */
public class CCPicture {
    public final String path;
    public boolean disposed;

    public CCPicture(FileHandle file) {
        path = file.path();
    }

    public void dispose() {
        disposed = true;
    }

    /** The picture pixel formats. */
    public enum Format {
        RGB888
    }
}
