/*
 * Shows the controller's data array as a table of formatted text, with a narrow table of
 * observation numbers beside it that scrolls with it. The cells are read-only unless bEdit is set.
 * In edit mode a cell click shows the delete and rename buttons. Both actions first pass the
 * table's edits to the controller, then change the controller's names, definitions and data, then
 * rebuild the local arrays and table from the controller. The table edits strDataTableArray,
 * strShownDataArray keeps the text as first shown, and dDataArray keeps the full values that text
 * came from.
 */
package pelratia;

import fwgeneral.FormattedOutput;
import fwgeneral.swing.JTableAux;
import fwgeneral.swing.JTableAuxInterface;
import fwgeneral.swing.JWindowUtility;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class RegAnalysisDataDisplayEdit extends JDialog implements JTableAuxInterface{

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	
	RegAnalysisController c;
	boolean bEdit,bRename;
	JTableAux tableData;
	
	JScrollPane scrollPaneDataTable;
	String[][] strDataTableArray;
	String[][] strShownDataArray;
	String[] strVblNames;
	int[] iDataTableColumnWidths;
	String[][] strObsTableArray;
	String strObsTableHeaderName = "Obs";
	
	JButton buttonDeleteVbl, buttonRenameVbl;
	JTextField textFieldRenameVbl;
	JButton buttonOK;
	
	int[] iSelectedColumns;
	
	double[][] dDataArray;
	
	/**
	 * Create the dialog.
	 */
	public RegAnalysisDataDisplayEdit(RegAnalysisController c,boolean bEdit) {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 640, 330);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		setContentPane(contentPane);
		
		this.c = c;
		
		this.bEdit = bEdit;
		
		scrollPaneDataTable = new JScrollPane();
		scrollPaneDataTable.setBounds(69, 28, 550, 200);
		scrollPaneDataTable.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		contentPane.add(scrollPaneDataTable);
		
		// set up Obs data table
		
		JScrollPane scrollPaneObsTable = new JScrollPane();
		// Only the width of 40 and the height matter here, since the position is reset below once
		// the data table exists.
		scrollPaneObsTable.setBounds(47,50,40,scrollPaneDataTable.getHeight());
		scrollPaneObsTable.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		scrollPaneObsTable.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		contentPane.add(scrollPaneObsTable);
		
		// use the scroll bar from the right-hand data table to operate the scroll pane for both tables
		final JScrollBar scrollBarObsTable = scrollPaneObsTable.getVerticalScrollBar();
		final JScrollBar scrollBarDataTable = scrollPaneDataTable.getVerticalScrollBar();
		// The Obs pane has no vertical bar of its own, so this listener is what keeps its rows
		// level with the data rows: each move of the data bar copies the same value to the Obs
		// bar.
		scrollBarDataTable.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				int iScrollBarValueData = scrollBarDataTable.getValue();
				scrollBarObsTable.setValue(iScrollBarValueData);
			}	
		});
		
		setupObsAndDataArrays();
		
		// set up Obs table
		int iScrollPaneObsTableColumnWidth = scrollPaneObsTable.getWidth();
		// The single Obs column fills the whole 40-pixel pane.
		int[] iObsColumnWidths = new int[]{iScrollPaneObsTableColumnWidth};
		String[] strObsTableHeaderNames = new String[]{strObsTableHeaderName};
		JTableAux tableAux = new JTableAux(this,scrollPaneObsTable,strObsTableHeaderNames,iObsColumnWidths,strObsTableArray);
		// Right alignment with the trailing space on each label keeps the numbers off the pane
		// edge.
		tableAux.setArrayColumnAlignsString("R");
		
		createDataTable();
				
		// and tack the Obs table alongside.
		
		Border borderDataTable = scrollPaneDataTable.getBorder();
		Insets insetsDataTable = borderDataTable.getBorderInsets(scrollPaneDataTable);
		
		// The Obs pane is placed flush against the left edge of the data pane; with a left inset
		// of 1 it lands at x = 69 - 40 + 1 = 30, y = 28.
		int iObsPaneX = scrollPaneDataTable.getX()-scrollPaneObsTable.getWidth();
		int iObsPaneY = scrollPaneDataTable.getY();
		
		scrollPaneObsTable.setLocation(iObsPaneX+insetsDataTable.left,iObsPaneY);
		
		JButton buttonDone = new JButton("Done");
		buttonDone.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				done();
			}
		});
		buttonDone.setBounds(502, 240, 117, 29);
		contentPane.add(buttonDone);
		
		buttonDeleteVbl = new JButton("Delete Vbl");
		buttonDeleteVbl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteVbls();
			}
		});
		buttonDeleteVbl.setBounds(31, 240, 117, 29);
		contentPane.add(buttonDeleteVbl);
		
		buttonRenameVbl = new JButton("Rename Vbl");
		buttonRenameVbl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				renameVblSetup();
			}
		});
		buttonRenameVbl.setBounds(153, 240, 117, 29);
		contentPane.add(buttonRenameVbl);
		
		textFieldRenameVbl = new JTextField();
		textFieldRenameVbl.setBounds(275, 241, 140, 26);
		contentPane.add(textFieldRenameVbl);
		textFieldRenameVbl.setColumns(10);
		
		buttonOK = new JButton("OK");
		buttonOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				renameVblsOK();
			}
		});
		buttonOK.setBounds(420, 240, 82, 29);
		contentPane.add(buttonOK);
		
		// Graphic Setup
		
		buttonDeleteVbl.setVisible(false);
		buttonRenameVbl.setVisible(false);
		textFieldRenameVbl.setVisible(false);

		
		String strTitle = c.view.getFileTitle();
		setTitle(strTitle);
		
		JWindowUtility.center(this);
	}
	
	/**
	 * Rebuilds all display arrays from the controller, so it is called again after every delete or
	 * rename to pick up the controller's new data, names and definitions.
	 */
	private void setupObsAndDataArrays(){
		
		dDataArray = c.getdDataArray();
		
		// Column count is taken from the first row, so the data needs at least one row.
		strDataTableArray = new String[dDataArray.length][dDataArray[0].length];
		strShownDataArray = new String[dDataArray.length][dDataArray[0].length];
		strObsTableArray = new String[strDataTableArray.length][1];
		
		strVblNames = c.getStrVblNames();
		
		// Widths are sized from the names, which are expected to match the data's column count.
		iDataTableColumnWidths = new int[strVblNames.length];
		for(int i=0;i<strVblNames.length;i++){
			iDataTableColumnWidths[i] = 80;
		}
		
		for(int i=0;i<strDataTableArray.length;i++){
			// Row labels count from 1, so row index 0 shows as "1 ".
			strObsTableArray[i][0] = (String.valueOf(i+1))+" ";
			for(int j=0;j<strDataTableArray[i].length;j++){
				final int iField = 8;
				// Missing values (NaN) are shown as "--", which getEditedArray turns back into NaN
				// if the user edits that cell.
				if(Double.isNaN(dDataArray[i][j])){
					strDataTableArray[i][j] = "--";
				} else {
					strDataTableArray[i][j] = FormattedOutput.encodeDecOrExp(dDataArray[i][j], iField);
				}
				// This snapshot is what getEditedArray compares against to find the cells the user
				// changed.
				strShownDataArray[i][j] = strDataTableArray[i][j];
			}
		}
	}
	
	private void createDataTable(){
		// set up data table
		tableData = new JTableAux(this, scrollPaneDataTable, strVblNames, iDataTableColumnWidths, strDataTableArray);
		for(int i=0;i<strDataTableArray.length;i++){
			for(int j=0;j<strDataTableArray[i].length;j++){
				// Each cell's editability follows bEdit, so a display-only dialog gets a table
				// nobody can type into.
				tableData.setCellEditable(i, j, bEdit);
			}
		}
	}
	
	/**
	 * Called on a cell click; only after this are the delete and rename buttons shown, and only
	 * when editing, so iSelectedColumns is set before they can act.
	 */
	public void cellClicked(){
		iSelectedColumns = tableData.getSelectedColumns();
		buttonDeleteVbl.setVisible(bEdit);
		buttonRenameVbl.setVisible(bEdit);
		// A fresh click cancels a rename that was started but not confirmed.
		textFieldRenameVbl.setVisible(false);
		buttonOK.setVisible(false);
	}
	
	/**
	 * Flushes the table first, then reads the cells whose text the user changed back as numbers:
	 * "--" and other text that is not a number become missing (NaN). The other cells keep their
	 * full values, not the rounded text shown. The created variables are then calculated again, in
	 * order, from the edited values.
	 */
	protected double[][] getEditedArray() throws Exception {
		tableData.flush();
		double[][] dEditedArray = new double[strDataTableArray.length][strDataTableArray[0].length];
		for(int i=0;i<dEditedArray.length;i++){
			for(int j=0;j<dEditedArray[i].length;j++){
				dEditedArray[i][j] = strDataTableArray[i][j].equals(strShownDataArray[i][j]) ? dDataArray[i][j]
						: c.fileModel.convertStringToDouble(strDataTableArray[i][j]);
			}
		}
		// Columns from the CSV count onward are created variables; column j uses definition j
		// minus the CSV count, so with 3 CSV columns column 4 uses definition 1.
		for(int j=c.getiNbrOfCsvVbls();j<dEditedArray[0].length;j++){
			Evaluator evaluator = new Evaluator(c.getStrVblDefs()[j-c.getiNbrOfCsvVbls()], c.getStrVblNames());
			for(int i=0;i<dEditedArray.length;i++){
				// Column j of the row is overwritten in place, left to right, so a created
				// variable that uses an earlier created one sees that one's new value.
				dEditedArray[i][j] = evaluator.evaluateExpression(dEditedArray[i]);
			}
		}
		return dEditedArray;
	}
	
	/**
	 * Hands the edits to the controller and marks the file changed, so that a table rebuilt from
	 * the controller's arrays keeps them.
	 */
	protected void keepEdits(){
		try {
			// If getEditedArray throws, the assignment never happens and the controller keeps its
			// old arrays; only the error message is shown.
			dDataArray = getEditedArray();
			c.setdDataArray(dDataArray);
			c.setbFileChanged(true);
		} catch (Exception e) {
			c.view.exceptionErrorMessage(e);
		}
	}
	
	/**
	 * Edits reach the controller only through keepEdits, which this method does not call.
	 */
	private void done(){
		setVisible(false);
		dispose();
	}
	
	private void renameVblSetup(){
		buttonDeleteVbl.setVisible(false);
		buttonRenameVbl.setVisible(false);
		buttonOK.setVisible(true);
		textFieldRenameVbl.setVisible(true);
	}
	
	private void renameVblsOK(){
		// The edits are kept first so the table rebuilt below from the controller does not lose
		// them.
		keepEdits();
		renameVbl();
		setupObsAndDataArrays();
		createDataTable();
		buttonRenameVbl.setVisible(false);
		buttonOK.setVisible(false);
		textFieldRenameVbl.setVisible(false);
	}
	
	private void deleteVbls(){
		buttonRenameVbl.setVisible(false);
		textFieldRenameVbl.setVisible(false);
		buttonOK.setVisible(false);
		
		// Only the first selected column is acted on.
		int iVblToBeDeleted = iSelectedColumns[0];
		
		String[] strVblNames = c.getStrVblNames();
		// CSV columns come first, so any index below their count is an original variable and is
		// refused.
		if(iVblToBeDeleted < c.getiNbrOfCsvVbls() ){
			JFrame reportMessageFrame = new JFrame();
			JWindowUtility.reportMessage(reportMessageFrame,"Error","You cannot delete and original Csv variable.");
			reportMessageFrame.dispose();
			return;
		}
		
		int[] iVblsToBeDeleted = findAllVblsToBeDeleted();	
		
		if(iVblsToBeDeleted.length == 0){
			return;
		} else {
			String strMessage = "You have identified the following variables to be deleted:\n";
			for(int i=0;i<iVblsToBeDeleted.length;i++){
				// The list shown uses the names as they were before deletion.
				strMessage += "      "+strVblNames[iVblsToBeDeleted[i]]+"\n";
			}
			JFrame OptionBoxFrame = new JFrame();
			int iOption = JWindowUtility.optionBox(OptionBoxFrame,"Confirmation", strMessage, "Continue Cancel", 0);
			OptionBoxFrame.dispose();
			// Only Continue (option 0) deletes.
			if(iOption != 0) return;
			
			// The controller's arrays are replaced, edits included, before the local arrays and
			// table are rebuilt from them.
			keepEdits();
			// This reads dDataArray and strVblNames, which must already hold the kept edits and
			// the current names.
			replaceVblDataNamesAndDefsArrays(iVblsToBeDeleted);
		}
		
		setupObsAndDataArrays();
		createDataTable();
		
		buttonDeleteVbl.setVisible(false);
		buttonRenameVbl.setVisible(false);
		textFieldRenameVbl.setVisible(false);
		buttonOK.setVisible(false);
	}
	
	/**
	 * Collects the selected variable plus every later variable whose definition names one already
	 * collected, so dependents of dependents are caught in one pass. Definitions are indexed by
	 * variable index minus the CSV count. Tokens are compared with the stored names without case.
	 */
	private int[] findAllVblsToBeDeleted(){
		
		String[] strVblNames = c.getStrVblNames();
		String[] strVblDefs = c.getStrVblDefs();
		
		Vector<Integer> vecVblToBeDeleted = new Vector<Integer>();
		
		int iSelectedVbl = iSelectedColumns[0];
		vecVblToBeDeleted.add(iSelectedVbl);
		
		for(int iAboveVbl=iSelectedVbl+1;iAboveVbl<strVblNames.length;iAboveVbl++){
			
			// Deletion is refused for CSV columns, so the selected index is at least the CSV count
			// and this definition index is at least 1.
			int iAboveVblDef = iAboveVbl - c.getiNbrOfCsvVbls();
			String strAboveVblDef = strVblDefs[iAboveVblDef].toUpperCase();
			String[] strAboveVblDefSplit = SplitExpressionAux.splitExpression(strAboveVblDef);
			
			vecLoop:
			for(int i=0;i<strAboveVblDefSplit.length;i++){
				for(int j=0;j<vecVblToBeDeleted.size();j++){
					int iVblToBeDeleted = vecVblToBeDeleted.get(j);
					// Example: if Y = X*2 and Z = Y+1, selecting X collects X, then Y, then Z,
					// because Z matches Y once Y is already collected.
					if(strAboveVblDefSplit[i].equalsIgnoreCase(strVblNames[iVblToBeDeleted])){
						vecVblToBeDeleted.add(iAboveVbl);
						// Leaving both loops after the first match adds each variable at most
						// once.
						break vecLoop;
					}
				}
			}
		}
		
		int[] iVblsToBeDeleted = new int[vecVblToBeDeleted.size()];
		
		for(int i=0;i<vecVblToBeDeleted.size();i++){
			iVblsToBeDeleted[i] = vecVblToBeDeleted.get(i);
		}
		
		return iVblsToBeDeleted;
	}

	private void replaceVblDataNamesAndDefsArrays(int[] iVblsToBeDeleted){
		
		// Every new array is shorter by the number of variables deleted.
		double[][] dNewDataArray = new double[dDataArray.length][strVblNames.length - iVblsToBeDeleted.length];		
		String[] strNewVblNames = new String[strVblNames.length-iVblsToBeDeleted.length];
		String[] strVblDefs = c.getStrVblDefs();
		String[] strNewVblDefs = new String[strVblDefs.length - iVblsToBeDeleted.length];
		
		int iNewVblIndex = 0;
		
		i_loop:
		for(int i=0;i<strVblNames.length;i++){
			for(int j=0;j<iVblsToBeDeleted.length;j++){
				if(i == iVblsToBeDeleted[j]){
					continue i_loop;
				}
			}
			
			for(int k=0;k<dDataArray.length;k++){
				dNewDataArray[k][iNewVblIndex] = dDataArray[k][i];
			}
			strNewVblNames[iNewVblIndex] = strVblNames[i];
			
			int iNbrOfCsvVbls = c.getiNbrOfCsvVbls();
			
			// CSV columns are never deleted, so they keep their positions, and a kept created
			// variable's definition sits at its new position minus the CSV count. Example with 2
			// CSV columns and variables a, b, X, Y, Z: deleting X moves Y to position 2 and its
			// definition from slot 1 to slot 0.
			int iNewVblDefIndex = iNewVblIndex - iNbrOfCsvVbls;
			if(iNewVblDefIndex >= 0){
				strNewVblNames[iNewVblIndex] = strVblNames[i];
				strNewVblDefs[iNewVblDefIndex] = strVblDefs[i-iNbrOfCsvVbls];
			}
			
			iNewVblIndex++;
		}

		c.setdDataArray(dNewDataArray);
		c.setStrVblNames(strNewVblNames);
		c.setStrVblDefs(strNewVblDefs);
	}
	
	private void renameVbl(){
		
		String[] strVblNames = c.getStrVblNames();
		String[] strVblDefs = c.getStrVblDefs();
		
		int iSelectedVbl = iSelectedColumns[0];
		String strOldName = strVblNames[iSelectedVbl];
		String strNewName = textFieldRenameVbl.getText();
		// The arrays from the controller are written in place and then handed back through the
		// setters below.
		strVblNames[iSelectedVbl] = strNewName;
		
		// only variables past the Csv ones have definitions
		for(int iAboveVbl=Math.max(iSelectedVbl+1, c.getiNbrOfCsvVbls());iAboveVbl<strVblNames.length;iAboveVbl++){
			
			int iAboveVblDef = iAboveVbl - c.getiNbrOfCsvVbls();
			String strAboveVblDef = strVblDefs[iAboveVblDef];
			String[] strAboveVblDefSplit = SplitExpressionAux.splitExpression(strAboveVblDef);
			
			StringBuilder sb = new StringBuilder();
			for(int i=0;i<strAboveVblDefSplit.length;i++){
				// Here a token must match the old name exactly, case included, unlike the
				// case-blind search in findAllVblsToBeDeleted.
				if(strAboveVblDefSplit[i].equals(strOldName)){
					strAboveVblDefSplit[i] = strNewName;
				}
				// Every token is appended back, changed or not, with no separator added.
				sb.append(strAboveVblDefSplit[i]);
			}
			
			strVblDefs[iAboveVblDef] = sb.toString();
		}
		
		c.setStrVblNames(strVblNames);
		c.setStrVblDefs(strVblDefs);
	}
}
