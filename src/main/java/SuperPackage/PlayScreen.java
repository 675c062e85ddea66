/*
 * Draws two entries over the scoreboard image with the selected one highlighted, moves the
 * selection by keys, and starts a game or opens the result screen when an entry is picked.
 * setScreenSize must run before paint or taps use the entry box.
 */
package SuperPackage;

import javax.microedition.lcdui.Graphics;

/**
 * The play screen (screenState 3), drawn over the playfield: the entries Play and Scores.
 */
final class PlayScreen {

	private static final String[] entries = { "Play", "Scores" };

	private MainGameCanvas canvas;

	private ApplicationMidlet midlet;

	private int selected;

	private int entryX, entryY, entryWidth, entryHeight;

	PlayScreen(MainGameCanvas canvas, ApplicationMidlet midlet) {
		this.canvas = canvas;
		this.midlet = midlet;
	}

	/**
	 * Lays the entries out down the middle of the screen, one under the other.
	 */
	void setScreenSize(int shortSide, int longSide) {
		entryWidth = shortSide / 2;
		entryHeight = longSide / 8;
		entryX = (shortSide - entryWidth) / 2;
		// The first entry's top sits one entry height above the middle, so the two entries
		// straddle the middle line.
		entryY = longSide / 2 - entryHeight;
	}

	void paint(Graphics g) {
		g.drawImage(MainGameCanvas.scoreboard1Image, 0, 0, Graphics.LEFT | Graphics.TOP);
		for (int i = 0; i < entries.length; i++) {
			int y = entryY + i * entryHeight;
			if (i == selected) {
				g.setColor(246, 234, 46);
				g.fillRect(entryX, y, entryWidth, entryHeight);
				g.setColor(25, 25, 25);
			} else
				g.setColor(255, 255, 255);
			g.drawString(entries[i], entryX + entryWidth / 2, y + entryHeight / 4, Graphics.TOP
					| Graphics.HCENTER);
		}
	}

	void handleKey(int keyCode) {
		switch (keyCode) {
		case -1:
			// Adding entries.length keeps the remainder non-negative, so moving up from entry 0
			// wraps to entry 1.
			selected = (selected + entries.length - 1) % entries.length;
			break;
		case -2:
			selected = (selected + 1) % entries.length;
			break;
		case -5:
			pick(selected);
			break;
		case -7:
			midlet.exitApp();
			break;
		}
	}

	void handlePointerReleased(int x, int y) {
		// Only taps inside the two-entry column count; e.g. with entryY 120 and entryHeight 40, y
		// 170 picks entry 1.
		if (x >= entryX && x < entryX + entryWidth && y >= entryY
				&& y < entryY + entries.length * entryHeight)
			pick((y - entryY) / entryHeight);
	}

	private void pick(int entry) {
		selected = entry;
		if (entry == 0)
			canvas.startNewGame();
		else
			canvas.showResultScreen();
	}
}
