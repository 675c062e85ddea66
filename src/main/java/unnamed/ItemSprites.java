/*
 * Loads the obstacle, coin and mine sprites, places them and draws them on the game canvas. The
 * place methods must run after construction, since they use the scaled sprite sizes and the canvas
 * size to position each item relative to the obstacle; paint then draws at those positions. The
 * coin, the mine and the canvas' iceberg sprite are drawn only when MainGameCanvas.gameState is 2.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import SuperPackage.ImageUtil;
import SuperPackage.MainGameCanvas;

public final class ItemSprites
{
    // Global variables of ItemSprites
    MainGameCanvas game;
    private Image obstacleImage, coinImage, mineImage;
    // Public globals

    public Sprite obstacleSprite, coinSprite, mineSprite;

    private Timer animationTimer;
    
    public int obstacleX, obstacleY, coinY, mineY;
    private int coinX, mineX;
    int obstacleIndex=0, coinIndex, mineIndex;
    public static boolean mineVisible;

    // each image is a horizontal strip of frames, so its width is a whole multiple of the frame count
    public ItemSprites(MainGameCanvas game) {
        try{
            this.game = game;
            this.obstacleImage = Image.createImage("/res/gameObject/obstacle.png");
            // Each frame is 0.3125 of the screen width and a quarter of its height; on a 240x320
            // screen that is 75x80, so the strip is 750 wide.
            this.obstacleImage = ImageUtil.scaleImage(obstacleImage, (int)(game.screenWidth*0.3125)*10, (int)(game.screenHeight*0.25));
            obstacleSprite = new Sprite(obstacleImage,(obstacleImage.getWidth()/10), obstacleImage.getHeight());
        }
        catch (Exception e) {
            System.out.println("Exception in loading Obstacle img="+e);
        }
        try{
            this.coinImage = Image.createImage("/res/gameObject/coin.png");
            // Coin frames are 0.09375 of the width and an eighth of the height, 22x40 on 240x320.
            this.coinImage = ImageUtil.scaleImage(coinImage, (int)(game.screenWidth*0.09375)*10, (int)(game.screenHeight*0.125));
            coinSprite = new Sprite(coinImage,(coinImage.getWidth()/10), coinImage.getHeight());
        }
        catch (Exception e) {
            System.out.println("Exception in loading coin img="+e);
        }
        try{
            this.mineImage = Image.createImage("/res/gameObject/mines.png");
            // Same frame size as the coin, but five frames.
            this.mineImage = ImageUtil.scaleImage(mineImage, (int)(game.screenWidth*0.09375)*5, (int)(game.screenHeight*0.125));
            mineSprite = new Sprite(mineImage,(mineImage.getWidth()/5), mineImage.getHeight());
        }
        catch (Exception e) {
            System.out.println("Exception in loading mine img="+e);
        }
    }
    public final void placeObstacle() {
        obstacleIndex = 0;
        // Centres the obstacle horizontally and vertically on a sixth of the screen height,
        // shifted up by topOffset; on 240x320 with a 75x80 frame that gives x = 83 and y = 13 -
        // topOffset.
        obstacleY = (game.screenHeight/6 - MainGameCanvas.topOffset - obstacleSprite.getHeight()/2);
        obstacleX = (game.screenWidth/2 - obstacleSprite.getWidth()/2);
        
    }
    public final void placeCoin() {
        coinIndex = 0;
        // Centres the coin on the obstacle's left edge, with its top a quarter of the obstacle
        // height below the obstacle's top.
        coinX = (game.screenWidth/2 - obstacleSprite.getWidth()/2 - coinSprite.getWidth()/2);
        coinY = (game.screenHeight/6 - MainGameCanvas.topOffset - obstacleSprite.getHeight()/4);
        
    }
    public final void placeMine() {
        mineIndex = 0;
        // Aligns the mine's right edge with the obstacle's right edge, at the same height as the
        // coin.
        mineX = (game.screenWidth/2 + obstacleSprite.getWidth()/2 - mineSprite.getWidth());
        mineY = (game.screenHeight/6 - MainGameCanvas.topOffset - obstacleSprite.getHeight()/4);
        
    }
    public final void paint(Graphics g) {
        obstacleSprite.setPosition(obstacleX, obstacleY);
        obstacleSprite.paint(g);
        if(MainGameCanvas.gameState == 2) {
            // The iceberg is drawn over the obstacle at the same spot; its visibility follows the
            // shared static mineVisible flag.
            game.icebergSprite.setPosition(obstacleX, obstacleY);
            game.icebergSprite.setVisible(mineVisible);
            game.icebergSprite.paint(g);
            coinSprite.setPosition(coinX,coinY);
            coinSprite.paint(g);
            mineSprite.setPosition(mineX,mineY);
            mineSprite.paint(g);
        }
    }
    public final void startTimer() {
        // The guard keeps to one timer; its task runs every 300 ms after a 10 ms delay.
        if(animationTimer == null) {
            animationTimer = new Timer();
            animationTimer.schedule(new AdAnimationTask(this), 10, 300);
        }
    }
 }
