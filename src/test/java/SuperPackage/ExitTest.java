package SuperPackage;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

public class ExitTest {

	@Test
	public void theExitButtonEndsTheMidlet() {
		final ApplicationMidlet midlet = (ApplicationMidlet) Emulator.start("SuperPackage.ApplicationMidlet");
		MainGameCanvas canvas = (MainGameCanvas) javax.microedition.lcdui.Display.getDisplay(midlet).getCurrent();
		canvas.pointerPressed(235, 315);
		new Emulator.Wait() {
			public boolean done() {
				return MIDletBridge.getCurrentMIDlet() != midlet;
			}
		}.until("the MIDlet to end");
	}
}
