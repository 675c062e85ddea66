/*
 * Checks that PaymentManager hands purchase, restore and release on to the payment service stub
 * and refuses a null midlet or listener. Each answer reaches the listener, which records it as a
 * string in a shared Vector, so the expected list follows call order.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

public class PaymentManagerTest {

	private final Vector answers = new Vector();

	private final PaymentListener listener = new PaymentListener() {
		public void purchaseCompleted(String productId, boolean paid) {
			answers.addElement(productId + (paid ? " paid" : " unpaid"));
		}
	};

	private final MIDlet midlet = new MIDlet() {
		protected void startApp() {
		}

		protected void pauseApp() {
		}

		protected void destroyApp(boolean unconditional) {
		}
	};

	@After
	public void unpaid() {
		// The stub's paid flag is static, so it is cleared after each test; otherwise a later test
		// would see its purchases answered as paid.
		NokiaPaymentHost.setPaidForTest(false);
	}

	@Test
	public void callsAreHandedOnToThePaymentService() {
		PaymentManager manager = new PaymentManager(midlet);
		manager.setListener(listener);
		assertTrue(manager.isSupported());
		manager.purchase("1198921");
		NokiaPaymentHost.setPaidForTest(true);
		manager.restore(new String[] { "a", "b" });
		manager.release();
		// Release clears the stub's listener, so this purchase adds nothing to answers.
		manager.purchase("1198921");
		assertEquals("[1198921 unpaid, a paid, b paid]", answers.toString());
	}

	@Test
	public void aNullMidletOrListenerIsRefused() {
		try {
			new PaymentManager(null);
			fail();
		} catch (Exception e) {
			assertTrue(e instanceof PaymentException);
		}
		try {
			new PaymentManager(midlet).setListener(null);
			fail();
		} catch (Exception e) {
			assertTrue(e instanceof PaymentException);
		}
	}
}
