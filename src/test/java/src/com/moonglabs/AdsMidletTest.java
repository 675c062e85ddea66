/*
 * Starts the ads test MIDlet headless and drives it through its commands, reading each private
 * Command field and passing it to commandAction with the form. A click before any ad opens
 * nothing; after a new ad the form holds the image, the user agent and a size line, and a click
 * then opens one URL.
 */
package src.com.moonglabs;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

import unnamed.AdLoader;

import SuperPackage.Emulator;

import static org.junit.Assert.*;

public class AdsMidletTest {

	private static void command(MoonglabsAdsTest midlet, String name) throws Exception {
		Field field = MoonglabsAdsTest.class.getDeclaredField(name);
		field.setAccessible(true);
		midlet.commandAction((Command) field.get(midlet), midlet.form);
	}

	@Test
	public void getNewAdsShowsTheAdClickOpensItAndExitEndsIt() throws Exception {
		final MoonglabsAdsTest midlet = (MoonglabsAdsTest) Emulator.start("src.com.moonglabs.MoonglabsAdsTest");
		// This click comes before any ad, so openedUrls must still be empty afterwards.
		command(midlet, "clickCommand");
		command(midlet, "getAdsCommand");
		new Emulator.Wait() {
			public boolean done() {
				return midlet.form.size() == 3;
			}
		}.until("the ad");
		assertEquals(240, ((ImageItem) midlet.form.get(0)).getImage().getWidth());
		assertEquals(AdLoader.userAgent, ((StringItem) midlet.form.get(1)).getText());
		assertEquals("image size 37", ((StringItem) midlet.form.get(2)).getText());
		assertEquals(0, Emulator.openedUrls.size());
		command(midlet, "clickCommand");
		new Emulator.Wait() {
			public boolean done() {
				return Emulator.openedUrls.size() == 1;
			}
		}.until("the ad to open");
		command(midlet, "exitCommand");
		Emulator.waitForEnd(midlet);
	}
}
