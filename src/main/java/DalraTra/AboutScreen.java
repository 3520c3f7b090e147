/*
 * Builds a modal About alert with a scrolling ticker and credit text, adds a logo only on colour
 * displays, then makes it the current screen.
 */
package DalraTra;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Ticker;

public class AboutScreen {
	/**
	 * The private constructor blocks instantiation, so callers use the static show method.
	 */
	private AboutScreen() { }
	public static void show(Display display) {
		Alert aboutAlert = new Alert("About");
		aboutAlert.setTimeout(Alert.FOREVER);
		aboutAlert.setTicker(new Ticker("www.kumoya.example by Kumoya Designs"));
		// numColors() above 2 rules out black-and-white displays, which get a text-only alert.
		if (display.numColors() > 2) {
			String imgName = "/Yan1Logo.png";		
			try {
				aboutAlert.setImage(Image.createImage(imgName));
			} catch (IOException ioex) {
				// A missing or unreadable logo makes show throw an unchecked exception, and the
				// alert is never displayed.
				throw new RuntimeException("KO About Img: " + ioex);
			}
		}
		aboutAlert.setString
		("DalraTra Version 1.0"+
				"\nFree can not be sold" +
				"\nVersion gratuite"+	
				"\n----------------------" +
				"\nKumoya Designs"+
				"\nCopyright (c) 2003-2006 Kumoya," +
				"\nAll rights reserved" +
				"\n(Contact: contact@kumoya.example)"+
				"\nwww.kumoya.example"+
				"\n----------------------" +
				"\nMy Art gallery : "+
				"\ngallery.kumoya.example"+
				"\n----------------------" +
		"\nBuilt using Sun Java ToolKit");
		display.setCurrent(aboutAlert);
	}
}
