/*
 * Each call builds a new JGraph on the view's lblGraph with a fixed axis range. It draws each
 * person's point with a line through it whose slope is minus the unit cost, then adds one curve
 * per person. All values come from the controller reached through view.c, so they show whatever
 * the last calculation stored. resetDefaults works on the graph field, so graphResults must run
 * before it.
 */
package cyveza;

import fwgeneral.ColorAux;
import fwgeneral.swing.JGraph;

import java.awt.Color;

/**
 * Draws the graph of the results.
 */
class GalroRix2ndSymGraphResults {
  
  CyveZa view;
  JGraph graph;
  
  GalroRix2ndSymGraphResults(CyveZa panelCyveZa) {
	view = panelCyveZa;   
  }
  
  public void graphResults() {

   String strAxisDataRange = "0 0 300 1050";
          // Label x and y axes
   String strAxisNames = "X Y";
   
   // Create the graph
   graph = new JGraph(view.lblGraph, strAxisDataRange, strAxisNames);
   graph.drawAxes(); // Call to Draw the Axes of the Graph
   graph.setPointDiameter(10);
     
   double dX1 = view.c.getdEconLabValueX1();
   double dY1 = view.c.getdEconLabValueY1();
   graph.drawPoint(dX1, dY1, ColorAux.blue);
   // Draw budget line.
   graph.drawLine(dX1,dY1,(-view.c.getdEconLabValueUnitCost()));
   
   double dX2 = view.c.getdEconLabValueX2();
   double dY2 = view.c.getdEconLabValueY2();
   graph.drawPoint(dX2, dY2, ColorAux.red);
   // Draw budget line.
   graph.drawLine(dX2,dY2,(-view.c.getdEconLabValueUnitCost()));
      
   // Plot "indifference curve 1".
   double dUtility1PartConstraint = view.c.m.calUtility1(0D,view.c.getdEconLabValueIncome1()); // at X=0
   // Curve 1 is drawn at the utility person 1 reaches at X 0 with Y equal to Income1; curve 2
   // below instead uses the Util2 value held on the controller.
   GalroRix2ndSymDrawCurve drawCurve =
   	new GalroRix2ndSymDrawCurve(view,graph,dUtility1PartConstraint);                      
   drawCurve.plotCurve(1, graph.dXAxisMinimum,graph.dXAxisMaximum,"PartConst1",3,ColorAux.blue);
       
   double dUtility2 = view.c.getdEconLabValueUtil2();
   drawCurve = 
   	new GalroRix2ndSymDrawCurve(view,graph,dUtility2);                      
   drawCurve.plotCurve(2, graph.dXAxisMinimum,graph.dXAxisMaximum,"House2",3,ColorAux.red);   
   }
   
   /**
    * Needs graph to have been set by graphResults; if this is called before that, graph is still
    * null.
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
