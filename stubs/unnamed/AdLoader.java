package unnamed;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad service's client library. It has no network: each request hands the
 * listener one blank banner as wide as asked for, with a click URL on this machine.
 */
public final class AdLoader
{
    public static String userAgent = System.getProperty("microedition.platform");

    private MIDlet midlet;
    private String appId;
    private int width;
    private AdListener listener;
    private String category;

    public AdLoader(MIDlet midlet, String appId, int width, int height, AdListener listener, String category, String testMode)
    {
        this.midlet = midlet;
        this.appId = appId;
        this.width = width;
        this.listener = listener;
        this.category = category;
    }

    /**
     * Hands the listener, on a thread of its own, an ad: 0 its image (a banner of 32:5), 1 its
     * click URL, 2 nothing, 3 its text.
     */
    public void startAdThread()
    {
        new Thread(new Runnable() {
            public void run()
            {
                Vector ad = new Vector();
                ad.addElement(Image.createImage(width, width * 5 / 32));
                ad.addElement("http://localhost/ad?app=" + appId + "&category=" + category);
                ad.addElement(null);
                ad.addElement(category + " ad");
                listener.adsReceived(ad);
            }
        }).start();
    }

    public void openUrl(String url)
    {
        if(url == null)
            return;
        try
        {
            midlet.platformRequest(url);
        }
        catch(ConnectionNotFoundException e)
        {
            System.out.println("Exception in open ad " + e);
        }
    }
}
