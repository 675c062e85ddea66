package SuperPackage;

import unnamed.PaymentListener;
import unnamed.PaymentManager;

/**
 * Buys the second mode through the payment service; a paid answer unlocks it.
 */
final class PaymentHandler implements PaymentListener {

	private ApplicationMidlet midlet;

	private PaymentManager manager;

	PaymentHandler(ApplicationMidlet midlet) {
		this.midlet = midlet;
	}

	void init() {
		// The manager is built only once; init must run before purchase, which uses it.
		if (manager == null) {
			manager = new PaymentManager(midlet);
			manager.setListener(this);
		}
	}

	void purchase(String productId) {
		manager.purchase(productId);
	}

	public void purchaseCompleted(String productId, boolean paid) {
		// An unpaid answer leaves the mode locked.
		if (paid)
			MainGameCanvas.unlockLevel();
	}
}
