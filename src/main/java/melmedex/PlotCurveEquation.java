/*
 * Supplies one quadratic curve, y = constant + linear times x + square times x squared, to a
 * JGraph through the JGraphCurveXYInterface callback. The constructor stores the coefficients,
 * then passes itself to drawCurveXY, with the graph's X axis limits as the iteration range and the
 * X and Y axis limits as the plot bounds.
 */
package melmedex;

import fwgeneral.swing.JGraph;
import fwgeneral.swing.JGraphCurveXYInterface;

import java.awt.Color;

class PlotCurveEquation implements JGraphCurveXYInterface {
    
    GraphCurveXY parent;

    double dConstant;
    double dLinear;
    double dSquare;
    
	PlotCurveEquation( GraphCurveXY parent, JGraph graph, double dConstant, double dLinear, double dSquare )
	{
			this.parent    = parent;
			this.dConstant = dConstant;
			this.dLinear   = dLinear;
			this.dSquare   = dSquare;
			
			String strCurveLabel = "Squared";
			int    iCurveThickness = 2;
			Color  curveColor = Color.red;
			double[] dIterationVblMinMax = { graph.dXAxisMinimum, graph.dXAxisMaximum };
			double[] dXGraphMinMax       = { graph.dXAxisMinimum, graph.dXAxisMaximum };
			double[] dYGraphMinMax       = { graph.dYAxisMinimum, graph.dYAxisMaximum };
			graph.drawCurveXY( this, dIterationVblMinMax, dXGraphMinMax, dYGraphMinMax, strCurveLabel, iCurveThickness, curveColor );
	} 
	
	private double calXVblFromIterationVbl( double dIterationVbl )
	{
		// The iteration variable is used directly as x.
		double dX = dIterationVbl;
		return dX;
	} 
 
	@Override
	public double[] calCurveYFromX( double dIterationVbl )
	{
		double dX = calXVblFromIterationVbl( dIterationVbl );
		
		// With coefficients 10, 1.0 and 0.2 at x = 5, this gives 10 + 5 + 5 = 20.
		double dY = dConstant + (dLinear*dX) + (dSquare*dX*dX);
		
		double[] dXY = new double[]  { dX, dY };
		
		return dXY;
	}
 
}
