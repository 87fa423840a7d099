/*
 * Swing frame that splits typed text into alternating runs. One kind of run holds letters, digits
 * and points; the other holds every other character. Go passes the text field to splitExpression,
 * and output replaces the text area with one run per line. splitExpression and isAlphaNum are
 * static, so the split also works without the frame.
 */
package test;

import fwgeneral.swing.JWindowUtility;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class SplitExpression extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JTextField textField;
	JTextArea textArea;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// The frame is created and shown on the event dispatch thread, and construction errors are
		// printed.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					SplitExpression frame = new SplitExpression();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public SplitExpression() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		setContentPane(contentPane);
		
		textField = new JTextField();
		textField.setBounds(89, 41, 296, 26);
		contentPane.add(textField);
		textField.setColumns(10);
		
		JButton buttonGo = new JButton("Go");
		buttonGo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				String[] strSplit = splitExpression( textField.getText());
				output( strSplit);
			}
		});
		buttonGo.setBounds(173, 88, 117, 29);
		contentPane.add(buttonGo);
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(89, 129, 276, 123);
		contentPane.add(scrollPane);
		
		textArea = new JTextArea();
		scrollPane.setViewportView(textArea);
		
		JWindowUtility.center(this);
	}
	
	private void output( String[] strSplit) {
		// Clearing first means each press shows only the latest split, not an accumulation of
		// earlier ones.
		textArea.setText( "");
		for( int i = 0; i < strSplit.length; ++i) {
			textArea.append( strSplit[i] + "\n");
		}
	}
	
	/**
	 * A new run starts only where a character's class differs from the current run. Operators and
	 * spaces that sit next to each other therefore share one run. Example: "ab+12.5*(c)" gives
	 * "ab", "+", "12.5", "*(", "c", ")".
	 */
	protected static String[] splitExpression( String strExpression) {
		String strExp = new String( strExpression);	
		char[] cExp = strExp.toCharArray();
		
		StringBuilder sb = new StringBuilder();
		Vector<String> vec = new  Vector<String>();
		boolean bAlphaNum = false;
		// For empty input this block is skipped. The final add below then stores the empty
		// builder, so the result is one empty string rather than an empty array.
		if( cExp.length > 0) {
			bAlphaNum = isAlphaNum( cExp[0]);
			sb.append( cExp[0]);
		}
		
		for( int i = 1; i < cExp.length; ++i) {
			boolean bTemp = isAlphaNum( cExp[i]);
			if( bAlphaNum != bTemp) {
				// Transitioned 
				String strTemp = sb.toString();
				vec.add( strTemp);
				sb = new StringBuilder();
				// There are only two classes, so flipping the flag gives the class of the
				// character that starts the new run.
				bAlphaNum = !bAlphaNum;
			}
			// Add to next split expression
			sb.append(cExp[i]);
		}
		
		// Add last split to Vector (array list)
		String strTemp = sb.toString();
		// The last run is never ended by a change of class, so it has to be added here after the
		// loop.
		vec.add( strTemp);
	
		// Convert Vector to array
		String[] strSplitExp = new String[vec.size()];
		for( int i = 0; i < vec.size(); ++i)
			strSplitExp[i] = vec.get(i);
		
		// Return split expression
		return strSplitExp;
	}
	
	private static boolean isAlphaNum( char c) {
		// The point counts with letters and digits, so a decimal number such as 3.14 stays in one
		// run. Character.isLetter and isDigit also accept non-ASCII letters and digits.
		boolean bAlphaNum = Character.isLetter( c) || Character.isDigit( c) || c == '.';
		return bAlphaNum;

	}

}
