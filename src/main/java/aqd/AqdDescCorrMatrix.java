/*
 * Shows the pairwise correlation matrix of every loaded variable in a dialog. The variable names
 * go in a one-column table on the left and the formatted matrix in a table on the right, and both
 * are handed to TableSync together. All the work happens in the constructor, which reads the names
 * from the controller and asks AqdDescModel for the matrix.
 */
package aqd;

import fwgeneral.FormattedOutput;
import fwgeneral.swing.JTableAux;
import fwgeneral.swing.JTableAuxInterface;
import fwgeneral.swing.JWindowUtility;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class AqdDescCorrMatrix extends JDialog
		implements JTableAuxInterface {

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
	
	
	public AqdDescCorrMatrix(final AqdController aqdController) {
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 640, 330);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		setContentPane(contentPane);

		JScrollPane scrollPaneLeftTable = new JScrollPane();
		scrollPaneLeftTable.setBounds(26, 29, 106, 173);
		contentPane.add(scrollPaneLeftTable);
		
		JScrollPane scrollPaneRightTable = new JScrollPane();
		scrollPaneRightTable.setBounds(139, 29, 333, 173);
		contentPane.add(scrollPaneRightTable);
		
		this.aqdController = aqdController;
		
		AqdDescModel aqdDescModel = new AqdDescModel(aqdController);
		
		String[] strVblNames = aqdController.getStrAllVblNames();
		
		int iNbrOfVbls = strVblNames.length;
		// Indices 0 to n-1 select every variable; with three variables iVbls is {0, 1, 2} and the
		// result is read as a 3 x 3 matrix.
		int[] iVbls = new int[iNbrOfVbls];
		for (int i = 0; i < iNbrOfVbls; i++) {
			iVbls[i] = i;
		}
		
		double[][] dCorrMatrix = aqdDescModel.correlationMatrix(iVbls);
		
		// Reading dCorrMatrix[0] requires the returned matrix to have at least one row, so one or
		// more variables must be loaded.
		String[][] strArray = new String[dCorrMatrix.length][dCorrMatrix[0].length];
		for (int i = 0; i < dCorrMatrix.length; i++) {
			for (int j = 0; j < dCorrMatrix[i].length; j++) {
				strArray[i][j] = FormattedOutput.encode(dCorrMatrix[i][j], 3);
			}
		}
		
		String[] strHeader = {"Vbl"};
		String[][] strVblNamesArray = new String[strVblNames.length][1];
		// One "r" per variable, used for both the header and the cells of the right table.
		String[] strRightTableColumnAlligns = new String[strVblNames.length];
		for (int i = 0; i < strVblNames.length; i++) {
			strVblNamesArray[i][0] = strVblNames[i];
			strRightTableColumnAlligns[i] = "r";
		}
		
		TableSync tableSync = new TableSync(scrollPaneLeftTable, strHeader,
					strVblNamesArray, scrollPaneRightTable,
					strVblNames, strArray);
		
		tableSync.tableRight.setHeaderColumnAlignsString(strRightTableColumnAlligns);
		tableSync.tableRight.setArrayColumnAlignsString(strRightTableColumnAlligns);
		tableSync.tableRight.setAutoResize(false);
		
		// One fixed width of 55 per matrix column. iVbls.length equals the number of names, and so
		// the number of right-table columns.
		int iColumnWidths[] = new int[iVbls.length];
		for (int i = 0; i < iVbls.length; i++) {
			iColumnWidths[i] = 55;
		}
		tableSync.tableRight.setColumnWidths(iColumnWidths);

		JWindowUtility.center(this);
		
	}

	@Override
	public void cellClicked() {
	}

}
