/*
 * Loads the shared exit-button image once, when the class is first used, and scales images to a
 * requested size by taking, for each target pixel, the nearest source pixel.
 */
package SuperPackage;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageUtil {

	public static Image exitButtonImage;

	static {
		try {
			exitButtonImage = Image.createImage("/res/exit.png");
		} catch (IOException e) {
			// On failure, exitButtonImage stays null.
			System.out.println("Exception in load exit button" + e);
		}
	}

	public static Image resizeImage(Image image, int width, int height) {
		return scaleImage(image, width, height);
	}

	/**
	 * Nearest-neighbour scaling; the alpha of each pixel is kept, so transparent parts stay
	 * transparent.
	 */
	public static Image scaleImage(Image image, int width, int height) {
		int sourceWidth = image.getWidth();
		int sourceHeight = image.getHeight();
		int[] source = new int[sourceWidth * sourceHeight];
		image.getRGB(source, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] scaled = new int[width * height];
		for (int y = 0; y < height; y++) {
			// This is the source row for target row y, as an offset into source; e.g. 100 source
			// rows scaled to 50 target rows maps y 10 to source row 20.
			int row = (y * sourceHeight / height) * sourceWidth;
			for (int x = 0; x < width; x++)
				scaled[y * width + x] = source[row + x * sourceWidth / width];
		}
		return Image.createRGBImage(scaled, width, height, true);
	}
}
