/*
 * Timer task that advances the background sprite by one frame on every second tick, and only while
 * MainGameCanvas.gameStatus is 1.
 */
package unnamed;

import java.util.TimerTask;

import SuperPackage.MainGameCanvas;

final class AnimationTask extends TimerTask
{
    private BackgroundScroller target;

    private int i;

    public AnimationTask(BackgroundScroller target)
    {
        i = 0;
        this.target = target;
    }

    public final void run()
    {
        if(MainGameCanvas.gameStatus == 1 && MainGameCanvas.gameStatus != 3 && MainGameCanvas.gameStatus != 0) {
        	i++;
        	if(i == 2) {
        		target.backgroundSprite.nextFrame();
        		i = 0;
        	}
        }
    }
}
