/*
 * MIDlet that shows a test form, asks an AdLoader for ads when the user picks a command, and
 * displays what comes back. The AdLoader gets this object as both its MIDlet and its AdListener,
 * so results arrive later through adsReceived once commandAction calls startAdThread. The link of
 * the last received ad is kept in imgUrl and reused by the Click command.
 */
package src.com.moonglabs;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AdListener;
import unnamed.AdLoader;

public class MoonglabsAdsTest extends MIDlet implements javax.microedition.lcdui.CommandListener,AdListener{
    private Display display;
    public	Form form;
    private Command getAdsCommand;
    private Command clickCommand;
    private Command exitCommand;
    private AdLoader adManager=null;
    private String imgUrl=null;
    
    public MoonglabsAdsTest() {
    	
    	// Created once here, so every Get New Ads request reuses the same loader.
    	adManager=new AdLoader(this,"YOUR_APP_ID",240,320,this,"Other","true");
        
        form=new Form("Get Ads");
        getAdsCommand=new Command("Get New Ads",Command.OK, 2);
        clickCommand=new Command("Click", Command.ITEM, 2);
        exitCommand=new Command("exit", Command.EXIT, 2);
    }
    
    public void startApp() {
    	display=Display.getDisplay(this);
    	form.append("Adverta");
        form.addCommand(getAdsCommand);
        form.addCommand(clickCommand);
        form.addCommand(exitCommand);
        form.setCommandListener(this);
        display.setCurrent(form);
    }
    
    public void pauseApp() {
    }
    
    public void destroyApp(boolean unconditional) {
    	this.notifyDestroyed();
    }
 
    public void commandAction(Command c, Displayable s) 
    {
    	if(c==getAdsCommand) 
        { form.deleteAll();
    		// Only starts the fetch; the form is refilled when the loader calls adsReceived.
    		adManager.startAdThread();
         
    	}
    	else if(c==clickCommand) 
        {	
    		// imgUrl is still null until an ad has been received.
    		adManager.openUrl(imgUrl);
         
    	}
    	else if(c==exitCommand)
        {
    		notifyDestroyed();
            
    	}
    }
    
	
	/**
	 * Reads the image from slot 0, the link from slot 1 and the text from slot 3; the text is
	 * shown only when there is no image. Any exception is swallowed, so a bad vector leaves the
	 * form cleared or partly filled.
	 */
	public void adsReceived(Vector data) {
		try{
	  		Image advImg=(Image)data.elementAt(0);
	  		String advText=(String)data.elementAt(3);
	  		form.deleteAll();
	  		
            if(advImg!=null) {
                
                form.append(advImg);
             }
             else{
                 form.append(advText);
             }
             imgUrl=(String)data.elementAt(1);
             form.append(AdLoader.userAgent);
             form.append("image size "+advImg.getHeight());
             display.setCurrent(form);
  	    }catch(Exception e){}
  		
  	}
	
	/**
	 * Errors are ignored, leaving the form empty after a Get New Ads request.
	 */
	public void adsReceivedError(int error) {
		
	}

  
}
