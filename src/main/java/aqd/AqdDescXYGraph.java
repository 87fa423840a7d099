/*
 * Shows a dialog where the user picks an X and a Y variable from two single-selection lists and
 * sees a scatter plot drawn into a JLabel through JGraph. Any list selection, a toggle of the
 * "Select Obs" checkbox, or Enter in the expression field calls drawGraph. The data array is
 * captured once in the constructor. drawGraph reads the two selected indices as column numbers,
 * optionally filters rows with a SelectObservations built from the expression text, drops rows
 * with a missing coordinate, computes the axis bounds and plots the remaining points.
 */
package aqd;

import fwgeneral.swing.JGraph;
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
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AqdDescXYGraph extends JDialog {
	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	AqdController aqdController;
	boolean bEdit, bRename;
	JTableAux tableData;
	JScrollPane scrollPaneDataTable;
	String[][] strDataTableArray;
	int[] iDataTableColumnWidths;
   String[][] strObsTableArray;
   String strObsTableHeaderName="Obs";
   double[][] dDataArray;
   /**
    * Both lists receive the same name array, so a selected index is also the column index into
    * each row of dDataArray.
    */
   JList<String> listVblNamesX;
   JList<String> listVblNamesY;
   String[] strAllVblNames;
   JLabel labelGraph;
   private JLabel labelXVbl;
	JCheckBox checkBoxSelectObs;
  	private JTextField textFieldSelectObsExpression;

  	public AqdDescXYGraph(AqdController aqdController) {
  		// initialize dialog
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 640, 330);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		setContentPane(contentPane);
		// set up controller
		this.aqdController = aqdController;
		strAllVblNames = aqdController.getStrAllVblNames();
		int iNbrOfAllVbls = strAllVblNames.length;
		int[] iVbls = new int[iNbrOfAllVbls];
		for (int i=0; i<iNbrOfAllVbls; i++)
			iVbls[i] = i;
		{
    		labelXVbl = new JLabel("X Variable");
    		labelXVbl.setHorizontalAlignment(SwingConstants.CENTER);
    		labelXVbl.setBounds(31, 17, 129, 16);
    		contentPane.add(labelXVbl);
		}
		{
  		JScrollPane scrollPaneVblsY = new JScrollPane();
      scrollPaneVblsY.setBounds(31, 170, 129, 112);
      contentPane.add(scrollPaneVblsY);
      JScrollPane scrollPaneVblsX = new JScrollPane();
      scrollPaneVblsX.setBounds(31, 43, 129, 89);
      contentPane.add(scrollPaneVblsX);
      listVblNamesX = new JList<String>();
      listVblNamesX.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      // Each selection change redraws; drawGraph returns early until both lists have a selection.
      listVblNamesX.addListSelectionListener(
      	new ListSelectionListener() {
      		public void valueChanged(ListSelectionEvent listSelectionEvent) {
      			drawGraph();
      		}
      	}
      );
      scrollPaneVblsX.setViewportView(listVblNamesX);
      listVblNamesX.setListData(strAllVblNames);
      {
      	JLabel labelYVbl = new JLabel("Y Variable");
          labelYVbl.setHorizontalAlignment(SwingConstants.CENTER);
      	labelYVbl.setBounds(31, 142, 129, 16);
      	contentPane.add(labelYVbl);
      }
      {
      	listVblNamesY = new JList<String>();
      	listVblNamesY.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    listVblNamesY.addListSelectionListener(
	    	new ListSelectionListener() {
	    		public void valueChanged(ListSelectionEvent listSelectionEvent) {
	    			drawGraph();
	    		}
	    	}
	    );
      	scrollPaneVblsY.setViewportView(listVblNamesY);
      	listVblNamesY.setListData(strAllVblNames);
      }
		}
		labelGraph = new JLabel("LabelGraph");
		labelGraph.setBounds(190, 46, 411, 184);
		contentPane.add(labelGraph);
		{
    		JButton buttonDone = new JButton("Done");
    		buttonDone.addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent actionEvent) {
    				done();
    			}
    		});
    		buttonDone.setBounds(513, 256, 88, 22);
    		contentPane.add(buttonDone);
		}
		checkBoxSelectObs = new JCheckBox("Select Obs");
		// Toggling shows or hides the expression field and redraws, so unchecking returns the plot
		// to all observations.
		checkBoxSelectObs.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				textFieldSelectObsExpression.setVisible(checkBoxSelectObs.isSelected());
				drawGraph();
			}
		});
		checkBoxSelectObs.setBounds(172, 258, 109, 23);
		contentPane.add(checkBoxSelectObs);
		
		textFieldSelectObsExpression = new JTextField();
		// Pressing Enter in the field applies the typed expression.
		textFieldSelectObsExpression.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				drawGraph();
			}
		});
		textFieldSelectObsExpression.setBounds(282, 256, 201, 26);
		contentPane.add(textFieldSelectObsExpression);
		textFieldSelectObsExpression.setColumns(10);

		// get data before dialog is displayed
		dDataArray = aqdController.getdDataArray();
		// set select obs expression field to not be visible
		textFieldSelectObsExpression.setVisible(false);
		// center dialog on screen
		JWindowUtility.center(this);
	}

	private void drawGraph() {
		int iXVblIndex = listVblNamesX.getSelectedIndex();
		int iYVblIndex = listVblNamesY.getSelectedIndex();
		// getSelectedIndex gives -1 when a list has no selection, so nothing is drawn until both
		// axes are chosen.
		if (iXVblIndex<0 || iYVblIndex<0) {
			return;
		}
		String strSelectedObsExpression;
		SelectObservations selectObservations=null;
		if (checkBoxSelectObs.isSelected()) {
			// The controller's select flag is set to match the checkbox on every redraw, before
			// the SelectObservations object is built from the current text.
			aqdController.setbSelectObs(true);
			strSelectedObsExpression = textFieldSelectObsExpression.getText();
			selectObservations = new SelectObservations(aqdController, strSelectedObsExpression);
		} else {
			aqdController.setbSelectObs(false);
		}
		// get data
		Vector<Double> vectorXs=new Vector<Double> (0);
		Vector<Double> vectorYs=new Vector<Double> (0);
		// Rows are observations and columns are variables; with the checkbox off,
		// selectObservations stays null and every row is considered.
		for (int i=0; i<dDataArray.length; i++) {
			// if nothing selected then consider all obs otherwise get result for selected obs expression
			if ((selectObservations==null) || selectObservations.isObsSelected(dDataArray[i])) {
				// only add if x and y values are not missing
				if (!Double.isNaN(dDataArray[i][iXVblIndex]) && !Double.isNaN(dDataArray[i][iYVblIndex])) {
					vectorXs.add(dDataArray[i][iXVblIndex]);
					vectorYs.add(dDataArray[i][iYVblIndex]);
				}
			}
		}
		// When no row survives the filters, the user is told, and no graph is built.
		if (vectorXs.size()==0) {
			JWindowUtility.reportMessage(this, "Error", "All observations have been excluded.");
			return;
		}
		double[] dXs = new double[vectorXs.size()];
		double[] dYs = new double[vectorYs.size()];
		for (int i=0; i<dXs.length; i++) {
			dXs[i] = vectorXs.elementAt(i);
			dYs[i] = vectorYs.elementAt(i);
		}
		// get extremes of values
		double[] dXMinMax = new double[] {Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY};
		double[] dYMinMax = new double[] {Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY};
		for (int i=0; i<dXs.length; i++) {
			dXMinMax[0] = Math.min(dXMinMax[0], dXs[i]); dXMinMax[1] = Math.max(dXMinMax[1], dXs[i]);
			dYMinMax[0] = Math.min(dYMinMax[0], dYs[i]); dYMinMax[1] = Math.max(dYMinMax[1], dYs[i]);
		}
		// Row 0 holds the lower corner (xmin, ymin) and row 1 the upper corner (xmax, ymax).
		double[][] dBounds = new double[][] {{dXMinMax[0],dYMinMax[0]},{dXMinMax[1],dYMinMax[1]}};
		// create graph
		String[] strVblNames={strAllVblNames[iXVblIndex],strAllVblNames[iYVblIndex]};
		boolean[] bNumericalLabels={true,true};
		// A new JGraph is built on labelGraph on each redraw, then the points are drawn with a
		// diameter of 5.
		JGraph graph = new JGraph(labelGraph,dBounds,strVblNames,bNumericalLabels);
		graph.setPointDiameter(5);
		for (int i=0; i<dXs.length; i++) {
			graph.drawPoint(dXs[i], dYs[i]);
		}
	}
	
	private void done() {
		// Done only hides the dialog, while closing the window uses the DISPOSE_ON_CLOSE default
		// set in the constructor.
		setVisible(false);
	}
}
