/*
 * Shows an expression above a one-column editable table of dummy variable names, for the caller to
 * review and change. Done only hides the dialog and does not dispose it, so a caller that shows it
 * as modal can call getDummyVblsNames once setVisible returns and read the names as edited. The
 * main method runs that sequence with three sample names.
 */
package pelratia;

import fwgeneral.swing.JTableAux;
import fwgeneral.swing.JTableAuxInterface;
import fwgeneral.swing.JWindowUtility;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class RegAnalysisDataDummyNames extends JDialog implements JTableAuxInterface {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	
	String[][] strTableArray;
	JTableAux table;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			
			String[] strDummiesNames = new String[]{"Vbl1","Vbl2","Vbl3"};

			public void run() {
				try {
					RegAnalysisDataDummyNames dialog = new RegAnalysisDataDummyNames("Vbl > 0", strDummiesNames);
					dialog.setModal(true);
					dialog.setVisible(true);
					System.out.println("Return");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the dialog.
	 */
	public RegAnalysisDataDummyNames(String strExpression, String[] strDummiesNames) {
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
		
		// Each name is copied into its own row, so the table edits this array and not the caller's
		// array.
		strTableArray = new String[strDummiesNames.length][1];
		
		for(int i=0;i<strDummiesNames.length;i++){
			strTableArray[i][0] = strDummiesNames[i];
		}
		
		table = new JTableAux(this,scrollPane,"Dummy_Name",strTableArray);
		for(int i=0;i<strTableArray.length;i++){
			// Every row is editable so any dummy name can be renamed.
			table.setCellEditable(i,0,true);
		}
		
		JButton buttonDone = new JButton("Done");
		buttonDone.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Hiding rather than disposing keeps the table and its array readable after a
				// modal show returns.
				setVisible(false);
			}
		});
		buttonDone.setBounds(156, 220, 117, 29);
		contentPane.add(buttonDone);
		
		JWindowUtility.center(this);
	}

	/**
	 * Required by JTableAuxInterface; clicks need no handling here.
	 */
	public void cellClicked(){
		// does nothing
	}
	
	protected String[] getDummyVblsNames(){
		// The table is flushed before strTableArray is read, so the names come back as edited in
		// the table.
		table.flush();
		String[] strDummyVblsNames = new String[strTableArray.length];
		for(int i=0;i<strDummyVblsNames.length;i++){
			strDummyVblsNames[i] = strTableArray[i][0];
		}
		return strDummyVblsNames;
	}
}
