/*
 * Computes each type's utility and profit from the inputs held in the controller. Utility is (X -
 * SubX)^alpha * (Y - SubY)^(1 - alpha) for each type. calculateAll copies the inputs into fields,
 * writes them back and stores the results in the controller. The utility, inverse and profit
 * methods read those fields, so they reflect the last calculateAll.
 */
package galrorix;

class GalroRix2ndSymModel {
	GalroRix2ndSymController c;
	
	double dAlpha1;
	double dSubX1;
	double dSubY1;
	double dIncome1;

	double dAlpha2;
	double dSubX2;
	double dSubY2;
	double dIncome2;
	
	double dUnitCost;
	
	GalroRix2ndSymModel(GalroRix2ndSymController c) {
		super();

		this.c = c;
	}

	protected void calculateAll() {
		
		dUnitCost = c.getdEconLabValueUnitCost();
		
		dAlpha1 = c.getdEconLabValueAlpha1();
		// Both subsistence levels come from the single offset, and the setters below then store
		// that offset in SubX1 and SubY1 too.
		dSubX1 = c.getdEconLabValueOffsetXY1();
		dSubY1 = c.getdEconLabValueOffsetXY1();
		dIncome1 = c.getdEconLabValueIncome1();
		c.setdEconLabValueAlpha1(dAlpha1);
		c.setdEconLabValueSubX1(dSubX1);
		c.setdEconLabValueSubY1(dSubY1);
		c.setdEconLabValueIncome1(dIncome1);
		
		dAlpha2 = c.getdEconLabValueAlpha2();
		dSubX2 = c.getdEconLabValueOffsetXY2();
		dSubY2 = c.getdEconLabValueOffsetXY2();
		dIncome2 = c.getdEconLabValueIncome2();
		c.setdEconLabValueAlpha2(dAlpha2);
		c.setdEconLabValueSubX2(dSubX2);
		c.setdEconLabValueSubY2(dSubY2);
		c.setdEconLabValueIncome2(dIncome2);

		double dX1 = c.getdEconLabValueX1();
		double dY1 = c.getdEconLabValueY1();
		c.setdEconLabValueX1(dX1);
		c.setdEconLabValueY1(dY1);
		
		double dUtility1 = calUtility1(dX1, dY1);
		c.setdUtility1(dUtility1);
		
		double dProfit1 = calProfit1(dX1, dY1, dIncome1);
		c.setdProfit1(dProfit1);

		double dX2 = c.getdEconLabValueX2();
		double dY2 = c.getdEconLabValueY2();
		c.setdEconLabValueX2(dX2);
		c.setdEconLabValueY2(dY2);
		
		double dUtility2 = calUtility2(dX2, dY2);
		c.setdUtility2(dUtility2);
		
		double dProfit2 = calProfit2(dX2, dY2, dIncome2);
		c.setdProfit2(dProfit2);

	}

	//***  Economics
		
	protected double calUtility1(double dX1, double dY1) {
		// Math.pow gives NaN when a shifted quantity is negative and its exponent is not a whole
		// number, for example X1 below SubX1 with alpha 0.5.
		double dUtility1 = Math.pow((dX1 - dSubX1), dAlpha1) * 
			Math.pow((dY1 - dSubY1), 1.-dAlpha1);
		return dUtility1;
	}
	protected double calUtility2(double dX2, double dY2) {
		double dUtility2 = Math.pow((dX2 - dSubX2), dAlpha2) *
			Math.pow((dY2 - dSubY2), 1.-dAlpha2);
		return dUtility2;
	}
	
	protected double calY1FromX1AndUtility(double dX1, double dUtility1) {
		// Inverts calUtility1 for Y1. With alpha 0.5, offsets 0, X1 100 and utility 200, the base
		// is 200 / 10 = 20 and Y1 = 20^2 = 400; calUtility1(100, 400) then gives 200 again. Alpha
		// 1 makes the exponent infinite.
		double dBase1 = dUtility1 / Math.pow((dX1 - dSubX1), dAlpha1);
		double dY1 = dSubY1 + Math.pow(dBase1, 1./(1. - dAlpha1));
		return dY1;
	}

	protected double calY2FromX2AndUtility(double dX2, double dUtility2) {
		double dBase2 = dUtility2 / Math.pow((dX2 - dSubX2), dAlpha2);
		double dY2 = dSubY2 + Math.pow(dBase2, 1./(1. - dAlpha2));
		return dY2;
	}
	
	protected double calProfit1(double dX1, double dY1, double dIncome1) {
		// Profit counts only when the bundle is at least as good as spending all income on Y. With
		// income 500, Y 400, X 100 and unit cost 0.5 it is 50. With a positive offset, X 0 lies below
		// the offset, where utility is NaN: spending all income on Y is then no option, and any
		// bundle with a utility passes.
		double dProfit1 = 0.0;
		double dUtility1AllOnY = calUtility1(0., dIncome1);
		if (Double.isNaN(dUtility1AllOnY)) dUtility1AllOnY = Double.NEGATIVE_INFINITY;
		// A bundle whose own utility is NaN fails this check and earns profit 0.
		if (calUtility1(dX1, dY1) - dUtility1AllOnY >= 0.0)
			dProfit1 = dIncome1 - dY1 - dUnitCost * dX1;
		return dProfit1;
	}

	protected double calProfit2(double dX2, double dY2, double dIncome2) {
		double dProfit2 = 0.0;
		// Mirrors calProfit1 with the type-2 parameters and the same shared unit cost.
		double dUtility2AllOnY = calUtility2(0., dIncome2);
		if (Double.isNaN(dUtility2AllOnY)) dUtility2AllOnY = Double.NEGATIVE_INFINITY;
		if (calUtility2(dX2, dY2) - dUtility2AllOnY >= 0.0)
			dProfit2 = dIncome2 - dY2 - dUnitCost * dX2;
		return dProfit2;
	}

}
