/*
 * Lets the user pick a variable from a list and draws its histogram into a label. The number of
 * bars comes from a text field, and an optional expression limits which observations count.
 * Choosing a variable, pressing Enter in either text field, toggling the check box and pressing
 * Plot Histogram all call drawHistogram. The data array and variable names are read from the
 * controller once, in the constructor, and drawHistogram filters that array again on each call.
 */
package aqd;

import fwgeneral.swing.JTableAux;
import fwgeneral.swing.JWindowUtility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AqdDescHistogram extends JDialog {
	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	AqdController aqdController;
	boolean bEdit;
	boolean bRename;
	JTableAux tableData;
   JScrollPane scrollPaneDataTable;
   String[][] strDataTableArray;
   String[] strCreatedVblNames;
   int[] iDataTableColumnWidths;
   String[][] strObsTableArray;
   String strObsTableHeaderName = "Obs";
   double[][] dDataArray;
   JList<String> listVblNames;
   String[] strVblNames;
   JLabel labelGraph;
   private JLabel labelNbrOfBars;
   private JTextField textFieldNbrOfBars;
   JCheckBox checkBoxSelectObs;
   JButton buttonPlotHistogram;
   private JTextField textFieldSelectObsExpression;

	public AqdDescHistogram(AqdController aqdController) {
		// Closing the window disposes the dialog, while Done only hides it.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 640, 359);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		setContentPane(contentPane);
		this.aqdController = aqdController;
		
		JScrollPane scrollPaneVbls = new JScrollPane();
		scrollPaneVbls.setBounds(31, 46, 129, 184);
		contentPane.add(scrollPaneVbls);
		
		listVblNames = new JList<>();
		listVblNames.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent arg0) {
				// Fires on each selection change; when nothing is selected, drawHistogram returns
				// at once.
				drawHistogram();
			}
		});
		scrollPaneVbls.setViewportView(listVblNames);
		
		JLabel labelVbls = new JLabel("Variables");
		labelVbls.setHorizontalAlignment(SwingConstants.CENTER);
		labelVbls.setBounds(31, 21, 129, 16);
		contentPane.add(labelVbls);
		
		labelGraph = new JLabel("LabelGraph");
		labelGraph.setBounds(166, 46, 456, 184);
		contentPane.add(labelGraph);
		
		labelNbrOfBars = new JLabel("Nbr of Bars");
		labelNbrOfBars.setBounds(31, 257, 89, 16);
		contentPane.add(labelNbrOfBars);
		
		textFieldNbrOfBars = new JTextField();
		textFieldNbrOfBars.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				drawHistogram();
			}
		});
		textFieldNbrOfBars.setText("10");
		textFieldNbrOfBars.setBounds(118, 252, 52, 26);
		contentPane.add(textFieldNbrOfBars);
		textFieldNbrOfBars.setColumns(10);
		
		JButton buttonDone = new JButton("Done");
		buttonDone.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				done();
			}
		});
		buttonDone.setBounds(523, 288, 88, 22);
		contentPane.add(buttonDone);
		
		textFieldSelectObsExpression = new JTextField();
		textFieldSelectObsExpression.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				drawHistogram();
			}
		});
		textFieldSelectObsExpression.setBounds(131, 285, 165, 26);
		contentPane.add(textFieldSelectObsExpression);
		textFieldSelectObsExpression.setColumns(10);
		
		checkBoxSelectObs = new JCheckBox("Select Obs");
		checkBoxSelectObs.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent arg0) {
				// The expression field and Plot Histogram button are shown only while the box is
				// ticked, and the histogram is redrawn with or without the filter.
				textFieldSelectObsExpression.setVisible(checkBoxSelectObs.isSelected());
				buttonPlotHistogram.setVisible(checkBoxSelectObs.isSelected());
				drawHistogram();
			}
		});
		checkBoxSelectObs.setBounds(21, 287, 109, 23);
		contentPane.add(checkBoxSelectObs);
		
		buttonPlotHistogram = new JButton("Plot Histogram");
		buttonPlotHistogram.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				drawHistogram();
			}
		});
		buttonPlotHistogram.setBounds(303, 285, 158, 29);
		contentPane.add(buttonPlotHistogram);
		
		// The list order matches the array's column order, so drawHistogram uses a list index
		// directly as a column index.
		strVblNames = aqdController.getStrAllVblNames();
		listVblNames.setListData(strVblNames);
		int iNbrOfVbls = strVblNames.length;
		int[] iVbls = new int[iNbrOfVbls];
		for (int i = 0; i < iNbrOfVbls; i++)
			iVbls[i] = i;
		// Read once; every later draw uses this same array reference.
		dDataArray = aqdController.getdDataArray();
		
		// The check box starts unticked, so the expression field and plot button start hidden.
		textFieldSelectObsExpression.setVisible(checkBoxSelectObs.isSelected());
		buttonPlotHistogram.setVisible(checkBoxSelectObs.isSelected());
		
		JWindowUtility.center(this);
	}
	private void drawHistogram() {
		int iVbl = listVblNames.getSelectedIndex();
		if (iVbl < 0) return;
		// The field must hold an integer; otherwise the user is told and nothing is drawn.
		int iNbrOfBars;
		// Integer.valueOf rejects text such as "10.5" or an empty field; only the parse is
		// checked, and the value goes to Histogram as is.
		try {
			iNbrOfBars = Integer.valueOf(textFieldNbrOfBars.getText());
		} catch (NumberFormatException e) {
			JWindowUtility.reportMessage(this, "Error", "Nbr of Bars must be a whole number.");
			return;
		}
		String strVblName = strVblNames[iVbl];
		SelectObservations selectObservations = null;
		// The controller's select flag follows the check box on every draw and is set before
		// SelectObservations is built from the expression text.
		if (checkBoxSelectObs.isSelected()) {
		    aqdController.setbSelectObs(true);

			String strSelectedObsExpression = textFieldSelectObsExpression.getText();
			selectObservations = new SelectObservations(aqdController, strSelectedObsExpression);
		}
		else {
		    aqdController.setbSelectObs(false);
		}
		Vector<Double> vectorXs = new Vector<>(0);
		for (int i = 0; i < dDataArray.length; i++) {
			// A row counts only if no selection is active or it passes the selection, and its
			// value for the chosen variable is not NaN. Example: values 4, NaN, 7 with no
			// selection give 4 and 7.
			if (selectObservations == null || selectObservations.isObsSelected(dDataArray[i]))
	             if (!Double.isNaN(dDataArray[i][iVbl]))
				    vectorXs.add(dDataArray[i][iVbl]);
		}
		// Reached both when the expression rejects every row and when the chosen column holds only
		// NaN.
		if (vectorXs.size() == 0) {
	    	JWindowUtility.reportMessage(this, "Error", "All observations have been excluded.");
			return;
		}
		// The collected values are copied into a primitive array, the form Histogram.drawHistogram
		// takes.
		double[] dXs = new double[vectorXs.size()];
		for (int i = 0; i < dXs.length; i++)
			dXs[i] = vectorXs.elementAt(i);
		Histogram.drawHistogram(labelGraph, strVblName, dXs, iNbrOfBars);
	}
	private void done() {
		this.setVisible(false);
	}
}
