package monopoly;

import fwgeneral.FormattedOutput;

/**
 * Writes the numbers for the current price into the view's labels. It keeps no state besides the
 * view, so one instance can be made per refresh.
 */
class DemAndOffCurvesReportResults {
	
	DemOffCurvesCES view; 
	
	/**
	 * Constructor.
	 * @param view 
	 */
	
	DemAndOffCurvesReportResults(DemOffCurvesCES view) {
		this.view = view;
	}
	
	/**
	 * Reads the Good X and Good Y scroll bar values and
	 * displays them in their labels.
	 * 
	 * Reads the TR, TC, Profit, U(X, Y), MRS, MR, and Offer
	 * Curve slope and displays them in their labels.
	 * 
	 * Reads the MC and displays it in its label.
	 *
	 */
	
	public void reportResults() {
		//Get scroll bar values
		double dGoodXScrollBar = view.c.getdGoodXScrollBarValue();
		double dGoodYScrollBar = view.c.getdGoodYScrollBarValue();
		
		//Format to two significant digits
		String strGoodXScrollBar = FormattedOutput.encode(dGoodXScrollBar, 2);
		String strGoodYScrollBar = FormattedOutput.encode(dGoodYScrollBar, 2);
		
		//Make label strings
		view.lblGoodX.setText("X = " + strGoodXScrollBar);
		view.lblGoodY.setText("Y = " + strGoodYScrollBar);
		
		//Get MR from demand curve
		double dPriceXScrollBar = view.c.getdEconLabValuePriceX();
		
		// Marginal revenue and the offer-curve slope are taken at the price value, not at the X
		// and Y scroll-bar values read above.
		double dMRDemand = view.c.m.calMarginalRevenueFromDemandCurve(dPriceXScrollBar);
		String strMRDemand = "Monop MR = " + FormattedOutput.encode(dMRDemand, 2);
		view.lblMRDemand.setText(strMRDemand);
		
		//Get offer curve slope
		double dSlopeOffer = view.c.m.calOfferCurveDerivative(dPriceXScrollBar);
		String strSlopeOffer = "Slope Off = " + FormattedOutput.encode(dSlopeOffer, 2);
		view.lblSlopeOffer.setText(strSlopeOffer);
		
		//Get results from picking a different price at demand curve
		double dPrice = view.c.getdEconLabValuePriceX();
		// Quantities, revenue, cost and profit all come from this one price, so the TR, TC and
		// Profit labels describe the same point on the demand curve.
		double dGoodX = view.c.m.calGoodXFromPriceX(dPrice);
		double dGoodY = view.c.m.calGoodYFromPriceX(dPrice);
		double dTR = view.c.m.calTR(dGoodX, dPrice);
		double dTC = view.c.m.calTC(dGoodX);
		double dProfit = view.c.m.calProfit(dGoodX, dPrice);
		
		//Display TR, TC and profit
		view.lblTR.setText("TR = " + FormattedOutput.encode(dTR, 2));
		view.lblTC.setText("TC = " + FormattedOutput.encode(dTC, 2));
		view.lblProfit.setText("Profit = " + FormattedOutput.encode(dProfit, 2));
		
		//Get MRS from X, Y bundle
		double dMRS = view.c.m.calMRSFromGoodXAndGoodY(dGoodX, dGoodY);
		view.lblMRS.setText("MRS = " + FormattedOutput.encode(dMRS, 2));
		
		//Get MC
		double dUnitCost = view.c.getdEconLabValueUnitCost();
		view.lblMC.setText("MC = " + FormattedOutput.encode(dUnitCost, 2));
		
		//Get TC
		view.lblTC.setText(view.lblTC.getText());
		
		//Need to get U(X, Y) from bundle
		double dUtility = view.c.m.calUtilityFromGoodXAndGoodY(dGoodX, dGoodY);
		String strGoodX = FormattedOutput.encode(dGoodX, 2);
		String strGoodY = FormattedOutput.encode(dGoodY, 2);
		view.lblGoodUtil.setText("U(" + strGoodX + ", " + strGoodY + ") = " + FormattedOutput.encode(dUtility, 2));
		
		//Get U(X = 0, Y = Inc) from bundle
		double dIncome = view.c.getdEconLabValueIncome();
		// Reference bundle with no good X and good Y equal to income. It is shown next to the
		// chosen bundle's utility for comparison.
		double dUtilityIncome = view.c.m.calUtilityFromGoodXAndGoodY(0.0, dIncome);
		// Income is printed with zero decimal places while every other value here uses two.
		String strIncome = "U(0, " +FormattedOutput.encode(dIncome, 0) + ") = " + FormattedOutput.encode(dUtilityIncome, 2);
		view.lblUtilIcome.setText(strIncome);
		
		//Get price of X
		String strPriceXText = view.sbValPriceX.getText();
		// The price label copies the text field's text as it stands, without formatting.
		view.lblPriceX1.setText(strPriceXText);
		
		//Get MC
		view.lblMC.setText(view.lblMC.getText());
		
		//Get MRS
		view.lblMRS.setText(view.lblMRS.getText());
	}

}
