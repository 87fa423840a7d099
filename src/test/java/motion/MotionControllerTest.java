package motion;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import swingtest.Gui;

class MotionControllerTest {

	@Test
	void startDrawsTheTrajectoryAndGraphRedrawsItFromTheFields() throws Exception {
		MotionController c = Gui.onEdt(MotionController::new);
		MotionView v = c.v;
		// x = 5t, y = 400 - 5t^2: t = 4 gives (20, 320), t = 8 gives (40, 80).
		assertTrue(Gui.colorNear(v.labelGraph, v.graph, 20, 320, Color.red));
		assertTrue(Gui.colorNear(v.labelGraph, v.graph, 40, 80, Color.red));
		assertFalse(Gui.colorNear(v.labelGraph, v.graph, 20, 80, Color.red));

		// Initial X, Increment, Time Acc, X Vel, Initial Y in the order they were added.
		List<JTextField> fields = Gui.all(v, JTextField.class);
		Gui.run(() -> {
			fields.get(0).setText("10.0");
			fields.get(2).setText("0.0");
			fields.get(3).setText("2.0");
			fields.get(4).setText("200.0");
			Gui.button(v, "Graph").doClick();
		});
		// Now x = 10 + 2t at y = 200 for t in 0..10: from (10, 200) to (30, 200).
		assertTrue(Gui.colorNear(v.labelGraph, v.graph, 20, 200, Color.red));
		assertFalse(Gui.colorNear(v.labelGraph, v.graph, 20, 320, Color.red));
		assertFalse(Gui.colorNear(v.labelGraph, v.graph, 35, 200, Color.red));
		Gui.run(v::dispose);
	}
}
