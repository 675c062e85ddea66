/*
 * Timer task that moves a BackgroundLayer's swingCount and swingPosition one unit per tick, in the
 * direction given by MainGameCanvas.dragDirection, and resets both once the count leaves its
 * range.
 */
package unnamed;

import java.util.TimerTask;

import SuperPackage.MainGameCanvas;
import SuperPackage.ScreenSize;

final class OscillationTask extends TimerTask
{

    private BackgroundLayer target;

    public OscillationTask(BackgroundLayer target)
    {
        this.target = target;
    }

    public final void run()
    {
        BackgroundLayer layer = target;
        if(MainGameCanvas.dragDirection == 1)
        {
            // The range check runs before the step, so with maxOffset 3 the count goes 0, -1, -2,
            // -3, -4 and the next tick resets it to 0 with position maxOffset; a count left
            // positive by the other direction resets at once.
            if(layer.swingCount <= 0 && layer.swingCount >= -ScreenSize.maxOffset) {
                layer.swingCount--;
                layer.swingPosition--;
            }
            else
            {
                layer.swingCount = 0;
                layer.swingPosition = ScreenSize.maxOffset;
            }
        }
        else
	{
            // Mirror of the branch above: the count rises, and the reset puts the position at
            // -maxOffset.
            if(layer.swingCount >= 0 && layer.swingCount <= ScreenSize.maxOffset) {
                layer.swingCount++;
                layer.swingPosition++;
            }
            else
            {
                layer.swingCount = 0;
                layer.swingPosition = -ScreenSize.maxOffset;
            }
        }
    }
}
