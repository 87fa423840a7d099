/*
 * Shows a dialog where the user picks a dependent variable, explanatory variables, a constant term
 * and an optional observation-selection expression. setRegressionVbls pushes those choices into
 * the controller, checks them, asks the controller's regression model to run, and then calls
 * output, which reads the results back from the controller and appends a formatted table to the
 * text pane. The combo box and the list are filled from the same controller name array, so their
 * indices can be compared directly and used to look names up. output depends on iDependentVbl,
 * iExplanatoryVbls and bConstantTerm having been set by the run that produced the results.
 */
package pelratia;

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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class RegAnalysisRegressionView extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	RegAnalysisController c;
	JComboBox<String> comboBoxDependentVbl;
	JList<String> listExplanatoryVbls;
	JCheckBox checkBoxConstant;
	/**
	 * Starts true to match the initially ticked Constant box; each run refreshes it, and output
	 * uses it to decide whether a Constant row follows the explanatory rows.
	 */
	boolean bConstantTerm = true;
	int iDependentVbl;
	/**
	 * Ascending list indices from getSelectedIndices; statistic position i belongs to the variable
	 * at iExplanatoryVbls[i].
	 */
	int[] iExplanatoryVbls;
	String[] strVblNames;
	JCheckBox checkBoxSelectObs;
	JTextPaneOutput textPaneOutput;
	private JTextField textFieldSelectObsExpression;
	JFrame frameSelectObsHelp;

	public RegAnalysisRegressionView(RegAnalysisController c) {
		this.c = c;
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 720, 520);
		this.contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// With no layout manager, every component is placed by its own setBounds call.
		contentPane.setLayout(null);
		setContentPane(contentPane);

		String strWflDataFilePath = c.getStrWflDataFilePath();
		setTitle(strWflDataFilePath);

		this.comboBoxDependentVbl = new JComboBox<String>();
		this.comboBoxDependentVbl.setBounds(26, 41, 146, 21);
		contentPane.add(comboBoxDependentVbl);

		JLabel labelDepVbl = new JLabel("Dependent Variable");
		labelDepVbl.setHorizontalAlignment(SwingConstants.CENTER);
		labelDepVbl.setBounds(30, 21, 138, 13);
		contentPane.add(labelDepVbl);

		JLabel labelExpVbls = new JLabel("Explanatory Variables");
		labelExpVbls.setHorizontalAlignment(SwingConstants.CENTER);
		labelExpVbls.setBounds(23, 74, 153, 13);
		contentPane.add(labelExpVbls);

		JScrollPane scrollPaneExpVbls = new JScrollPane();
		scrollPaneExpVbls.setBounds(26, 99, 146, 225);
		contentPane.add(scrollPaneExpVbls);

		this.listExplanatoryVbls = new JList<String>();
		listExplanatoryVbls.setSize(153, 172);
		listExplanatoryVbls.setLocation(19, 0);
		scrollPaneExpVbls.setViewportView(listExplanatoryVbls);

		JButton buttonRunRegression = new JButton("Run Regression");
		buttonRunRegression.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				setRegressionVbls();
			}
		});
		buttonRunRegression.setBounds(26, 335, 138, 21);
		contentPane.add(buttonRunRegression);

		JScrollPane scrollPaneResults = new JScrollPane();
		scrollPaneResults.setBounds(199, 21, 486, 399);
		contentPane.add(scrollPaneResults);
		this.textPaneOutput = new JTextPaneOutput(scrollPaneResults);
		// The four tab stops give the four numeric columns (Coef, SE, t-Stat, Prob) that output
		// and fillLine separate with tabs.
		int[] iTabs = {180, 260, 340, 420};
		String[] strTabs = {"r", "r", "r", "r"};
		textPaneOutput.setTabs(iTabs, strTabs);

		JButton buttonClearVbls = new JButton("Clear Variables");
		buttonClearVbls.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				listExplanatoryVbls.clearSelection();
				// Clearing to index -1 means the next run stops at the missing-dependent-variable
				// check.
				comboBoxDependentVbl.setSelectedIndex(-1);
			}
		});
		buttonClearVbls.setBounds(144, 436, 124, 21);
		contentPane.add(buttonClearVbls);

		JButton buttonClearOutput = new JButton("Clear Results");
		buttonClearOutput.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				textPaneOutput.setText("");
			}
		});
		buttonClearOutput.setBounds(10, 436, 124, 21);
		contentPane.add(buttonClearOutput);

		this.checkBoxConstant = new JCheckBox("Constant");
		checkBoxConstant.setSelected(true);
		checkBoxConstant.setBounds(45, 397, 109, 23);
		contentPane.add(checkBoxConstant);

		JButton buttonSelectObsHelp = new JButton("Help");
		buttonSelectObsHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				selectObsHelp();
			}
		});
		buttonSelectObsHelp.setBounds(615, 432, 70, 29);
		contentPane.add(buttonSelectObsHelp);

		this.checkBoxSelectObs = new JCheckBox("Select Obs");
		checkBoxSelectObs.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Field and Help button follow the box's state, and the text is cleared on every
				// toggle, so re-ticking always starts with an empty expression.
				textFieldSelectObsExpression.setVisible(checkBoxSelectObs.isSelected());
				textFieldSelectObsExpression.setText("");
				buttonSelectObsHelp.setVisible(checkBoxSelectObs.isSelected());
			}
		});
		checkBoxSelectObs.setBounds(290, 438, 90, 23);
		contentPane.add(checkBoxSelectObs);

		this.textFieldSelectObsExpression = new JTextField();
		textFieldSelectObsExpression.setBounds(390, 433, 215, 26);
		contentPane.add(textFieldSelectObsExpression);
		textFieldSelectObsExpression.setColumns(10);
		textFieldSelectObsExpression.setVisible(checkBoxSelectObs.isSelected());
		buttonSelectObsHelp.setVisible(checkBoxSelectObs.isSelected());

		// The small centred frame serves as the parent for the help option box.
		this.frameSelectObsHelp = new JFrame();
		frameSelectObsHelp.setSize(10, 10);
		JWindowUtility.center(frameSelectObsHelp);

		JWindowUtility.center(this);
		populateVblsComboBoxAndList();
	}

	private void populateVblsComboBoxAndList() {
		String[] strVblNames = c.getStrVblNames();
		comboBoxDependentVbl.removeAllItems();
		for (int i = 0; i < strVblNames.length; i++) {
			comboBoxDependentVbl.addItem(strVblNames[i]);
		}
		// No dependent variable is preselected, so the user must choose one before a run can
		// proceed.
		comboBoxDependentVbl.setSelectedIndex(-1);
		listExplanatoryVbls.setListData(strVblNames);
	}

	private void setRegressionVbls() {
		// The constant flag, selection flag, expression and dependent index go to the controller
		// before any check, so the controller holds them even when the run is abandoned below.
		bConstantTerm = checkBoxConstant.isSelected();
		c.setbConstant(bConstantTerm);
		boolean bSelectedObs = checkBoxSelectObs.isSelected();
		c.setbSelectObs(bSelectedObs);
		String strSelectedObsExpression = textFieldSelectObsExpression.getText();
		// The expression is always wrapped, ticked or not; for example "Month >= 7" is sent as
		// "Dum(Month >= 7)".
		String strSelectedObsExpressionDumAdded = "Dum(" + strSelectedObsExpression + ")";
		c.setStrSelectObsExpression(strSelectedObsExpressionDumAdded);

		iDependentVbl = comboBoxDependentVbl.getSelectedIndex();
		c.setiDependentVbl(iDependentVbl);
		if (iDependentVbl < 0) {
			String strMessage = "You must specify the dependent variable.";
			JFrame reportMessageFrame = new JFrame();
			JWindowUtility.reportMessage(reportMessageFrame, "Error", strMessage);
			reportMessageFrame.dispose();
			return;
		}

		this.iExplanatoryVbls = listExplanatoryVbls.getSelectedIndices();
		// With no explanatory variables but a constant, the run goes on as a constant-only model
		// and the overlap loop below does nothing.
		if (iExplanatoryVbls == null || iExplanatoryVbls.length == 0) {
			if (!bConstantTerm) {
				String strMessage =
					  "When you do not include a constant, you must specify\n"
					+ " at least one dependent variable.";
				JFrame reportMessageFrame = new JFrame();
				JWindowUtility.reportMessage(reportMessageFrame, "Error", strMessage);
				reportMessageFrame.dispose();
				return;
			}
		}

		for (int i = 0; i < iExplanatoryVbls.length; i++) {
			if (iDependentVbl == iExplanatoryVbls[i]) {
				String strMessage = "Then dependent variable cannot be an explanatory variable.";
				JFrame reportMessageFrame = new JFrame();
				JWindowUtility.reportMessage(reportMessageFrame, "Error", strMessage);
				reportMessageFrame.dispose();
				return;
			}
		}

		c.setiExplanatoryVbls(iExplanatoryVbls);
		// Any exception from the run is reported through the main window and output is skipped, so
		// the pane keeps its earlier results.
		try {
			c.regressionModel.runRegression();
		} catch (Exception e) {
			c.view.exceptionErrorMessage(e);
			return;
		}
		output();
	}

	protected void output() {
		double[] dCoefficients = c.getdCoefficients();
		// No coefficients means there is nothing to print.
		if (dCoefficients == null) return;
		double[] dStdErrors = c.getdStdErrors();
		double[] dStudentTs = c.getdStudentTs();
		double[] dSignificanceProbs = c.getdSignificanceProbs();
		int iDegreesOfFreedom = c.getiDegreesOfFreedom();
		double dSumSqrRes = c.getdSumSqrRes();
		// Rows are statistic kinds and columns are coefficient positions, so fillLine reads one
		// column down all four rows.
		double[][] dStatsArray = {dCoefficients, dStdErrors, dStudentTs, dSignificanceProbs};

		String[] strVblNames = c.getStrVblNames();
		String strDependentVbl = strVblNames[iDependentVbl];
		int iNbrOfObservationsUsed = c.getiNbrOfObservationsUsed();

		String strLines = "";
		strLines += "Exp Vbls:\tCoef\tSE\tt-Stat\tProb\n";
		for (int i = 0; i < iExplanatoryVbls.length; i++) {
			strLines += fillLine(strVblNames[iExplanatoryVbls[i]], dStatsArray, i) + "\n";
		}
		if (bConstantTerm) {
			// The constant's statistics sit after all explanatory ones; with two explanatory
			// variables they are at position 2.
			strLines += fillLine("Constant", dStatsArray, iExplanatoryVbls.length) + "\n";
		}
		int iField = 6;
		// The summary line lists the sum of squared residuals, the degrees of freedom, the F
		// statistic and its probability, then a blank line before the next run's output.
		strLines += "   SSR="
		+ FormattedOutput.encodeDecOrExp(dSumSqrRes, iField)
		+ "   DegOfFree=" + iDegreesOfFreedom
		+ "   FStat="
		+ FormattedOutput.encodeDecOrExp(c.getdFStatistic(), 6)
		+ " (Prob="
		+ FormattedOutput.encode(c.getdFProbability(), 4)
		+ ")"
		+ "\n\n";
		// Header lines are appended in bold before the table, which was built first but is
		// appended last in plain text; results accumulate until Clear Results.
		textPaneOutput.setBold(true);
		// Get header info
		String strHeader = "";
		// Get data file name
		String strWflDataFilePath = c.getStrWflDataFilePath();
		String strWflDataFileName = FileUtility.getFileName(strWflDataFilePath);
		// When no file name is obtained, the first header line starts directly with "    Obs = ".
		if (strWflDataFileName != null) {
			strHeader = strWflDataFileName;
		}
		String strHeaderLine1 = strHeader + "    Obs = " + iNbrOfObservationsUsed + "\n";
		String strHeaderLine2 = ""; // default
		// The checkbox is read at output time, just after the run, so the printed expression is
		// the one that was sent.
		if (checkBoxSelectObs.isSelected()) {
			String strSelectedObs = textFieldSelectObsExpression.getText();
			strHeaderLine2 = "Selected Obs: " + strSelectedObs + "\n";
		}
		String strHeaderLine3 = "Dep Vbl: " + strDependentVbl + "\n";

		textPaneOutput.append(strHeaderLine1);
		textPaneOutput.append(strHeaderLine2);
		textPaneOutput.append(strHeaderLine3);
		textPaneOutput.setBold(false);
		textPaneOutput.append(strLines);
	}

	/**
	 * Builds one tab-separated row: coefficient and standard error through encodeDecOrExp with
	 * field 6, then t-statistic and probability through encode with 4.
	 */
	private String fillLine(String strExpVblName, double[][] dStatsArray, int iExpVblIndex) {
		String strLine = strExpVblName;
		int iField = 6;
		strLine += "\t" + FormattedOutput.encodeDecOrExp(dStatsArray[0][iExpVblIndex], iField);
		strLine += "\t" + FormattedOutput.encodeDecOrExp(dStatsArray[1][iExpVblIndex], iField);
		strLine += "\t" + FormattedOutput.encode(dStatsArray[2][iExpVblIndex], 4);
		strLine += "\t" + FormattedOutput.encode(dStatsArray[3][iExpVblIndex], 4);
		return strLine;
	}

	private void selectObsHelp() {
		String strTitle = "Select Obs Help";
		String strMessage = "Observations to be included in the regression are selected\n" +
		"using the Dum function. For example,\n" +
		"    Month >= 7        Include all months from July to December.\n";
		JWindowUtility.optionBox(
			frameSelectObsHelp, strTitle, strMessage, "OK", 0);
	}
}
