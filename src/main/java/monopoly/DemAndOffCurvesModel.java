package monopoly;

/**
 * A consumer with CES utility U(x, y) = (a x^r + (1 - a) y^r)^(1/r) spends the income on good X
 * at price p and good Y at price 1. The seller of X has unit cost c. The elasticity of
 * substitution is s = 1 / (1 - r).
 */
class DemAndOffCurvesModel {
	DemAndOffCurvesController c;

	double dAlpha = 0.5;
	double dRho = 0.5;
	/**
	 * The price of X whose indifference curve is drawn; calculateAll copies it from the controller
	 * before the graphs are drawn.
	 */
	double dPriceX;

	DemAndOffCurvesModel(DemAndOffCurvesController c) {
		this.c = c;
	}

	protected void calculateAll() {
		dPriceX = c.getdEconLabValuePriceX();
	}

	/**
	 * Demand x(p) = I a^s p^-s / (a^s p^(1-s) + (1-a)^s). With a = r = 0.5 this is I / (p + p^2).
	 */
	protected double calGoodXFromPriceX(double dPriceX) {
		double dSigma = 1 / (1 - dRho);
		double dAlphaSigma = Math.pow(dAlpha, dSigma);
		return c.getdEconLabValueIncome() * dAlphaSigma * Math.pow(dPriceX, -dSigma)
				/ (dAlphaSigma * Math.pow(dPriceX, 1 - dSigma) + Math.pow(1 - dAlpha, dSigma));
	}

	/**
	 * The income left for good Y: I - p x(p).
	 */
	protected double calGoodYFromPriceX(double dPriceX) {
		return c.getdEconLabValueIncome() - dPriceX * calGoodXFromPriceX(dPriceX);
	}

	/**
	 * dx/dp = x (-s/p - a^s (1 - s) p^-s / (a^s p^(1-s) + (1-a)^s)).
	 */
	private double calGoodXDerivative(double dPriceX) {
		double dSigma = 1 / (1 - dRho);
		double dAlphaSigma = Math.pow(dAlpha, dSigma);
		double dDenominator = dAlphaSigma * Math.pow(dPriceX, 1 - dSigma) + Math.pow(1 - dAlpha, dSigma);
		return calGoodXFromPriceX(dPriceX)
				* (-dSigma / dPriceX - dAlphaSigma * (1 - dSigma) * Math.pow(dPriceX, -dSigma) / dDenominator);
	}

	protected double calTR(double dGoodX, double dPriceX) {
		return dPriceX * dGoodX;
	}

	protected double calTC(double dGoodX) {
		return c.getdEconLabValueUnitCost() * dGoodX;
	}

	protected double calProfit(double dGoodX, double dPriceX) {
		return calTR(dGoodX, dPriceX) - calTC(dGoodX);
	}

	/**
	 * MRS = (a / (1 - a)) (x / y)^(r - 1).
	 */
	protected double calMRSFromGoodXAndGoodY(double dGoodX, double dGoodY) {
		return dAlpha / (1 - dAlpha) * Math.pow(dGoodX / dGoodY, dRho - 1);
	}

	protected double calUtilityFromGoodXAndGoodY(double dGoodX, double dGoodY) {
		return Math.pow(dAlpha * Math.pow(dGoodX, dRho) + (1 - dAlpha) * Math.pow(dGoodY, dRho), 1 / dRho);
	}

	/**
	 * The seller's marginal revenue along demand: d(p x)/dx = p + x / (dx/dp).
	 */
	protected double calMarginalRevenueFromDemandCurve(double dPriceX) {
		return dPriceX + calGoodXFromPriceX(dPriceX) / calGoodXDerivative(dPriceX);
	}

	/**
	 * Slope of the offer curve: dy/dx = (dy/dp) / (dx/dp), where dy/dp = -x - p dx/dp.
	 */
	protected double calOfferCurveDerivative(double dPriceX) {
		double dGoodXDerivative = calGoodXDerivative(dPriceX);
		return (-calGoodXFromPriceX(dPriceX) - dPriceX * dGoodXDerivative) / dGoodXDerivative;
	}

	/**
	 * The consumer's utility when buying at price p.
	 */
	protected double calUtilityFromPriceX(double dPriceX) {
		return calUtilityFromGoodXAndGoodY(calGoodXFromPriceX(dPriceX), calGoodYFromPriceX(dPriceX));
	}

	/**
	 * The y that gives utility u with x: y = ((u^r - a x^r) / (1 - a))^(1/r); NaN where x alone
	 * gives more than u.
	 */
	protected double calGoodYFromUtilityAndGoodX(double dUtility, double dGoodX) {
		double dBase = (Math.pow(dUtility, dRho) - dAlpha * Math.pow(dGoodX, dRho)) / (1 - dAlpha);
		return dBase < 0 ? Double.NaN : Math.pow(dBase, 1 / dRho);
	}
}
