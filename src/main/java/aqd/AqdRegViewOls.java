/*
 * Swing dialog in which the user picks a dependent variable, explanatory variables, a constant and
 * an optional observation filter, then runs the controller's regression and prints the results.
 * The constructor places components at fixed pixel positions and fills the combo box and list from
 * the controller's variable names. The Run Regression button, or Enter in the filter field, calls
 * setRegressionVbls, which pushes the choices to the controller, validates them and runs the
 * regression. output then reads the results back from the controller and appends a formatted
 * table. iDependentVbl, iExplanatoryVbls and bConstantTerm are shared by those two methods, so
 * output reflects the last accepted selection.
 */
package aqd;

import fwgeneral.FileUtility;
import fwgeneral.FormattedOutput;
import fwgeneral.swing.JTextPaneOutput;
import fwgeneral.swing.JWindowUtility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

@SuppressWarnings({
        "unused"
})
public class AqdRegViewOls extends JDialog
{
	private static final long serialVersionUID = 1L;
	private JPanel         contentPane;
	// Supplies the variable names, receives the user's settings and holds the regression results
	// that output reads back.
	AqdController          aqdController;

	JComboBox<String>      comboBoxDependentVbl;
	JList<String>          listExplanatoryVbls;
	JCheckBox              checkBoxConstant;
	// Copied from the Constant check box on each run and reused by output to decide whether to
	// print the Constant row.
	boolean                bConstantTerm       = true;

	// Index into the controller's variable names; -1 when nothing is chosen.
	int                    iDependentVbl;
	// Selected list indices, in the order output uses to pair variable names with statistics
	// columns.
	int[]                  iExplanatoryVbls;

	String[]               strVblNames;

	JCheckBox              checkBoxSelectObs; 
	JTextPaneOutput        textPaneOutput;
	private JTextField textFieldSelectObsExpression;

	/************************************************************
	 * 		Create the dialog.
	 ************************************************************/
	public AqdRegViewOls( AqdController aqdController )
	{
		this.aqdController  = aqdController;

		// ----------------------------------------------------------------

		setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
		setBounds( 100, 100, 720, 520 );

		contentPane = new JPanel();
		contentPane.setBorder( new EmptyBorder( 5, 5, 5, 5 ) );
		// With a null layout, each component is placed only by its own setBounds, so moving a
		// control means editing its coordinates.
		contentPane.setLayout( null );
		setContentPane( contentPane );

		setTitle( aqdController.getStrWflDataFilePath() );

		// ----------------------------------------------------------------

		comboBoxDependentVbl = new JComboBox<>();
		// Coordinates are written as an 11-pixel margin plus an offset.
		comboBoxDependentVbl.setBounds( 11 + 15, 11 + 30, 146, 21 );
		contentPane.add( comboBoxDependentVbl );

		JLabel labelDepVbl = new JLabel( "Dependent Variable" );
		labelDepVbl.setHorizontalAlignment( SwingConstants.CENTER );
		labelDepVbl.setBounds( 11 + 19, 11 + 10, 138, 13 );
		contentPane.add( labelDepVbl );

		// ----------------------------------------------------------------

		JLabel labelExpVbls = new JLabel( "Explanatory Variables" );
		labelExpVbls.setHorizontalAlignment( SwingConstants.CENTER );
		labelExpVbls.setBounds( 11 + 12, 11 + 63, 153, 13 );
		contentPane.add( labelExpVbls );

		JScrollPane scrollPaneExpVbls = new JScrollPane();
		scrollPaneExpVbls.setBounds( 11 + 15, 11 + 88, 146, 225 );
		contentPane.add( scrollPaneExpVbls );

		listExplanatoryVbls = new JList<>();
		listExplanatoryVbls.setSize( 153, 172 );
		listExplanatoryVbls.setLocation( 8 + 11, 0 );
		scrollPaneExpVbls.setViewportView( listExplanatoryVbls );

		// ----------------------------------------------------------------

		JButton buttonRunRegression = new JButton( "Run Regression" );
		buttonRunRegression.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent event )
			{
				// Validation and the regression both happen in setRegressionVbls.
				setRegressionVbls();
			}
		} );
		buttonRunRegression.setBounds( 11 + 15, 11 + 324, 138, 21 );
		contentPane.add( buttonRunRegression );

		JScrollPane scrollPaneResults = new JScrollPane();
		scrollPaneResults.setBounds( 199, 11 + 10, 486, 399 );
		contentPane.add( scrollPaneResults );

		textPaneOutput = new JTextPaneOutput( scrollPaneResults );
		// Four tab stops, one for each tab-separated column (Coef, SE, t-Stat, Prob) that output
		// and fillLine write.
		int[] iTabs = { 180, 260, 340, 420 };
		String[] strTabs = { "r", "r", "r", "r" };
		textPaneOutput.setTabs( iTabs, strTabs );

		// ----------------------------------------------------------------

		JButton buttonClearVbls = new JButton( "Clear Variables" );
		buttonClearVbls.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent event )
			{
				listExplanatoryVbls.clearSelection();
				// Index -1 leaves no dependent variable, so the next run stops with the
				// missing-dependent message.
				comboBoxDependentVbl.setSelectedIndex( -1 );
			}
		} );
		buttonClearVbls.setBounds( 11 + 133, 425 + 11, 124, 21 );
		contentPane.add( buttonClearVbls );

		JButton buttonClearOutput = new JButton( "Clear Results" );
		buttonClearOutput.addActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent event )
			{
				// Results build up through append in output, and this is the only control that
				// empties the pane.
				textPaneOutput.setText( "" );
			}
		} );
		buttonClearOutput.setBounds( 0 + 11, 425 + 11, 124, 21 );
		contentPane.add( buttonClearOutput );

		// ----------------------------------------------------------------

		checkBoxConstant = new JCheckBox( "Constant" );
		// Checked by default, in line with bConstantTerm's initial value.
		checkBoxConstant.setSelected( true );
		checkBoxConstant.setBounds( 11 + 34, 386 + 11, 109, 23 );
		contentPane.add( checkBoxConstant );

		// ----------------------------------------------------------------

		JButton buttonSelectObsHelp = new JButton( "Help" );
		buttonSelectObsHelp.addActionListener( new ActionListener()
		{						
			public void actionPerformed( ActionEvent event )
			{
				selectObsHelp();
			}  
		});
		buttonSelectObsHelp.setBounds(615, 432, 70, 29);
		contentPane.add(buttonSelectObsHelp);

		checkBoxSelectObs = new JCheckBox( "Select Obs" );
		checkBoxSelectObs.addItemListener( new ItemListener()
		{				 
			public void itemStateChanged( ItemEvent event )	
			{
				// Each toggle shows or hides the filter field and its help button together and
				// empties the field, so an expression never outlives an uncheck.
				textFieldSelectObsExpression.setVisible( checkBoxSelectObs.isSelected() );
				textFieldSelectObsExpression.setText( "" );

				buttonSelectObsHelp.setVisible( checkBoxSelectObs.isSelected() );
			}
		} );
		checkBoxSelectObs.setBounds(279, 438, 109, 23);
		contentPane.add( checkBoxSelectObs );  

		textFieldSelectObsExpression = new JTextField();
		textFieldSelectObsExpression.addActionListener( new ActionListener()
		{				 
			public void actionPerformed( ActionEvent event )
			{
				// Pressing Enter in the filter field runs the regression the same way the button
				// does.
				setRegressionVbls();
			}
		} );
		textFieldSelectObsExpression.setBounds(390, 433, 215, 26);
		contentPane.add(textFieldSelectObsExpression);
		textFieldSelectObsExpression.setColumns(10);
		// Both controls start hidden, because Select Obs begins unchecked.
		textFieldSelectObsExpression.setVisible( checkBoxSelectObs.isSelected() );

		buttonSelectObsHelp.setVisible( checkBoxSelectObs.isSelected() );		

		// ----------------------------------------------------------------

		JWindowUtility.center( this );

		// Must come after the combo box and list are created, since it fills them.
		populateVblsComboBoxAndList();
	}

	/*******************************************************************************************
	 * 
	 * 		Method populateVblsComboBoxAndList()
	 * 
	 ******************************************************************************************/
	private void populateVblsComboBoxAndList()
	{     
		String[]  strCreatedVblNames = aqdController.getStrAllVblNames();
		// Clearing first stops a repeated call from duplicating entries.
		comboBoxDependentVbl.removeAllItems();
		for( int i = 0 ; i < strCreatedVblNames.length ; i++ )
		{
			comboBoxDependentVbl.addItem( strCreatedVblNames[i] );
		}
		// No dependent variable is preselected.
		comboBoxDependentVbl.setSelectedIndex( -1 );

		// The combo box and list share one name array, so a combo index and a list index name the
		// same variable; the duplicate check in setRegressionVbls and the name lookups in output
		// depend on this.
		listExplanatoryVbls.setListData( strCreatedVblNames );
	}

	/*******************************************************************************************
	 * 
	 * 		Method setRegressionVbls()
	 * 
	 ******************************************************************************************/
	private void setRegressionVbls()
	{   
		bConstantTerm = checkBoxConstant.isSelected();
		// Settings reach the controller before validation, so a rejected run still leaves the
		// controller holding these values.
		aqdController.setbConstant( bConstantTerm );

		boolean bSelectedObs = checkBoxSelectObs.isSelected();
		aqdController.setbSelectObs( bSelectedObs );

		String strSelectedObsExpression = textFieldSelectObsExpression.getText();
		// The expression is always wrapped in Dum, even when Select Obs is unchecked; for example,
		// Month >= 7 becomes Dum(Month >= 7).
		String strSelectedObsExpressionDumAdded = "Dum(" + strSelectedObsExpression + ")";
		aqdController.setStrSelectObsExpression( strSelectedObsExpressionDumAdded );
		
		iDependentVbl = comboBoxDependentVbl.getSelectedIndex();  
		aqdController.setiDependentVbl( iDependentVbl );
		if( iDependentVbl < 0 ) 
		{
			String strMessage = "You must specify the dependent variable.";
			JWindowUtility.reportMessage( this, "Error", strMessage );
			return;
		}

		iExplanatoryVbls = listExplanatoryVbls.getSelectedIndices();
		// With the constant checked, an empty selection is accepted as a constant-only model; the
		// empty array then makes the loop below do nothing.
		if( iExplanatoryVbls == null || iExplanatoryVbls.length == 0 )
		{
			if( bConstantTerm == false ) 
			{
				String strMessage = "When you do not include a constant, you must specify\n at least one dependent variable.";
				JWindowUtility.reportMessage( this, "Error", strMessage );
				return;
			}
		}

		// Rejects a variable used on both sides; the indices can be compared because both controls
		// list the same names.
		for( int i = 0 ; i < iExplanatoryVbls.length ; i++ ) 
		{
			if( iDependentVbl == iExplanatoryVbls[i] ) 
			{
				String strMessage = "Then dependent variable cannot be an explanatory variable.";
				JWindowUtility.reportMessage( this, "Error", strMessage );
				return;
			}
		}
		// Explanatory indices reach the controller only after every check has passed.
		aqdController.setiExplanatoryVbls( iExplanatoryVbls );

		try {
		// Any exception, such as a singular-matrix error from the calculation, is reported and
		// output is skipped.
		aqdController.regressionModel.runRegression();
		} catch( Exception e ) {
			aqdController.view.exceptionErrorMessage( e );
			return;
		}
		output();
	}

	/**************************************************************************************************
	 * 
	 * 		Method output();
	 * 
	 *************************************************************************************************/
	protected void output() 
	{   
		double[] dCoefficients = aqdController.getdCoefficients();

		// Nothing is printed when the controller has no coefficients.
		if( dCoefficients == null ) 
		{
			return;
		}

		double[] dStdErrors            = aqdController.getdStdErrors();
		double[] dStudentTs            = aqdController.getdStudentTs();
		double[] dSignificanceProbs    = aqdController.getdSignificanceProbs();
		int      iDegreesOfFreedom     = aqdController.getiDegreesOfFreedom();
		double   dSumSqrRes            = aqdController.getdSumSqrRes();
		// Rows are coefficient, standard error, t and probability; columns are parameters, slopes
		// first and the constant last, which fillLine indexes by column.
		double[][] dStatsArray         = { dCoefficients, dStdErrors, dStudentTs, dSignificanceProbs };

		String strCreatedVblNames[]    = aqdController.getStrAllVblNames();
		String strDependentVbl         = strCreatedVblNames[iDependentVbl];

		int iNbrOfObservationsUsed     = aqdController.getiNbrOfObservationsUsed();

		// Assemble output into one long string.
		String strLines = "";
		strLines += "Exp Vbls:\tCoef\tSE\tt-Stat\tProb\n";
		for( int i = 0 ; i < iExplanatoryVbls.length ; i++ )
		{
			// Row i pairs the i-th selected variable with column i of the statistics.
			strLines += fillLine( strCreatedVblNames[iExplanatoryVbls[i]], dStatsArray, i ) + "\n";
		}
		if( bConstantTerm ) 
		{
			// The constant takes the column after the slopes; for example, with two explanatory
			// variables it is column 2.
			strLines += fillLine( "Constant", dStatsArray, iExplanatoryVbls.length ) + "\n";
		}
		
		final int iField = 6;
		strLines += "   SSR="
				+ FormattedOutput.encodeDecOrExp( dSumSqrRes, iField ) 
				+ "   DegOfFree=" 
				+ iDegreesOfFreedom 
				+ "   FStat=" 
				+ FormattedOutput.encodeDecOrExp( aqdController.getdFStatistic(), iField )
				+ " (Prob=" 
				+ FormattedOutput.encode( aqdController.getdFProbability(), 4 ) + ")" 
				+ "\n\n";

		// Headers are written bold, and bold is switched off before the table.
		textPaneOutput.setBold( true );

		// Header line 1
		String strHeader = "";
		
		String strWflDataFilePath = aqdController.getStrWflDataFilePath();
		String strWflDataFileName = FileUtility.getFileName( strWflDataFilePath );
		// When no file name can be taken from the path, the first header line begins with just the
		// observation count.
		if( strWflDataFileName != null ) strHeader = strWflDataFileName;
		String strHeaderLine1 = strHeader + "    Obs = " + iNbrOfObservationsUsed + "\n";
		
		// Header line 2
		String strHeaderLine2 = "";
		// The second header line is empty unless Select Obs is checked, and it shows the typed
		// text without the Dum wrapper.
		if( checkBoxSelectObs.isSelected() )
		{
			String strSelectedObs    = textFieldSelectObsExpression.getText();
			strHeaderLine2     = "Selected Obs: " + strSelectedObs + "\n";
		}
		
		// Header line 3.
		String strHeaderLine3 = "Dep Vbl: " + strDependentVbl + "\n";

		// Display the three header lines and long output string.
		textPaneOutput.append( strHeaderLine1 );
		textPaneOutput.append( strHeaderLine2 );
		textPaneOutput.append( strHeaderLine3 );

		textPaneOutput.setBold( false );
		// Appends instead of replacing, so successive runs stack up until Clear Results is
		// pressed.
		textPaneOutput.append( strLines );

		return;
	}

	/*******************************************************************************************
	 * 
	 * 		fillLine()
	 * 
	 *******************************************************************************************/
	private String fillLine( String strExpVblName, double[][] dStatsArray, int iExpVblIndex ) 
	{ 
		// Builds one tab-separated table row, starting with the variable name.
		String strLine = strExpVblName;

		// Coefficient and standard error pass this field value to encodeDecOrExp, while the t
		// statistic and probability use encode with 4.
		final int iField = 6;

		// Fill coefficient
		strLine += "\t" + FormattedOutput.encodeDecOrExp( dStatsArray[0][iExpVblIndex], iField );

		// Fill standard error
		strLine += "\t" + FormattedOutput.encodeDecOrExp( dStatsArray[1][iExpVblIndex], iField );

		// Fill t Stat
		strLine += "\t" + FormattedOutput.encode( dStatsArray[2][iExpVblIndex], 4 );

		// Fill t probability
		strLine += "\t" + FormattedOutput.encode( dStatsArray[3][iExpVblIndex], 4 );

		return strLine;
	} 

	/*************************************************************************************************
	 * Method selectObsHelp()
	 *************************************************************************************************/
	private void selectObsHelp() 
	{
		String strTitle = "Select Obs Help";
		String strMessage = "Observations to be included in the regression are selected\n"
				           + "using the Dum function. For example,\n"
				           + "    Month >= 7        Include all months from July to December.\n";
		// Only shows a message; setRegressionVbls wraps the typed expression in Dum.
		JWindowUtility.optionBox( this, strTitle, strMessage, "OK", 0 );
	}
}
