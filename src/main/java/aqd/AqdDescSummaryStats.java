/*
 * Builds a fixed-layout dialog with a table that has one row per variable, showing its mean,
 * standard deviation, minimum and maximum. The constructor does all the work. It asks an
 * AqdDescModel built from the controller for per-variable statistics, formats them as strings and
 * hands them to a JTableAux inside a scroll pane. The dialog passes itself to the table as the
 * JTableAuxInterface callback, whose click handler does nothing.
 */
package aqd;

import fwgeneral.FormattedOutput;
import fwgeneral.swing.JTableAux;
import fwgeneral.swing.JTableAuxInterface;
import fwgeneral.swing.JWindowUtility;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

public class AqdDescSummaryStats extends JDialog implements JTableAuxInterface {
	private static final long 	serialVersionUID = 1L;
	private JPanel 							contentPane;
	AqdController aqdController;
	boolean 							bEdit, bRename;
	JTableAux 						tableData;
	JScrollPane 					scrollPaneDataTable;
	String[][] 						strDataTableArray;
	String[] 							strCreatedVblNames;
	int[] 								iDataTableColumnWidths;
    String[][] 						strObsTableArray;
    String 								strObsTableHeaderName="Obs";
    double[][] 						dDataArray;
    
	/**
	 * Create the dialog.
	 */
	public AqdDescSummaryStats(AqdController aqdController) {
  	setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
  	setBounds(100, 100, 640, 330);
  	contentPane = new JPanel();
  	contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
  	contentPane.setLayout(null);
  	setContentPane(contentPane);
  	{
  		JScrollPane scrollPaneDescStats = new JScrollPane();
  		scrollPaneDescStats.setBounds(21, 30, 313, 173);
      contentPane.add(scrollPaneDescStats);
  		this.aqdController = aqdController;
			AqdDescModel aqdDescModel = new AqdDescModel(aqdController);
			// get stats for all vbles
			String strVblNames[] = aqdController.getStrAllVblNames();
			double[][] dSummaryStats = aqdDescModel.summaryStats();
			// get stats for subset of all vbles
			System.out.println();
			// The row count of the first, unrestricted result sets how many indices are requested;
			// for example, 3 rows give iVbls {0,1,2}, so the second call covers the same variables
			// in the same order.
			int iNbrOfVbls = dSummaryStats.length;
			int[] iVbls = new int[iNbrOfVbls];
			for (int i=0; i<iNbrOfVbls; i++)
				iVbls[i] = i;
			dSummaryStats = aqdDescModel.summaryStats(iVbls);
	  	String[] strHeader = {"Vbl","Mean","StdDev","Min","Max"};
	  	String[][] strArray = new String[iNbrOfVbls][strHeader.length];
	  	for (int i=0; i<strArray.length; i++) {
	  		// Names are taken by row position, so the controller's name order must match the
	  		// model's row order.
	  		strArray[i][0] = strVblNames[i];
	  		strArray[i][1] = FormattedOutput.encodeDecOrExp(dSummaryStats[i][0],8);
	  		// Element 1 goes through a square root to fill the StdDev column, so it holds a
	  		// variance; it is encoded with FormattedOutput.encode and argument 2 rather than
	  		// encodeDecOrExp with 8.
	  		strArray[i][2] = FormattedOutput.encode(Math.sqrt(dSummaryStats[i][1]),2);
	  		strArray[i][3] = FormattedOutput.encodeDecOrExp(dSummaryStats[i][2],8);
	  		strArray[i][4] = FormattedOutput.encodeDecOrExp(dSummaryStats[i][3],8);
	  	}
	  	// set up table and associate with scroll show table with data passed in
	  	JTableAux tableSummaryStats = new JTableAux(this,scrollPaneDescStats,strHeader,strArray);
	  	// There is one alignment token per header column: left for the name and right for the four
	  	// numbers. The same string is applied to the header and the body so they line up.
	  	String strHeaderArrayString = "l r r r r";
	  	tableSummaryStats.setHeaderColumnAlignsString(strHeaderArrayString);
	  	tableSummaryStats.setArrayColumnAlignsString(strHeaderArrayString);
			System.out.println();
  	}
  	// center dialog on screen
  	JWindowUtility.center(this);
	}

	// JTableAuxInterface method
	public void cellClicked() {
	}
}
