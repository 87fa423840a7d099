/*
 * Adds variables to the controller's data set from a name and an expression typed by the user, and
 * hands the enlarged data back when Done is pressed. The constructor copies the names, string
 * data, numeric data and definitions from AqdController into fields. Each calculation builds an
 * Evaluator over the current names, appends one computed column to dDataArray, one name to
 * strCreatedVblNames and the expression to vecVblDefs. A DUMMIES(...) definition expands into one
 * Dum(...) expression per interval, whose generated names are then edited in
 * AqdPrepNewVblsDumNames. After each variable the name/definition table is rebuilt and its
 * definitions pushed to the controller, while names and data reach the controller only in done().
 */
package aqd;

import fwgeneral.ColorAux;
import fwgeneral.FileUtility;
import fwgeneral.Split;
import fwgeneral.swing.JTableAux;
import fwgeneral.swing.JTableAuxInterface;
import fwgeneral.swing.JWindowUtility;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class AqdPrepNewVbls extends JDialog implements JTableAuxInterface {

	private static final long serialVersionUID = 1L;

	private JPanel contentPane;
	AqdController aqdController;


	
	JScrollPane scrollLeftPane, scrollRightPane;
	JScrollPane scrollPaneVbls;

	
	/**
	 * Bounds of scrollRightPane saved on the first createRightTableArray call, used to restore the
	 * pane after it has been shrunk for an expression with no source variables.
	 */
	Rectangle rectDefaultRightScrollPaneBounds;

	
	String[] strCreatedVblNames;
	String[] strCreatedVblDefs;
	/**
	 * Definitions kept index-aligned with strCreatedVblNames; strCreatedVblDefs is rebuilt from
	 * this vector on every table refresh.
	 */
	Vector<String> vecVblDefs = new Vector<String>(0);

	
	String[][] strDataArray;
	double dDataArray[][];
	
	
	private JTextField textFieldNewVblDefinition;
	private JTextField textFieldNewVblName;
	
	
	JTableAux table;

	
	String[][] strTableArray;

	
	JLabel labelSyntaxError;

	
	String strTableArrayObs[][];
	/**
	 * Evaluator of the most recent calculation; createTableNew reads its V-notation, so it must be
	 * set before that call.
	 */
	Evaluator evaluator;

	
	public AqdPrepNewVbls(AqdController aqdController) {

		this.aqdController = aqdController;

		
		this.strCreatedVblNames = aqdController.getStrAllVblNames();
		this.strDataArray = aqdController.getStrDataArray();
		this.dDataArray = aqdController.getdDataArray();
		this.strCreatedVblDefs = aqdController.getStrAllVblDefs();
		
		
		// Closing the window does nothing, so the Done button is the only exit and the only path
		// that writes results back to the controller.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		setBounds(100, 100, 640, 480);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		setContentPane(contentPane);

		
		// The title is the file name taken from the CSV data file path.
		String strFileName = FileUtility.getFileName(aqdController.getStrCsvDataFilePath());
		setTitle(strFileName);


		
		JLabel labelNewVblDefinition = new JLabel("New Variable Definition");
		labelNewVblDefinition.setHorizontalAlignment(SwingConstants.CENTER);
		labelNewVblDefinition.setBounds(397, 280, 221, 16);
		contentPane.add(labelNewVblDefinition);

		textFieldNewVblDefinition = new JTextField();
		// Pressing Enter in the definition field runs the same calculation as the Calculate Values
		// button.
		textFieldNewVblDefinition.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				calculateNewValues();
			}
		});
		textFieldNewVblDefinition.setBounds(397, 305, 221, 26);
		contentPane.add(textFieldNewVblDefinition);
		textFieldNewVblDefinition.setColumns(10);

		JLabel labelNewVblName = new JLabel("New Variable Name");
		labelNewVblName.setHorizontalAlignment(SwingConstants.CENTER);
		labelNewVblName.setBounds(397, 225, 221, 16);
		contentPane.add(labelNewVblName);

		textFieldNewVblName = new JTextField();
		// Pressing Enter in the name field only moves focus on to the definition field.
		textFieldNewVblName.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				textFieldNewVblDefinition.requestFocus();
			}
		});
		textFieldNewVblName.setBounds(397, 245, 221, 26);
		contentPane.add(textFieldNewVblName);
		textFieldNewVblName.setColumns(10);

		labelSyntaxError = new JLabel("Syntax Error");
		labelSyntaxError.setForeground(ColorAux.red);
		labelSyntaxError.setHorizontalAlignment(SwingConstants.CENTER);
		labelSyntaxError.setBounds(397, 332, 221, 16);
		contentPane.add(labelSyntaxError);

		JButton buttonCalculateValues = new JButton("Calculate Values");
		buttonCalculateValues.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				calculateNewValues();
			}
		});
		buttonCalculateValues.setBounds(414, 360, 186, 29);
		contentPane.add(buttonCalculateValues);

		

		scrollLeftPane = new JScrollPane();
		scrollLeftPane.setBounds(17, 22, 138, 191);
		contentPane.add(scrollLeftPane);

		scrollRightPane = new JScrollPane();
		scrollRightPane.setBounds(167, 22, 246, 191);
		contentPane.add(scrollRightPane);

		scrollPaneVbls = new JScrollPane();
		scrollPaneVbls.setBounds(17, 249, 329, 179);
		contentPane.add(scrollPaneVbls);

		
		// Seeds vecVblDefs so entry i is the definition of strCreatedVblNames[i];
		// createAndFillVblAndDefTable reads one entry per name, so there must be at least as many
		// definitions as names.
		String[] strCreatedVblDefs = aqdController.getStrAllVblDefs();
		for (int i = 0; i < strCreatedVblDefs.length; i++)
			vecVblDefs.addElement(strCreatedVblDefs[i]);

		createAndFillVblAndDefTable();

		JLabel labelVblsAndDefs = new JLabel("Variables and Definitions");
		labelVblsAndDefs.setHorizontalAlignment(SwingConstants.CENTER);
		labelVblsAndDefs.setBounds(17, 225, 329, 16);
		contentPane.add(labelVblsAndDefs);
		
		JButton buttonDone = new JButton("Done");
		buttonDone.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				done();
			}
		});
		buttonDone.setBounds(519, 399, 99, 29);
		contentPane.add(buttonDone);

		

		labelSyntaxError.setText("");

		
		JScrollPane scrollPaneFunctions = new JScrollPane();
		scrollPaneFunctions.setBounds(452, 22, 158, 191);
		contentPane.add(scrollPaneFunctions);

		JTextArea textAreaFunctions = new JTextArea();
		scrollPaneFunctions.setViewportView(textAreaFunctions);
		textAreaFunctions.setText(EconMetricsCreateNewVblsAux.getFunctions());
		// Caret at 0 keeps the function list scrolled to its top.
		textAreaFunctions.setCaretPosition(0);

		// The two synced panes filled by createTableNew are hidden, so the source and result
		// tables built there are not shown.
		scrollLeftPane.setVisible(false);
		scrollRightPane.setVisible(false);

		// The dialog is shown only around the focus request and hidden again; the caller must make
		// it visible.
		setVisible(true);
		textFieldNewVblName.requestFocus();
		setVisible(false);
		
		JWindowUtility.center(this);

	}

	/**
	 * Hides first, then copies the names, data and definitions into the controller, then releases
	 * the dialog.
	 */
	private void done() {
		setVisible(false);
		setNewVblInformation();
		dispose();
	}

	private void setNewVblInformation() {
		
		this.aqdController.setStrAllVblNames(strCreatedVblNames);
		this.aqdController.setStrDataArray(strDataArray);
		this.aqdController.setdDataArray(dDataArray);
		this.aqdController.setStrAllVblDefs(strCreatedVblDefs);
	}

	public void cellClicked() {}

	protected void calculateNewValues() {

		try {

			String strExpression = textFieldNewVblDefinition.getText();
			// Only this uppercased copy decides the DUMMIES branch; the plain branch re-reads the
			// field text as typed.
			strExpression = strExpression.toUpperCase();


			String strNewVblName = textFieldNewVblName.getText();
			// With 5 existing variables and a blank name field, the new variable is named Vbl_6.
			if (strNewVblName == null || strNewVblName.equals(""))  
				strNewVblName = "Vbl_" + (strCreatedVblNames.length + 1);


			if (strExpression.trim().startsWith("DUMMIES"))
				createDummiesVbls(strNewVblName, strExpression);
			else {
				calculateNewValues(strNewVblName, textFieldNewVblDefinition.getText(), true);
			}


			// Reached only when no exception was thrown, so a failed calculation leaves the
			// changed flag as it was.
			aqdController.setbFileChanged(true);

		} catch (Exception e) {
			// Any failure, including a bad DUMMIES argument list, is reported through the
			// controller's view and the dialog stays open.
			aqdController.view.exceptionErrorMessage(e);
		}

		
		this.textFieldNewVblName.requestFocus();

	}

	/**
	 * Turns DUMMIES(vbl, c1, ..., cn) into n+1 interval dummies. For DUMMIES(AGE,20,40) with name
	 * D it creates D_0 = Dum(AGE<=20), D_1 = Dum(20<AGE<=40) and D_2 = Dum(AGE>40), then lets the
	 * user rename them.
	 */
	private void createDummiesVbls(String strNewVblName, String strExpression) throws Exception {

		int iOpenParenthsis = strExpression.indexOf("(");
		int iCloseParenthsis = strExpression.lastIndexOf(")");

		String strArgument = strExpression.substring(iOpenParenthsis + 1, iCloseParenthsis);

		// The first argument is the source variable and the rest are cut points; with fewer than
		// two arguments strArguments[1] throws and the caller reports it.
		String[] strArguments = Split.toString(strArgument, ",");
		String strOldVbl = strArguments[0];


		String strDumExpression = "Dum(" + strOldVbl + "<=" + 
		strArguments[1] + ")";
		calculateNewValues(strNewVblName + "_0", strDumExpression, true);

		
		// Each pass covers the half-open interval between consecutive cut points, so n cut points
		// give n-1 middle dummies.
		for (int i = 2; i < strArguments.length; i++) {
			strDumExpression = "Dum(" + strArguments[i-1] + "<" + strOldVbl + "<=" +  
			strArguments[i] + ")";
			calculateNewValues(strNewVblName + "_" + (i-1), strDumExpression, false);
		}

		strDumExpression = "Dum(" + strOldVbl + ">" + 
		strArguments[strArguments.length - 1] + ")";
		// The count created is 1 + (n-1) + 1, which equals strArguments.length and is used below.
		calculateNewValues(strNewVblName + "_" + (strArguments.length - 1), strDumExpression, false);


		setVisible(false);

		String[] strDummyVblsNames = new String[strArguments.length];
		// The dummies are the last strArguments.length names, since each calculation appended one
		// name at the end.
		System.arraycopy(this.strCreatedVblNames, this.strCreatedVblNames.length - strDummyVblsNames.length, strDummyVblsNames, 0, strDummyVblsNames.length);
		AqdPrepNewVblsDumNames dialog = new AqdPrepNewVblsDumNames("Dummy_Vbls", strDummyVblsNames);  
		
		// Modal, so setVisible blocks until the dialog's Done button hides it and the names can be
		// read back.
		dialog.setModal(true);
		dialog.setVisible(true);
		// The names as edited in the dialog replace the generated ones.
		strDummyVblsNames = dialog.getDummyVblsNames();
		System.arraycopy(strDummyVblsNames, 0, this.strCreatedVblNames, this.strCreatedVblNames.length - strDummyVblsNames.length, strDummyVblsNames.length);
		dialog.dispose();


		// Rebuilds the name/definition table so it shows the names as edited.
		createAndFillVblAndDefTable();
		this.setVisible(true); 
	}

	
	/**
	 * Computes strExpression for every observation as a new last column and appends strNewVblName
	 * and the expression, keeping data, names and definitions the same length. The boolean
	 * argument is not read here.
	 */
	protected void calculateNewValues(String strNewVblName, String strExpression, boolean bAddSourceVbls) throws Exception {

		evaluator = new Evaluator(strExpression, strCreatedVblNames);


		
		// Reads dDataArray[0], so the data must have at least one row or this throws.
		double dNewDataArray[][] = new double[dDataArray.length][dDataArray[0].length + 1];

		
		for (int i = 0; i < dDataArray.length; i++) {

			// The row is passed in column order, matching the names the Evaluator was built with.
			double[] dVbls = new double[dDataArray[i].length];

			
			for (int j = 0; j < dDataArray[i].length; j++) {

				
				dNewDataArray[i][j] = dDataArray[i][j];

				
				dVbls[j] = dDataArray[i][j];
			}
			
			double dResults = evaluator.evaluateExpression(dVbls);

			int jResultColIndex = dNewDataArray[i].length - 1;
			dNewDataArray[i][jResultColIndex] = dResults; 
		} 


		
		// Replacing the array lets later expressions refer to this new column by its name.
		dDataArray = dNewDataArray;

		
		String[] strNewVblNames = new String[strCreatedVblNames.length + 1];
		for (int i = 0; i < strCreatedVblNames.length; i++)
			strNewVblNames[i] = strCreatedVblNames[i];
		strNewVblNames[strNewVblNames.length - 1] = strNewVblName;
		strCreatedVblNames = strNewVblNames;


		// Runs after the name is appended, because createRightTableVblVector takes the new
		// variable's index as the last name index.
		createTableNew();
		

		
		// vecVblDefs must stay index-aligned with strCreatedVblNames. Each variable records its
		// own expression: a single variable the field as typed, each dummy its Dum(...) text.
		vecVblDefs.addElement(strExpression);
		createAndFillVblAndDefTable();
		
		
		textFieldNewVblName.setText("");
		textFieldNewVblDefinition.setText("");
		labelSyntaxError.setText("");
	}

	
	/**
	 * Lists each variable with its definition and republishes the definitions to the controller;
	 * it assumes vecVblDefs has an entry for every name.
	 */
	protected void createAndFillVblAndDefTable() {

		
		String[] strColumnNames = {"Vbl", "Def" };

		
		String[][] strVblNamesAndDefs = new String[strCreatedVblNames.length][2];
		
		
		strCreatedVblDefs = new String[vecVblDefs.size()];

		
		for (int i = 0; i < strCreatedVblNames.length; i++) {
			strVblNamesAndDefs[i][0] = strCreatedVblNames[i];
			strVblNamesAndDefs[i][1] = vecVblDefs.elementAt(i);
			strCreatedVblDefs[i] = vecVblDefs.elementAt(i);
		}

		
		// Definitions reach the controller on every rebuild, unlike names and data, which wait for
		// done().
		this.aqdController.setStrAllVblDefs(strCreatedVblDefs);
		
		
		new JTableAux(this, this.scrollPaneVbls, strColumnNames, strVblNamesAndDefs);
	}

	
	/**
	 * The last vector element is the new variable, so the left table is headed by its name after a
	 * placeholder column.
	 */
	protected String[] createLeftTableHeader(Vector<Integer> vecRightTableVblVector) {

		String[] strLeftTableHeader = new String[2];

		
		strLeftTableHeader[0] = "_";

		
		int iVbl = vecRightTableVblVector.elementAt(vecRightTableVblVector.size() - 1);
		strLeftTableHeader[1] = strCreatedVblNames[iVbl]; 

		return strLeftTableHeader;
	}

	
	protected String[][] createLeftTableArray(Vector<Integer> vecRightTableVblVector) {

		String[][] strLeftTableArray = new String[this.dDataArray.length][2];

		
		for (int i = 0; i < strLeftTableArray.length; i++) {
			// Row labels count from 1, so row 0 is Obs 1.
			strLeftTableArray[i][0] = "Obs " + String.valueOf(i + 1);

			
			int iVbl = vecRightTableVblVector.elementAt(vecRightTableVblVector.size() - 1);

			
			// Fills the new variable's value column for every row, formatted by
			// EconMetricsCreateNewVblsAux.
			for (int j = 0; j < strLeftTableArray.length; j++)
				strLeftTableArray[j][1] = EconMetricsCreateNewVblsAux.convertDoubleToString(this.dDataArray[j][iVbl]);
		}

		return strLeftTableArray;
	}

	
	// Collects the variable indices written as [n] in the evaluator's V-notation, then the new variable's index
	private Vector<Integer> createRightTableVblVector() {

		String strExpressionVNotation = evaluator.strCreateVblsVNotation;

		Vector<Integer> vecRightTableVblVector = new Vector<Integer>();

		while (true) {

			// For "[0]+[3]*[0]" the loop collects 0, 3, 0, keeping duplicates, and stops when no
			// "[" is left.
			int iLeftBracket = strExpressionVNotation.indexOf("[");
			if (iLeftBracket < 0) break;

			int iRightBracket = strExpressionVNotation.indexOf("]");
			if (iRightBracket > 0) {

				String strVbl = strExpressionVNotation.substring(iLeftBracket + 1, iRightBracket);
				int iVbl = Integer.parseInt(strVbl);
				vecRightTableVblVector.addElement(iVbl);

				
				strExpressionVNotation = strExpressionVNotation.substring(iRightBracket + 1);
			}
		}

		// The new variable's index goes last; the header and array builders treat every other
		// entry as a source variable.
		vecRightTableVblVector.addElement(strCreatedVblNames.length - 1);

		return vecRightTableVblVector;
	}

	
	/**
	 * One header per source variable, in the order they appear in the expression.
	 */
	protected String[] createRightTableHeader(Vector<Integer> vecRightTableVblVector) {

		String[] strRightTableHeader = new String[vecRightTableVblVector.size() - 1];

		
		for (int i = 0; i < vecRightTableVblVector.size() - 1; i++) {
			int iVbl = vecRightTableVblVector.elementAt(i);
			strRightTableHeader[i] = strCreatedVblNames[iVbl];
		}


		// An expression with no variable references still gets a single blank header so the table
		// has one column.
		if (strRightTableHeader.length == 0) {
			strRightTableHeader = new String[1];
			strRightTableHeader[0] = "";
		}

		return strRightTableHeader;
	}

	
	protected String[][] createRightTableArray(Vector<Integer> vecRightTableVblVector) {

		String[][] strRightTableArray = new String[this.dDataArray.length][vecRightTableVblVector.size() - 1];

		
		for (int i = 0; i < vecRightTableVblVector.size() - 1; i++) {

			
			int iVbl = vecRightTableVblVector.elementAt(i);

			
			for (int j = 0; j < strRightTableArray.length; j++)
				strRightTableArray[j][i] = EconMetricsCreateNewVblsAux.convertDoubleToString(this.dDataArray[j][iVbl]);
		}

		// Saved only once, before any shrinking, so it holds the pane's original size.
		if (rectDefaultRightScrollPaneBounds == null) rectDefaultRightScrollPaneBounds = scrollRightPane.getBounds();


		
		// With no source variables the pane shrinks to one scroll bar width and holds one empty
		// column; otherwise it returns to its saved bounds.
		if (strRightTableArray[0].length <= 0) {

			
			Rectangle rectBounds = scrollRightPane.getBounds();
			int iScrollBarWidth = (Integer) UIManager.get("ScrollBar.width");
			rectBounds.width = iScrollBarWidth;
			scrollRightPane.setBounds(rectBounds);

			
			strRightTableArray = new String[this.dDataArray.length][1];
			for (int i = 0; i < strRightTableArray.length; i++) 
				strRightTableArray[i][0] = "";

			
			return strRightTableArray;
		} else { 
			
			scrollRightPane.setBounds(rectDefaultRightScrollPaneBounds); 
		}

		return strRightTableArray;
	}

	
	/**
	 * Builds the synced left table (observation labels and new values) and right table (the source
	 * columns of the expression) for the latest calculation.
	 */
	protected void createTableNew() {

		Vector<Integer> vecRightTableVblVector = createRightTableVblVector();

		String[] strLeftTableHeader = createLeftTableHeader(vecRightTableVblVector);
		String[][] strLeftTableArray = createLeftTableArray(vecRightTableVblVector);

		String[] strRightTableHeader = createRightTableHeader(vecRightTableVblVector);
		String[][] strRightTableArray = createRightTableArray(vecRightTableVblVector);


		TableSync tableSync = new TableSync(
		scrollLeftPane, strLeftTableHeader, strLeftTableArray,
		scrollRightPane, strRightTableHeader, strRightTableArray);

		// Labels left-aligned and values right-aligned, in 40 and 60 pixel columns.
		String strLeftTableColumnAlign = "l r";  
		tableSync.tableLeft.setHeaderColumnAlignsString(strLeftTableColumnAlign);
		tableSync.tableLeft.setArrayColumnAlignsString(strLeftTableColumnAlign);
		tableSync.tableLeft.setColumnWidthsString("40 60");

		
		// Colours the value column of every row pale blue with black text.
		for (int i = 0; i < strLeftTableArray.length; i++)  
			tableSync.tableLeft.setArrayColors(
			ColorAux.paleBlue, ColorAux.black, i, 1); 

		
		AqdDescDisplayEditData.adjustScrollPaneForTableArray(scrollRightPane, strRightTableArray, 80);
	}

	/**
	 * Returns null when observation selection is off; otherwise an Evaluator over all the
	 * controller's names for the selection expression.
	 */
	protected static Evaluator getSelectedObsDumVbl(AqdController aqdController) throws Exception {


		Evaluator evaluator = null;

		if (aqdController.isbSelectObs()) {

			String strSelectObsExpression = aqdController.getStrSelectObsExpression();

			
			// "AGE>30" becomes "Dum(AGE>30)", while "dum(x)" is kept as is since the check ignores
			// case.
			if (!strSelectObsExpression.toUpperCase().startsWith("DUM("))
				strSelectObsExpression = "Dum(" + strSelectObsExpression + ")";

			evaluator = new Evaluator(strSelectObsExpression, aqdController.getStrAllVblNames());
		} 

		return evaluator;
	}
}
