/*
 * Does the web page's part for the ZebraPrintByUsb applet, as no browser with a Java plug-in can be
 * had: creates the applet as the plug-in does, then, as the page's script would, calls print once
 * for each record text given on the command line and prints the status that it returns.
 */
import com.dorvinor.pro.ZebraPrintByUsb;

public class AppletHost {

	public static void main(String[] records) {
		ZebraPrintByUsb applet = new ZebraPrintByUsb();
		applet.init();
		applet.start();
		for (String record : records) {
			System.out.println(applet.print(record));
		}
	}
}
