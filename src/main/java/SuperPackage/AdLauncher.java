package SuperPackage;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import unnamed.AdListener;
import unnamed.AdLoader;

/**
 * Asks the ad service for an ad, shows it in both ad strips and opens its link.
 */
final class AdLauncher implements AdListener {

	private AdLoader loader;

	private String clickUrl;

	AdLauncher(ApplicationMidlet midlet, int width, int height) {
		loader = new AdLoader(midlet, "YOUR_APP_ID", width, height, this, "Games", "false");
		loader.startAdThread();
	}

	/**
	 * Element 0 is the ad's image and 1 its click URL.
	 */
	public void adsReceived(Vector data) {
		// Only elements 0 and 1 are used; the ad's text in element 3 is not shown.
		AdImages.topAdImage = (Image) data.elementAt(0);
		// Both strips get the same Image object, not a copy.
		AdImages.bottomAdImage = AdImages.topAdImage;
		// Until an ad comes this stays null, and openAd passes that on.
		clickUrl = (String) data.elementAt(1);
	}

	public void adsReceivedError(int error) {
		System.out.println("Exception in ads " + error);
	}

	/**
	 * Opens the ad's link; before an ad has come there is none and nothing happens.
	 */
	void openAd() {
		loader.openUrl(clickUrl);
	}
}
