/*
 * Builds two linked tables in panes the caller has already sized. The constructor wraps each array
 * in a JTableAux and makes the left pane follow the right pane's vertical scrolling. It then moves
 * the left pane to sit directly beside the right one. The frame itself is passed to both tables as
 * their callback owner, and getEditedArray later hands back the right-hand array.
 */
package table;

import fwgeneral.swing.JTableAux;
import fwgeneral.swing.JTableAuxInterface;

import java.awt.Insets;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class TableSync extends JFrame implements JTableAuxInterface {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	JTableAux tableRight;
	JTableAux tableLeft;
	String[][] strRightTableArray;

	/**
	 * Create the frame.
	 */
	public TableSync(JScrollPane scrollPaneLeftTable, String[] strLeftTableHeader, String[][] strLeftTableArray, JScrollPane scrollPaneRightTable, String[] strRightTableHeader, String[][] strRightTableArray) {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 247);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		setContentPane(contentPane);
		
		// Both panes always reserve a horizontal bar, so neither viewport changes height when one
		// appears; the left pane's vertical bar is hidden, but its scroll bar object still accepts
		// values.
		scrollPaneRightTable.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollPaneLeftTable.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		scrollPaneLeftTable.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		final JScrollBar scrollBarLeftTable = scrollPaneLeftTable.getVerticalScrollBar();
		final JScrollBar scrollBarRightTable = scrollPaneRightTable.getVerticalScrollBar();
		
		// Keep the left table scrolled in step with the right table
		scrollBarRightTable.addAdjustmentListener(new AdjustmentListener() {
			@Override
			public void adjustmentValueChanged(AdjustmentEvent e) {
				// The link runs one way only: the left bar is set from the right bar here and is
				// never read back.
				int iScrollBarValueRight = scrollBarRightTable.getValue();
				scrollBarLeftTable.setValue(iScrollBarValueRight);
			}
		});
				
		tableLeft = createGenericTable(scrollPaneLeftTable, strLeftTableHeader, strLeftTableArray);
		tableLeft.setAutoResize(true);
		
		this.strRightTableArray = strRightTableArray;
		tableRight = createGenericTable(scrollPaneRightTable, strRightTableHeader, strRightTableArray);
		tableRight.setAutoResize(false);
		
		// Place the left pane flush against the right pane, aligned to its top
		Border borderRightTable = scrollPaneRightTable.getBorder();
		Insets insetsRightTable = borderRightTable.getBorderInsets(scrollPaneRightTable);
		// Worked example with the dialog's panes: the right pane at (188,72) and a left pane 90
		// wide give x = 98 plus the right border's left inset, and y = 72, so the left pane moves
		// from its set spot at (70,55). This needs both panes' bounds set before construction.
		int iLeftPaneX = scrollPaneRightTable.getX() - scrollPaneLeftTable.getWidth();
		int iLeftPaneY = scrollPaneRightTable.getY();
		scrollPaneLeftTable.setLocation(iLeftPaneX + insetsRightTable.left, iLeftPaneY);
	}
	
	/**
	 * Index 0 is the left table and index 1 the right; the dialog's setup reads them by these
	 * positions.
	 */
	protected JTableAux[] getTables() {
		JTableAux[] tables = {tableLeft, tableRight};
		return tables;
	}
	
	protected JTableAux createGenericTable(JScrollPane scrollPaneTable, String[] strTableHeader, String[][] strTableArray) {
		JTableAux table = new JTableAux(this, scrollPaneTable, strTableHeader, strTableArray);
		return table;
	}
	
	@Override
	public void cellClicked() {}
	
	/**
	 * Returns the same array reference the constructor received, after calling flush on the right
	 * table.
	 */
	protected String[][] getEditedArray() {
		tableRight.flush();
		return strRightTableArray;
	}
}
