package unnamed;

import javax.microedition.lcdui.Graphics;

import SuperPackage.MainGameCanvas;

/**
 * The player, moved sideways by offsetX from the middle of the screen; drawn as a plain marker.
 */
public final class ScrollLayer
{
    private MainGameCanvas game;

    public int offsetX;

    public ScrollLayer(MainGameCanvas game)
    {
        this.game = game;
    }

    public final void reset()
    {
        // This puts the player back in the middle.
        offsetX = 0;
    }

    public final void paint(Graphics g)
    {
        // The marker is a twelfth of the width, so 20 on a screen 240 wide.
        int size = game.screenWidth / 12;
        g.setColor(255, 64, 64);
        // The marker is centred on the middle plus offsetX, three quarters down, and raised by
        // topOffset.
        g.fillRect(game.screenWidth / 2 + offsetX - size / 2, game.screenHeight * 3 / 4 - MainGameCanvas.topOffset, size, size);
    }
}
