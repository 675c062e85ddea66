/*
 * Holds the background image and draws it shifted sideways by swingPosition; start launches one
 * repeating 100 ms timer task that changes that position.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the background image swayed sideways by swingPosition, which OscillationTask steps.
 */
public final class BackgroundLayer
{
    private Image backgroundImage;

    private Timer swingTimer;

    int swingCount;
    int swingPosition;

    public final void setBackground(Image image, int width, int height)
    {
        backgroundImage = image;
    }

    public final void start()
    {
        // The null check keeps repeated starts from scheduling a second timer.
        if(swingTimer == null)
        {
            swingTimer = new Timer();
            swingTimer.schedule(new OscillationTask(this), 100, 100);
        }
    }

    public final void paint(Graphics g)
    {
        g.drawImage(backgroundImage, swingPosition, 0, Graphics.LEFT | Graphics.TOP);
    }
}
