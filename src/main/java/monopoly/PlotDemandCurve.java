/*
 * Draws the red demand curve, labelled Dem, as soon as it is constructed, and serves as its own
 * source of points for the graph.
 */
package monopoly;

import fwgeneral.ColorAux;
import fwgeneral.swing.JGraph;
import fwgeneral.swing.JGraphCurveXYInterface;

import java.awt.Color;

class PlotDemandCurve implements JGraphCurveXYInterface {
	
	DemAndOffCurvesModel m;
	
	/**
	 * Constructor
	 * @param m
	 * @param graph
	 */
	
	PlotDemandCurve(DemAndOffCurvesModel m, JGraph graph, double[] dPriceMinMax, double[] dXGraphMinMax, double[] dYGraphMinMax) {
		// Set before drawCurveXY so that calCurveYFromX, which reads m, has a model if drawing
		// calls it.
		this.m = m;
		String strCurveLabel = "Dem";
		int iCurveThickness = 2;
		Color curveColor = ColorAux.red;

		graph.drawCurveXY(this, dPriceMinMax, dXGraphMinMax, dYGraphMinMax,
				strCurveLabel, iCurveThickness, curveColor);	
	}

	/**
	 * Takes price as the parameter and returns {quantity of X, price}, so price lands on the
	 * vertical axis.
	 */
	@Override
	public double[] calCurveYFromX(double dPriceX) {
		
		//Get Good X from p(Good X)
		double dGoodX = m.calGoodXFromPriceX(dPriceX);

		//Return X and Y
		double[] dBundle = {dGoodX, dPriceX};
		return dBundle;
	}

}
