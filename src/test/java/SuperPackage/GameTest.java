/*
 * Runs end-to-end tests on one ApplicationMidlet, started once in the headless emulator at 240 by
 * 320. All tests share its static game state, so each sets the screen state or starts a new game
 * first, and restoreSize returns the screen size after each test. Helpers tap by press and
 * release, poll for a game status, read private fields, swap a sound player for a call-recording
 * proxy and capture the strings a screen paints.
 */
package SuperPackage;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.ItemSprites;
import unnamed.NokiaPaymentHost;

import static org.junit.Assert.*;

/**
 * Drives the game as a player would, on one running ApplicationMidlet.
 */
public class GameTest {

	private static ApplicationMidlet midlet;

	private static MainGameCanvas canvas;

	/**
	 * These are read right after start, before any test changes the shared statics.
	 */
	private static int startScreenState, startGameStatus;

	@BeforeClass
	public static void start() {
		midlet = (ApplicationMidlet) Emulator.start("SuperPackage.ApplicationMidlet");
		canvas = (MainGameCanvas) Display.getDisplay(midlet).getCurrent();
		startScreenState = MainGameCanvas.screenState;
		startGameStatus = MainGameCanvas.gameStatus;
		// An obstacle x above 0 is taken as the sign that the canvas has placed its items.
		new Emulator.Wait() {
			public boolean done() {
				return AdImages.bottomAdImage != null && canvas.itemLayer.obstacleSprite.getX() > 0;
			}
		}.until("the ad and the first paint");
	}

	@After
	public void restoreSize() {
		// Undoes a size change so that the next test is not left paused by it.
		canvas.sizeChanged(240, 320);
	}

	private static void tap(int x, int y) {
		canvas.pointerPressed(x, y);
		canvas.pointerReleased(x, y);
	}

	private static void waitForStatus(final int status) {
		new Emulator.Wait() {
			public boolean done() {
				return MainGameCanvas.gameStatus == status;
			}
		}.until("game status " + status);
	}

	/** A new game in the mode picker, then the left arrow and the bottom button. */
	private static void playMode1() {
		canvas.startNewGame();
		tap(10, 160);
		tap(120, 240);
		assertEquals(1, MainGameCanvas.gameState);
		assertEquals(1, MainGameCanvas.gameStatus);
	}

	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** Puts a player in the canvas's field that records the names of the calls made on it. */
	private static Vector recordPlayer(String name) throws Exception {
		final Vector calls = new Vector();
		Field field = MainGameCanvas.class.getDeclaredField(name);
		field.setAccessible(true);
		// Each call is recorded by name and returns null.
		field.set(canvas, Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[] { Player.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						calls.addElement(method.getName());
						return null;
					}
				}));
		return calls;
	}

	/** The strings that a screen draws. */
	private static String drawnText(Object screen) throws Exception {
		final StringBuffer text = new StringBuffer();
		// Overrides only what the screens call; each string ends with a newline, e.g.
		// Play\nScores\n.
		Graphics graphics = new Graphics() {
			public void drawString(String s, int x, int y, int anchor) {
				text.append(s).append('\n');
			}

			public Font getFont() {
				return Font.getDefaultFont();
			}

			public void drawImage(Image image, int x, int y, int anchor) {
			}

			public void setColor(int rgb) {
			}

			public void fillRect(int x, int y, int w, int h) {
			}
		};
		screen.getClass().getDeclaredMethod("paint", new Class[] { Graphics.class }).invoke(screen,
				new Object[] { graphics });
		return text.toString();
	}

	@Test
	public void startShowsThePlayScreenOverTheModePicker() throws Exception {
		assertEquals(3, startScreenState);
		assertEquals(2, startGameStatus);
		assertEquals("Play\nScores\n", drawnText(field(canvas, "playScreen")));
	}

	@Test
	public void scoresShowTheBestAndAKeyOrTapGoesBack() throws Exception {
		MainGameCanvas.screenState = 3;
		// With the entries laid out for 240 by 320 (height 40, first entry at y 120), y 180 gives
		// (180-120)/40 = 1, the Scores entry; y 140 in the next test gives entry 0, Play.
		tap(120, 180);
		assertEquals(2, MainGameCanvas.screenState);
		MainGameCanvas.maxScore = 42;
		MainGameCanvas.maxCoinScore = 7;
		assertEquals("Best score 42\nBest coins 7\n", drawnText(field(canvas, "resultScreen")));
		// Any key leaves the result screen; a second -5 then picks the still-selected Scores entry
		// again.
		canvas.keyPressed(-5);
		assertEquals(3, MainGameCanvas.screenState);
		canvas.keyPressed(-5);
		assertEquals(2, MainGameCanvas.screenState);
		// (100,100) lies outside the bottom-right exit button, so the press goes back.
		tap(100, 100);
		assertEquals(3, MainGameCanvas.screenState);
	}

	@Test
	public void modePickerStartsMode1AndAsksToBuyMode2() {
		MainGameCanvas.screenState = 3;
		tap(120, 140);
		assertEquals(1, MainGameCanvas.screenState);
		assertEquals(2, MainGameCanvas.gameStatus);
		// The right arrow and the bottom button ask to buy mode 2; unpaid, nothing is stored and
		// the status stays 2.
		tap(230, 160);
		tap(120, 240);
		assertEquals("", RmsHelper.read("LevelRms"));
		assertEquals(2, MainGameCanvas.gameStatus);
		tap(10, 160);
		tap(120, 240);
		assertEquals(1, MainGameCanvas.gameState);
		assertEquals(1, MainGameCanvas.gameStatus);
	}

	@Test
	public void mode1ObstaclesDragLivesLevelAndGameOver() {
		playMode1();
		final ItemSprites items = canvas.itemLayer;
		new Emulator.Wait() {
			public boolean done() {
				return items.obstacleSprite.getFrame() > 0 && MainGameCanvas.score > 0;
			}
		}.until("the obstacle to come on and the score to rise");
		// A 20-pixel drag to the right moves the player's offsetX by 20.
		canvas.pointerPressed(200, 100);
		canvas.pointerDragged(220, 150);
		assertEquals(20, canvas.scroller.offsetX);
		new Emulator.Wait() {
			public boolean done() {
				return MainGameCanvas.lifeCount == 4;
			}
		}.until("the obstacle to cost a life");

		// steered clear of the obstacle, the next one passes
		canvas.scroller.offsetX = 100;
		new Emulator.Wait() {
			public boolean done() {
				return items.obstacleSprite.getFrame() == 9;
			}
		}.until("the obstacle to reach the player");
		// The frame dropping below 9 shows that the tick handled the last frame and placed the
		// obstacle again.
		new Emulator.Wait() {
			public boolean done() {
				return items.obstacleSprite.getFrame() < 9;
			}
		}.until("the obstacle to be placed again");
		assertEquals(4, MainGameCanvas.lifeCount);

		// Three below the target, so the ticks reach 500 quickly; in mode 1 that gives status 4.
		MainGameCanvas.score = GameTimerTask.targetScore - 3;
		waitForStatus(4);
		canvas.keyPressed(-5);
		canvas.scroller.offsetX = 0;
		// Back in the middle with one life left, the next obstacle hit ends the game with status
		// 3.
		MainGameCanvas.lifeCount = 1;
		waitForStatus(3);
		canvas.keyPressed(-5);
		assertEquals(2, MainGameCanvas.gameStatus);
		assertEquals(5, MainGameCanvas.lifeCount);
		assertEquals(0, MainGameCanvas.score);
	}

	@Test
	public void mode2PickUpsClearObstaclesAndWin() throws Exception {
		canvas.startNewGame();
		MainGameCanvas.gameStatus = 0;
		Vector collect = recordPlayer("collectPlayer");
		Vector bomb = recordPlayer("bombPlayer");
		ItemSprites items = canvas.itemLayer;

		// Frames are set by hand so the coin and mine are in a known state; each tap lands 5
		// pixels inside a sprite's top-left corner.
		items.coinSprite.setFrame(7);
		tap(items.coinSprite.getX() + 5, items.coinSprite.getY() + 5);
		assertEquals(1, MainGameCanvas.coinCount);
		assertEquals(1, collect.size());

		MainGameCanvas.gameStatus = 0;
		items.mineSprite.setFrame(1);
		// soundFrame 1 is the sound-off state from the sound button test; the collect player's
		// call count must stay at 1.
		canvas.soundFrame = 1;
		tap(items.mineSprite.getX() + 5, items.mineSprite.getY() + 5);
		assertEquals(1, collect.size());

		MainGameCanvas.gameStatus = 0;
		items.obstacleSprite.setFrame(5);
		// A tap on the obstacle's row at mid-screen clears it: the mine shows and the bomb player
		// is called once, with no life lost.
		tap(120, items.obstacleSprite.getY() + 5);
		assertTrue(ItemSprites.mineVisible);
		assertEquals(5, MainGameCanvas.lifeCount);
		assertEquals(1, bomb.size());
		new Emulator.Wait() {
			public boolean done() {
				return MainGameCanvas.lifeCount == 4;
			}
		}.until("an obstacle not cleared to cost a life");

		// maxScore 0 makes the winning score the new best, so MAXscore must become the target.
		MainGameCanvas.maxScore = 0;
		MainGameCanvas.score = GameTimerTask.targetScore - 3;
		waitForStatus(5);
		new Emulator.Wait() {
			public boolean done() {
				return RmsHelper.read("MAXscore").equals("" + GameTimerTask.targetScore);
			}
		}.until("the win to store the best score");
	}

	@Test
	public void gameOverStoresBestScoresAndANewGameReadsThem() {
		canvas.startNewGame();
		final int best = MainGameCanvas.maxScore + 1;
		MainGameCanvas.score = best;
		final int bestCoins = MainGameCanvas.maxCoinScore + 1;
		MainGameCanvas.coinCount = bestCoins;
		// Game over (status 3) while on screen state 1 is what stores the bests.
		MainGameCanvas.screenState = 1;
		MainGameCanvas.gameStatus = 3;
		new Emulator.Wait() {
			public boolean done() {
				return RmsHelper.read("MAXscore").equals("" + best)
						&& RmsHelper.read("MAXcoinscore").equals("" + bestCoins);
			}
		}.until("game over to store the best scores");
		// Zeroed so that startNewGame must read the bests back from storage.
		MainGameCanvas.maxScore = 0;
		MainGameCanvas.maxCoinScore = 0;
		canvas.startNewGame();
		assertEquals(best, MainGameCanvas.maxScore);
		assertEquals(bestCoins, MainGameCanvas.maxCoinScore);
	}

	@Test
	public void keysAndHidingPauseAndATapResumes() {
		playMode1();
		tap(120, 150);
		canvas.keyPressed(-2);
		assertEquals(0, MainGameCanvas.gameStatus);
		canvas.keyPressed(-1);
		assertEquals(1, MainGameCanvas.gameStatus);
		// hideNotify, as when the canvas leaves the display, also pauses the game.
		canvas.hideNotify();
		assertEquals(0, MainGameCanvas.gameStatus);
		tap(120, 150);
		assertEquals(1, MainGameCanvas.gameStatus);
	}

	@Test
	public void soundButtonSwitchesTheMusicOffAndOn() throws Exception {
		playMode1();
		Vector music = recordPlayer("midPlayer");
		// (230,45) is the sound button; each tap toggles soundFrame and stops or starts the music
		// player.
		tap(230, 45);
		assertEquals(1, canvas.soundFrame);
		assertEquals("stop", music.lastElement());
		tap(230, 45);
		assertEquals(0, canvas.soundFrame);
		assertEquals("start", music.lastElement());
	}

	@Test
	public void theAdShowsInTheStripsAndOpensFromKeysOrATap() {
		// The ad image spans the 240-pixel width, and both strips share the one image that
		// adsReceived set.
		assertEquals(240, AdImages.topAdImage.getWidth());
		assertSame(AdImages.topAdImage, AdImages.bottomAdImage);
		Emulator.openedUrls.removeAllElements();
		playMode1();
		tap(120, 150);
		// While paused, -2 and -5 are expected to open the ad once, and the tap at y 10 in the top
		// strip opens it a second time.
		canvas.keyPressed(-2);
		canvas.keyPressed(-5);
		canvas.startNewGame();
		tap(120, 10);
		new Emulator.Wait() {
			public boolean done() {
				return Emulator.openedUrls.size() == 2;
			}
		}.until("the ad to open twice");
		assertTrue(((String) Emulator.openedUrls.elementAt(0)).startsWith("http://localhost/"));
	}

	@Test
	public void aPaidPurchaseStoresLevel2AndOpensMode2() throws Exception {
		// Makes the payment host answer paid; the finally block switches it back so other tests
		// see unpaid purchases.
		NokiaPaymentHost.setPaidForTest(true);
		try {
			canvas.startNewGame();
			tap(230, 160);
			tap(120, 240);
			assertEquals("2", RmsHelper.read("LevelRms"));
			assertEquals(2, MainGameCanvas.gameState);
			assertEquals(1, MainGameCanvas.gameStatus);
		} finally {
			NokiaPaymentHost.setPaidForTest(false);
		}
		// With level 2 stored, mode 2 starts even though payments now answer unpaid.
		canvas.startNewGame();
		tap(230, 160);
		tap(120, 240);
		assertEquals(1, MainGameCanvas.gameStatus);
		// Deletes the stored level so that later runs find mode 2 locked again.
		RecordStore.deleteRecordStore("LevelRms");
	}

	@Test
	public void anotherScreenSizeWarnsAndIgnoresInputUntilItIsBack() {
		playMode1();
		// A size other than the recorded 240 by 320 pauses the game, and taps and keys leave it
		// paused until the size is back.
		canvas.sizeChanged(320, 240);
		waitForStatus(0);
		tap(120, 150);
		canvas.keyPressed(-1);
		assertEquals(0, MainGameCanvas.gameStatus);
		canvas.sizeChanged(240, 320);
		tap(120, 150);
		assertEquals(1, MainGameCanvas.gameStatus);
	}
}
