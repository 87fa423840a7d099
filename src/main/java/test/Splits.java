/*
 * Swing frame with a text field that starts as "1 2 3 4 5". splits processes the field's current
 * text once at the end of construction and again on each press of Split. It hands the text and a
 * single-space separator to Split.toString, then prints a newline to standard output.
 */
package test;

import fwgeneral.Split;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class Splits extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JTextField textField;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Construction and display happen on the event dispatch thread, and any exception thrown
		// while building the frame is printed.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					Splits frame = new Splits();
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
	public Splits() {
		// EXIT_ON_CLOSE ends the whole JVM when this frame is closed.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		setContentPane(contentPane);
		
		textField = new JTextField();
		// This default text is what the first call to splits, at the end of the constructor,
		// processes.
		textField.setText("1 2 3 4 5");
		textField.setBounds(133, 28, 234, 26);
		contentPane.add(textField);
		textField.setColumns(10);
		
		JLabel lblStringInput = new JLabel("String Input");
		lblStringInput.setHorizontalAlignment(SwingConstants.RIGHT);
		lblStringInput.setBounds(6, 33, 115, 16);
		contentPane.add(lblStringInput);
		
		JButton btnSplit = new JButton("Split");
		btnSplit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Reads the field afresh on each press, so edits made since the last press are
				// used.
				splits();
			}
		});
		btnSplit.setBounds(165, 125, 117, 29);
		contentPane.add(btnSplit);
		
		// This call must stay after textField is created and filled, because splits reads
		// textField and would otherwise hit a null field. It also runs before the frame is shown.
		splits();
	}
	
	private void splits() {
		// getText returns the whole field as typed, including any leading, trailing or repeated
		// spaces.
		String strInput = textField.getText();
		strInput.split(" ");
		Split.toString( strInput, " ");
		System.out.println();
	}
}
