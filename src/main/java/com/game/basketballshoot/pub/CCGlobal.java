/*
 * Holds the game's mutable state in static fields that CCPub and the scenes read and write. init()
 * resets the per-session counters and sets maxLife to 10. It leaves persisted data such as
 * localScores, missions, props, settings and ball counts alone, so CCPub.loadConfig can load
 * those, call init, and keep them.
 */
package com.game.basketballshoot.pub;

public class CCGlobal {
	public static int gameCount = 0;
	public static int stageScore = 0;
	public static int comboCount = 0;
	public static int maxLife;

	public static int ballsShot = 0;

	public static int ballsMade = 0;

	public static int streakCount = 0;

	public static int bonusCount = 0;

	public static int roundScore = 0;

	public static int life = 0;

	public static int comboChain = 0;
	public static int perfectStreak = 0;

	/**
	 * -1 means the last upgradeLocalScore call did not place the score in the table.
	 */
	public static int lastScoreRank = -1;

	public static int goodCount = 0;

	/**
	 * Ten best scores, highest first, stored as keys local0 to local9.
	 */
	public static int[] localScores = new int[10];

	public static int bestScore = 0;

	/**
	 * Minute within the hour (0 to 59) recorded by CCPub.initRate.
	 */
	public static int lastRateMinute = 0;

	public static int tutorialStep = 0;

	public static int dragHereTipCount = 0;

	public static boolean rated = false;

	public static boolean cs1Reported = false;

	/**
	 * Per mission: 0 is locked, 1 unlocked and 2 completed, as set by CCPub.unlockMission and
	 * completeMission.
	 */
	public static int[] missionStates = new int[30];

	public static int propsTotal = 0;

	/**
	 * Per prop: 0 is locked, 1 unlocked and 2 used.
	 */
	public static int[] propsStates = new int[30];

	public static int propsId = 0;

	/**
	 * Three mission indices chosen by CCPub.updateMission.
	 */
	public static int[] missionSlots = new int[3];

	public static int cleanBallCount = 0;

	public static boolean cs2Reported = false;

	public static int luckBallCount = 0;

	public static int spareCount = 0;

	public static void init() {
		gameCount = 0;
		stageScore = 0;

		comboCount = 0;
		maxLife = 10;
		ballsShot = 0;
		ballsMade = 0;
		streakCount = 0;
		bonusCount = 0;
		roundScore = 0;
		life = 0;
		comboChain = 0;
		goodCount = 0;
		propsTotal = 0;
	}
}
