package SuperPackage;

import javax.microedition.lcdui.Graphics;

/**
 * The result screen (screenState 2): the best score and the best coin count.
 */
final class ResultScreen {

	private MainGameCanvas canvas;

	ResultScreen(MainGameCanvas canvas, ApplicationMidlet midlet) {
		this.canvas = canvas;
	}

	void paint(Graphics g) {
		g.drawImage(MainGameCanvas.scoreboardImage, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.setColor(255, 255, 255);
		int x = canvas.screenWidth / 2;
		int y = canvas.screenHeight / 3;
		g.drawString("Best score " + MainGameCanvas.maxScore, x, y, Graphics.TOP | Graphics.HCENTER);
		// The second line is two font heights down, which leaves one blank line.
		g.drawString("Best coins " + MainGameCanvas.maxCoinScore, x, y + 2 * g.getFont().getHeight(),
				Graphics.TOP | Graphics.HCENTER);
	}

	void handleKey(int keyCode) {
		// Any key goes back to the play screen.
		MainGameCanvas.screenState = 3;
	}

	/**
	 * A tap on the exit button stays here, so that its release ends the app.
	 */
	void handlePointerPressed(int x, int y) {
		// A tap outside the bottom-right exit-button square goes back; for example, on 240 by 320,
		// a tap at 100,100 does.
		if (x <= canvas.screenWidth - ImageUtil.exitButtonImage.getWidth()
				|| y <= canvas.screenHeight - ImageUtil.exitButtonImage.getHeight())
			MainGameCanvas.screenState = 3;
	}
}
