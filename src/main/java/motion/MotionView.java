/*
 * Builds the motion window, with text fields for starting position, acceleration and horizontal
 * velocity, a Graph button, and a label that hosts the plot. Each plot copies the field values
 * into the controller, creates a new JGraph over the label, and constructs a PlotCurveEquation.
 * That object has the model reload those values and computes points along the path. Construction
 * ends by drawing once with the defaults, and each Graph press repeats the same steps.
 */
package motion;

import fwgeneral.swing.JGraph;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * This is the view for Motion.  It is the Graphical User Interface (GUI)
 * that interacts with the user, primarily by responding to user-
 * initiated actions such as pressing a button.
 *
 */

public class MotionView extends JFrame {
    private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	MotionController c;
	private JTextField textFieldInitialX;
	private JTextField textFieldInitialY;
	private JTextField textFieldIncrement;
	private JTextField textFieldTimeAcc;
	private JTextField textFieldInitialVel;
	/**
	 * The region JGraph draws into; its bounds decide the size of the plot.
	 */
	JLabel labelGraph;
	/**
	 * Replaced by a new JGraph on every plot, so no curve from a previous plot is kept in this
	 * field.
	 */
	JGraph graph;

	/**
	 * Create the view.
	 * @param c Parent controller object.
	 */
	public MotionView(MotionController c) {
		this.c = c;
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 550, 360);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// With no layout manager, every component is placed by its own setBounds call, and nothing
		// resizes with the window.
		contentPane.setLayout(null);
		setContentPane(contentPane);
		
		labelGraph = new JLabel("Label Graph");
		labelGraph.setBounds(19, 117, 506, 190);
		contentPane.add(labelGraph);
		
		JLabel lblInitialX = new JLabel("Initial X");
		lblInitialX.setHorizontalAlignment(SwingConstants.CENTER);
		lblInitialX.setBounds(33, 59, 100, 16);
		contentPane.add(lblInitialX);
		
		textFieldInitialX = new JTextField();
		textFieldInitialX.setText("0.0");
		textFieldInitialX.setBounds(33, 83, 99, 26);
		contentPane.add(textFieldInitialX);
		textFieldInitialX.setColumns(10);
		
		JLabel lblIncrement = new JLabel("Increment");
		lblIncrement.setHorizontalAlignment(SwingConstants.CENTER);
		lblIncrement.setBounds(163, 59, 100, 16);
		contentPane.add(lblIncrement);
		
		textFieldIncrement = new JTextField();
		textFieldIncrement.setColumns(10);
		textFieldIncrement.setBounds(163, 83, 99, 26);
		contentPane.add(textFieldIncrement);
		
		JLabel lblTimeAcc = new JLabel("Time Acc");
		lblTimeAcc.setHorizontalAlignment(SwingConstants.CENTER);
		lblTimeAcc.setBounds(163, 6, 100, 16);
		contentPane.add(lblTimeAcc);
		
		textFieldTimeAcc = new JTextField();
		textFieldTimeAcc.setText("-10.0");
		textFieldTimeAcc.setColumns(10);
		textFieldTimeAcc.setBounds(163, 30, 99, 26);
		contentPane.add(textFieldTimeAcc);
		
		JLabel lblXVel = new JLabel("X Vel");
		lblXVel.setHorizontalAlignment(SwingConstants.CENTER);
		lblXVel.setBounds(293, 6, 100, 16);
		contentPane.add(lblXVel);
		
		textFieldInitialVel = new JTextField();
		textFieldInitialVel.setText("5.0");
		textFieldInitialVel.setColumns(10);
		textFieldInitialVel.setBounds(293, 30, 99, 26);
		contentPane.add(textFieldInitialVel);
		
		JCheckBox chckbxEquation = new JCheckBox("Equation");
		chckbxEquation.setBounds(300, 68, 100, 23);
		contentPane.add(chckbxEquation);
		
		JCheckBox chckbxApproximate = new JCheckBox("Approximate");
		chckbxApproximate.setBounds(410, 65, 120, 23);
		contentPane.add(chckbxApproximate);
		
		JLabel lblInitialY = new JLabel("Initial Y");
		lblInitialY.setHorizontalAlignment(SwingConstants.CENTER);
		lblInitialY.setBounds(33, 6, 100, 16);
		contentPane.add(lblInitialY);
		
		textFieldInitialY = new JTextField();
		textFieldInitialY.setText("400.0");
		textFieldInitialY.setColumns(10);
		textFieldInitialY.setBounds(33, 30, 99, 26);
		contentPane.add(textFieldInitialY);
		
		JButton btnGraph = new JButton("Graph");
		// Runs on the Swing event thread and re-plots from whatever the fields hold at the moment
		// of the press.
		btnGraph.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				plotCurve();
			}
		});
		btnGraph.setBounds(413, 1, 117, 29);
		contentPane.add(btnGraph);
		// Pushes the default field values into the controller before anything is drawn.
		setParameters();
		setVisible(true);
		// Draws the first path at construction, so the window opens showing the default
		// trajectory.
		plotCurve();
	}
	/**
	 * Gets parameter values from text fields for transmission to controller.
	 */
	private void setParameters() {
		// Double.valueOf throws NumberFormatException on empty or non-numeric text, which stops
		// the update at that field; setters already called keep their new values.
		double dX0 = Double.valueOf(textFieldInitialX.getText());
		c.setdX0(dX0);
		double dY0 = Double.valueOf(textFieldInitialY.getText());
		c.setdY0(dY0);
		double dAccTime = Double.valueOf(textFieldTimeAcc.getText());
		c.setdTimeAcc(dAccTime);
		double dInitialVel = Double.valueOf(textFieldInitialVel.getText());
		c.setdXVel(dInitialVel);
	}
	 protected void plotCurve() {
		 	String strAxisDataRangeOffCurve = "0 0 50 400";
			String strAxisNamesOffCurve = "X Y";
			graph
					= new JGraph(labelGraph, 
							strAxisDataRangeOffCurve,
							strAxisNamesOffCurve);
			graph.drawAxes();
			// Must run before PlotCurveEquation, whose constructor has the model copy the
			// controller's values; the other order would plot the previous inputs.
			setParameters();
		    // With the defaults X0 = 0, Y0 = 400, acceleration -10 and velocity 5, time 0 gives
		    // (0, 400), and time 10 gives x = 5·10 = 50 and y = 400 − 0.5·10·100 = −100.
		    new PlotCurveEquation(MotionView.this, graph	);
	 }
}
