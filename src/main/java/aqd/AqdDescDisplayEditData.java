/*
 * Shows the controller's data array in a dialog as two side-by-side tables joined by a TableSync:
 * a narrow left table of observation numbers and a right table of values formatted as text. The
 * constructor builds the string arrays and headers, lets TableSync create both tables, then sets
 * widths, alignment and which cells may be edited. Done only hides the dialog, so the tables and
 * their edits remain. getEditedArray then parses the table back into numbers and recalculates
 * every defined variable from its definition. CSV variables fill the leading columns and defined
 * variables follow them.
 */
package aqd;

import fwgeneral.FormattedOutput;
import fwgeneral.swing.JTableAux;
import fwgeneral.swing.JWindowUtility;

import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class AqdDescDisplayEditData extends JDialog {
	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	TableSync tableSync;
	AqdController aqdController;
	double[][] dDataArray;
	String[][] strDataTableArray;
	String[][] strObsTableArray;
	String[] strVblNames;
	int[] iDataTableColumnWidths;
	String[] strRightTableHeader;
	String[] strRightTableColumnAligns;
	/**
	 * Width in pixels given to every right-table column; also used to size the right scroll pane.
	 */
	int iDefaultTableWidth = 80;

	public AqdDescDisplayEditData(AqdController aqdController, boolean bEditable) {
	      this.aqdController = aqdController;
	      // Closing the window only hides the dialog, the same as Done.
	      setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
	      setBounds(100, 100, 640, 480);
	      contentPane = new JPanel();
	      contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
	      contentPane.setLayout(null);
	      setContentPane(contentPane);
	 
	      JScrollPane scrollPaneLeftTable = new JScrollPane();
	      // The left pane ends at x 74, where the right pane starts, so the two tables sit edge to
	      // edge.
	      scrollPaneLeftTable.setBounds(39, 87, 35, 311);
	      contentPane.add(scrollPaneLeftTable);
	
	      JScrollPane scrollPaneRightTable = new JScrollPane();
	      scrollPaneRightTable.setBounds(74, 87, 531, 311);
	      contentPane.add(scrollPaneRightTable);
		
	      JButton buttonDone = new JButton("Done");
	      buttonDone.addActionListener(new ActionListener() {
	         @Override
	         public void actionPerformed(ActionEvent arg0) {
		        done();
		     }
    	  });
	      buttonDone.setBounds(443, 410, 117, 29);
	      contentPane.add(buttonDone);
		
	      // Index 0 holds the observation-number column and index 1 the formatted values; both
	      // have one row per observation.
	      String[][][] strArrays = convertDoubleArraysToStrings();
	      String[][] strLeftTableArray = strArrays[0];
	      String[][] strRightTableArray = strArrays[1];
	      JTableAux[] tables = createTables(scrollPaneLeftTable, strLeftTableArray,
	         scrollPaneRightTable, strRightTableArray);
	      JTableAux tableLeft = tables[0];
	      JTableAux tableRight = tables[1];
	      initializeTables(tableLeft, tableRight, strRightTableArray, bEditable);
	}
	private JTableAux[] createTables(JScrollPane scrollPaneLeftTable,
	         String[][] strLeftTableArray, JScrollPane scrollPaneRightTable, 
	         String[][] strRightTableArray) { 
	      String[][] strHeaders = getHeaders();
	 	  String[] strLeftTableHeader = strHeaders[0];
	      String[] strRightTableHeader = strHeaders[1];
	      // TableSync builds both tables inside the given panes; the right pane's width is then
	      // fitted to its column count before the tables are handed back.
	      tableSync = new TableSync(scrollPaneLeftTable, strLeftTableHeader,
	         strLeftTableArray, scrollPaneRightTable, strRightTableHeader, 
	         strRightTableArray);
	      adjustScrollPaneForTableArray(scrollPaneRightTable,
	         strRightTableArray, iDefaultTableWidth);
	  	  JTableAux[] tables = tableSync.getTables();
	 	  return tables;
	}
	private String[][][] convertDoubleArraysToStrings() {
	      String[][][] strDataArrays = new String[2][][];
	      // Reads the controller's array into a local, not into the dDataArray field.
	      double[][] dDataArray = aqdController.getdDataArray();
	      strDataArrays[0] = convertDoubleLeftArrayToStrings(dDataArray);
	      strDataArrays[1] = convertDoubleRightArrayToStrings(dDataArray);

		 return strDataArrays;
	}
	private String[][] convertDoubleLeftArrayToStrings(double[][] dDataArray) {
	      // Observation labels count from 1, so row 0 shows "1 " with a trailing space.
	      String[][] strObsArray = new String [dDataArray.length][1]; // one for observation names text array
	      for (int i = 0; i < strObsArray.length; i++) {
		     strObsArray[i][0] = String.valueOf(i + 1) + " ";
		  }
		  return strObsArray;
   }
   private String[][] convertDoubleRightArrayToStrings(double[][] dDataArray) {
      // The column count comes from row 0, so the array needs at least one row and every row is
      // taken to have that length.
      String[][] strDataArray = new String[dDataArray.length][dDataArray[0].length];
      for (int i = 0; i < strDataArray.length; i++) {
		 for (int j = 0; j < strDataArray[i].length; j++) {
			int iField = 8;
			// NaN marks a missing value and shows as "--"; Double.valueOf cannot parse "--", so
			// getEditedArray turns it back into NaN.
			if (Double.isNaN(dDataArray[i][j]))
				strDataArray[i][j] = "--";
			else
				strDataArray[i][j] = FormattedOutput.encodeDecOrExp(dDataArray[i][j], iField);
		 }
      }
      return strDataArray;
   }
   private String[][] getHeaders() {
      String[][] strHeaders = new String[2][];
      strHeaders[0] = strLeftHeader();
	  strHeaders[1] = strRightHeader();
      return strHeaders;
   }
   private String[] strLeftHeader() {
      String[] strLeftHeader = { "Obs" };
	  return strLeftHeader;
   }
   private String[] strRightHeader() {
      String[] strRightHeader;
      // Headers cover all variables, CSV and defined, in the array's column order.
      strRightHeader = aqdController.getStrAllVblNames();
      return strRightHeader;
   }
   private void initializeTables(JTableAux tableLeft, JTableAux tableRight,
	         String[][] strDataTableArray, boolean bEditable) {

	     initializeLeftTable(tableLeft);
	     initializeRightTable(tableRight, strDataTableArray, bEditable);
	  
   }
   private void initializeLeftTable(JTableAux tableLeft) {
	      // One right-aligned column 10 pixels wide holding the observation numbers.
	      int[] iLeftTableColumnWidths = { 10 };
	      String[] strLeftTableColumnAligns = { "r" };
	      tableLeft.setColumnWidths(iLeftTableColumnWidths);
	      tableLeft.setHeaderColumnAlignsString(strLeftTableColumnAligns);
	      tableLeft.setArrayColumnAlignsString(strLeftTableColumnAligns);
		  tableLeft.setAutoResize(true);
   }
   private void initializeRightTable(JTableAux tableRight, 
	              String[][] strDataTableArray, boolean bEditable) {
	      String[] strRightTableColumnAligns = 
	         new String[strDataTableArray[0].length];
	      int[] iDataTableColumnWidths = 
	         new int[strDataTableArray[0].length];
	      // Every data column gets the same width and right alignment.
	      for (int i = 0; i < strDataTableArray[0].length; i++) {
	    	 strRightTableColumnAligns[i] = "r";
	         iDataTableColumnWidths[i] = iDefaultTableWidth;
		  }
	      tableRight.setColumnWidths(iDataTableColumnWidths);
	      tableRight.setHeaderColumnAlignsString(strRightTableColumnAligns);
	      tableRight.setArrayColumnAlignsString(strRightTableColumnAligns);
		  tableRight.setAutoResize(false);
		  // Only the first iNbrOfCsvVbls columns of each row get the editable flag; the
		  // defined-variable columns after them are not set here, and getEditedArray recalculates
		  // them anyway.
		  int iNbrOfCsvVbls = aqdController.fileModel.calculateNbrOfCsvVbls();
		  for (int i = 0; i < strDataTableArray.length; i++) {
				 for (int j = 0; j < iNbrOfCsvVbls; j++)
					 tableRight.setCellEditable(i, j, bEditable);
		  }
   }
   private void done() {
	      this.setVisible(false);
   }
   /**
    * Parses every cell of the edited table, CSV and defined columns alike, into a new array, then
    * overwrites the defined columns by evaluating each definition. The controller's array is not
    * changed here; the caller gets the fresh array.
    */
   protected double[][] getEditedArray() {
	      String[] strAllVblNames = aqdController.getStrAllVblNames();
	 	  int iNbrOfAllVbls = strAllVblNames.length;
	 	  int iNbrOfCsvVbls = aqdController.fileModel.calculateNbrOfCsvVbls();
	      String[][] strDataTableArray = tableSync.getEditedArray();
	      double[][] dDataArray = new double[strDataTableArray.length][strDataTableArray[0].length];
	      convertCsvStrDataTableArrayToDataArray(strDataTableArray, dDataArray);
	      String[] strAllVblDefs = aqdController.getStrAllVblDefs();
	      recalculateDefinedVblsAndPlaceInDataArrayToDataArray(iNbrOfCsvVbls, iNbrOfAllVbls, strAllVblNames, strAllVblDefs, dDataArray);
	      return dDataArray;
	  }
	  /**
	   * Runs the same evaluation loop as the recalculation below, but on the dDataArray field and
	   * without first clearing the defined columns.
	   */
	  protected void calculateValuesOfDefinedVbls(int iNbrOfCsvVbls, int iNbrOfAllVbls, String[] strAllVblNames, String[] strAllVblDefs) {
		      double dResult;
		      int iNbrOfObs = dDataArray.length;
		      Evaluator evaluator;
		      try {
					for (int i = iNbrOfCsvVbls; i < iNbrOfAllVbls; i++) {
			        	 evaluator = new Evaluator(strAllVblDefs[i], strAllVblNames);
			 			 for (int j = 0; j < iNbrOfObs; j++) {
			 				dResult = evaluator.evaluateExpression(dDataArray[j]);
			 				dDataArray[j][i] = dResult;
						}
				    }
		      }
		      catch (Exception e) {
			  	  JWindowUtility.reportException("AqdDescDisplayEdit", e);
				  return;
		      }
	      }  
	  /**
	   * Defined columns are evaluated left to right, and each row is passed whole to the
	   * evaluator. A definition can therefore use CSV values and any defined column already filled
	   * in this pass, while a column not yet reached is still NaN. Example with 2 CSV and 4
	   * variables: column 2 is computed for every row, then column 3.
	   */
	  private void recalculateDefinedVblsAndPlaceInDataArrayToDataArray(int iNbrOfCsvVbls, int iNbrOfAllVbls, String[] strAllVblNames, String[] strAllVblDefs, double[][] dDataArray) {
		      double dResult;
		      int iNbrOfObs = dDataArray.length;
		      Evaluator evaluator;
		      // A defined value that cannot be calculated again is missing, not its old value.
		      for (double[] dRow : dDataArray) Arrays.fill(dRow, iNbrOfCsvVbls, iNbrOfAllVbls, Double.NaN);
		      // Any exception from building or evaluating a definition is reported once and stops
		      // the loop. Rows already computed keep their new values, and every cell not reached
		      // stays NaN from the fill above.
		      try {
					for (int i = iNbrOfCsvVbls; i < iNbrOfAllVbls; i++) {
			        	 evaluator = new Evaluator(strAllVblDefs[i], strAllVblNames);
			 			 for (int j = 0; j < iNbrOfObs; j++) {
			 				dResult = evaluator.evaluateExpression(dDataArray[j]);
			 				dDataArray[j][i] = dResult;
						}
				    }
		      }
		      catch (Exception e) {
			  	  JWindowUtility.reportException("AqdDescDisplayEditData.recalculateDefinedVblsAndPlaceInDataArrayToDataArray", e);
				  return;
		      }
	      }  
	  private double[][] convertCsvStrDataTableArrayToDataArray(String[][] strDataTableArray, double[][] dDataArray) {
		     for (int i = 0; i < strDataTableArray.length; i++) {
		        // Row 0's length is used for every row. Text that does not parse, such as "--" or
		        // "abc", becomes NaN, while "1e3" parses to 1000.0.
		        for (int j = 0; j < strDataTableArray[0].length; j++) {
		           try {
		              dDataArray[i][j] = Double.valueOf(strDataTableArray[i][j]);
		           }
		           catch (NumberFormatException e) {
		           	  dDataArray[i][j] = Double.NaN;
		           }
		        }
		     }
		     return dDataArray;
	  }

	  /**
	   * Fits the pane's width to its columns at iDefaultTableWidth each and keeps its x, y and
	   * height. Example: 5 columns give 400, under a 531-pixel pane, so the pane shrinks to 400
	   * plus insets. 10 columns give 800, so the pane keeps 531 and is widened by the
	   * look-and-feel scroll bar width plus insets.
	   */
	  protected static void adjustScrollPaneForTableArray(
		      JScrollPane scrollPaneTable, String[][] strTableArray, 
		      int iDefaultTableWidth) {
		      Rectangle rectRightScrollPaneBounds = scrollPaneTable.getBounds();
		      int iRightScrollPaneWidth = rectRightScrollPaneBounds.width;
		      int iWidthOfAllTables = strTableArray[0].length * 
		         iDefaultTableWidth;
		      if (iWidthOfAllTables > iRightScrollPaneWidth) {
		         int iScrollBarWidth = (Integer) UIManager.get("ScrollBar.width");
		         iRightScrollPaneWidth += iScrollBarWidth;
		      }
		      else
			      iRightScrollPaneWidth = iWidthOfAllTables;
		      // Insets are added after the branch, so the border never eats into the column area.
		      Insets insets = scrollPaneTable.getInsets();
		      rectRightScrollPaneBounds.width = iRightScrollPaneWidth +
		    	 insets.left + insets.right;
		      scrollPaneTable.setBounds(rectRightScrollPaneBounds);
	  }
}
