package fwgeneral;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

/**
 * Reads text from the system clipboard.
 */
public class Clipboard {

	/**
	 * The clipboard's text, or "" when it holds no text. The owner is the window that asks.
	 */
	public static String pasteText(Component owner) {
		try {
			return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		} catch (Exception e) {
			return "";
		}
	}
}
