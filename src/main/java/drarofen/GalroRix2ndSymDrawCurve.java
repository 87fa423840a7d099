package drarofen;

import fwgeneral.swing.JGraph;
import fwgeneral.swing.JGraphCurveInterface;

import java.awt.Color;

/**
 Implements JGraphCurveInterface to facilitate drawing of generic curves.
 
 <p>
 Returns Y given X for specified curve ID where the Y | X 
 calculation of the Y coordinate on the curve, given X 
 coordinate, is deferred to model. Y1FromX1 and Y2FromX2 
 are computed by separate model methods.
 */
class GalroRix2ndSymDrawCurve implements JGraphCurveInterface {
    
    DraroFen view;
    JGraph graph;
    /**
     * Only IDs 1 and 2 produce a curve value. Any other ID makes calCurveYFromX return 0.0.
     */
    int iCurveID;
    double dUtility;
    
    //-----------------------------------------------------------------
    //  Constructors
    //-----------------------------------------------------------------

    GalroRix2ndSymDrawCurve(DraroFen v, JGraph g, double dU) {
        view = v;
        graph = g;
        // This resets the colors, line width and point size of the shared JGraph to black, 1 pixel
        // and 10 pixels. The reset also affects anything drawn on that graph afterwards.
        setGraphicDefaults();
        dUtility = dU;
    }

    //-----------------------------------------------------------------
    //  Other methods
    //-----------------------------------------------------------------

    //=================================================================
    protected void setGraphicDefaults() {
        graph.setFillColor(Color.black);
        graph.setFontColor(Color.black);
        graph.setLineColor(Color.black);
        graph.setPointColor(Color.black);
        graph.setLineWidth(1);         // pixels
        graph.setPointDiameter(10);    // pixels
    }

    //=================================================================
    protected void plotCurve(int iC, double dXMin, double dXMax, 
        String strLabel, int iThickness, Color c) {
        // The ID must be set before drawing, because this object is handed to the graph as the
        // curve and its Y values depend on the ID.
        iCurveID = iC;
        graph.drawCurveAndLabel(this, dXMin, dXMax, strLabel, iThickness, c);
    }
    
    //=================================================================
    @Override
    public double calCurveYFromX(double dX) {
        double dY = 0.0;
        // The IDs are distinct, so at most one branch runs.
        if(iCurveID == 1) {
            dY = view.c.m.calY1FromX1AndUtility(dX, dUtility);
        }
        if(iCurveID == 2) {
            dY = view.c.m.calY2FromX2AndUtility(dX, dUtility);
        }
        return dY;
    }
}
