package fwgeneral.swing;

/**
 * A curve {x, y} = f(t) that JGraph.drawCurveXY samples over the iteration variable t.
 */
public interface JGraphCurveXYInterface {
	double[] calCurveYFromX(double dIterationVbl);
}
