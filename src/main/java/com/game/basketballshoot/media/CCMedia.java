/*
 * Plays the game's sound effects and background music through Gbd.audio. Each named play method
 * maps to a fixed sound id and passes through playSoundOnce or playSoundWithVolume, which let an
 * id sound at most once until ready() clears its flag. getSoundChannel picks the audio channel for
 * each id. Music uses a looping track on music slot 0.
 */
package com.game.basketballshoot.media;

import com.rabbit.gbd.Gbd;

public class CCMedia {
	/**
	 * One played flag per sound id, so every id passed in must be below 20. ready() clears all of
	 * them.
	 */
	public static boolean[] mHasPlayed = new boolean[20];

	public static int musicId = 0;

	public static void playAchievment() {
		playSoundOnce(13);
	}

	public static void playClick() {
		playSoundOnce(10);
	}

	public static void playCollideBackboard() {
		playSoundOnce(6);
	}

	public static void playCollideBasketry() {
		playSoundOnce(0);
	}

	/**
	 * The caller's volume is used only if this id has not yet played since the last ready().
	 */
	public static void playCollideGround(float volume) {
		playSoundWithVolume(1, volume);
	}

	public static void playCountDown() {
		playSoundOnce(9);
	}

	public static void playGameEnd() {
		playSoundOnce(8);
	}

	public static void playGameStart() {
		playSoundOnce(7);
	}

	public static void playGood() {
		playSoundOnce(3);
	}

	public static void playLose() {
		playSoundOnce(12);
	}

	public static void playMusic() {
		Gbd.audio.playMusic(0, "audio/bgm_game.ogg", true);
	}

	public static void playPerfect() {
		playSoundOnce(4);
	}

	public static void playShot() {
		playSoundOnce(2);
	}

	public static void playSwish() {
		playSoundOnce(5);
	}

	public static void playWin() {
		playSoundOnce(11);
	}

	public static void playSoundOnce(int soundId) {
		if (!mHasPlayed[soundId]) {
			Gbd.audio.playSoundNoStop(getSoundChannel(soundId), soundId);

			mHasPlayed[soundId] = true;
		}
	}

	public static void playSoundWithVolume(int soundId, float volume) {
		if (!mHasPlayed[soundId]) {
			Gbd.audio.playSound(getSoundChannel(soundId), soundId, false, 1.0F, volume);

			mHasPlayed[soundId] = true;
		}
	}

	/**
	 * Call this before the next event in which each sound may play again.
	 */
	public static void ready() {
		for (int i = 0; i < 20; i++) {
			mHasPlayed[i] = false;
		}
	}

	public static void stopMusic() {
		Gbd.audio.stopMusic(0);
	}

	/**
	 * Ids with no case, such as 10 (click), fall to the initial 0. For example, id 4 gives channel
	 * 4 and id 9 gives channel 3.
	 */
	public static int getSoundChannel(int soundId) {
		int channel = 0;
		switch (soundId) {
		case 0:
			channel = 1;
			break;
		case 1:
			channel = 5;
			break;
		case 6:
			channel = 2;
			break;

		case 3:
		case 4:
			channel = 4;
			break;
		case 5:
		case 9:
			channel = 3;
			break;

		case 2:
		case 7:
		case 8:
		case 11:
		case 12:
			channel = 6;
			break;

		case 13:
			// Case 13 has no break, but default only breaks, so the result stays 7.
			channel = 7;

		default:

			break;
		}
		return channel;
	}

}
