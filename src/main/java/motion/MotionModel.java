package motion;

/**
 * The model for motion under a constant force.
 *
 */

public class MotionModel {
	MotionController c;
	double dT0, dY0, dX0, dAccTime, dXVel;
	boolean bFirstPass = true;
	
	/**
	 * Constructor.  Stores reference to parent controller object.
	 * @param c - the controller object
	 */
	
	public MotionModel(MotionController c) {
		this.c = c;
	}
	
	/**
	 * Gets parameters from controller.
	 */
	protected void getParameters() {
		// Must run before the curve is sampled. The formulas below use only these copies, so later
		// changes in the controller have no effect until this is called again.
		bFirstPass = true;
		dT0 = c.getdT0();
		dX0 = c.getdX0();
		dY0 = c.getdY0();
		dAccTime = c.getdTimeAcc();
		dXVel = c.getdXVel();
	}
	public double[] calXYFromConstantForce(double dT) {
	    // Compute position given dT
		double[] dXY = {calXFromTConstantForce(dT), calYFromTConstantForce(dT)};
		// Write out parameters
		System.out.println(dT + " " + dXY[0] + " " + dXY[1]);
		return dXY;
	}
	
	// Y(dT) = Y0 + a dT^2/2
	private double calYFromTConstantForce(double dT) {
		// With Y0 = 400, a = -10 and dT = 5, this gives 400 - 125 = 275.
		double dY = dY0 + 0.5*dAccTime*dT*dT;
		return dY;
	}
	
	// X(dT) = X0 + v dT
	private double calXFromTConstantForce(double dT) {
		// With X0 = 0 and velocity 5, dT = 10 gives X = 50.
		double dX = dX0 + dXVel*dT;
		return dX;
	}
	
	//
	// Approximation
	//
	
	public double[] calXYFromConstantForceApprox(double dT) {
	    // Compute position given dT
		double[] dXY = {calXFromTConstantForce(dT), calYFromTConstantForce(dT)};
		// Write out parameters
		System.out.println(dT + " " + dXY[0] + " " + dXY[1]);
		return dXY;
	}
	
	private double calYFromTConstantForceApprox(double dT) {
		double dY = dY0 + 0.5*dAccTime*dT*dT;
		return dY;
	}
	
	private double calXFromTConstantForceApprox(double dT) {
		double dX = dX0 + dXVel*dT;
		return dX;
	}
}
