package SuperPackage;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import org.junit.Assert;

/**
 * Starts a MIDlet headless in this JVM, as the phone would, and waits for its states.
 */
public final class Emulator {

	// The URLs that the MIDlet asked the phone to open.
	public static final Vector openedUrls = new Vector();

	public static MIDlet start(String midletClass) {
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				// This takes the URL from the message the emulator shows when asked to open one.
				if (text.indexOf("handle the following URL: ") > 0)
					openedUrls.addElement(text.substring(text.indexOf("URL: ") + 5));
			}
		});
		// A 240 by 320 device keeps its record stores in memory, so every run starts with nothing
		// stored; being resizable allows sizeChanged.
		Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "--resizableDevice",
				"240", "320", midletClass });
		final MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		new Wait() {
			public boolean done() {
				// start returns only once the MIDlet shows a screen.
				return Display.getDisplay(midlet).getCurrent() != null;
			}
		}.until("the MIDlet to show its screen");
		return midlet;
	}

	public static void waitForEnd(final MIDlet midlet) {
		new Wait() {
			public boolean done() {
				// The MIDlet counts as ended once the bridge reports another MIDlet as current, or
				// none.
				return MIDletBridge.getCurrentMIDlet() != midlet;
			}
		}.until("the MIDlet to end");
	}

	/**
	 * A state to wait for: until() polls done() and fails after ten seconds.
	 */
	public abstract static class Wait {

		public abstract boolean done();

		public void until(String what) {
			// The wait fails after ten seconds.
			long end = System.currentTimeMillis() + 10000;
			while (!done()) {
				if (System.currentTimeMillis() > end)
					Assert.fail("timed out waiting for " + what);
				try {
					// done() is polled every 20 ms.
					Thread.sleep(20);
				} catch (InterruptedException e) {
					Assert.fail("interrupted");
				}
			}
		}
	}
}
