package fweconlab;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Read-only, word-wrapped text of a lab problem, shown in the given scroll pane.
 */
public class JEconLabDialogue {
	JTextArea textArea = new JTextArea();

	public JEconLabDialogue(JScrollPane scrollPane) {
		textArea.setEditable(false);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		scrollPane.setViewportView(textArea);
	}

	/**
	 * Shows the text from its top.
	 */
	public void setDialogueText(String strText) {
		textArea.setText(strText);
		textArea.setCaretPosition(0);
	}
}
