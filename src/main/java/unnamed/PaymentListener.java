package unnamed;

/**
 * How the payment service answers a purchase, and a restore for each of its ids.
 */
public interface PaymentListener
{
    /**
     * paid is false when no payment was made; productId says which product.
     */
    void purchaseCompleted(String productId, boolean paid);
}
