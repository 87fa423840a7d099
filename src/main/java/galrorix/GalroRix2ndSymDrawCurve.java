/*
 * Supplies one curve of constant utility to the graph. It stores a utility level and a curve
 * number, and when the graph asks for Y at an X it solves that type's utility equation for the
 * level.
 */
package galrorix;

import fwgeneral.swing.JGraph;
import fwgeneral.swing.JGraphCurveInterface;

import java.awt.Color;

class GalroRix2ndSymDrawCurve implements JGraphCurveInterface {
	
	GalroRix2ndSym view;
	JGraph graph;
	int iCurveID;
	double dUtility;

	GalroRix2ndSymDrawCurve(GalroRix2ndSym view, JGraph graph, double dUtility) {
		super();
		this.view = view;
		this.graph = graph;
		setGraphicDefaults();
		this.dUtility = dUtility;
	}
	
	protected void setGraphicDefaults() {
		graph.setFillColor(Color.black);
		graph.setFontColor(Color.black);
		graph.setLineColor(Color.black);
		graph.setPointColor(Color.black);
		graph.setLineWidth(1);
		graph.setPointDiameter(10);
	}

	protected void plotCurve(int iCurveID, double dXMin, double dXMax, 
	   String strCurveName, int iThickness, Color color) {
		
		// Must be set before this object is handed to the graph, because calCurveYFromX picks its
		// formula by this number.
		this.iCurveID = iCurveID;
		
		graph.drawCurveAndLabel(this, dXMin, dXMax, strCurveName, iThickness, color);
	}
	
	@Override
	public double calCurveYFromX(double dX) {
		// Curve numbers other than 1 and 2 give Y = 0 at every X.
		double dY = 0.0;
		if (iCurveID == 1)
			dY = view.c.m.calY1FromX1AndUtility(dX, dUtility);
		
		if (iCurveID == 2)
			dY = view.c.m.calY2FromX2AndUtility(dX, dUtility);

		return dY;
	}
	
}
