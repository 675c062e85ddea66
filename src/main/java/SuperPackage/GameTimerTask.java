package SuperPackage;

import java.util.TimerTask;

import unnamed.ItemSprites;

/**
 * The frame tick: while the game runs (status 1) it raises the score and checks whether the
 * obstacle has reached the player; every tick redraws the canvas.
 */
final class GameTimerTask extends TimerTask {

	// The score that shows the next-level banner in mode 1 and wins mode 2.
	static final int targetScore = 500;

	private MainGameCanvas canvas;

	GameTimerTask(MainGameCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		if (MainGameCanvas.gameStatus == 1) {
			canvas.objectView.startScrolling();
			canvas.itemLayer.startTimer();
			MainGameCanvas.score++;
			// Only the tick that hits the target exactly changes status: 4 shows the banner in
			// mode 1, and any other mode wins with 5.
			if (MainGameCanvas.score == targetScore)
				MainGameCanvas.gameStatus = MainGameCanvas.gameState == 1 ? 4 : 5;

			// The obstacle's last frame is the moment it reaches the player.
			ItemSprites items = canvas.itemLayer;
			if (items.obstacleSprite.getFrame() == items.obstacleSprite.getFrameSequenceLength() - 1) {
				// This is the player's centre; for example, width 240 and offsetX 20 give x 140.
				int playerX = canvas.screenWidth / 2 + canvas.scroller.offsetX;
				// Both obstacle edges count as a hit.
				if (items.obstacleX <= playerX
						&& playerX <= items.obstacleX + items.obstacleSprite.getWidth()) {
					MainGameCanvas.lifeCount--;
					// Only the step to exactly zero ends the game.
					if (MainGameCanvas.lifeCount == 0)
						MainGameCanvas.gameStatus = 3;
				}
				// The obstacle is placed again whether or not it hit, so one obstacle costs at
				// most one life.
				items.placeObstacle();
				items.obstacleSprite.setFrame(0);
				ItemSprites.mineVisible = false;
			}
		}
		// The canvas is redrawn in every status, so menus and a paused game still repaint.
		canvas.refresh();
	}
}
