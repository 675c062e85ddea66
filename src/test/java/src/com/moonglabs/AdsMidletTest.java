package src.com.moonglabs;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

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

	/**
	 * Run in a JVM of its own by the test below: starts the ads MIDlet and chooses exit, which
	 * should end the JVM with status 1; any other way out ends it with 3.
	 */
	public static void main(String[] args) throws Exception {
		try {
			command((MoonglabsAdsTest) Emulator.start("src.com.moonglabs.MoonglabsAdsTest"), "exitCommand");
		} finally {
			System.exit(3);
		}
	}

	@Test
	public void getNewAdsShowsTheAdAndClickOpensIt() throws Exception {
		final MoonglabsAdsTest midlet = (MoonglabsAdsTest) Emulator.start("src.com.moonglabs.MoonglabsAdsTest");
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
	}

	@Test
	public void exitEndsIt() throws Exception {
		Process process = new ProcessBuilder(new String[] { System.getProperty("java.home") + "/bin/java",
				"-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"),
				AdsMidletTest.class.getName() }).redirectErrorStream(true)
				.redirectOutput(new File("target/ads-exit.log")).start();
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		assertEquals(1, process.exitValue());
	}
}
