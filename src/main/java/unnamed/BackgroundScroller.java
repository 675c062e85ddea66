/*
 * Loads a background image, draws it as a sprite, and flips its animation frame from a timer. The
 * image is scaled to twice the screen width and split into two screen-wide frames, so each
 * nextFrame call from AnimationTask switches to the other half.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import SuperPackage.ImageUtil;
import SuperPackage.MainGameCanvas;

public final class BackgroundScroller
{
    // Private variables
    private Image backgroundImage;
    
    private MainGameCanvas game;

    private Timer scrollTimer;

    private int backgroundY;
    private int scrollOffset;
    
    Sprite backgroundSprite;
    public BackgroundScroller(MainGameCanvas game) 
    {
       
		this.game = game;
        scrollOffset=0;
        backgroundY = 0 - MainGameCanvas.topOffset;
        try
        {
        	this.backgroundImage = Image.createImage("/res/item/background/background2.png");
			this.backgroundImage = ImageUtil.scaleImage(backgroundImage, (game.screenWidth)*2, (game.screenHeight));
            backgroundSprite = new Sprite(backgroundImage,(backgroundImage.getWidth()/2), backgroundImage.getHeight());
          
		}
		catch (Exception e){}
    }
    public final void paint(Graphics g) 
    {
        backgroundSprite.setPosition(0,  backgroundY);
        backgroundSprite.paint(g);
    }
    
    public final void startScrolling() 
    {
    	// The null check means repeated calls create only one timer and one task, ticking every
    	// 100 ms after a 100 ms delay.
    	if(scrollTimer == null) 
        {
            scrollTimer = new Timer();
            scrollTimer.schedule(new AnimationTask(this), 100, 100);
        }
    }
}
