package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the phone's in-app payment service. It takes no payment: it answers every purchase
 * and restore as not paid, unless a test has called setPaidForTest(true).
 */
public final class NokiaPaymentHost
{
    private static boolean paid;

    private PaymentListener listener;

    public NokiaPaymentHost(MIDlet midlet)
    {
    }

    // For tests only.
    public static void setPaidForTest(boolean value)
    {
        paid = value;
    }

    public void setListener(PaymentListener listener)
    {
        this.listener = listener;
    }

    public boolean isSupported()
    {
        return true;
    }

    public void purchase(String productId)
    {
        answer(productId);
    }

    public void restore(String[] ids)
    {
        for(int i = 0; i < ids.length; i++)
            answer(ids[i]);
    }

    public void release()
    {
        listener = null;
    }

    private void answer(String productId)
    {
        if(listener != null)
            listener.purchaseCompleted(productId, paid);
    }
}
