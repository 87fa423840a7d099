package monopoly;

import fwgeneral.ColorAux;
import fwgeneral.swing.JGraph;
import fwgeneral.swing.JGraphCurveXYInterface;

import java.awt.Color;

/**
 * Offer curve in goods space. Each swept price maps to the bundle {good X, good Y} the model gives
 * for it, so price itself is not plotted.
 */
class PlotOfferCurve implements JGraphCurveXYInterface {
	
	DemAndOffCurvesModel m;
	
	/**
	 * Constructor
	 * @param m
	 * @param graph
	 */
	
	PlotOfferCurve(DemAndOffCurvesModel m, JGraph graph, double[] dPriceMinMax, double[] dXGraphMinMax, double[] dYGraphMinMax) {
		this.m = m;
		String strCurveLabel = "Off";
		int iCurveThickness = 2;
		// Same colour as the demand curve.
		Color curveColor = ColorAux.red;

		graph.drawCurveXY(this, dPriceMinMax, dXGraphMinMax, dYGraphMinMax,
				strCurveLabel, iCurveThickness, curveColor);	
	}

	@Override
	public double[] calCurveYFromX(double dPriceX) {
		
		//Get Good X from p(Good X)
		double dGoodX = m.calGoodXFromPriceX(dPriceX);
		
		// Get Good Y from p(Good X)
		double dGoodY = m.calGoodYFromPriceX(dPriceX);

		//Return X and Y
		double[] dBundle = {dGoodX, dGoodY};
		return dBundle;
	}

}
