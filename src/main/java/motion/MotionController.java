package motion;

import java.awt.EventQueue;

/**
 * Motion controller and main program.
 * 
 *
 */

public class MotionController {
	/**
	 * m must be created before v, because the view's constructor already draws a curve that
	 * reaches c.m and these getters.
	 */
	MotionModel m = new MotionModel(this);
	MotionView v = new MotionView(this);
	/**
	 * Values the view copies in from its text fields. The model reads them back in getParameters.
	 */
	double dT0, dX0, dY0, dTimeAcc, dXVel;
	public MotionController() {
	
	}
	protected double getdT0() {
		return dT0;
	}
	protected void setdT0(double dT0) {
		this.dT0 = dT0;
	}
	protected double getdY0() {
		return dY0;
	}
	protected void setdY0(double dY0) {
		this.dY0 = dY0;
	}
	protected double getdX0() {
		return dX0;
	}
	protected void setdX0(double dX0) {
		this.dX0 = dX0;
	}
	protected double getdTimeAcc() {
		return dTimeAcc;
	}
	protected void setdTimeAcc(double dTimeAcc) {
		this.dTimeAcc = dTimeAcc;
	}
	protected double getdXVel() {
		return dXVel;
	}
	protected void setdXVel(double dXVel) {
		this.dXVel = dXVel;
	}
	/**
	 * Main program.  Called by Java VM that creates a MotionController
	 * object --- the main controller of the Java program.
	 * @param args -- command line arguments
	 */
	public static void main(String[] args) {
		// Builds the controller, and with it the window, on the Swing event thread. An exception
		// during start-up is only printed.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					new MotionController();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
