/*
 * A dialog showing a caption from the caller and a one-column editable table seeded with the given
 * dummy names. Its Done button only hides the dialog, so the caller can still read the edited
 * names with getDummyVblsNames and then dispose it; the caller opens it modally so it blocks until
 * Done.
 */
package aqd;

import fwgeneral.swing.JTableAux;
import fwgeneral.swing.JTableAuxInterface;
import fwgeneral.swing.JWindowUtility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

class AqdPrepNewVblsDumNames extends JDialog implements JTableAuxInterface {

	private static final long serialVersionUID = 1L;

	private JPanel contentPane;


	String[][] strTableArray;		
	JTableAux table;				
	

	public AqdPrepNewVblsDumNames(String strExpression, String[] strDummiesNames) {

		// Closing through the window frame disposes the dialog, unlike Done, which only hides it.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		setBounds(100, 100, 450, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		setContentPane(contentPane);
		
		JLabel labelExpressionHeader = new JLabel("Expression");
		labelExpressionHeader.setHorizontalAlignment(SwingConstants.CENTER);
		labelExpressionHeader.setBounds(39, 35, 351, 16);
		contentPane.add(labelExpressionHeader);
		
		JLabel labelExperssion = new JLabel(strExpression);
		labelExperssion.setHorizontalAlignment(SwingConstants.CENTER);
		labelExperssion.setBounds(39, 69, 351, 16);
		contentPane.add(labelExperssion);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(95, 97, 238, 112);
		contentPane.add(scrollPane);

		
		// One row per name, in the order given, so getDummyVblsNames returns the same count in the
		// same positions.
		strTableArray = new String[strDummiesNames.length][1];
		for (int i = 0; i < strDummiesNames.length; i++)
			strTableArray[i][0] = strDummiesNames[i];
		table = new JTableAux(this, scrollPane, "Dummy_Name", strTableArray);

		
		// Every name cell can be edited.
		for (int i = 0; i < strTableArray.length; i++)  
			table.setCellEditable(i, 0, true);
		
		JButton buttonDone = new JButton("Done");
		buttonDone.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Hiding ends the modal wait in the caller without disposing, so the table can
				// still be read.
				setVisible(false);
			}
		});
		buttonDone.setBounds(156, 220, 117, 29);
		contentPane.add(buttonDone);
		
		JWindowUtility.center(this);
	}

	
	public void cellClicked() {}


	
	/**
	 * Calls table.flush() before reading strTableArray, then copies the first column in row order
	 * into a new array.
	 */
	protected String[] getDummyVblsNames() {

		table.flush();
		
		
		String[] strDummyVblsNames = new String[strTableArray.length];
		for (int i = 0; i < strDummyVblsNames.length; i++)
			strDummyVblsNames[i] = strTableArray[i][0];
		
		return strDummyVblsNames;
	}
}
