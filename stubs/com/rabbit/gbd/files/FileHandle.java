package com.rabbit.gbd.files;

/**
 * Stand-in for the game engine's (Gbd) file handle: holds the path only.
 */
public class FileHandle {
    public final String path;

    public FileHandle(String path) {
        this.path = path;
    }

    public String path() {
        return path;
    }
}
