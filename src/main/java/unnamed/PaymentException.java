package unnamed;

/**
 * A payment call that cannot be made; errorCode says which kind.
 */
public class PaymentException extends Exception
{
    public final int errorCode;

    public PaymentException(String message, int errorCode)
    {
        super(message);
        // errorCode is fixed at construction.
        this.errorCode = errorCode;
    }
}
