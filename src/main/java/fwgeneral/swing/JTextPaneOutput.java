package fwgeneral.swing;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.TabSet;
import javax.swing.text.TabStop;

/**
 * Read-only text output in the given scroll pane. Appended text is plain or bold, and tab stops in
 * pixels line up the columns of every line.
 */
public class JTextPaneOutput extends JTextPane {
	private static final long serialVersionUID = 1L;

	boolean bBold;
	SimpleAttributeSet tabAttributes;

	public JTextPaneOutput(JScrollPane scrollPane) {
		setEditable(false);
		scrollPane.setViewportView(this);
	}

	/**
	 * Tab stops at the pixel positions, each aligned "l", "c" or "r".
	 */
	public void setTabs(int[] iPositions, String[] strAligns) {
		TabStop[] tabStops = new TabStop[iPositions.length];
		for (int i = 0; i < iPositions.length; i++) {
			String strAlign = strAligns[i].toLowerCase();
			int iAlign = strAlign.equals("r") ? TabStop.ALIGN_RIGHT
					: strAlign.equals("c") ? TabStop.ALIGN_CENTER : TabStop.ALIGN_LEFT;
			tabStops[i] = new TabStop(iPositions[i], iAlign, TabStop.LEAD_NONE);
		}
		tabAttributes = new SimpleAttributeSet();
		StyleConstants.setTabSet(tabAttributes, new TabSet(tabStops));
		applyTabs();
	}

	/**
	 * One left-aligned tab stop at the pixel position.
	 */
	public void setTab(int iPosition) {
		setTabs(new int[] { iPosition }, new String[] { "l" });
	}

	public void setText(String strText) {
		super.setText(strText);
		applyTabs();
	}

	/**
	 * Bold or plain for the text appended from now on.
	 */
	public void setBold(boolean bBold) {
		this.bBold = bBold;
	}

	public void append(String strText) {
		SimpleAttributeSet attributes = new SimpleAttributeSet();
		StyleConstants.setBold(attributes, bBold);
		try {
			getStyledDocument().insertString(getStyledDocument().getLength(), strText, attributes);
		} catch (BadLocationException e) {
			throw new IllegalStateException(e);
		}
		applyTabs();
	}

	void applyTabs() {
		if (tabAttributes != null) {
			getStyledDocument().setParagraphAttributes(0, getStyledDocument().getLength(), tabAttributes, false);
		}
	}
}
