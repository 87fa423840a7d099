package fwgeneral.swing;

/**
 * A curve y = f(x) that JGraph.drawCurveAndLabel samples.
 */
public interface JGraphCurveInterface {
	double calCurveYFromX(double dX);
}
