/*
 * Starts the game MIDlet and presses near the bottom-right corner of the 240 by 320 screen, where
 * the exit button sits, expecting the MIDlet to end.
 */
package SuperPackage;

import org.junit.Test;

import static org.junit.Assert.*;

public class ExitTest {

	@Test
	public void theExitButtonEndsTheMidlet() {
		final ApplicationMidlet midlet = (ApplicationMidlet) Emulator.start("SuperPackage.ApplicationMidlet");
		MainGameCanvas canvas = (MainGameCanvas) javax.microedition.lcdui.Display.getDisplay(midlet).getCurrent();
		canvas.pointerPressed(235, 315);
		Emulator.waitForEnd(midlet);
	}
}
