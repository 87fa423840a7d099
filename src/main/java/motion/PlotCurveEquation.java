package motion;

import fwgeneral.swing.JGraph;
import fwgeneral.swing.JGraphCurveXYInterface;

import java.awt.Color;

/**
 * The curve is parameterised by time. The graph passes in a time and gets back an {x, y} point
 * from the model.
 */
class PlotCurveEquation implements JGraphCurveXYInterface {

	MotionView parent;

	/**
	 * Constructor
	 * @param parent
	 * @param graph
	 */
	
	PlotCurveEquation(MotionView parent, JGraph graph) {
		this.parent = parent;
		String strCurveLabel = "Equ";
		int iCurveThickness = 2;

		Color curveColor = Color.red;
		/*
		 * The following array gives the range {dTimeMin, dTimeMax} of the drawn
		 * curve. It is time in our case because the curve is parameterized by time.
		 */
		double[] dTimeMinMax = { 0.0,	10.0 };
		double[] dXGraphMinMax = { graph.dXAxisMinimum, graph.dXAxisMaximum };
		double[] dYGraphMinMax = { graph.dYAxisMinimum, graph.dYAxisMaximum };
		// Copies the controller's values into the model before drawing, because the model's
		// formulas read only its own copies.
		parent.c.m.getParameters();
		graph.drawCurveXY(this, dTimeMinMax, dXGraphMinMax, dYGraphMinMax,
				strCurveLabel, iCurveThickness, curveColor);
	}

	@Override
	public double[] calCurveYFromX(double dTime) {
		double[] dXY = parent.c.m.calXYFromConstantForce(dTime);
		return dXY;
	}
}
