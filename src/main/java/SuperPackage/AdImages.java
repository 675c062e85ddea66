package SuperPackage;

import javax.microedition.lcdui.Image;

/**
 * The images of the top and bottom ad strips; null until an ad has come.
 */
public final class AdImages {

	/**
	 * Both strips share one ad image once an ad has come.
	 */
	public static Image topAdImage;

	public static Image bottomAdImage;
}
