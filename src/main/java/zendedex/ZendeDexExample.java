/*
 * Shows a small Swing window for finding where the square root of x equals 5, with editable lower
 * bound, upper bound and tolerance fields. Clicking Solve runs solve(), which reads the three
 * fields and hands them to a SolveForRoot built with this frame as its SolveForRootInterface. The
 * root that calculateRoot returns is written into the result label. calSolveForFunctionValue
 * supplies the function, rewritten as sqrt(x) - 5 so that the answer is where it equals zero.
 */
package zendedex;

import fwgeneral.SolveForRoot;
import fwgeneral.SolveForRootInterface;
import fwgeneral.swing.JWindowUtility;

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

/**
 * Demonstration example of how to solve for the root for any continuous function.
 */
public class ZendeDexExample extends JFrame implements SolveForRootInterface {

  /**
   * Serial verision UID. Should match the version of this class
   * when serialising.
   */
	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JTextField textFieldLowerBound;
	private JTextField textFieldUpperBound;
	private JTextField textFieldTolerance;
	JLabel lblResult;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds and shows the frame on the event dispatch thread, where Swing components are
		// meant to be created.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					ZendeDexExample frame = new ZendeDexExample();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame. Sets up the GUI
	 */
	public ZendeDexExample() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// With no layout manager, each component is placed only by its setBounds call, so a new
		// component needs explicit bounds or it will not show.
		contentPane.setLayout(null);
		setContentPane(contentPane);
		
		JLabel lblFunction = new JLabel("x^.5 = 5");
		lblFunction.setHorizontalAlignment(SwingConstants.CENTER);
		lblFunction.setBounds(145, 20, 132, 16);
		contentPane.add(lblFunction);
		
		JLabel lblLowerBound = new JLabel("Lower Bound:");
		lblLowerBound.setHorizontalAlignment(SwingConstants.TRAILING);
		lblLowerBound.setBounds(85, 57, 96, 16);
		contentPane.add(lblLowerBound);
		
		textFieldLowerBound = new JTextField();
		textFieldLowerBound.setText("0.0");
		textFieldLowerBound.setBounds(218, 52, 130, 26);
		contentPane.add(textFieldLowerBound);
		textFieldLowerBound.setColumns(10);
		
		JLabel lblUpperBound = new JLabel("Upper Bound:");
		lblUpperBound.setHorizontalAlignment(SwingConstants.TRAILING);
		lblUpperBound.setBounds(85, 90, 96, 16);
		contentPane.add(lblUpperBound);
		
		textFieldUpperBound = new JTextField();
		textFieldUpperBound.setText("100.0");
		textFieldUpperBound.setColumns(10);
		textFieldUpperBound.setBounds(218, 85, 130, 26);
		contentPane.add(textFieldUpperBound);
		
		JLabel lblTolerance = new JLabel("Tolerance:");
		lblTolerance.setHorizontalAlignment(SwingConstants.TRAILING);
		lblTolerance.setBounds(85, 123, 96, 16);
		contentPane.add(lblTolerance);
		
		textFieldTolerance = new JTextField();
		textFieldTolerance.setText("0.01");
		textFieldTolerance.setColumns(10);
		textFieldTolerance.setBounds(218, 118, 130, 26);
		contentPane.add(textFieldTolerance);
		
		JButton btnSolve = new JButton("Solve");
		btnSolve.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
			  // When the button is clicked call the solve program
				solve();
			}
		});
		btnSolve.setBounds(165, 170, 117, 29);
		contentPane.add(btnSolve);

		lblResult = new JLabel("Result");
		lblResult.setBounds(165, 213, 132, 16);
		contentPane.add(lblResult);
		JWindowUtility.center(this);
	}
	
  /**
   * Solves for the root using the SolveForRoot object.
   */
	private void solve() {
    // Text that is not a number makes Double.valueOf throw NumberFormatException, so nothing after
    // that point runs and the result label keeps its old text.
    double dLowerBound = Double.valueOf(textFieldLowerBound.getText());
    double dUpperBound = Double.valueOf(textFieldUpperBound.getText());
    double dTolerance = Double.valueOf(textFieldTolerance.getText());
    // Passing this frame gives the solver access to calSolveForFunctionValue below.
    SolveForRoot solveForRoot = new SolveForRoot(this);
    double dRoot =  solveForRoot.calculateRoot(dLowerBound, dUpperBound, dTolerance); // Root calculated.
    lblResult.setText(String.valueOf(dRoot));
	}

  @Override
  public double calSolveForFunctionValue(double dX) {
    // For example, x = 25 gives 5 - 5 = 0. The default bounds give -5 at 0 and 5 at 100, so the
    // sign changes between them. Math.pow returns NaN for a negative x.
    double dY = Math.pow(dX, 0.5) - 5; // Function x^.5 = 5 
    return dY;
  }

}
