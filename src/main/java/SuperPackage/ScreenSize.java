package SuperPackage;

/**
 * The screen size recorded when the game starts, which MainGameCanvas.sizeChanged compares with,
 * and the background's sway range.
 */
public final class ScreenSize {

	/**
	 * Set only in ApplicationMidlet.startApp, from the canvas's first size.
	 */
	public static int width;

	public static int height;

	// How many pixels the background sways to each side.
	public static final int maxOffset = 10;
}
