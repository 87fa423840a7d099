/*
 * Swing window for trying out an expression evaluator. The user enters space-separated variable
 * names, their values and an expression; pressing Evaluate or clicking a sample in the list
 * appends "expression = result" to a history area. evaluate rereads all three fields on every run,
 * so names and values may change between runs. Any exception from building or running the
 * evaluator goes to JWindowUtility.reportMessage instead of the history.
 */
package evaluator;

import fwgeneral.Split;
import fwgeneral.swing.JWindowUtility;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class TestEvaluator extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	String strVersion = "2025.08.30";
	private JTextField textField;
	JTextArea textArea;
	private JTextField textFieldVariables;
	JList<String> list;
	String[] strVblNames;
	String[] strVbls;


	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					TestEvaluator frame = new TestEvaluator();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}


	public TestEvaluator() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 530, 400);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// A null layout means every component keeps the pixel rectangle given by its setBounds
		// call and does not move when the window is resized.
		contentPane.setLayout(null);
		setContentPane(contentPane);
		setTitle("Parser - Version: " + strVersion);
		
		textField = new JTextField();
		textField.setBounds(103, 73, 307, 19);
		contentPane.add(textField);
		textField.setColumns(10);
		
		JLabel labelEspression = new JLabel("Expression");
		labelEspression.setHorizontalAlignment(SwingConstants.RIGHT);
		labelEspression.setBounds(17, 76, 76, 13);
		contentPane.add(labelEspression);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(20, 118, 270, 169);
		contentPane.add(scrollPane);
		
		textArea = new JTextArea();
		scrollPane.setViewportView(textArea);
		
		JButton buttonEvaluate = new JButton("Evaluate");
		buttonEvaluate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				evaluate();
			}
		});
		buttonEvaluate.setBounds(94, 308, 85, 21);
		contentPane.add(buttonEvaluate);
		
		JLabel labelVariables = new JLabel("Variables");
		labelVariables.setHorizontalAlignment(SwingConstants.RIGHT);
		labelVariables.setBounds(17, 45, 76, 13);
		contentPane.add(labelVariables);
		
		textFieldVariables = new JTextField();
		textFieldVariables.setText("100 200 300 400");
		textFieldVariables.setColumns(10);
		textFieldVariables.setBounds(103, 42, 307, 19);
		contentPane.add(textFieldVariables);
		
		JScrollPane scrollPaneList = new JScrollPane();
		scrollPaneList.setBounds(302, 127, 191, 203);
		contentPane.add(scrollPaneList);
		
		list = new JList<String>();
		scrollPaneList.setViewportView(list);
		// Evaluating on mouse release runs the entry chosen by that click; changing the list
		// selection from the keyboard does not trigger an evaluation.
		list.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent arg0) {
				listFired();
			}
		});
		// strExpressions is an instance field whose initializer runs before this constructor body,
		// so it is already filled here even though it is declared lower in the class.
		setupList();
		
		textField.setText(strExpressions[0]);
		
		JLabel labelVariableNames = new JLabel("Vbl Names");
		labelVariableNames.setHorizontalAlignment(SwingConstants.RIGHT);
		labelVariableNames.setBounds(17, 17, 76, 13);
		contentPane.add(labelVariableNames);
		
		textFieldVariableNames = new JTextField();
		textFieldVariableNames.setText("Vbl1 Vbl2 Vbl3 Vbl4");
		textFieldVariableNames.setColumns(10);
		textFieldVariableNames.setBounds(103, 14, 307, 19);
		contentPane.add(textFieldVariableNames);
		
		JWindowUtility.center(this);
	} // TestEvaluator


	private void evaluate() {
		String strRawExpression = textField.getText();
		String strVblsNamesString = textFieldVariableNames.getText();
		// Names are split on single spaces, so "Vbl1 Vbl2" gives two names, while two spaces in a
		// row would add an empty name between them.
		String[] strVblNames = strVblsNamesString.split(" ");
		double[] dVbls = Split.toDouble(textFieldVariables.getText(), " ");
        
        double dResults = 0;
        try {
        	Evaluator evaluator = new Evaluator(strRawExpression, strVblNames);
            dResults = evaluator.evaluateExpression(dVbls);
		} catch (Exception e) {
        	String strErrorHeaderAndMessage = e.getMessage();
        	String strErrorHeader = "";
        	String strErrorMessage = "";
        	// A grave accent splits the message into two parts that are rejoined with a period,
        	// e.g. "Bad token`x" becomes "evaluate: Bad token.x"; without one, the whole message
        	// follows "evaluate: ".
        	int iIndexGraveAccent = strErrorHeaderAndMessage.indexOf("`");
    		if (iIndexGraveAccent < 0) {
            	strErrorHeader = "TableSyncMain";
    			strErrorMessage = "evaluate: " + strErrorHeaderAndMessage;
    		}
    		else {
            	strErrorHeader = "TableSyncMain";
            	strErrorMessage = "evaluate: " + strErrorHeaderAndMessage.substring(0, iIndexGraveAccent);
    			strErrorMessage += "." +
    			strErrorHeaderAndMessage.substring(iIndexGraveAccent + 1);
    		}
           	JWindowUtility.reportMessage(strErrorHeader, strErrorMessage);
        	// Returning here keeps a failed expression out of the history area.
        	return;
		}
        
        String strValue = String.valueOf(dResults);
        textArea.append(strRawExpression + " = " + strValue + "\n");
        // Moving the caret to the end of the text scrolls the area so the newly appended line is
        // visible.
        int iLastPosition = textArea.getText().length();
        textArea.setCaretPosition(iLastPosition);
	} // evaluate


	private void setupList() {
		// Fills the list with the samples and copies the first one into the expression field, so
		// strExpressions must hold at least one entry.
		list.setListData(strExpressions);
		textField.setText(strExpressions[0]);
	} // setupList


    // Sample expressions for testing
    String[] strExpressions = {
        "3.5",
        "-3.5",
        "(-4)",
        "-Vbl2",
        "3.5+(-4)",  				
        "3.5 + 2.8 * ( 4 - 1.2 ) / 2",
        "vbl1 + 100 + vbl2 - 100",
        "LOG(10)",
        "LOG(vbl1)",
        "MIN(100, vbl2)",
        "DUM(100 >= 200)"
    };


	/**
	 * The selected sample replaces whatever expression was typed and is then evaluated with the
	 * current names and values.
	 */
	private void listFired() {
		String strSelectedValue = list.getSelectedValue();
		textField.setText(strSelectedValue);
		evaluate();
	} // listFired


	private JTextField textFieldVariableNames;

} // TestEvaluator
