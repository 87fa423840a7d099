/*
 * Checks that Draw Curve in GraphCurveXY sets the axes to 50 by 400 and draws y = 10 + x + 0.2x^2
 * in red, passing two points on the curve and missing one off it.
 */
package melmedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.Test;

import swingtest.Gui;

class GraphCurveXYTest {

	@Test
	void drawCurveDrawsTheSquaredCurve() throws Exception {
		GraphCurveXY frame = Gui.onEdt(GraphCurveXY::new);
		Gui.run(() -> Gui.button(frame, "Draw Curve").doClick());
		assertEquals(50, frame.graph.dXAxisMaximum);
		assertEquals(400, frame.graph.dYAxisMaximum);
		// y = 10 + x + 0.2x^2: x = 20 gives 110, x = 40 gives 370.
		assertTrue(Gui.colorNear(frame.labelGraph, frame.graph, 20, 110, Color.red));
		assertTrue(Gui.colorNear(frame.labelGraph, frame.graph, 40, 370, Color.red));
		// (40, 110) takes x = 40 with the height that belongs to x = 20, so it lies off the curve.
		assertFalse(Gui.colorNear(frame.labelGraph, frame.graph, 40, 110, Color.red));
		Gui.run(frame::dispose);
	}
}
