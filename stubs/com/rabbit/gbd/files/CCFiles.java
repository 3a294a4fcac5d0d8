package com.rabbit.gbd.files;

/**
 * Stand-in for the game engine's (Gbd) file access: hands out handles on asset paths.
 */
public class CCFiles {
    public FileHandle internal(String path) {
        return new FileHandle(path);
    }
}
