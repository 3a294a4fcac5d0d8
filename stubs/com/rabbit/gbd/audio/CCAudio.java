package com.rabbit.gbd.audio;

/**
 * Stand-in for the game engine's (Gbd) audio: plays nothing, records the last sound and whether
 * music plays; nothing is recorded while its flag is off.
 */
public class CCAudio {
    public int lastSound = -1;
    public boolean musicPlaying;
    public String soundPath;
    public boolean musicEnable = true;
    public boolean soundEnable = true;

    public void init(int musicChannels, int soundChannels, int maxSounds) {
    }

    public void loadSound(String path, int slot) {
        soundPath = path;
    }

    public void playSound(int channel, int id, boolean loop, float pitch, float volume) {
        if (soundEnable) {
            lastSound = id;
        }
    }

    public void playSoundNoStop(int channel, int id) {
        if (soundEnable) {
            lastSound = id;
        }
    }

    public void playMusic(int channel, String path, boolean loop) {
        if (musicEnable) {
            musicPlaying = true;
        }
    }

    public void stopMusic(int channel) {
        musicPlaying = false;
    }

    public boolean getMusicEnable() {
        return musicEnable;
    }

    public void setMusicEnable(boolean enable) {
        musicEnable = enable;
        if (!enable) {
            musicPlaying = false;
        }
    }

    public boolean getSoundEnable() {
        return soundEnable;
    }

    public void setSoundEnable(boolean enable) {
        soundEnable = enable;
    }
}
