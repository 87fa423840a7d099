/*
 * Redraws the result graph from the controller's current values. It draws two bundle points with a
 * unit-cost line through each, then one constant-utility curve per type, blue for type 1 and red
 * for type 2.
 */
package galrorix;

import fwgeneral.ColorAux;
import fwgeneral.swing.JGraph;

import java.awt.Color;

class GalroRix2ndSymGraphResults {
	GalroRix2ndSym view;
	JGraph graph;

	GalroRix2ndSymGraphResults(GalroRix2ndSym view) {
		this.view = view;
	}

	public void graphResults() { 
		String strAxisDataRange = "0 0 400 1500" ; 
		String strAxisNames = "X Y"; 
		// A new JGraph is built on the label on every call and replaces the previous graph field.
		graph = new JGraph(view.lblGraph, strAxisDataRange, strAxisNames);
		// The object method "drawAxes" paints the graph panel with the axes. 
		graph.drawAxes(); 

		graph.setPointDiameter(10);
		double dX1 = view.c.getdEconLabValueX1();
		double dY1 = view.c.getdEconLabValueY1();
		graph.drawPoint(dX1, dY1, ColorAux.blue);
		// Both lines get the negated unit cost, so they differ only in the point they pass
		// through.
		graph.drawLine(dX1, dY1, -view.c.getdEconLabValueUnitCost());
		
		double dX2 = view.c.getdEconLabValueX2();
		double dY2 = view.c.getdEconLabValueY2();
		graph.drawPoint(dX2, dY2, ColorAux.red);
		graph.drawLine(dX2, dY2, -view.c.getdEconLabValueUnitCost());
	
		double dUtility1 = view.c.getdEconLabValueUtil1();
		GalroRix2ndSymDrawCurve drawCurve = new GalroRix2ndSymDrawCurve(view, graph, dUtility1);
		// Each curve spans the full X axis; curve number 1 or 2 picks which model equation it
		// evaluates.
		drawCurve.plotCurve(1, graph.dXAxisMinimum, graph.dXAxisMaximum, "PartConst1", 3, ColorAux.blue);
		
		double dUtility2 = view.c.getdEconLabValueUtil2();
		drawCurve = new GalroRix2ndSymDrawCurve(view, graph, dUtility2);
		drawCurve.plotCurve(2, graph.dXAxisMinimum, graph.dXAxisMaximum, "Type 2", 3, ColorAux.red);
	
	}

	/**
	 * Uses the graph field, which only graphResults assigns, so graphResults has to have run
	 * first.
	 */
	protected void resetDefaults() {
		graph.setFillColor(Color.black);
		graph.setFontColor(Color.black);
		graph.setLineColor(Color.black);
		graph.setPointColor(Color.black);
		graph.setLineWidth(1);
		graph.setPointDiameter(10);
	}

}
