/*
 * Lets the user derive new variables from a loaded data set: an expression is evaluated row by row
 * and its result is appended as a new column. The constructor copies names, numeric data,
 * formatted data and definitions from the controller. It then builds an observation-label table
 * that scrolls with the data table, a variable/definition table and a function reference pane.
 * Each calculation replaces the names and data arrays with copies one column wider, rebuilds the
 * tables and then narrows the data pane to the new variable and the variables it uses. Names and
 * data go back to the controller on Save and Done; definitions are also pushed whenever the
 * definition table is rebuilt.
 */
package pelratia;

import fwgeneral.ColorAux;
import fwgeneral.FileUtility;
import fwgeneral.Split;
import fwgeneral.swing.JTableAux;
import fwgeneral.swing.JTableAuxInterface;
import fwgeneral.swing.JTextPaneOutput;
import fwgeneral.swing.JWindowUtility;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class RegAnalysisDataNewVbls extends JDialog  implements JTableAuxInterface {

    private static final long serialVersionUID = 1L;
    private JPanel contentPane;

    RegAnalysisController c;

    JScrollPane scrollPaneObs;
    JScrollPane scrollPaneData;
    /**
     * Column width text for the observation table, set in alignScrollPanes from the Obs pane's
     * width; it must exist before createAndFillObsTable runs.
     */
    String  strScrollPaneObsWidth; 
    JScrollPane scrollPaneVbls;
    String[] strVblNames;
    String[] strVblDefs;
    /**
     * Definitions of derived variables only, in column order; entry k belongs to the variable at
     * index k plus the controller's CSV variable count.
     */
    Vector<String> vecVblDefs = new Vector<String>(0);
    /**
     * Display strings matching dDataArray, rebuilt by createAndFillDataTable; the narrowed
     * new-variable view reads its columns from here.
     */
    String[][] strDataArray;    
    double[][] dDataArray;    
    private JTextField textFieldNewVblDefinition;
    private JTextField textFieldNewVblName;

    JTableAux table;   
    String[][] strTableArray;

    JLabel labelSyntaxError;
    String[][] strTableArrayObs;
    JTextPaneOutput textPaneOutput;

    /**
     * Evaluator of the latest calculation; createAndFillNewVblTable reads its V-notation text
     * after the calculation.
     */
    Evaluator evaluator;
    /**
     * One-based indices of the variables shown after a calculation; kept across the calls that
     * build one dummy set, so every dummy joins the same view.
     */
    Vector<Integer> vecNewVblTable = new Vector <Integer> ();




    
    public RegAnalysisDataNewVbls(RegAnalysisController  c ) {
	    this.c = c;
	    
	    // get what needed from c
    	strVblNames = c.getStrVblNames();
    	strDataArray = c.getStrDataArray();
    	dDataArray = c.getdDataArray();
    	strVblDefs = c.getStrVblDefs();
	    
        // The window's close control has no effect, so the dialog is left through Done, which
        // always hands the arrays back before disposing.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	    setBounds(100, 100, 640, 480);
	    contentPane = new JPanel();
	    contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
	    // With no layout manager, every component is placed by the setBounds coordinates below.
	    contentPane.setLayout(null);
	    setContentPane(contentPane);
	    
	    // set title
	    String strFileName = FileUtility.getFileName(c.getStrCsvDataFilePath());
	    setTitle(strFileName);

	    JLabel labelNewVblDefinition = new JLabel("New Variable Definition");
	    labelNewVblDefinition.setHorizontalAlignment(SwingConstants.CENTER);
	    labelNewVblDefinition.setBounds(397, 280, 221, 16);
	    contentPane.add(labelNewVblDefinition);

	    textFieldNewVblDefinition = new JTextField();
	    // Enter in the definition field runs the same calculation as the Calculate Values button.
	    textFieldNewVblDefinition.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent event) {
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
	    // Enter in the name field only moves focus on to the definition.
	    textFieldNewVblName.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent event) {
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
        


        scrollPaneData = new JScrollPane();
        scrollPaneData.setBounds(75, 23, 365, 191);
        contentPane.add(scrollPaneData);

        scrollPaneObs = new JScrollPane();
        scrollPaneObs.setBounds(150, 23, 60, 191);
        contentPane.add(scrollPaneObs);
        
        // Must run before createAndFillObsTable, which needs the width text set here, and after
        // both scroll panes have their bounds.
        alignScrollPanes();


        scrollPaneVbls = new JScrollPane();
        scrollPaneVbls.setBounds(17, 249, 329, 179);
        contentPane.add(scrollPaneVbls);

	    if (strVblDefs != null) {
	        String[] strVblDefs = c.getStrVblDefs();
	        for (int i=0; i < strVblDefs.length; i++) {
	            vecVblDefs.addElement(strVblDefs[i]);
	        }
        }

	    // The data table is built first; it rewrites strDataArray from dDataArray so the string
	    // and numeric copies agree.
	    createAndFillDataTable();
        createAndFillVblAndDefTable();
        createAndFillObsTable();

        JLabel labelVblsAndDefs = new JLabel("Variables and Definitions");
        labelVblsAndDefs.setHorizontalAlignment(SwingConstants.CENTER);
        labelVblsAndDefs.setBounds(17, 225, 329, 16);
        contentPane.add(labelVblsAndDefs);

        JButton buttonDone = new JButton("Done");
        buttonDone.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                done();
	        }
        });
        buttonDone.setBounds(519, 399, 99, 29);
        contentPane.add(buttonDone);

        labelSyntaxError.setText("");
        
        
        JScrollPane scrollPaneSyntax = new JScrollPane();
        scrollPaneSyntax.setBounds(450, 23, 160, 190);
        contentPane.add(scrollPaneSyntax);
        
        textPaneOutput = new JTextPaneOutput(scrollPaneSyntax);        

        JButton buttonSave = new JButton("Save");
        buttonSave.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent event) {
        		// The arrays go to the controller before the save, so the controller holds the
        		// current names, data and definitions when save runs.
        		setNewVblInformation();
        		c.fileView.save();
        	}
        });
        buttonSave.setBounds(397, 399, 99, 29);
        contentPane.add(buttonSave);        
        
        // set up syntax object
        textPaneOutput.setTab(10);
        textPaneOutput.setText(EconMetricsCreateNewVblsAux.getFunction());
        textPaneOutput.setCaretPosition(0);
        
        // Shown and hidden once around the focus request; the constructor leaves the dialog hidden
        // and centered, so the caller must make it visible.
        setVisible (true);
        textFieldNewVblName.requestFocus();
        setVisible (false);

        JWindowUtility.center(this);
        
	}

   
    
    /**
     * Ties the Obs pane's position to the data pane's vertical bar so observation labels stay
     * beside their rows. The Obs pane shows no vertical bar, and both panes always show a
     * horizontal bar, so their visible heights stay equal.
     */
    private void alignScrollPanes() {
        JScrollBar scrollBarObs = scrollPaneObs.getVerticalScrollBar();
        final JScrollBar scrollBarData = scrollPaneData.getVerticalScrollBar();

        scrollBarData.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                int iScrollBarValueMaster = scrollBarData.getValue();
                scrollBarObs.setValue(iScrollBarValueMaster);
            }
        });


        int iScrollPaneObsWidth = scrollPaneObs.getWidth();
        strScrollPaneObsWidth = String.valueOf(iScrollPaneObsWidth);        

        scrollPaneData.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS); 
        scrollPaneObs.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        scrollPaneObs.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS); 

        
        // Align Obs Scrollbox with Data Scrollbox
        Border borderPaneData = scrollPaneData.getBorder(); 
        Insets insetsTableData = borderPaneData.getBorderInsets(scrollPaneData);
        // With the data pane at x 75 and the Obs pane 60 wide, the Obs pane moves to x 15 plus the
        // data border's left inset, so its right edge sits over that border.
        int iObsPaneX = scrollPaneData.getX() - scrollPaneObs.getWidth();
        int iObsPaneY = scrollPaneData.getY();
        scrollPaneObs.setLocation(iObsPaneX + insetsTableData.left, iObsPaneY) ;
	
    }
    
    
	/**
	 * Hides first, then hands the arrays to the controller and releases the dialog.
	 */
	private void done() {
	    setVisible(false);
	    setNewVblInformation();
	    dispose();        
	}

	/**
	 * Calculations replace these arrays with new ones, so the controller sees new names and data
	 * only after this call; definitions are also pushed on each definition-table rebuild.
	 */
	private void setNewVblInformation() {
	    c.setStrVblNames(strVblNames);
	    c.setStrDataArray(strDataArray);
	    c.setdDataArray(dDataArray);        
		c.setStrVblDefs(strVblDefs);
	}





	@Override
	public void cellClicked() {
	}





    /**
     * Any exception, from parsing or evaluation, goes to the controller's error display and skips
     * the changed flag. Focus returns to the name field either way.
     */
    protected void calculateNewValues() {
	    try {
		    String strExpression = textFieldNewVblDefinition.getText();
		    // Upper-casing serves only the DUMMIES test and the dummy parsing; a single variable
		    // is evaluated from the field text as typed.
		    strExpression = strExpression.toUpperCase();
		    String strNewVblName = textFieldNewVblName.getText();
		    // An empty name becomes Vbl_ plus the next column number, e.g. Vbl_6 when five
		    // variables exist.
		    if ((strNewVblName == null) || strNewVblName.equals(""))
		        strNewVblName = "Vbl_" + (strVblNames.length+1); 

		    // check if creating dummy variables
		    if (strExpression.trim().startsWith("DUMMIES"))
		        createDummiesVbls(strNewVblName, strExpression);
		    else
		    	calculateNewValues(strNewVblName, textFieldNewVblDefinition.getText(), true);
		    
			// let the user know that the data set has changed
		    c.setbFileChanged(true);
		        
	    } catch (Exception e) {
	        c.view.exceptionErrorMessage(e);
	    }
	    textFieldNewVblName.requestFocus();        
	}





    /**
     * Expects DUMMIES(x, c1, ..., cn): the text between the first ( and the last ) is split on
     * commas into the source variable and n cut points, giving n+1 dummies. For DUMMIES(X,10,20)
     * with name N: N_0 = Dum(X<=10), N_1 = Dum(10<X<=20), N_2 = Dum(X>20). Only the first call
     * passes true, so the view starts with X's column and each later dummy is appended. At least
     * one cut point is needed, or strArguments[1] throws.
     */
    private void createDummiesVbls(String strNewVblName, String strExpression) throws Exception {
        int iOpenParenthsis = strExpression.indexOf("(");
        int iCloseParenthsis = strExpression.lastIndexOf(")");

        String strArgument = strExpression.substring(iOpenParenthsis+1, iCloseParenthsis);
        String[] strArguments = Split.toString(strArgument, ",");
        String strOldVbl = strArguments[0];

        // first dummy: x <= first cut point
        String strDumExpression = "Dum(" + strOldVbl + "<=" + strArguments[1] + ")";
        calculateNewValues(strNewVblName + "_0", strDumExpression, true);
        
        // middle dummies: previous cut point < x <= cut point
        for (int i=2; i < strArguments.length; i++) {
            strDumExpression = "Dum(" + strArguments[i-1] + "<" + strOldVbl + "<=" + strArguments[i] +	")";
            calculateNewValues(strNewVblName + "_" + (i-1), strDumExpression, false);
        }
        
        // last dummy: x > last cut point
        strDumExpression = "Dum(" + strOldVbl + ">" + strArguments[strArguments.length-1] + ")";
        calculateNewValues(strNewVblName + "_" + (strArguments.length-1), strDumExpression, false);

        setVisible (false);
        String[] strDummyVblsNames = new String[strArguments.length];
        // Each call appended one name, so the dummies are the last strArguments.length names; with
        // 8 names and 3 dummies, indices 5 to 7 are copied out and later written back in place.
        System.arraycopy(strVblNames, strVblNames.length - strDummyVblsNames.length, strDummyVblsNames, 0, strDummyVblsNames.length);
        RegAnalysisDataDummyNames dialog = new RegAnalysisDataDummyNames("Dummy_Vbls", strDummyVblsNames);
        // Modal, so this method waits here, with this dialog hidden, until the naming dialog
        // closes.
        dialog.setModal(true);
        dialog.setVisible(true);
        // The names as edited in the dialog replace the generated ones.
        strDummyVblsNames = dialog.getDummyVblsNames();
        System.arraycopy(strDummyVblsNames, 0, strVblNames, strVblNames.length - strDummyVblsNames.length, strDummyVblsNames.length);
        dialog.dispose();



        // Rebuilt so the edited names appear in the variable list.
        createAndFillVblAndDefTable();
        setVisible (true);	        
    }

    
    /**
     * Evaluates strExpression once per observation with that row's values in column order. Needs
     * at least one row, since dDataArray[0] sizes the new array. Order matters: the data table
     * refreshes strDataArray, which the narrowed view then reads, and the definition is added
     * before the definition table is rebuilt so the new variable has its entry.
     */
    protected void calculateNewValues(String strNewVblName, String strExpression, boolean bAddSourceVbls) throws Exception {

        evaluator = new Evaluator(strExpression, strVblNames); 

        // Add the new variable name
        String[] strNewVblNames = new String[strVblNames.length+1]; // 1 for new Vbl
        for (int i=0; i < strVblNames.length; i++)  // copy existing vbl names
            strNewVblNames[i] = strVblNames[i];
        strNewVblNames[strNewVblNames.length-1] = strNewVblName;  // add on new one

        // Add column to data array
        double[][] dNewDataArray = new double[dDataArray.length][dDataArray[0].length+1];    
        for (int i=0; i < dDataArray.length; i++) {
            double[] dVbls = new double[dDataArray[i].length];
            for (int j=0; j < dDataArray[i].length; j++) {
                dNewDataArray[i][j] = dDataArray[i][j]; // copy existing data values
                dVbls[j] = dDataArray[i][j];
            }
            double dResults = Double.NaN;
            dResults = evaluator.evaluateExpression(dVbls);

            // The result always goes in the added last column.
            int jResultColIndex = dNewDataArray[i].length -1;
            dNewDataArray[i][jResultColIndex] = dResults;
        }
        // The names grow with the data, only after every row was evaluated, so a row that fails
        // leaves both as they were.
        strVblNames = strNewVblNames;
        dDataArray = dNewDataArray;

        createAndFillObsTable();
        createAndFillDataTable();

        // Each variable records its own expression: a single variable the field as typed, each
        // dummy its Dum(...) text.
        vecVblDefs.addElement(strExpression);
        createAndFillVblAndDefTable();

        createAndFillNewVblTable(bAddSourceVbls);
        
        // clear input boxes & labels
        textFieldNewVblName.setText("");
        textFieldNewVblDefinition.setText("");
        labelSyntaxError.setText("");
        
    }

    


	/**
	 * Collects each V[n] index from the evaluator's V-notation text, e.g. V[2]*V[4] gives 2 and 4,
	 * then adds strVblNames.length, the new variable's one-based index. With five earlier
	 * variables, that view shows columns 2, 4 and 6 from the formatted strDataArray in place of
	 * the full data table. When bAddSourceVbls is false the earlier indices are kept and only the
	 * new one is appended.
	 */
	private void createAndFillNewVblTable(boolean bAddSourceVbls) {

	    String strExpressionVNotation = evaluator.strCreateVblsVNotation;
	    if (bAddSourceVbls) {
	        // create set of variables used
	        vecNewVblTable = new Vector <Integer> ();
	        int iLeftBracket;
	        while ((iLeftBracket = strExpressionVNotation.indexOf("V[")) >= 0) {
	            // The search runs on the remainder left after each match, so the first ] found
	            // closes the current V[.
	            int iRightBracket = strExpressionVNotation.indexOf("]");
	            if (iRightBracket > 0) {
	                String strVbl = strExpressionVNotation.substring(iLeftBracket+2,iRightBracket);
	                int iVbl = Integer.parseInt(strVbl);
	                vecNewVblTable.addElement(iVbl);
	                strExpressionVNotation = strExpressionVNotation.substring(iRightBracket+1);
	            }

	        };
	    }
	    // add new vector last - i.e. always displayed, whether source variables copied or not
	    vecNewVblTable.addElement(strVblNames.length); // indices of VBL are required - i.e. offset by 1 
	    
	    
	    // create column table widths
	    int iColumnWidth = 80;
	    // These locals shadow the fields; this. reads the full names and formatted data.
	    String[] strVblNames = new String[vecNewVblTable.size()];
	    int[] iColumnWidths = new int[vecNewVblTable.size()];
	    String[][] strDataArray = new String[this.strDataArray.length][vecNewVblTable.size()];
	    for (int i=0; i < vecNewVblTable.size(); i++) {
	        iColumnWidths[i] = iColumnWidth;
	        int iVbl = vecNewVblTable.elementAt(i) - 1;
	        
	        strVblNames[i] = this.strVblNames[iVbl];
	        for (int j=0; j < strDataArray.length; j++) {
	            strDataArray[j][i] = this.strDataArray[j][iVbl];
	        }
	    }
	    
	    createAndFillTable(scrollPaneData, strVblNames, iColumnWidths, strDataArray);
	}

    

    /**
     * Formats every value with convertDoubleToString into a string array of the same shape, all
     * columns 80 wide, shows it in the data pane and keeps it as strDataArray. Needs at least one
     * observation.
     */
    private void createAndFillDataTable() {
        // create data & data array for entire data set

        int iColumnWidth = 80;
        int[] iColumnWidths = new int[strVblNames.length];
        String[][] strDataArray = new String[dDataArray.length][dDataArray[0].length];
        for (int i=0; i < iColumnWidths.length; i++) {
            iColumnWidths[i] = iColumnWidth;

            for (int j=0; j < strDataArray.length; j++) {
                strDataArray[j][i] = EconMetricsCreateNewVblsAux.convertDoubleToString(dDataArray[j][i]);
            }
        }

	    createAndFillTable(scrollPaneData, strVblNames, iColumnWidths, strDataArray);
    
	    this.strDataArray = strDataArray;
    }



    
	/**
	 * Labels rows Obs 1 to Obs n under one column headed _, sized by the width text from
	 * alignScrollPanes.
	 */
	protected void createAndFillObsTable() {
	    strTableArrayObs = new String[dDataArray.length][1];
	    for (int i=0; i < strTableArrayObs.length; i++) {
	        strTableArrayObs[i][0] = "Obs " + String.valueOf(i+1);
	    }

	    String[] strHeaderArray = new String[1];
	    strHeaderArray[0] = "_";
	    createTable(scrollPaneObs, strHeaderArray, strScrollPaneObsWidth, strTableArrayObs);
	}



    /**
     * Variables before c.getiNbrOfCsvVbls() come from the file and get an empty definition; with 4
     * CSV variables, index 4 shows definition 0. strVblDefs is rebuilt from vecVblDefs and pushed
     * to the controller on each call. The two columns split the pane width less its vertical bar,
     * e.g. 329 less a 15-pixel bar gives 157 each.
     */
    protected void createAndFillVblAndDefTable() {
        // create table of vbl and defs 
        String[] strColumnNames = {"Vbl", "Def"};
        int iWidthStrollPaneVbls = scrollPaneVbls.getWidth() - scrollPaneVbls.getVerticalScrollBar().getWidth();
        int iColumnWidth = iWidthStrollPaneVbls / strColumnNames.length;
        int[] iColumnWidths = { iColumnWidth, iColumnWidth};
        
        String[][] strVblNamesAndDefs = new String[strVblNames.length][2];
        strVblDefs = new String[vecVblDefs.size()]; 
        for (int i=0; i < strVblNames.length; i++) {
            strVblNamesAndDefs[i][0] = strVblNames[i];

            int iDefIndex = i - c.getiNbrOfCsvVbls();
            if (iDefIndex < 0) 
                strVblNamesAndDefs[i][1] = "";
            else {
                strVblNamesAndDefs[i][1] = vecVblDefs.elementAt(iDefIndex);
                strVblDefs[iDefIndex] = vecVblDefs.elementAt(iDefIndex);
            }
        }
        c.setStrVblDefs(strVblDefs);

        createAndFillTable(scrollPaneVbls, strColumnNames, iColumnWidths, strVblNamesAndDefs);
	}

    


    /**
     * Joins one width per column name into the space-separated form createTable takes, e.g. {80,
     * 80, 80} becomes "80 80 80".
     */
    protected void createAndFillTable(JScrollPane scrollPaneTable, String[] strColumnNames, int[] iColumnWidths, String[][] strArray) {
        String strColumnWidthsString = "";
        for (int i=0; i < strColumnNames.length; i++) 
            strColumnWidthsString += iColumnWidths[i] + " ";
        strColumnWidthsString = strColumnWidthsString.trim();
 
        createTable(scrollPaneTable, strColumnNames, strColumnWidthsString, strArray);
    }

	
    
    
	/**
	 * Builds a new JTableAux in the given pane with this dialog as its callback; the table field
	 * holds whichever table was built last.
	 */
	protected void createTable(JScrollPane scrollPaneTable, String[] strVblNames, String strTableWidths, String[][] strTableArray) {
	    table = new JTableAux(this,  scrollPaneTable, strVblNames, strTableArray);
		table.setColumnWidthsString(strTableWidths);
		table.setAutoResize(false);
	}

}
