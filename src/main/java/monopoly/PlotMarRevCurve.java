package monopoly;

import fwgeneral.ColorAux;
import fwgeneral.swing.JGraph;
import fwgeneral.swing.JGraphCurveXYInterface;

import java.awt.Color;

/**
 * Marginal revenue against quantity. Each swept price gives a point at the demand quantity with MR
 * as its height, which matches the demand curve's horizontal axis.
 */
class PlotMarRevCurve implements JGraphCurveXYInterface {
	
	DemAndOffCurvesModel m;
	
	/**
	 * Constructor
	 * @param m
	 * @param graph
	 */
	
	PlotMarRevCurve(DemAndOffCurvesModel m, JGraph graph, double[] dPriceMinMax, double[] dXGraphMinMax, double[] dYGraphMinMax) {
		// Assigned before drawing, because calCurveYFromX reads m.
		this.m = m;
		String strCurveLabel = "MR";
		int iCurveThickness = 2;
		Color curveColor = ColorAux.darkRed;

		graph.drawCurveXY(this, dPriceMinMax, dXGraphMinMax, dYGraphMinMax,
				strCurveLabel, iCurveThickness, curveColor);	
	}

	@Override
	public double[] calCurveYFromX(double dPriceX) {
		
		//Get Good X from p(Good X)
		double dGoodX = m.calGoodXFromPriceX(dPriceX);
		
		// Get MR from p(Good X)
		double dMarRev = m.calMarginalRevenueFromDemandCurve(dPriceX);

		//Return X and MR 
		double[] dBundle = {dGoodX, dMarRev};
		return dBundle;
	}

}
