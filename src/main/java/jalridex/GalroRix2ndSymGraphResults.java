/*
 * Draws the results graph on a new JGraph built over view.lblGraph. It plots each house's chosen
 * (X, Y) point, then a line through that point with a slope of minus the unit cost. It then draws
 * house 1's indifference curve at the utility of putting all of income1 on Y at X 0, and house 2's
 * curve at the Util2 setting. resetDefaults uses the graph field, so graphResults must run first.
 */
package jalridex;

import fwgeneral.ColorAux;
import fwgeneral.swing.JGraph;

import java.awt.Color;

class GalroRix2ndSymGraphResults
{
	JalriDex view;
	JGraph graph;
	
	GalroRix2ndSymGraphResults(JalriDex _view)
	{	view = _view;
	}
	
	// graph problem data
	public void graphResults()
	{  	String strAxisDataRange = "0 0 300 1050";
		String strAxisNames = "X Y";
		// A new JGraph is built on every call, so the earlier drawing state on the label is not
		// reused.
		graph = new JGraph(view.lblGraph, strAxisDataRange, strAxisNames);
		graph.drawAxes();
		graph.setPointDiameter(10);

		// house 1
		double dX1 = view.c.getdEconLabValueX1();
		double dY1 = view.c.getdEconLabValueY1();
		graph.drawPoint(dX1, dY1, ColorAux.blue);
		// draw budget constraint 1
		graph.drawLine(dX1, dY1, -view.c.getdEconLabValueUnitCost());
		
		// house 2
		double dX2 = view.c.getdEconLabValueX2();
		double dY2 = view.c.getdEconLabValueY2();
		graph.drawPoint(dX2, dY2, ColorAux.red);
		// draw budget constraint	
		graph.drawLine(dX2, dY2, -view.c.getdEconLabValueUnitCost());
						
		// draw house1 indifference curve through (0.0, income1)
		double dUtility1PartConstraint = view.c.m.calUtility1(0.0, view.c.getdEconLabValueIncome1());
		
	    // Each curve object fixes its utility when it is constructed, and the ID passed to
	    // plotCurve picks the model's house 1 or house 2 indifference function.
	    GalroRix2ndSymDrawCurve drawCurve = new GalroRix2ndSymDrawCurve(view, graph, dUtility1PartConstraint);
		// The curve spans the full X axis of this graph.
		drawCurve.plotCurve(1, graph.dXAxisMinimum, graph.dXAxisMaximum,
							"PartConst1", 3, ColorAux.blue);
			
		// draw house2 indifference curve
		double dUtility2 = view.c.getdEconLabValueUtil2();
		drawCurve = new GalroRix2ndSymDrawCurve(view, graph, dUtility2);
		drawCurve.plotCurve(2, graph.dXAxisMinimum, graph.dXAxisMaximum, "House2", 3, ColorAux.red);
	}
	
	/**
	 * The graph field is null until graphResults has run.
	 */
	protected void resetDefaults()
	{	graph.setFillColor(Color.black);
		graph.setFontColor(Color.black);
		graph.setLineColor(Color.black);
		graph.setPointColor(Color.black);
		graph.setLineWidth(1);
		graph.setPointDiameter(10);
	}
	

}
