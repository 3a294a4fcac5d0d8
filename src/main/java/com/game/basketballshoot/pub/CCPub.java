/*
 * Static helpers that tie CCGlobal state to CCSave storage. loadConfig runs at startup to read
 * settings, scores, missions, props and ball counts, and most mutators write the changed value
 * back at once. The class also converts view units to world units at 80 to 1, picks three mission
 * slots, times the rate prompt, and inserts scores into the top-ten table. It clamps life, draws
 * random count-down values, and sends one-shot statistics. It also holds the shared simulation and
 * message manager instances.
 */
package com.game.basketballshoot.pub;

import android.app.Activity;

import com.game.basketballshoot.scene.game.CCMissionListener;
import com.game.basketballshoot.scene.game.CCSimulation;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.math.MathUtils;
import com.rabbit.gbd.math.Vector2;

import java.util.Calendar;

import unnamed.Statistics;

public class CCPub {
	public static CCSimulation simulation = new CCSimulation();
	public static CCMessageManager messageManager = new CCMessageManager();

	public final static int[] ids0To9 = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
	public final static int[] ids10To19 = { 10, 11, 12, 13, 14, 15, 16, 17, 18,
			19 };

	public final static int[] ballSprites = { 196, 197, 198, 199, 200, 201, 202, 203,
			204, 205, 206, 207, 208, 209, 210, 211, 212, 213, 214, 215, 216,
			217, 218, 219, 220, 221, 222, 223, 224, 225, 196 };

	public final static int[] ballOverlaySprites = { 194, 195, 195, 195, 195, 195, 195, 195,
			195, 195, 195, 195, 195, 195, 195, 195, 195, 195, 195, 195, 195,
			195, 195, 195, 195, 195, 195, 195, 195, 195, 195 };

	/**
	 * The factor is pi/180. The reverse method uses 180/pi.
	 */
	public static float degreesToRadians(float degrees) {
		return 0.0174532924F * degrees;
	}

	public static float radiansToDegrees(float radians) {
		return radians * 57.29578F;
	}

	/**
	 * Shared scratch vector. The Vector2 conversions leave their argument untouched but return tmp
	 * itself, so the next call overwrites the result; copy it if you keep it. For example, view
	 * (160, 80) becomes world (2, 1).
	 */
	public static Vector2 tmp = new Vector2();

	public static Vector2 convertViewToWorld(Vector2 viewPosition) {
		tmp.set(viewPosition);
		return tmp.mul(0.0125F);
	}

	public static Vector2 convertWorldToView(Vector2 worldPosition) {
		tmp.set(worldPosition);
		return tmp.mul(80.0F);
	}

	public static float convertViewToWorld(float viewPosition) {
		return 0.0125F * viewPosition;
	}

	public static float convertWorldToView(float worldPosition) {
		return 80.0F * worldPosition;
	}

	/**
	 * Fills three slots in up to three passes. The first pass takes unlocked missions (state 1) in
	 * index order. The second starts at the value already in the next free slot, left from an
	 * earlier call, and unlocks and takes locked missions. The third shifts slots 0 and 1 up and
	 * searches backward for completed missions. Example with states 2,2,1,1,0 and old slots 1,2,3:
	 * pass one gives 2,3; pass two starts at 3, skips it, then unlocks 4; the result is 2,3,4.
	 */
	public static void updateMission() {
		int missionSlotIndex = 0;
		for (int i = 0; i < CCMissionListener.missionDescriptions.length; i++) {
			if (CCGlobal.missionStates[i] == 1) {
				CCGlobal.missionSlots[(missionSlotIndex++)] = i;
				if (missionSlotIndex >= 3) {
					return;
				}
			}
		}
		if (missionSlotIndex < 3) {
			int idx = CCGlobal.missionSlots[missionSlotIndex];
			for (int i = idx; i < CCMissionListener.missionDescriptions.length; i++) {
				if (CCGlobal.missionStates[i] == 0) {
					CCGlobal.missionSlots[(missionSlotIndex++)] = i;
					unlockMission(i);
					if (missionSlotIndex >= 3) {
						return;
					}
				}
			}
		}
		if (missionSlotIndex < 3) {
			int idx = CCGlobal.missionSlots[missionSlotIndex] - 1;
			CCGlobal.missionSlots[2] = CCGlobal.missionSlots[1];
			CCGlobal.missionSlots[1] = CCGlobal.missionSlots[0];
			for (int i = idx; i >= 0; i--) {
				if (CCGlobal.missionStates[i] == 2) {
					CCGlobal.missionSlots[(missionSlotIndex++)] = i;
					if (missionSlotIndex >= 3) {
						return;
					}
				}
			}
		}
	}

	public static void initRate() {
		Calendar calendar = Calendar.getInstance();
		// Only the minute within the hour is kept.
		CCGlobal.lastRateMinute = calendar.get(Calendar.MINUTE);
	}

	public static boolean isPopupRate() {
		if (CCGlobal.rated) {
			return false;
		}
		Calendar calendar = Calendar.getInstance();
		// The minute difference wraps at 60. For example, last 55 and now 3 gives -52+60=8.
		// Elapsed time is therefore measured modulo one hour.
		int delta = calendar.get(Calendar.MINUTE) - CCGlobal.lastRateMinute;
		if (delta < 0) {
			delta += 60;
		}
		return (delta >= 8) && (CCGlobal.gameCount >= 5);
	}

	public static void unlockMission(int index) {
		CCGlobal.missionStates[index] = 1;
		saveMission(index);
	}

	public static void unlockProps(int index) {
		CCGlobal.propsStates[index] = 1;
		saveProps(index);
	}

	/**
	 * Mission 0 is always completed, missions 1 to 3 default to unlocked, and the rest default to
	 * locked. Each value is written back, so every key exists after the first run.
	 */
	public static void loadMissions() {
		for (int i = 0; i < 30; i++) {
			if (i > 3) {
				CCGlobal.missionStates[i] = CCSave
						.loadIntData("mi" + i, 0);
			} else if (i > 0) {
				CCGlobal.missionStates[i] = CCSave
						.loadIntData("mi" + i, 1);
			} else {
				CCGlobal.missionStates[i] = 2;
			}
			saveMission(i);
		}
	}

	/**
	 * Prop 0 is always marked used and the others default to locked. propsId is reloaded and then
	 * re-saved through updatePropsId.
	 */
	public static void loadProps() {
		for (int i = 0; i < 30; i++) {
			if (i > 0) {
				CCGlobal.propsStates[i] = CCSave
						.loadIntData("pr" + i, 0);
			} else {
				CCGlobal.propsStates[i] = 2;
			}
			saveProps(i);
		}
		CCGlobal.propsId = CCSave.loadIntData("prid", 0);
		updatePropsId(CCGlobal.propsId);
	}

	public static void loadConfig() {
		int version = CCSave.loadIntData("ver", 1);
		Gbd.audio.setMusicEnable(CCSave.loadBooleanData("music",
				true));
		Gbd.audio.setSoundEnable(CCSave.loadBooleanData("sound",
				true));
		CCGlobal.rated = CCSave.loadBooleanData("rate", false);
		CCGlobal.tutorialStep = CCSave.loadIntData("tut", 5);

		CCGlobal.cs1Reported =  CCSave.loadBooleanData("cs1", false);
		

		// A missing ver key yields the default 1, so the tip count loads normally. Only a stored
		// version of 0 or less resets it to 0.
		if (version > 0) {
			CCGlobal.dragHereTipCount = CCSave.loadIntData("ghtip", 1);
		} else {
			CCGlobal.dragHereTipCount = 0;
			CCSave.saveIntData("ghtip", 0);
		}

		CCSave.saveIntData("ver", 2);

		int localCount = CCGlobal.localScores.length;
		for (int i = 0; i < localCount; i++) {
			CCGlobal.localScores[i] = CCSave.loadIntData("local"
					+ i, 0);
		}

		// Scores are loaded before init, which leaves localScores alone, so bestScore can read
		// entry 0 afterward.
		CCGlobal.init();
		CCGlobal.bestScore = CCGlobal.localScores[0];

		loadMissions();

		loadProps();

		CCGlobal.cs2Reported =  CCSave.loadBooleanData("cs2", false);

		CCGlobal.cleanBallCount = CCSave.loadIntData("cbc", 0);
		saveCleanBallCount();
		CCGlobal.luckBallCount = CCSave.loadIntData("lbc", 0);
		saveLuckBallCount();
	}

	public static void saveCleanBallCount() {
		CCSave.saveIntData("cbc", CCGlobal.cleanBallCount);
	}

	/**
	 * Counts down to 0 and stops there. Nothing is saved once the count is already 0.
	 */
	public static void saveDragHereTip() {
		if (CCGlobal.dragHereTipCount > 0) {
			--CCGlobal.dragHereTipCount;
			CCSave.saveIntData("ghtip", CCGlobal.dragHereTipCount);
		}
	}

	public static void saveLuckBallCount() {
		CCSave.saveIntData("lbc", CCGlobal.luckBallCount);
	}

	public static void saveMission(int i) {
		CCSave.saveIntData("mi" + i, CCGlobal.missionStates[i]);
	}

	public static void saveProps(int i) {
		CCSave.saveIntData("pr" + i, CCGlobal.propsStates[i]);
	}

	public static void sendStatistics(int id) {
		Activity act = (Activity) Gbd.app;
		if (act == null) {
			return;
		}
		Statistics.sendStatistics(id);
	}

	public static void upgradeMusicState() {
		CCSave.saveBooleanData("music", Gbd.audio.getMusicEnable()
				);
	}

	public static void upgradeSoundState() {
		CCSave.saveBooleanData("sound", Gbd.audio.getSoundEnable()
				);
	}

	public static void updatePropsId(int id) {
		CCGlobal.propsId = id;
		CCSave.saveIntData("prid", id);
	}

	public static void usedProps(int id) {
		CCGlobal.propsStates[id] = 2;
		saveProps(id);
	}

	public static void completeMission(int mid) {
		CCGlobal.missionStates[mid] = 2;
		saveMission(mid);
	}

	/**
	 * Writes only the stored flag. CCGlobal.rated takes it when loadConfig next runs.
	 */
	public static void upgradeRate() {
		CCSave.saveBooleanData("rate", true);
	}

	/**
	 * step may be negative. The total is clamped at 0 but has no upper limit.
	 */
	public static void upgradeTutorial(int step) {
		CCGlobal.tutorialStep += step;
		if (CCGlobal.tutorialStep < 0) {
			CCGlobal.tutorialStep = 0;
		}
		CCSave.saveIntData("tut", CCGlobal.tutorialStep);
	}

	/**
	 * Inserts at the first rank holding a strictly lower score, so a tie lands below the equal
	 * entry. Lower entries shift down, the tenth drops off, and all ten keys are rewritten. For
	 * example, with 50,40,30, a score of 40 becomes rank 2 and the table reads 50,40,40,30.
	 */
	public static void upgradeLocalScore(int score) {
		CCGlobal.lastScoreRank = -1;

		int localCount = CCGlobal.localScores.length;
		for (int i = 0; i < localCount; i++) {
			if (score > CCGlobal.localScores[i]) {
				for (int x = localCount - 1; x > i; x--) {
					CCGlobal.localScores[x] = CCGlobal.localScores[x - 1];
				}

				CCGlobal.localScores[i] = score;

				for (int x = 0; x < localCount; x++) {
					CCSave.saveIntData("local" + x,
							CCGlobal.localScores[x]);
				}
				CCGlobal.lastScoreRank = i;
				break;
			}
		}
	}

	/**
	 * Clamps to 0 to 10 with the literal 10 rather than maxLife. The value is not persisted.
	 */
	public static void upgradeLife(int count) {
		CCGlobal.life += count;
		if (CCGlobal.life >= 10) {
			CCGlobal.life = 10;
		} else if (CCGlobal.life < 0) {
			CCGlobal.life = 0;
		}
	}

	/**
	 * Picks a range by digit count: below 10, including negatives, gives 1. Each extra digit
	 * scales the 2 to 6 range by ten, so a score of 450 draws MathUtils.random(20, 60).
	 */
	public static final int getCountDownNum(int score) {
		int result = 0;
		if (score < 10) {
			result = 1;
		} else if (score < 100) {
			result = MathUtils.random(2, 6);
		} else if (score < 1000) {
			result = MathUtils.random(20, 60);
		} else if (score < 10000) {
			result = MathUtils.random(200, 600);
		} else if (score < 100000) {
			result = MathUtils.random(2000, 6000);
		} else if (score < 1000000) {
			result = MathUtils.random(20000, 60000);
		} else if (score < 10000000) {
			result = MathUtils.random(200000, 600000);
		} else {
			result = MathUtils.random(2000000, 6000000);
		}
		return result;
	}

	/**
	 * Reports id 1 once gameCount reaches 7. The persisted flag stops repeats in later sessions.
	 */
	public static void customStatistics1() {
		if (CCGlobal.cs1Reported) {
			return;
		}
		if (CCGlobal.gameCount >= 7) {
			CCGlobal.cs1Reported = true;
			CCSave.saveBooleanData("cs1",
					CCGlobal.cs1Reported);
			CCPub.sendStatistics(1);
		}
	}

	public static void customStatistics2() {
		if (CCGlobal.cs2Reported)
			return;
		// Mission 0 always counts, because loadMissions forces it to completed.
		int ct = 0;
		for (int i = 0; i < 30; i++) {
			if (CCGlobal.missionStates[i] == 2) {
				ct++;
			}
		}
		if (ct >= 20) {
			CCGlobal.cs2Reported = true;
			CCSave.saveBooleanData("cs2",
					CCGlobal.cs2Reported);
			CCPub.sendStatistics(2);
		}
	}
}
