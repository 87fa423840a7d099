/*
 * Shows the loaded numeric data as a table of strings, with a separate one-column table of
 * observation numbers beside it. The table is editable when the caller asks for it, and on Done
 * the variable names and the string table go back to the controller. The constructor reads the
 * controller's numeric data, formats it, builds both tables and ties the observation column's
 * vertical scroll to the data table's. getEditedArray parses the string table back into doubles,
 * and it can still be called after done(), because done() hides the dialog rather than disposing
 * it.
 */
package aqd;

import fwgeneral.FormattedOutput;
import fwgeneral.swing.JTableAux;
import fwgeneral.swing.JTableAuxInterface;
import fwgeneral.swing.JWindowUtility;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class AqdDescDisplay extends JDialog implements JTableAuxInterface {

	private static final long serialVersionUID = 1L;
	private JPanel	contentPane;
	
	AqdController aqdController;
	boolean bEdit;
	boolean bRename;
	
	JTableAux tableData;
	JScrollPane scrollPaneDataTable;
	
	String[][] strDataTableArray;		// Data without Obs Numbers
	
	String[] strCreatedVblNames;		// does not incl Obs number
	int[] iDataTableColumnWidths;

	String[][] strObsTableArray;
	String strObsTableHeaderName = "Obs";

	double[][] dDataArray;

	public AqdDescDisplay(final AqdController aqdController, boolean bEdit) {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 640, 330);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		setContentPane(contentPane);

		this.aqdController = aqdController;
		this.bEdit = bEdit;

		// Table Set-Up
		scrollPaneDataTable = new JScrollPane();
		scrollPaneDataTable.setBounds(69, 28, 550, 200);
		scrollPaneDataTable.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		contentPane.add(scrollPaneDataTable);

		JScrollPane scrollPaneObsTable = new JScrollPane();
		// Both panes keep a horizontal bar and share the 200-pixel height, so their viewports lose
		// the same space and the rows stay aligned while scrolling. The obs pane shows no vertical
		// bar of its own and is moved only by the listener below. Its starting location here is
		// replaced further down.
		scrollPaneObsTable.setBounds(47, 50, 40, scrollPaneDataTable.getHeight());
		scrollPaneObsTable.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		scrollPaneObsTable.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		contentPane.add(scrollPaneObsTable);
		
		// Keep the Obs table scrolled in step with the data table
		final JScrollBar scrollBarObsTable = scrollPaneObsTable.getVerticalScrollBar();
		final JScrollBar scrollBarDataTable = scrollPaneDataTable.getVerticalScrollBar();
		
		scrollBarDataTable.addAdjustmentListener(new AdjustmentListener() {
			@Override
			public void adjustmentValueChanged(AdjustmentEvent e) {
				// Only this direction is linked: scrolling the data table moves the obs column,
				// but not the reverse.
				int iScrollBarValueData = scrollBarDataTable.getValue();
				scrollBarObsTable.setValue(iScrollBarValueData);
			}
		});

		// Must run before either table is built, because it fills strObsTableArray and the data
		// arrays that the tables display.
		setupObsAndDataArrays();
		
		// The single obs column takes the pane's full width of 40.
		int iScrollPaneObsTableColumnWidth = scrollPaneObsTable.getWidth();
		int[] iObsColumnWidths = {iScrollPaneObsTableColumnWidth};
		
		String[] strObsTableHeaderNames = {strObsTableHeaderName};

		JTableAux tableAux = new JTableAux(this, scrollPaneObsTable,
				strObsTableHeaderNames, iObsColumnWidths, strObsTableArray);
		tableAux.setArrayColumnAlignsString("R");

		Border borderDataTable = scrollPaneDataTable.getBorder();
		Insets insetsDataTable = borderDataTable.getBorderInsets(scrollPaneDataTable);
		// 69 - 40 = 29, plus the data border's left inset (an inset of 1
		// gives x = 30). The Obs pane therefore reaches into the data pane's border, and it is
		// moved to the data pane's y of 28.
		int iObsPaneX = scrollPaneDataTable.getX() - scrollPaneObsTable.getWidth();
		int iObsPaneY = scrollPaneDataTable.getY();
		scrollPaneObsTable.setLocation(iObsPaneX + insetsDataTable.left,
											iObsPaneY);
		
		
		
		JButton buttonDone = new JButton("Done");
		buttonDone.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				done();
			}
		});
		buttonDone.setBounds(502, 240, 117, 29);
		contentPane.add(buttonDone);

		// Set Title to File Name
		String strTitle = aqdController.view.getFileTitle();
		setTitle(strTitle);

		createDataTable();

		JWindowUtility.center(this);
	}

	private void setupObsAndDataArrays() {

		dDataArray = aqdController.getdDataArray();

		//	Construct the data table array
		strDataTableArray = new String[dDataArray.length][dDataArray[0].length];

		strObsTableArray = new String[strDataTableArray.length][1];

		strCreatedVblNames =  aqdController.getStrAllVblNames();
		
		//	Column widths of the data table
		iDataTableColumnWidths = new int[strCreatedVblNames.length];
		for (int i = 0; i < strCreatedVblNames.length; i++) {
			iDataTableColumnWidths[i] = 80;
		}

		for (int i = 0; i < strDataTableArray.length; i++) {
			// Observation labels count from 1: row index 0 shows "1 ", with a trailing space.
			strObsTableArray[i][0] = (i + 1) + " ";
			for (int j = 0; j < strDataTableArray[i].length; j++) {
				final int iField = 8;
				// Missing values are shown as "--"; for example, a row {1.5, NaN} shows its second
				// cell as "--".
				if (Double.isNaN(dDataArray[i][j])) {
					strDataTableArray[i][j] = "--";
				} else {
					strDataTableArray[i][j] = FormattedOutput.encodeDecOrExp(
											dDataArray[i][j], iField);
				}
			}
		}

	}

	private void createDataTable() {

		tableData = new JTableAux(this,
				scrollPaneDataTable, strCreatedVblNames,
				iDataTableColumnWidths, strDataTableArray);
		
		//	set the "Edit" status of the array
		for (int i = 0; i < strDataTableArray.length; i++) {
			for (int j = 0; j < strDataTableArray[i].length; j++) {
				// Every cell gets the same editable flag, so in display mode no cell can be
				// edited.
				tableData.setCellEditable(i, j, bEdit);
			}
		}
		
	}

	@Override
	public void cellClicked() {
	}

	protected double[][] getEditedArray() {
		// Parsed afresh from strDataTableArray on every call. A displayed "--" for a missing value
		// fails to parse and so comes back as NaN.
		double[][] dDataArray = convertStrDataTableArrayToDataArray();
		return dDataArray;
	}
	
	//	Cells that do not parse as numbers become NaN
	private double[][] convertStrDataTableArrayToDataArray() {
		double[][] dDataArray =
				new double[strDataTableArray.length][strDataTableArray[0].length];
		for (int i = 0; i < strDataTableArray.length; i++) {
			// Every row is read using the first row's length, so the string table is taken to be
			// rectangular.
			for (int j = 0; j < strDataTableArray[0].length; j++) {
				try {
					dDataArray[i][j] = Double.valueOf(strDataTableArray[i][j]);
				} catch (NumberFormatException e) {
					dDataArray[i][j] = Double.NaN;
				}
			}
		}
		return dDataArray;
	}

	private void done() {

		// tableData is flushed first, before its backing arrays are passed to the controller.
		tableData.flush();

		aqdController.setStrAllVblNames(strCreatedVblNames);
		// The controller receives this dialog's array itself, not a copy; the controller's
		// dDataArray is left as it was.
		aqdController.setStrDataArray(strDataTableArray);
		
		// Hiding rather than disposing ends a modal setVisible(true) in the caller, while this
		// dialog's arrays stay readable.
		this.setVisible(false);
	}

}
