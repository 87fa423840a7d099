package fwgeneral.swing;

import fwgeneral.Split;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Window placement and modal message and option boxes. A list of button words is one string of
 * words separated by spaces, where "_" stands for a space inside a word: "Previous_Year".
 */
public class JWindowUtility {

	/**
	 * Centres the window on the screen at its present size; it does not show it.
	 */
	public static void center(Window window) {
		window.setLocationRelativeTo(null);
	}

	/**
	 * Shrinks the frame to the screen when it is larger, centres it and shows it.
	 */
	public static void resizeAndCenterFrame(JFrame frame) {
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		frame.setSize(Math.min(frame.getWidth(), screen.width), Math.min(frame.getHeight(), screen.height));
		center(frame);
		frame.setVisible(true);
	}

	public static void reportMessage(String strTitle, String strMessage) {
		reportMessage(null, strTitle, strMessage);
	}

	/**
	 * Shows the message in a modal box over the parent and waits until it is closed.
	 */
	public static void reportMessage(Component parent, String strTitle, String strMessage) {
		JOptionPane.showMessageDialog(parent, strMessage, strTitle, JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Shows where the exception was caught and its message in a modal box.
	 */
	public static void reportException(String strWhere, Exception e) {
		JOptionPane.showMessageDialog(null, strWhere + "\n" + e, "Exception", JOptionPane.ERROR_MESSAGE);
	}

	public static int optionBox(String strTitle, String strMessage, String strButtons, int iDefault) {
		return optionBox(null, strTitle, strMessage, strButtons, iDefault);
	}

	/**
	 * Shows a modal box with one button per word of strButtons, iDefault first in focus. Returns
	 * the 0-based index of the pressed button, or -1 when the box is closed without one.
	 */
	public static int optionBox(Component parent, String strTitle, String strMessage, String strButtons,
			int iDefault) {
		String[] strOptions = Split.toString(strButtons, " ");
		for (int i = 0; i < strOptions.length; i++) {
			strOptions[i] = strOptions[i].replace('_', ' ');
		}
		return JOptionPane.showOptionDialog(parent, strMessage, strTitle, JOptionPane.DEFAULT_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, strOptions, strOptions[iDefault]);
	}
}
