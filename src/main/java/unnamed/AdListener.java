package unnamed;

import java.util.Vector;

/**
 * Receives what AdLoader brings: an ad, or the error that kept it from coming.
 */
public interface AdListener
{
    /**
     * Element 0 is the ad's image, 1 its click URL and 3 its text.
     */
    void adsReceived(Vector data);

    /**
     * Called instead of adsReceived when no ad came.
     */
    void adsReceivedError(int error);
}
