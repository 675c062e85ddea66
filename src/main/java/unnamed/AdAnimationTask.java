package unnamed;

import java.util.TimerTask;

import SuperPackage.MainGameCanvas;

/**
 * Steps the obstacle, coin and mine one frame each tick while the status is 1. The obstacle stays
 * on its last frame; a coin or mine past its last frame is placed again at frame 0.
 */
final class AdAnimationTask extends TimerTask
{
    private ItemSprites items;

    public AdAnimationTask(ItemSprites items)
    {
        this.items = items;
    }

    public final void run()
    {
        if(MainGameCanvas.gameStatus == 1) {
            // The index holds at 9, the last frame, which GameTimerTask treats as reaching the
            // player.
            if(items.obstacleIndex < 9)
                items.obstacleIndex++;
            items.coinIndex++;
            // Coin frames run 0 to 9 and mine frames 0 to 4; placing resets the index.
            if(items.coinIndex > 9)
                items.placeCoin();
            items.mineIndex++;
            if(items.mineIndex > 4)
                items.placeMine();
            // Frames are set after any placing, so a placed item shows its new index this tick.
            items.obstacleSprite.setFrame(items.obstacleIndex);
            items.coinSprite.setFrame(items.coinIndex);
            items.mineSprite.setFrame(items.mineIndex);
        }
    }
}
