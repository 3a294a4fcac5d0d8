/*
 * Runs the ball-selection screen. enterScene loads the background, starts a fade-in and orders 30
 * ball slots with owned balls first. Each update frame handles touches, advances the buttons,
 * scrolling and bounce pulse, then draws the frame, header and visible rows. The inner
 * CCActionInterface receives both canvas fade completions and scroll callbacks: a finished fade-in
 * registers touch targets and enables the menu, and a finished fade-out saves the chosen ball and
 * switches to scene 1. Leaving starts from message 28 in the shared queue or from the back key,
 * and both disable the menu and fade to black.
 */
package com.game.basketballshoot.scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.basketballshoot.CCGameRenderer;
import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.pub.CCObject;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.ui.CCButton;
import com.game.basketballshoot.ui.CCScrollView;
import com.game.basketballshoot.ui.IScrollViewListenner;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;

public class CCSelectBallMenu implements CCObject {
	private static final int TOTAL_BALLS = 30;
	private static final int BALL_SPACING_X = 124;
	private static final int TOP_Y = 470;
	private static final int BALLS_PER_ROW = 6;
	private static final int SCROLLBAR_MIN_Y = 240;
	private static final int SCROLL_TRACK_SPRITE = 191;
	private static final int SCROLL_HANDLE_SPRITE = 192;
	private static final int SCROLLBAR_MARGIN = 6;
	private static final int FIRST_BALL_X = 88;
	private static final int FIRST_BALL_Y = 116;

	/**
	 * One layout row per entry in buttons; initButtons reads fields 0-4 as ints, 5-6 as
	 * floats, 7 as int and 8 as a flag (non-zero means true).
	 */
	public static final float[][] buttonLayouts = { { 19.0F, 1327.0F, 454.0F, 727.0F, 454.0F, 0.35F, 0.05F, 5.0F, 1.0F } };
	public CCButton[] buttons = new CCButton[1];

	public CCScrollView ballScroll = new CCScrollView();
	/**
	 * Ball id shown in each grid slot, where slot i * 6 + j is row i, column j; enterScene fills
	 * it.
	 */
	public int[] rowBallIds;
	/**
	 * One listener object serves both the canvas, for fade completions, and ballScroll, for scroll
	 * callbacks.
	 */
	public CCActionInterface scrollListener = null;
	public CCPicture background = null;
	public int selectedBallId;
	/**
	 * Set true only when the fade-in finishes and false again when an exit fade starts; onKeyUp
	 * ignores keys while it is false.
	 */
	public boolean menuEnabled = false;
	/**
	 * Per-ball pulse scale, indexed by ball id rather than by slot; updateBounce keeps it between
	 * 0.85 and 1.2, and bounceSpeed holds its signed rate.
	 */
	public float[] bounceScale;
	public float[] bounceSpeed;
	/**
	 * Upper bound on rows drawn or hit-tested per frame; enterScene sets it to 5, which at six
	 * balls per row covers all 30 slots.
	 */
	public int visibleRows;
	public int tick;

	public CCSelectBallMenu() {
		this.scrollListener = new CCActionInterface();
		for (int i = 0; i < this.buttons.length; ++i) {
			this.buttons[i] = new CCButton();
		}
		this.bounceScale = new float[TOTAL_BALLS];
		this.bounceSpeed = new float[TOTAL_BALLS];
		this.rowBallIds = new int[TOTAL_BALLS];
	}

	public void initButtons() {
		// Loops over buttonLayouts, so buttons must have at least as many entries or setup
		// will index past its end.
		int count = buttonLayouts.length;
		for (int i = 0; i < count; i++) {
			this.buttons[i].setup((int) buttonLayouts[i][0], (int) buttonLayouts[i][1],
					(int) buttonLayouts[i][2], (int) buttonLayouts[i][3],
					(int) buttonLayouts[i][4], buttonLayouts[i][5], buttonLayouts[i][6],
					(int) buttonLayouts[i][7], buttonLayouts[i][8] != 0.0F);
		}
	}

	/**
	 * Scans the shared message queue once per frame; any message whose data is 28 starts the exit
	 * fade, and the queue is cleared whether or not one matched.
	 */
	public void processButtonEvents() {
		for (int msgIndex = 0; msgIndex < CCPub.messageManager.getCount(); ++msgIndex) {
			if (CCPub.messageManager.getMessage(msgIndex).getData() == 28) {
				CCMain.touchDispatcher.init();
				this.menuEnabled = false;
				Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 1, 0.5F);
			}
		}
		CCPub.messageManager.reset();
	}

	public void enterScene() {
		CCMain.touchDispatcher.init();
		CCPub.messageManager.reset();
		for (CCButton btn : this.buttons) {
			btn.ready();
		}
		Gbd.canvas.setCompletionListener(this.scrollListener);
		this.background = new CCPicture(Gbd.files.internal("bg/bg_mainmenu.tex"));
		Gbd.canvas.updateTexture(0, this.background, 0, 0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 1, 0.5F);
		Gbd.canvas.setTextVisible(0, true);
		this.visibleRows = 5;
		this.ballScroll.setListener(this.scrollListener);
		this.ballScroll.init(2);
		this.ballScroll.setViewRect(0, 54, 800, 430);
		// With visibleRows at 5 the lower bound is 470 - 425 - 116 = -71, so the scroll offset
		// ranges from -71 to 0.
		this.ballScroll.setBoundsY(TOP_Y + visibleRows * -85 - FIRST_BALL_Y, 0);
		// Starts from the ball stored as chosen, so it is highlighted on entry.
		this.selectedBallId = CCGlobal.propsId;
		this.resetBounce();
		// owned balls first, locked ones after
		int j = 0;
		for (int id = 0; id < TOTAL_BALLS; ++id) {
			if (CCGlobal.propsStates[id] > 0) {
				this.rowBallIds[j++] = id;
			}
		}
		for (int id = 0; id < TOTAL_BALLS; ++id) {
			if (CCGlobal.propsStates[id] == 0) {
				this.rowBallIds[j++] = id;
			}
		}
	}

	public void addTouchListeners() {
		for (CCButton button : this.buttons) {
			CCMain.touchDispatcher.addTouch(button);
		}
		CCMain.touchDispatcher.addTouch(this.ballScroll);
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		return false;
	}

	public void drawBallList() {
		// Turns the offset into a first row and its y. For offset -50, Java's truncating division
		// gives row 0, so i is 0 and y is 116 + (-50 % 85) = 66; rows then land at 66, 151, 236,
		// 321 and 406, and y reaching 491 ends the loop.
		int row = this.ballScroll.getOffsetY() / 85;
		int y = FIRST_BALL_Y;
		int i;
		if (row > 0) {
			i = 0;
		} else {
			i = -row;
			y = FIRST_BALL_Y + (this.ballScroll.getOffsetY() % 85);
		}
		// Fraction of the scroll range in use, e.g. -50 / -71 ≈ 0.70, clamped to 0..1 when the
		// view overscrolls.
		float percentage = (float) this.ballScroll.getOffsetY() / this.ballScroll.getMinOffsetY();
		if (percentage >= 1.0F) {
			percentage = 1.0F;
		} else if (percentage < 0.0F) {
			percentage = 0.0F;
		}
		// position of the scroll handle along the track
		int trackHeight = (int) Gbd.canvas.getSprite(SCROLL_TRACK_SPRITE).getHeight();
		int handleSpace = trackHeight - 88 - SCROLLBAR_MARGIN;
		// Maps the fraction onto the track's free length (track height less 94), measured from 240
		// minus half the track height, then adds half the handle height plus 3.
		int handleY = (int) (handleSpace * percentage + SCROLLBAR_MIN_Y - (trackHeight >> 1))
				+ ((int) Gbd.canvas.getSprite(SCROLL_HANDLE_SPRITE).getHeight() >> 1) + 3;
		// The do-while draws at least one row and stops once y reaches 470 or visibleRows rows are
		// done.
		do {
			this.drawBallRow(y, i);
			y += 85;
			if (y >= TOP_Y) break;
		} while (++i < this.visibleRows);
		Gbd.canvas.writeSprite(SCROLL_TRACK_SPRITE, 778, SCROLLBAR_MIN_Y, 2);
		Gbd.canvas.writeSprite(SCROLL_HANDLE_SPRITE, 778, handleY, 2);
	}

	public void drawHeader() {
		Gbd.canvas.writeSprite(190, 400, 450, 4, 1.0F, 1.0F, 1.0F, 1.0F, 5.0F, 1.0F, 0.0F, false, true);
		Gbd.canvas.writeSprite(182, 24, 454, 4);
	}

	public void drawFrame() {
		Gbd.canvas.writeSprite(91, 400, 240, 1, 1.0F, 1.0F, 1.0F, 1.0F, 401.0F, 7.0F, 0.0F, false, false);
		Gbd.canvas.writeSprite(190, 400, 26, 4, 1.0F, 1.0F, 1.0F, 1.0F, 5.0F, 1.0F, 0.0F, false, false);
		Gbd.canvas.writeSprite(179, 400, 26, 4);
	}

	public void resetBounce() {
		for (int i = 0; i < TOTAL_BALLS; ++i) {
			this.bounceScale[i] = 1.0F;
			this.bounceSpeed[i] = 1.2F;
		}
	}

	/**
	 * Hit-tests a touch using the same offset-to-row walk as drawBallList; if the two walks
	 * diverge, a tap selects a different ball from the one drawn there.
	 */
	public void selectBallAt(final int x, final int y) {
		int row = this.ballScroll.getOffsetY() / 85;
		int posY = FIRST_BALL_Y;
		int i;
		if (row > 0) {
			i = 0;
		} else {
			i = -row;
			posY = FIRST_BALL_Y + (this.ballScroll.getOffsetY() % 85);
		}
		do {
			for (int j = 0; j < BALLS_PER_ROW; ++j) {
				// Reads rowBallIds[i * BALLS_PER_ROW + j]; i must stay below 5 so the index stays under 30.
				int ballIndex = this.rowBallIds[i * BALLS_PER_ROW + j];
				// Balls with state 0 can't be chosen. The touch becomes a 28-pixel square around
				// (x, y), tested against slot sprite 181, and a later match overwrites an earlier
				// one.
				if (CCGlobal.propsStates[ballIndex] != 0
						&& Gbd.canvas.collideRectonSprite(x - 14, y - 14, x + 14, y + 14, 181,
								j * BALL_SPACING_X + FIRST_BALL_X, posY)) {
					this.selectedBallId = ballIndex;
				}
			}
			posY += 85;
			if (posY >= TOP_Y) break;
		} while (++i < this.visibleRows);
	}

	/**
	 * Each of the six slots gets sprite 181. State 1 adds a pulsing sprite 34 pixels above, scaled
	 * by that ball's bounceScale, plus the ball images; state 2 draws the ball images alone; any
	 * other state draws sprite 187. The selected id gets sprite 185 on top.
	 */
	public void drawBallRow(int y, int i) {
		for (int j = 0; j < BALLS_PER_ROW; ++j) {
			int ballId = this.rowBallIds[i * BALLS_PER_ROW + j];
			int x = j * BALL_SPACING_X + FIRST_BALL_X;
			Gbd.canvas.writeSprite(181, x, y, 2);
			switch (CCGlobal.propsStates[ballId]) {
			case 1:
				Gbd.canvas.writeSprite(186, x, y - 34, 2, 1.0F, 1.0F, 1.0F, 1.0F,
						this.bounceScale[ballId], this.bounceScale[ballId], 0.0F, false, false);
				Gbd.canvas.writeSprite(CCPub.ballSprites[ballId], x, y, 2);
				Gbd.canvas.writeSprite(CCPub.ballOverlaySprites[ballId], x, y, 2);
				break;
			case 2:
				Gbd.canvas.writeSprite(CCPub.ballSprites[ballId], x, y, 2);
				Gbd.canvas.writeSprite(CCPub.ballOverlaySprites[ballId], x, y, 2);
				break;
			default:
				Gbd.canvas.writeSprite(187, x, y, 2);
				break;
			}
			if (this.selectedBallId == ballId) {
				Gbd.canvas.writeSprite(185, x, y, 2);
			}
		}
	}

	/**
	 * Scale moves at 1.2 per second and reverses at the limits. From 1.0 it reaches 1.2 after
	 * about 0.17 s, then falls to 0.85 in about 0.29 s, so a full cycle takes about 0.58 s.
	 */
	public void updateBounce(float deltaTime) {
		for (int i = 0; i < TOTAL_BALLS; ++i) {
			if (this.bounceSpeed[i] > 0.0F) {
				this.bounceScale[i] += this.bounceSpeed[i] * deltaTime;
				if (this.bounceScale[i] >= 1.2F) {
					this.bounceScale[i] = 1.2F;
					this.bounceSpeed[i] = -1.2F;
				}
			} else {
				this.bounceScale[i] += this.bounceSpeed[i] * deltaTime;
				if (this.bounceScale[i] <= 0.85F) {
					this.bounceScale[i] = 0.85F;
					this.bounceSpeed[i] = 1.2F;
				}
			}
		}
	}

	/**
	 * Reached through fadeOutCompleted, so selectedBallId is stored only after the fade to black
	 * ends.
	 */
	public void onExit() {
		CCPub.updatePropsId(this.selectedBallId);
		CCGameRenderer.mainScene.switchScene(1);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Synchronized on this menu object; it always returns false, even after starting the exit
		// fade.
		synchronized (this) {
			if (!this.menuEnabled) {
				return false;
			}
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				CCMain.touchDispatcher.init();
				this.menuEnabled = false;
				Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 1, 0.5F);
			}
			return false;
		}
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void update(float deltaTime) {
		// Touch events go first so button and scroll callbacks run before drawing;
		// processButtonEvents runs last, after the button updates, and then clears the queue.
		CCMain.touchDispatcher.processEvents();
		for (CCButton button : this.buttons) {
			button.update(deltaTime);
		}
		this.ballScroll.update(deltaTime);
		this.updateBounce(deltaTime);
		this.drawFrame();
		this.drawHeader();
		this.drawBallList();
		this.processButtonEvents();
	}

	/**
	 * Forwards canvas fade completions and scroll callbacks to the outer menu; onScroll passes the
	 * reported point to selectBallAt.
	 */
	public class CCActionInterface implements OnActionCompleted, IScrollViewListenner {

		@Override
		public void onScroll(float x, float y) {
			selectBallAt((int) x, (int) y);
		}

		@Override
		public void fadeInCompleted() {
			// Buttons and the scroll view join the touch dispatcher only here, once the fade-in
			// ends, and menuEnabled is set last.
			initButtons();
			addTouchListeners();
			menuEnabled = true;
		}

		@Override
		public void fadeOutCompleted() {
			onExit();
		}
	}
}
