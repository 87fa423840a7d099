/*
 * Lays out two fixed-position scroll panes and passes them, with the row arrays, to TableSync. It
 * then styles the returned tables with one width and one alignment code per header column.
 * getEditedArray forwards to TableSync, so it works only after construction has finished.
 */
package table;

import fwgeneral.swing.JTableAux;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class TableSyncDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	TableSync tableSync;

	public TableSyncDialog(String[][] strLeftTableArray, String[][] strRightTableArray) {
		// Hiding rather than disposing keeps the dialog and its tables reachable after the user
		// closes it.
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		setContentPane(contentPane);
		
		JScrollPane scrollPaneLeftTable = new JScrollPane();
		scrollPaneLeftTable.setBounds(70, 55, 90, 133);
		contentPane.add(scrollPaneLeftTable);
		
		JScrollPane scrollPaneRightTable = new JScrollPane();
		scrollPaneRightTable.setBounds(188, 72, 215, 133);
		contentPane.add(scrollPaneRightTable);
		
		// Runs only after both panes are added and sized, because TableSync reads their positions
		// to place the left pane.
		initialize(scrollPaneLeftTable, strLeftTableArray, scrollPaneRightTable, strRightTableArray);
		
		
	}

	private void initialize(JScrollPane scrollPaneLeftTable, String[][] strLeftTableArray, JScrollPane scrollPaneRightTable, String[][] strRightTableArray) {
		tableSync = new TableSync(scrollPaneLeftTable, strLeftTableHeader, strLeftTableArray, scrollPaneRightTable, strRightTableHeader, strRightTableArray);
		
		JTableAux[] tables = tableSync.getTables();
		initializeLeftTable(tables[0]);
		initializeRightTable(tables[1]);
	}
	
	/**
	 * These field initializers run before the constructor body, so the headers are already set
	 * when initialize uses them. Each width and alignment array has as many entries as its header:
	 * one for the left table and three for the right.
	 */
	String[] strLeftTableHeader = {"Obs"};
	int[] iLeftTableColumnWidths = {10};
	String[] strLeftTableColumnAligns = {"r"};
	String[] strRightTableHeader = {"Zero", "One", "Two"};
	int[] iRightTableColumnWidths = {120, 120, 120};
	String[] strRightTableColumnAligns = {"r", "r", "r"};
	
	private void initializeLeftTable(JTableAux tableLeft) {
		tableLeft.setColumnWidths(iLeftTableColumnWidths);
		tableLeft.setHeaderColumnAlignsString(strLeftTableColumnAligns);
		tableLeft.setArrayColumnAlignsString(strLeftTableColumnAligns);
	}
	
	private void initializeRightTable(JTableAux tableRight) {
		tableRight.setColumnWidths(iRightTableColumnWidths);
		tableRight.setHeaderColumnAlignsString(strRightTableColumnAligns);
		tableRight.setArrayColumnAlignsString(strRightTableColumnAligns);
	}
	
	private String[][] constructLeftTableArray() {
		
		// Builds 20 one-column rows holding the row number as text, "0" through "19".
		String[][] strLeftTableArray = new String[20][1];
		for (int i=0; i<strLeftTableArray.length; i++) {
			strLeftTableArray[i][0] = String.valueOf(i);
		}
		return strLeftTableArray;
	}
	
	private String[][] constructRightTableArray() {
		
		// Fills 20 rows by 3 columns; for example, row 2, column 1 holds "Row:2 Column:1".
		String[][] strRightTableArray = new String[20][3];
		for (int i=0; i<strRightTableArray.length; i++) {
			for (int j=0; j<strRightTableArray[i].length; j++) {
				strRightTableArray[i][j] = "Row:" + i + " Column:" + j;
			}
		}
		return strRightTableArray;
	}
	
	protected String[][] getEditedArray() {
		String[][] strArray = tableSync.getEditedArray();
		return strArray;
	}

}
