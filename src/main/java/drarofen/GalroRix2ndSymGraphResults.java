/*
 * Redraws the results chart from scratch on every call. Each call builds a fresh JGraph on the
 * view's graph label, draws the axes, then draws each participant's point with a line through it
 * and one curve per participant. Coordinates, unit cost and participant 2's utility come from the
 * controller; participant 1's curve level comes from the model.
 */
package drarofen;

import fwgeneral.ColorAux;
import fwgeneral.swing.JGraph;

import java.awt.Color;

/**
 Responsible for graphing the results.
 */
class GalroRix2ndSymGraphResults {
    
    DraroFen view;
    /**
     * Null until graphResults runs, so resetDefaults must not be called before it.
     */
    JGraph graph;
    
    //=====================================================================
    GalroRix2ndSymGraphResults(DraroFen v) {
        view = v;
    }

    //=====================================================================
    public void graphResults() {
        String strAxisDataRange = "0 0 300 1050";
        String strAxisNames = "X Y";
        // A new graph replaces the previous one on each call, so nothing drawn earlier carries
        // over.
        graph = new JGraph(view.lblGraph, strAxisDataRange, strAxisNames);
        graph.drawAxes();
        graph.setPointDiameter(10);
        
        double dX1 = view.c.getdEconLabValueX1();
        double dY1 = view.c.getdEconLabValueY1();
        graph.drawPoint(dX1, dY1, ColorAux.blue);
        
        // The negated unit cost is passed as the third argument, so both lines use the same value.
        graph.drawLine(dX1, dY1, - view.c.getdEconLabValueUnitCost());
         
        double dX2 = view.c.getdEconLabValueX2();
        double dY2 = view.c.getdEconLabValueY2();
        graph.drawPoint(dX2, dY2, ColorAux.red);
        
        graph.drawLine(dX2, dY2, - view.c.getdEconLabValueUnitCost());

        // Create a curve for part 1
        double dUtility1PartConstraint = view.c.m.calUtility1(0.0, view.c.getdEconLabValueIncome1());
        // The curve level is participant 1's utility with zero X and the whole income, as computed
        // by the model.
        GalroRix2ndSymDrawCurve drawCurve = new GalroRix2ndSymDrawCurve(view, graph, dUtility1PartConstraint);
        drawCurve.plotCurve(1, graph.dXAxisMinimum, graph.dXAxisMaximum, "Part1", 3, ColorAux.blue);

        // Create a curve for competitor 2
        double dUtility2 = view.c.getdEconLabValueUtil2();
        // Participant 2's level is the stored input, so this curve does not follow that
        // participant's income.
        drawCurve = new GalroRix2ndSymDrawCurve(view, graph, dUtility2);

        drawCurve.plotCurve(2, graph.dXAxisMinimum, graph.dXAxisMaximum, "Comp2", 3, ColorAux.red);
    }
    
    //=================================================================================
    protected void resetDefaults() {
        // These match GalroRix2ndSymDrawCurve.setGraphicDefaults, so keep the two in step.
        graph.setFillColor(Color.black);
        graph.setFontColor(Color.black);
        graph.setLineColor(Color.black);
        graph.setPointColor(Color.black);
        graph.setLineWidth(1);         // pixels
        graph.setPointDiameter(10);    // pixels
    }

}
