package SuperPackage;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class ApplicationMidlet extends MIDlet {

	// With ads on, the ad strips and the ad menu entry are shown.
	public static boolean isAdOn = true;

	AdLauncher adLauncher;

	PaymentHandler payment;

	private MainGameCanvas canvas;

	/**
	 * The first start builds the canvas, records the screen size it was made for and shows the
	 * play screen; a later start shows the canvas again.
	 */
	protected void startApp() {
		// A later start, such as a resume after pauseApp, keeps the running game and its state.
		if (canvas == null) {
			canvas = new MainGameCanvas(this);
			// This is recorded from the first canvas, so sizeChanged compares against the size the
			// game was laid out for.
			ScreenSize.width = canvas.getWidth();
			ScreenSize.height = canvas.getHeight();
			adLauncher = new AdLauncher(this, canvas.screenWidth, canvas.screenHeight);
			payment = new PaymentHandler(this);
			canvas.startNewGame();
			// This is set after startNewGame, so the play screen starts over the mode picker
			// (status 2).
			MainGameCanvas.screenState = 3;
		}
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public void exitApp() {
		destroyApp(true);
		notifyDestroyed();
	}
}
