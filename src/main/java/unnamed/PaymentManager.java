package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * This class provides a programming interface to the Nokia In-App Payment service.
 */
public final class PaymentManager
{
    private NokiaPaymentHost payment = null;

    /**
     * Creates the payment service.
     *
     * @param parentMidlet The parent MIDlet of the service. This cannot be null.
     * @throws PaymentException if parentMidlet is null.
     */
    public PaymentManager(MIDlet parentMidlet)
    {
        if(parentMidlet == null)
        {
            // sneakyThrow lets the checked PaymentException escape a constructor that declares no
            // throws clause.
            throw sneakyThrow(new PaymentException("MIDlet passed as parameter cannot be null",1));
        }

        // Creates the base bridge class to the Nokia In-App Payment library.
        payment = new NokiaPaymentHost(parentMidlet);
    }

    /**
     * Restore already purchased items.
     *
     * @param ids the product IDs to restore.
     *
     * @throws IllegalStateException if invoked before initialising the payment
     * service with the correct parent MIDlet.
     */
    public final void restore(String[] ids)
    {
        // payment is set only in the constructor, which throws first on a null MIDlet, so this
        // else branch is reached only if construction never completed.
        if(payment != null)
        {
            payment.restore(ids);
        } else
        {
            throw new IllegalStateException("Nokia In-App payment library not initialised");
        }
    }

    /**
     * Check if payment is supported by this device.
     * @return true if payment is supported by device, false if not supported.
     *
     * @throws IllegalStateException if invoked before initialising the payment
     * service with the correct parent MIDlet.
     */
    public final boolean isSupported()
    {
        if(payment != null)
        {
            return payment.isSupported();
        }else
        {
        	throw new IllegalStateException("Nokia In-App payment library not initialised");
        }
    }

    /**
     * Purchase an item with the given payload
     *
     * @param payload the purchase data.
     *
     *@throws IllegalStateException if invoked before initialising the payment
     * service with the correct parent MIDlet.
     */
    public final void purchase(String payload)
    {
        if(payment != null)
        {
            payment.purchase(payload);
        }
        else
        {
            throw new IllegalStateException("Nokia In-App payment library not initialised");
        }
    }

    /**
     * Sets a listener instance for receiving the asynchronous payment library
     * response events.
     *
     * @param listener the listener implementation. This cannot be null.
     * @throws PaymentException if listener is null.
     */
    public final void setListener(PaymentListener listener)
    {
        // The listener is checked before the service state, so a null listener reports
        // PaymentException even when the service is not set up.
        if(listener == null)
        {
            throw sneakyThrow(new PaymentException("listener parameter cannot be null",1));
        }

        if(payment != null)
        {
            payment.setListener(listener);
        } else
        {
            throw new IllegalStateException("Nokia In-App payment library not initialised");
        }
    }

    /**
     * Release the reserved resources of the payment library.
     *
     * @throws IllegalStateException if invoked before initialising the payment
     * service with the correct parent MIDlet.
     */
    public final void release()
    {
        if(payment != null)
        {
            payment.release();
        } else
        {
            throw new IllegalStateException("Nokia In-App payment library not initialised");
        }
    }

    // throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
