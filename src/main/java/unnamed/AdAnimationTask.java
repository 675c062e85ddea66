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
            ItemSprites sprites = items;
            if(sprites.obstacleIndex < 9)
                sprites.obstacleIndex++;
            sprites.coinIndex++;
            if(sprites.coinIndex > 9)
                sprites.placeCoin();
            sprites.mineIndex++;
            if(sprites.mineIndex > 4)
                sprites.placeMine();
            sprites.obstacleSprite.setFrame(sprites.obstacleIndex);
            sprites.coinSprite.setFrame(sprites.coinIndex);
            sprites.mineSprite.setFrame(sprites.mineIndex);
        }
    }
}
