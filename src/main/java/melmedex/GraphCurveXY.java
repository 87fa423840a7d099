/*
 * Shows a window whose button plots a quadratic curve into a JGraph drawn on a label. The
 * constructor places the button and the label with absolute bounds. Each click runs plotCurve,
 * which builds a new JGraph on the same label, draws its axes, then hands the coefficients to
 * PlotCurveEquation, whose constructor draws the curve.
 */
package melmedex;

import fwgeneral.swing.JGraph;
import fwgeneral.swing.JWindowUtility;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class GraphCurveXY extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	String strVersion = "2025.06.21";

	JLabel labelGraph;
	JGraph  graph;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds and shows the frame on the Swing event dispatch thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					GraphCurveXY frame = new GraphCurveXY();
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
	public GraphCurveXY() {
		
        this.setDefaultCloseOperation(EXIT_ON_CLOSE);
        this.setBounds(100, 100, 470, 362);
	
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// With a null layout, each child is placed only by its own setBounds call.
		contentPane.setLayout(null);
		setContentPane(contentPane);
		
		JButton buttonDrawCurve = new JButton("Draw Curve");
		buttonDrawCurve.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				plotCurve();
			}
		});
		buttonDrawCurve.setBounds(168, 275, 117, 29);
		contentPane.add(buttonDrawCurve);
		
		setTitle( "TestJGraphNew - Version: " + strVersion );
		JWindowUtility.center( this );
				
		labelGraph = new JLabel("Graph");
		labelGraph.setBounds(41, 34, 379, 216);
		contentPane.add(labelGraph);

     }	

    protected void plotCurve()
    {
   		String strAxisDataRangeOffCurve = "0 0 50 400";
		String strAxisNamesOffCurve = "X Y";

		// Each click replaces the graph field with a fresh JGraph on labelGraph, and the axes are
		// drawn before the curve.
		graph = new JGraph( labelGraph, strAxisDataRangeOffCurve, strAxisNamesOffCurve );
		graph.drawAxes();
   
		// Coefficients for y = 10 + 1.0x + 0.2x squared; at x = 10 that gives 10 + 10 + 20 = 40.
		double dConstant = 10;
		double dLinear   = 1.0;
		double dSquare   = 0.2;
		
		new PlotCurveEquation( this, graph, dConstant, dLinear, dSquare );
    } 
}
