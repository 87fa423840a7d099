package monopoly;

import fwgeneral.ColorAux;
import fwgeneral.swing.JGraph;
import fwgeneral.swing.JGraphCurveXYInterface;

import java.awt.Color;

/**
 * Plots indifference curve. Called from constructor.
 */

class PlotIndifferenceCurve implements JGraphCurveXYInterface {

	/**
	 * Utility stays fixed at the level for the model's current dPriceX while the swept price moves
	 * only good X. Good Y is solved from that utility, which traces one indifference curve.
	 */
	DemAndOffCurvesModel m;

	/**
	 * Constructor for Indifference Curve
	 * 
	 * @param m
	 *            -- DemAndOffCurvesModel object
	 * @param graph
	 *            -- JGraph object for drawing curve
	 * @param dPriceMinMax
	 *            -- min and max price of X for the drawn curve
	 * @param dXGraphMinMax
	 *            -- screen coordinates of axes
	 * @param dYGraphMinMax
	 *            -- screen coordinates of axes
	 */

	PlotIndifferenceCurve(DemAndOffCurvesModel m, JGraph graph,
			double[] dPriceMinMax, double[] dXGraphMinMax, double[] dYGraphMinMax) {
		// Assigned before drawCurveXY receives this object, because calCurveYFromX reads m.
		this.m = m;
		String strCurveLabel = "Ind";
		int iCurveThickness = 2;
		Color curveColor = ColorAux.blue;
		graph.drawCurveXY(this, dPriceMinMax, dXGraphMinMax, dYGraphMinMax,
				strCurveLabel, iCurveThickness, curveColor);
	}

	/**
	 * Returns array of {Good X, Good Y} pair given a price of X.
	 */
	@Override
	public double[] calCurveYFromX(double dPriceX) {
		
		// Get P from scroll bar
		double dPriceScrollBar = m.dPriceX;

		// Get Good X from p(Good X)
		double dGoodXScrollBar = m.calGoodXFromPriceX(dPriceX);

		// Get U(Good X, Y) from scroll bar price
		double dUtilityScrollBar = m.calUtilityFromPriceX(dPriceScrollBar);

		//Get Good Y from U(X, Y) and Good X
		double dGoodYScrollBar = 
			m.calGoodYFromUtilityAndGoodX(dUtilityScrollBar, dGoodXScrollBar);

		//Return X and Y
		double[] dBundle = {dGoodXScrollBar, dGoodYScrollBar};
		// The point is {good X, good Y}. The swept price itself is not part of it.
		return dBundle;
	}
}
