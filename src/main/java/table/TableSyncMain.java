/*
 * Starts the demo on the event thread. It builds the row arrays, shows them in a modal
 * TableSyncDialog and exits once that dialog is closed.
 */
package table;

import java.awt.EventQueue;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class TableSyncMain extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	String strVersion = "2025.08.30";
	private JTextField textField;
	JTextArea textArea;
	private JTextField textFieldVariables;		
	JList<String> list;
	String[] strVblNames;
	String[] strVbls;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					// The constructor returns only after the modal dialog is hidden, so
					// System.exit runs once the user closes it; this frame itself is never made
					// visible.
					new TableSyncMain();
					System.exit(0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public TableSyncMain() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 530, 400);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		setContentPane(contentPane);
		
		String[][] strLeftTableArray = constructLeftTableArray();
		String[][] strRightTableArray = constructRightTableArray();
		TableSyncDialog dialog = new TableSyncDialog(strLeftTableArray, strRightTableArray);
		// Modality is set before setVisible so that the call blocks here until the dialog is
		// hidden.
		dialog.setModal(true);
		dialog.setVisible(true);
	}
	
	private String[][] constructLeftTableArray() {
		
		// Makes 20 rows of one column holding "0" to "19" as text, the same row count as the
		// right-hand array.
		String[][] strLeftTableArray = new String[20][1];
		for (int i=0; i<strLeftTableArray.length; i++) {
			strLeftTableArray[i][0] = String.valueOf(i);
		}
		return strLeftTableArray;
	}
	
	private String[][] constructRightTableArray() {
		
		String[][] strRightTableArray = new String[20][3];
		for (int i=0; i<strRightTableArray.length; i++) {
			for (int j=0; j<strRightTableArray[i].length; j++) {
				// For example, cell [19][2] holds "Row:19 Column:2".
				strRightTableArray[i][j] = "Row:" + i + " Column:" + j;
			}
		}
		return strRightTableArray;
	}
	
}
