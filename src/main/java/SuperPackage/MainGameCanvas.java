/*
 * Runs a full-screen J2ME game canvas. The constructor scales every image to the screen, cuts
 * sprites from them, prepares three media players and schedules a GameTimerTask. paint picks what
 * to draw from screenState. drawPlayfield then layers the background, scrolling objects, items,
 * frame, HUD and one overlay chosen by gameStatus. Key and pointer handlers only change shared
 * static state (screenState, gameStatus, gameState, counters) that the next paint reads.
 * startNewGame reloads stored records through RmsHelper and resets the counters, and saveScores
 * writes new maxima back.
 */
package SuperPackage;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import unnamed.BackgroundLayer;
import unnamed.BackgroundScroller;
import unnamed.ItemSprites;
import unnamed.ScrollLayer;

public final class MainGameCanvas extends Canvas {

	/**
	 * Reassigned to large bold on every drawPlayfield call, so the medium size here holds only
	 * until the first playfield paint.
	 */
	private static Font headerFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
			Font.SIZE_MEDIUM);
	private Font plainFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	private static Image gameOverImage;

	private static Image youWinImage;

	private static Image nextLevelImage;

	private static Image pauseImage;

	public static Image backgroundImage;

	public static Image scoreboardImage;

	public static Image scoreboard1Image;

	private static Image icebergImage;

	private Image bAndPImage;

	private Image leftArrowImage, rightArrowImage;

	private Image carViewImage;

	private Image soundImage;

	private Image frameImage;

	private Image frame2Image;

	private Image coinImage;

	private Image mineImage;

	private Image lifeImage;

	private Image clearanceImage;

	/**
	 * Two frames, each half of bAndPImage's width; in pointerReleased its bounds are the tap
	 * target that starts the selected mode.
	 */
	private Sprite bottomSprite;

	/**
	 * Two frames; the left and right arrows set frame 0 or 1, and that frame decides which mode a
	 * tap on bottomSprite starts.
	 */
	private Sprite carViewSprite;

	private Sprite soundSprite;

	public Sprite frameSprite;

	public Sprite frame2Sprite;

	/**
	 * Ten frames cut from lifeImage; drawPlayfield uses lifeCount as the frame index.
	 */
	private Sprite lifeSprite;

	private Sprite clearanceSprite;

	public Sprite icebergSprite;

	public int screenWidth;

	public int screenHeight;

	/**
	 * Orientation-independent screen sides; the sound and life images are sized from longSide, and
	 * PlayScreen receives both.
	 */
	private int shortSide = 0;
	private int longSide = 0;

	/**
	 * 1 draws the playfield, 2 the ResultScreen, 3 the playfield with PlayScreen drawn over it; it
	 * also decides which handler gets input.
	 */
	public static int screenState = 1;

	/**
	 * Read by drawPlayfield: 0 draws the pause image and stops music, 1 draws no overlay, 2 the
	 * mode-selection view, 3 game over with saving, 4 next level, 5 win with saving.
	 */
	public static int gameStatus = 0;

	/**
	 * The play entry's index; playMenuIndex + 1 is the bottom-ad entry that activateMenu and paint
	 * check for.
	 */
	private int playMenuIndex = 1;

	int selectedMenu = 1;

	/**
	 * With ads on, selection runs from 0 to 2; with ads off, minMenu and maxMenu are both 1, so up
	 * and down keep the selection on play.
	 */
	private int minMenu;

	private int maxMenu;

	// [0] = top ad shown, [1] = bottom ad shown
	private static boolean[] adFlags = { true, true };

	/**
	 * Set false by sizeChanged when the canvas size differs from ScreenSize; while false, input is
	 * ignored and paint shows only a message.
	 */
	private boolean orientationOk = true;

	/**
	 * 15 on screens at most 320 pixels high, else 0; it shifts the top banner up and the bottom
	 * banner down by that amount.
	 */
	public static int topOffset = 0;

	public static int score = 0;

	/**
	 * Starts at 5; picking up a mine adds one and blowing up an obstacle uses one.
	 */
	private static int mineCount;

	public static int maxScore = 0;

	public static int lifeCount;

	public static int coinCount = 0;

	public static int maxCoinScore = 0;

	private String maxScoreText = "";

	private String maxCoinScoreText = "";

	private String levelRmsText = "";
	private Timer timer;
	ApplicationMidlet midlet;
	private ResultScreen resultScreen;
	private PlayScreen playScreen;
	/**
	 * The timer period is read once, when the constructor schedules the task.
	 */
	public static int frameDelay = 100;
	/**
	 * 1 or 2 selects the mode: 1 paints frameSprite and allows drag scrolling, 2 animates
	 * frame2Sprite, shows the HUD and makes items tappable.
	 */
	public static int gameState;

	/**
	 * Stored under "LevelRms"; only the value 2, written by unlockLevel, is tested.
	 */
	private static int level;

	private static boolean soundOn = true;

	/**
	 * Frame shown by soundSprite; 0 also lets playSound start effects.
	 */
	public int soundFrame;

	private Player midPlayer;

	private Player bombPlayer;

	private Player collectPlayer;
	private BackgroundLayer backgroundView;

	BackgroundScroller objectView;

	ScrollLayer scroller;

	ItemSprites itemLayer;

	/**
	 * Position of the last press; pointerDragged and pointerReleased compare against it to infer
	 * the drag direction.
	 */
	private int lastPointerX;

	private int lastPointerY;

	/**
	 * 1 after a down-left drag on the left half, 2 after a down-right drag on the right half, 0
	 * after a new game.
	 */
	public static int dragDirection;

	/**
	 * Counts playfield paints in mode 2; frame2Sprite advances once every 10.
	 */
	private static int animTick;

	/**
	 * A MediaException is printed and swallowed, so callers carry on even when playback fails.
	 */
	public final void startMusic() {
		try {
			midPlayer.start();
		} catch (MediaException mediaException) {
			mediaException.printStackTrace();
		}
	}

	// Sound effects play only while the sound is on (soundFrame 0).
	private void playSound(Player player) {
		if (soundFrame == 0)
			try {
				player.start();
			} catch (MediaException mediaException) {
				mediaException.printStackTrace();
			}
	}

	public final void stopMusic() {
		try {
			midPlayer.stop();
		} catch (MediaException mediaException) {

			mediaException.printStackTrace();
		}
	}

	/**
	 * Only the exact ScreenSize dimensions count as valid, so returning to the original
	 * orientation restores input and normal painting.
	 */
	protected final void sizeChanged(int w, int h) {
		if (w == ScreenSize.width && h == ScreenSize.height)
			orientationOk = true;
		else
			orientationOk = false;
	}

	/**
	 * The order of steps matters: screen sizes and topOffset must be set before the loaders that
	 * read them, and the images must be loaded before the sprites below read their widths.
	 */
	public MainGameCanvas(ApplicationMidlet midlet) {

		setFullScreenMode(true);

		this.screenHeight = this.getHeight();
		this.screenWidth = this.getWidth();

		// For example, 240x320 gives topOffset 15 and 360x640 gives 0.
		if (screenHeight <= 320)
			topOffset = 15;
		else
			topOffset = 0;

		if (screenWidth < screenHeight) {
			shortSide = screenWidth;
			longSide = screenHeight;
		} else {
			shortSide = screenHeight;
			longSide = screenWidth;
		}
		
		this.midlet = midlet;
		backgroundView = new BackgroundLayer();
		objectView = new BackgroundScroller(this);
		itemLayer = new ItemSprites(this);
		scroller = new ScrollLayer(this);
		resultScreen = new ResultScreen(this, midlet);
		gameState = 1;
		orientationOk = true;
		
		// Both banners follow the midlet's ad switch, and minMenu and maxMenu below derive from
		// these flags.
		if (ApplicationMidlet.isAdOn) {
			adFlags[0] = true;
			adFlags[1] = true;
		} else {
			adFlags[0] = false;
			adFlags[1] = false;
		}

		minMenu = adFlags[0] ? 0 : 1;

		maxMenu = adFlags[1] ? playMenuIndex + 1
				: playMenuIndex;

		playScreen = new PlayScreen(this, this.midlet);

		playScreen.setScreenSize(shortSide, longSide);
		
		loadSoundButton();

		loadViewImage();

		loadBAndPImage();

		loadFrameImage();

		loadLifeImages();

		try {
			// Sizes are fractions of the screen; on 240x320 the decorator images become 200x100
			// (240*5/6, 320*10/32) and the coin 18x33 after truncation.
			backgroundImage = ImageUtil.resizeImage(Image
					.createImage("/res/item/background/background.png"), screenWidth,
					screenHeight);

			frameImage = ImageUtil.resizeImage(Image.createImage("/res/item/background/frame.png"),
					screenWidth, screenHeight);

			ImageUtil.resizeImage(Image
					.createImage("/res/item/decorator/ready.png"), (int) (screenWidth * 5.0 / 6.0),
					(int) (screenHeight * 10.0 / 32.0));

			gameOverImage = ImageUtil.resizeImage(Image
					.createImage("/res/item/decorator/gameover.png"), (int) (screenWidth * 5.0 / 6.0),
					(int) (screenHeight * 10.0 / 32.0));

			nextLevelImage = ImageUtil.resizeImage(Image
					.createImage("/res/item/decorator/next-level.png"), (int) (screenWidth * 5.0 / 6.0),
					(int) (screenHeight * 10.0 / 32.0));

			// Sized from the height on both axes; on a 320-pixel-high screen this is 320x114.
			youWinImage = ImageUtil.resizeImage(Image
					.createImage("/res/item/decorator/youWin.png"), (screenHeight), (int) (screenHeight * 57.0 / 160.0));

			scoreboardImage = ImageUtil.resizeImage(Image
					.createImage("/res/item/decorator/scoreboard.png"), screenWidth, screenHeight);

			scoreboard1Image = ImageUtil.resizeImage(Image
					.createImage("/res/item/decorator/scoreboard1.png"), screenWidth, screenHeight);

			pauseImage = ImageUtil.resizeImage(Image
					.createImage("/res/item/decorator/pause.png"), (int) (screenWidth * 5.0 / 6.0),
					(int) (screenHeight * 10.0 / 32.0));

			ImageUtil.resizeImage(Image.createImage("/res/add.png"),
					screenWidth, (int) (screenWidth * 5.0 / 32.0));

			coinImage = ImageUtil.resizeImage(Image.createImage("/res/coin.png"),
					(int) (screenWidth * 5.0 / 64.0), (int) (screenHeight * 0.10416666666666669));

			mineImage = ImageUtil.resizeImage(Image.createImage("/res/mine.png"),
					(int) (screenWidth * 5.0 / 64.0), (int) (screenHeight * 0.10416666666666669));

			icebergImage = ImageUtil.resizeImage(Image
					.createImage("/res/gameObject/iceburg.png"), (int) (screenWidth * 20.0 / 64.0),
					(int) (screenHeight * 5.0 / 20.0));

			leftArrowImage = ImageUtil.resizeImage(Image.createImage("/res/left.png"),
					(int) (screenWidth * 8.0 / 64.0), (int) (screenHeight * 0.12916666666666668));

			rightArrowImage = ImageUtil.resizeImage(Image.createImage("/res/right.png"),
					(int) (screenWidth * 8.0 / 64.0), (int) (screenHeight * 0.12916666666666668));

		} catch (Exception e1) {
			System.out.println("EXCEPTION IS LOAD IMG" + e1);
		}

		// Frame widths follow from the loaders: two-frame images are split in half, and life and
		// clearance are split into tenths.
		bottomSprite = new Sprite(bAndPImage, bAndPImage.getWidth() / 2, bAndPImage
				.getHeight());
		carViewSprite = new Sprite(carViewImage, carViewImage.getWidth() / 2,
				carViewImage.getHeight());
		icebergSprite = new Sprite(icebergImage, icebergImage.getWidth(),
				icebergImage.getHeight());
		lifeSprite = new Sprite(lifeImage, lifeImage.getWidth() / 10, lifeImage
				.getHeight());
		clearanceSprite = new Sprite(clearanceImage,
				clearanceImage.getWidth() / 10, clearanceImage.getHeight());

		frameSprite = new Sprite(frameImage, frameImage.getWidth(), frameImage
				.getHeight());
		frame2Sprite = new Sprite(frame2Image, frame2Image.getWidth() / 2,
				frame2Image.getHeight());

		backgroundView.setBackground(backgroundImage, screenWidth, screenHeight);

		soundSprite = new Sprite(soundImage, soundImage.getWidth() / 2,
				soundImage.getHeight());
		// Placed with its right half past the right edge so one frame shows, just below the
		// 50-pixel top ad band.
		soundSprite.setPosition(screenWidth - soundImage.getWidth() / 2, 50
				- topOffset);

		try {
			// The MIDI track loops forever (-1) while effects play once; realize then prefetch
			// moves each player to PREFETCHED so start begins with less delay.
			midPlayer = Manager.createPlayer(getClass().getResourceAsStream(
					"/sounds/Video_Game.mid"), "audio/midi");
			bombPlayer = Manager.createPlayer(getClass().getResourceAsStream(
					"/sounds/bomb.wav"), "audio/x-wav");
			collectPlayer = Manager.createPlayer(getClass().getResourceAsStream(
					"/sounds/collect.wav"), "audio/x-wav");
		} catch (IOException iOException) {
			iOException.printStackTrace();
		} catch (MediaException mediaException) {
			mediaException.printStackTrace();
		}

		midPlayer.setLoopCount(-1);
		bombPlayer.setLoopCount(1);
		collectPlayer.setLoopCount(1);

		try {
			midPlayer.realize();
			bombPlayer.realize();
			collectPlayer.realize();
		} catch (MediaException mediaException) {
			mediaException.printStackTrace();
		}

		try {
			midPlayer.prefetch();
			bombPlayer.prefetch();
			collectPlayer.prefetch();
		} catch (MediaException mediaException) {
			mediaException.printStackTrace();
		}
		// Runs GameTimerTask after 1 ms and then every frameDelay ms (100 at construction).
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new GameTimerTask(this), 1, frameDelay);
		}
		backgroundView.start();
	}

	/**
	 * Resets to the mode-selection view: screenState 1 and gameStatus 2, plus gameState 2 further
	 * down.
	 */
	public final void startNewGame() {

		screenState = 1;

		gameStatus = 2;

		maxScoreText = RmsHelper.read("MAXscore");

		// An empty record means 0; an unparsable one leaves the previous value in place.
		if (maxScoreText.length() == 0)
			maxScore = 0;
		else
			try {
				maxScore = Integer.parseInt(maxScoreText);
			} catch (Exception e) {
			}

		maxCoinScoreText = RmsHelper.read("MAXcoinscore");

		if (maxCoinScoreText.length() == 0)
			maxCoinScore = 0;
		else
			try {
				maxCoinScore = Integer.parseInt(maxCoinScoreText);
			} catch (Exception e) {
			}
		levelRmsText = RmsHelper.read("LevelRms");

		if (levelRmsText.length() == 0)
			level = 0;
		else
			try {
				level = Integer.parseInt(levelRmsText);
			} catch (Exception e) {
				System.out.println("Exception in LevelRms" + e);
			}

		frameDelay = 100;

		// Items are re-placed and set back to frame 0, which hides coin, mine and obstacle until
		// their frames reach the tap thresholds in pointerPressed.
		itemLayer.placeObstacle();
		itemLayer.placeCoin();
		itemLayer.placeMine();

		scroller.reset();

		score = 0;
		lifeCount = 5;

		itemLayer.obstacleSprite.setFrame(0);
		itemLayer.coinSprite.setFrame(0);
		itemLayer.mineSprite.setFrame(0);

		gameState = 2;

		soundOn = true;
		soundFrame = 0;

		coinCount = 0;
		mineCount = 5;
		dragDirection = 0;
		ItemSprites.mineVisible = false;
		// Frame 1 is also what the left arrow sets, paired with carView frame 0.
		bottomSprite.setFrame(1);
		animTick = 0;
	}

	/**
	 * Music stops whenever the canvas is hidden; any status other than the selection screen drops
	 * to 0, so the pause overlay shows on return.
	 */
	protected final void hideNotify() {
		stopMusic();
		super.hideNotify();
		if (gameStatus != 2)
			gameStatus = 0;
	}

	private void loadSoundButton() {
		try {
			double wi = 0.065;
			double he = 0.0625;

			// Doubled because the image holds two frames; for longSide 320 this gives (int)20.8*2
			// = 40 wide and 20 high.
			int newWidth = (int) (longSide * wi) * 2;
			if (newWidth % 2 != 0)
				newWidth -= newWidth % 3;

			int newHeight = (int) (longSide * he);

			soundImage = ImageUtil.resizeImage(Image.createImage("/res/sound.png"), newWidth,
					newHeight);
		} catch (Exception e) {
		}
	}

	private void loadLifeImages() {
		try {
			double wi = 0.078125;
			double he = 0.1;

			// One frame is (int)(longSide*0.078125) wide, times ten frames; for longSide 320 this
			// gives 250x32, so width/10 splits exactly.
			int newWidth = (int) (longSide * wi) * 10;
			if (newWidth % 10 != 0)
				newWidth -= newWidth % 10;

			int newHeight = (int) (longSide * he);

			lifeImage = ImageUtil.resizeImage(Image.createImage("/res/Life.png"), newWidth,
					newHeight);

			clearanceImage = ImageUtil.resizeImage(Image.createImage("/res/clearance.png"),
					newWidth, newHeight);

		} catch (Exception e) {
		}
	}

	private void loadViewImage() {

		try {
			double wi = 0.3166666666666667;
			double he = 0.45;

			// An odd width is rounded down to even, then doubled for the two frames; for example
			// 75 becomes 74, giving a 148-pixel-wide image.
			int newWidth = (int) (wi * screenWidth);
			if (newWidth % 2 != 0)
				newWidth -= newWidth % 2;

			int newHeight = (int) (he * screenHeight);

			carViewImage = ImageUtil.resizeImage(Image.createImage("/res/View.png"),
					2 * newWidth, newHeight);

		} catch (Exception e) {
			System.out.println("Exception in load car view" + e);
		}
	}

	private void loadBAndPImage() {
		try {
			double wi = 0.25;
			double he = 0.16666666666666663;

			// On 240x320 this gives 60 per frame, so the image is 120x53.
			int newWidth = (int) (wi * screenWidth);
			if (newWidth % 2 != 0)
				newWidth -= newWidth % 2;

			int newHeight = (int) (he * screenHeight);

			bAndPImage = ImageUtil.resizeImage(Image
					.createImage("/res/B&P.png"), 2 * newWidth,
					newHeight);

		} catch (Exception e) {
			System.out.println("Exception in load car view" + e);
		}
	}

	private void loadFrameImage() {
		try {
			float wi = 1;
			float he = 1;

			// Full-screen frames at twice the width for two frames; a 241-pixel-wide screen gives
			// 240, so the image is 480 wide.
			int newWidth = (int) (wi * screenWidth);
			if (newWidth % 2 != 0)
				newWidth -= newWidth % 2;

			int newHeight = (int) (he * screenHeight);

			frame2Image = ImageUtil.resizeImage(Image
					.createImage("/res/item/background/frame2.png"), 2 * newWidth,
					newHeight);

		} catch (Exception e) {
			System.out.println("Exception in load car view" + e);
		}
	}

	public final void paint(Graphics graphics) {

		// Also sets gameStatus 0, so the game stays paused after the orientation is restored.
		if (!orientationOk) {
			gameStatus = 0;
			int displayWidth = getWidth();
			int displayHeight = getHeight();
			graphics.setColor(25, 25, 25);
			graphics.fillRect(0, 0, displayWidth, displayHeight);
			graphics.setColor(255, 255, 255);
			graphics.drawString("screen orientation change", displayWidth / 2, 55,
					Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("is not supported", displayWidth / 2, 75, Graphics.TOP
					| Graphics.HCENTER);
			graphics.drawString("Please switch back to", displayWidth / 2, 95,
					Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("previous screen orientation", displayWidth / 2, 115,
					Graphics.TOP | Graphics.HCENTER);
			return;
		}

		if (screenState == 1) {

			drawPlayfield(graphics);

		} else if (screenState == 2) {

			System.out.println("Result screen");

			resultScreen.paint(graphics);

		} else if (screenState == 3) {

			drawPlayfield(graphics);
			playScreen.paint(graphics);
		}
		// The highlight fills a rectangle from 2 pixels above the bottom banner when the bottom-ad
		// entry is selected; the top banner shows only on the selection screen. Any exception here
		// is ignored, so the exit button is still drawn.
		if (ApplicationMidlet.isAdOn) {
			try {
				// highlight the bottom ad when it is the selected menu entry
				if (selectedMenu == playMenuIndex + 1) {
					graphics.setColor(246, 234, 46);
					graphics.fillRect(0, (screenHeight - 50) - 2
							+ topOffset, AdImages.topAdImage.getWidth(), AdImages.topAdImage.getHeight());
				}
				if (adFlags[0] && gameStatus == 2) {
					graphics.drawImage(AdImages.topAdImage, 0, 50 - topOffset,
							Graphics.LEFT | Graphics.BOTTOM);
				}

				if (adFlags[1]) {
					graphics.drawImage(AdImages.bottomAdImage, 0, (screenHeight - 50)
							+ topOffset, Graphics.LEFT | Graphics.TOP);
				}
			} catch (Exception e) {
			}
		}

		// The exit button sits in the bottom-right corner; the press and release handlers test the
		// same rectangle.
		graphics.drawImage(ImageUtil.exitButtonImage, screenWidth
				- ImageUtil.exitButtonImage.getWidth(), screenHeight
				- ImageUtil.exitButtonImage.getHeight(), Graphics.LEFT | Graphics.TOP);
		graphics.setColor(25, 25, 25);
		// Requests another paint, so painting repeats continuously alongside the timer task.
		repaint();
	}

	private void drawPlayfield(Graphics graphics) {

		// Back-to-front order: background, scroller objects, items, frame, ScrollLayer, then the
		// HUD and overlays drawn on top.
		backgroundView.paint(graphics);
		objectView.paint(graphics);
		itemLayer.paint(graphics);

		if (gameState == 1)
			frameSprite.paint(graphics);
		else {
			// Counts only while not paused; when animTick reaches 10, the frame advances and the
			// count resets.
			if (gameStatus != 0) {
				frame2Sprite.setPosition(0, 0 - topOffset);
				++animTick;
				if (animTick == 10) {
					frame2Sprite.nextFrame();
					animTick = 0;
				}
			}
			frame2Sprite.paint(graphics);
		}

		scroller.paint(graphics);

		headerFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
				Font.SIZE_LARGE);
		graphics.setFont(headerFont);
		graphics.setColor(255, 255, 255);

		clearanceSprite.setPosition(0, 0);
		// Shows the same frame index as the obstacle sprite.
		clearanceSprite
				.setFrame(itemLayer.obstacleSprite.getFrame());
		clearanceSprite.paint(graphics);

		// In mode 2 the HUD shows lives at the right edge, coins from a quarter of the width and
		// mines from half the width; at zero lives it is hidden.
		if (gameState == 2 && lifeCount != 0) {
			lifeSprite.setPosition(screenWidth
					- lifeSprite.getWidth(), 0);
			lifeSprite.setFrame(lifeCount);
			lifeSprite.paint(graphics);

			graphics.drawImage(coinImage, screenWidth / 4, 0,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString(coinCount + "", screenWidth / 4
					+ coinImage.getWidth(), 0, Graphics.LEFT | Graphics.TOP);

			graphics.drawImage(mineImage, screenWidth / 2, 0,
					Graphics.LEFT | Graphics.TOP);
			graphics.drawString(mineCount + "", screenWidth / 2
					+ mineImage.getWidth(), 0, Graphics.LEFT | Graphics.TOP);
		}

		// Drawn at five sixths of the width, for example x = 200 on a 240-wide screen.
		graphics.drawString(score + "", screenWidth - screenWidth / 6,
				0, Graphics.LEFT | Graphics.TOP);

		soundSprite.setFrame(soundFrame);
		soundSprite.paint(graphics);

		// The selection view covers the playfield with backgroundImage, centres the car view above
		// the bottom sprite and puts the arrows at mid-height on each edge.
		if (gameStatus == 2) {
			graphics.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
			
			carViewSprite.setPosition(screenWidth / 2
					- carViewSprite.getWidth() / 2, screenHeight / 2
					- carViewSprite.getHeight() / 2
					- bottomSprite.getHeight() / 2);

			carViewSprite.paint(graphics);

			graphics.drawImage(leftArrowImage, 0, screenHeight / 2
					- leftArrowImage.getHeight() / 2, Graphics.LEFT
					| Graphics.TOP);

			graphics.drawImage(rightArrowImage, screenWidth
					- rightArrowImage.getWidth(), screenHeight / 2
					- rightArrowImage.getHeight() / 2, Graphics.LEFT
					| Graphics.TOP);

			bottomSprite.setPosition(screenWidth / 2
					- bottomSprite.getWidth() / 2, screenHeight
					- screenHeight / 3);

			bottomSprite.paint(graphics);
		} else if (gameStatus == 0) {
			stopMusic();
			if (screenState == 1) {
				graphics.drawImage(pauseImage, screenWidth / 2,
						screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			}
		} else if (gameStatus == 4) {

			graphics.drawImage(nextLevelImage, screenWidth / 2,
					screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		} else if (gameStatus == 5) {
			graphics.setFont(plainFont);
			graphics.setColor(255, 255, 255);

			graphics.drawImage(youWinImage, screenWidth / 2,
					screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

			// Runs on every paint while this overlay is shown, not just once.
			saveScores();
		} else if (gameStatus == 3) {
			stopMusic();
			saveScores();

			graphics.drawImage(gameOverImage, screenWidth / 2,
					screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
		repaint();
	}

	private void saveScores() {
		// Vibrates for 1000 ms; a score equal to the stored maximum is also written back.
		Display.getDisplay(midlet).vibrate(1000);
		if (score >= maxScore) {
			maxScore = score;
			RmsHelper.write("MAXscore", maxScore + "");
		}

		if ((coinCount >= maxCoinScore)) {
			maxCoinScore = coinCount;
			RmsHelper.write("MAXcoinscore", maxCoinScore + "");
		}
	}

	public final void showResultScreen() {

		stopMusic();
		screenState = 2;
	}

	/**
	 * serviceRepaints blocks until the pending paint has run, so the frame is drawn before the
	 * call returns.
	 */
	public final void refresh() {
		repaint();
		serviceRepaints();
	}

	protected final void keyPressed(int keyCode) {

		if(!orientationOk)
			return;
		// Codes -5 and -7 activate the selected entry and exit; -1 and -2 step the selection down
		// and up, wrapping between minMenu and maxMenu, so with ads on, 0 minus one becomes 2.
		if (screenState == 1) {
			switch (keyCode) {
			case -5:
				activateMenu();
				break;
			case -6:
				break;
			case -7:
				exitGame();
				break;
			case -1:
				selectedMenu--;
				if (selectedMenu < minMenu) {
					System.out.println("selectedMenu=" + selectedMenu);
					selectedMenu = maxMenu;
					System.out.println("selectedMenu=" + selectedMenu);
				}
				// Landing on play resumes regardless of status, whereas the step up below leaves
				// the selection screen (status 2) untouched.
				if (selectedMenu == playMenuIndex) {
					System.out.println("selectedMenuRRRR=" + selectedMenu);
					gameStatus = 1;
					startMusic();
				}
				break;
			case -2:
				selectedMenu++;
				if (selectedMenu > maxMenu) {
					selectedMenu = minMenu;
				}
				if ((selectedMenu != playMenuIndex)

				&& gameStatus != 2) {
					gameStatus = 0;
					stopMusic();
				}
				if ((selectedMenu == playMenuIndex) && gameStatus != 2) {
					gameStatus = 1;
					startMusic();
				}
				break;
			case -4:
				break;
			case -3:
				break;
			}

		} else if (screenState == 2) {
			resultScreen.handleKey(keyCode);
		} else {
			playScreen.handleKey(keyCode);
		}
	}

	protected final void keyReleased(int keyCode) {
	}

	private void activateMenu() {

		// The bottom-ad entry pauses (except on the selection screen) and opens the ad; otherwise
		// game over restarts, and any other status resumes with music following soundOn.
		if ((selectedMenu == playMenuIndex + 1) && adFlags[1]) {

			if (gameStatus != 2) {
				gameStatus = 0;
				stopMusic();
			}
			midlet.adLauncher.openAd();

		} else {

			if (gameStatus == 3) {

				startNewGame();
			} else {
				gameStatus = 1;
				if (soundOn) {
					soundFrame = 0;
					soundSprite.setFrame(soundFrame);
					startMusic();
				} else {
					soundFrame = 1;
					soundSprite.setFrame(soundFrame);
					stopMusic();
				}

			}
		}
	}

	private void exitGame() {
		stopMusic();
		midlet.exitApp();
	}

	protected final void pointerPressed(int pointerX, int pointerY) {

		if(!orientationOk)
			return;
		
		// A tap on the playfield turns status 0 into 1, so any press resumes from pause.
		if (screenState == 1 && gameStatus != 3 && gameStatus != 4
				&& gameStatus != 5 && gameStatus != 2)
			gameStatus = 1;

		if (screenState == 1 && gameStatus != 3 && gameStatus == 1) {

			// A tap in the sound button's area flips soundOn, and the branch taken sets soundFrame
			// and starts or stops the music.
			if ((screenWidth - soundImage.getWidth() / 2) < pointerX
					&& pointerX < screenWidth
					&& pointerY > 50 - topOffset
					&& pointerY < 50 - topOffset
							+ soundImage.getHeight()) {
				if (soundOn) {
					soundFrame = 0;
					startMusic();
					soundSprite.setFrame(soundFrame);
					soundOn = false;
				} else {
					soundFrame = 1;
					soundOn = true;
					stopMusic();
				}
			}
			lastPointerX = pointerX;
			lastPointerY = pointerY;

			if (gameState == 2) {

				// A coin counts only at frame 7 or later, a mine after frame 0, and an obstacle at
				// frame 5 or later with a mine in hand; hit tests exclude the sprite's edges.
				if (itemLayer.coinSprite.getFrame() >= 7 && (itemLayer.coinSprite.getX() < pointerX)
						&& (pointerX < (itemLayer.coinSprite.getX() + itemLayer.coinSprite
								.getWidth())) && (itemLayer.coinSprite.getY() < pointerY)
						&& (pointerY < (itemLayer.coinSprite.getY() + itemLayer.coinSprite
								.getHeight()))) {

					coinCount++;
					playSound(collectPlayer);

					itemLayer.placeCoin();
					itemLayer.coinSprite.setFrame(0);

				}
				if (itemLayer.mineSprite.getFrame() > 0

				&& (itemLayer.mineSprite.getX() < pointerX)
						&& (pointerX < (itemLayer.mineSprite.getX() + itemLayer.mineSprite
								.getWidth())) && (itemLayer.mineSprite.getY() < pointerY)
						&& (pointerY < (itemLayer.mineSprite.getY() + itemLayer.mineSprite
								.getHeight()))) {

					mineCount++;
					playSound(collectPlayer);

					itemLayer.placeMine();
					itemLayer.mineSprite.setFrame(0);

				}
				if (itemLayer.obstacleSprite.getFrame() >= 5 && mineCount > 0
						&& ((itemLayer.obstacleSprite.getX() < pointerX)
								&& (pointerX < (itemLayer.obstacleSprite.getX() + itemLayer.obstacleSprite
										.getWidth())) && (itemLayer.obstacleSprite.getY() < pointerY)
								&& (pointerY < (itemLayer.obstacleSprite.getY() + itemLayer.obstacleSprite
										.getHeight())))) {

					// Blowing up an obstacle re-places it, shows the mine, spends one and plays
					// the bomb effect.
					itemLayer.placeObstacle();
					itemLayer.obstacleSprite.setFrame(0);

					ItemSprites.mineVisible = true;
					mineCount--;
					playSound(bombPlayer);

				}
			}

			// Outside the exit button, a tap above the bottom band selects play (entry 1); on
			// 320-high screens with topOffset 15, the band starts at y 285.
			if (pointerX > screenWidth - ImageUtil.exitButtonImage.getWidth()
					&& pointerY > screenHeight - ImageUtil.exitButtonImage.getHeight()) {

				exitGame();

			} else if (pointerY < (screenHeight - 50 + topOffset)) {
				selectedMenu = 1;
				activateMenu();
			} else {
				System.out.println("Bottum ADS");
				selectedMenu = playMenuIndex + 1;
				activateMenu();
			}
		} else if (screenState == 2) {
			resultScreen.handlePointerPressed(pointerX, pointerY);
		} else {
			// Over PlayScreen, only the selection status reacts: the ad bands open the ad and the
			// exit corner quits.
			if (gameStatus == 2) {
				if (pointerY < (50 - topOffset)) {
					midlet.adLauncher.openAd();
				}

				else if (pointerY > screenHeight - 50 + topOffset
						&& pointerX < (screenWidth - ImageUtil.exitButtonImage.getWidth())) {
					midlet.adLauncher.openAd();
				} else if (pointerX > screenWidth - ImageUtil.exitButtonImage.getWidth()
						&& pointerY > screenHeight - ImageUtil.exitButtonImage.getHeight()) {

					stopMusic();
					midlet.exitApp();
				}
			}

		}
	}

	protected final void pointerReleased(int pointerX, int pointerY) {

		if(!orientationOk)
			return;
		
		if (screenState == 1 || screenState == 2) { 
			if (pointerX > screenWidth - ImageUtil.exitButtonImage.getWidth()
					&& pointerY > screenHeight - ImageUtil.exitButtonImage.getHeight()) {
				// Releasing on the exit button also quits, setting status 0 first.
				gameStatus = 0;
				midlet.exitApp();
				return;
			}

			if (gameStatus != 3 && gameStatus == 2 && screenState == 1) {

				// Both arrows are tested with the left arrow's size, over a vertical band from
				// half a height above the screen centre to a full height below it.
				if ((0 < pointerX)
						&& (pointerX < leftArrowImage.getWidth())
						&& pointerY > screenHeight / 2
								- leftArrowImage.getHeight() / 2
						&& (pointerY < screenHeight / 2 + leftArrowImage
								.getHeight())) {

					carViewSprite.setFrame(0);
					bottomSprite.setFrame(1);

				} else if (screenWidth - leftArrowImage.getWidth() < pointerX
						&& pointerX < screenWidth
						&& pointerY > screenHeight / 2
								- leftArrowImage.getHeight() / 2
						&& pointerY < screenHeight / 2 + leftArrowImage.getHeight()) {
					carViewSprite.setFrame(1);
					// The right arrow switches bottomSprite to frame 0 only while the level is
					// locked.
					if (level != 2)
						bottomSprite.setFrame(0);
				}

				if (carViewSprite.getFrame() == 0

				&& (pointerX > bottomSprite.getX())
						&& (pointerX < bottomSprite.getX()
								+ bottomSprite.getWidth())
						&& pointerY > bottomSprite.getY()
						&& (pointerY < bottomSprite.getY() + bottomSprite
								.getHeight())) {

					gameState = 1;
					gameStatus = 1;

				}

				if (carViewSprite.getFrame() == 1

				&& (pointerX > bottomSprite.getX())
						&& (pointerX < bottomSprite.getX()
								+ bottomSprite.getWidth())
						&& pointerY > bottomSprite.getY()
						&& (pointerY < bottomSprite.getY() + bottomSprite
								.getHeight())) {

					// second mode stays locked until purchased
					if (level != 2) {
						try {

							midlet.payment.init();
							midlet.payment.purchase("1198921");

						} catch (Exception e2) {
							System.out.println("Exception in Initialization In app Payment -- - - -" + e2);
						}
					}
					if (level == 2) {
						gameState = 2;
						gameStatus = 1;
					}
				}
			}

			// In mode 1, a release that continues the last drag direction moves the obstacle 5
			// pixels against it and ends handling.
			if (gameStatus == 1 && gameState == 1) {
				if ((lastPointerX) > pointerX && dragDirection == 1) {
					itemLayer.obstacleX = itemLayer.obstacleX + 5;
					return;
				} else if ((lastPointerX) < pointerX && dragDirection == 2) {
					itemLayer.obstacleX = itemLayer.obstacleX - 5;
					return;
				}
			}
		}else
			playScreen.handlePointerReleased(pointerX, pointerY);
	}

	/**
	 * Static so it can be called without the canvas; it persists "2" under the same key that
	 * startNewGame reads.
	 */
	public static void unlockLevel() {
		level = 2;
		RmsHelper.write("LevelRms", level+"");		
	}

	protected final void pointerDragged(int pointerX, int pointerY) {

		if(!orientationOk)
			return;
		if (screenState == 1

		&& gameStatus != 3

		&& gameStatus != 2

		&& gameState == 1) {

			// Compared against the press point rather than the last drag event, so every
			// qualifying drag event shifts the scroller another 20 pixels.
			if (((lastPointerX) > pointerX) && (lastPointerY) < pointerY && pointerX < (screenWidth / 2)) {

				scroller.offsetX = scroller.offsetX - 20;
				dragDirection = 1;
				return;
			} else if ((lastPointerX) < pointerX && (lastPointerY) < pointerY && pointerX > (screenWidth / 2)) {

				dragDirection = 2;
				scroller.offsetX = scroller.offsetX + 20;
			}
		}
	}

}
