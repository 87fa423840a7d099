/*
 * Clicks the Solve button on a new ZendeDexExample frame and checks that the result label shows a
 * value within 0.01 of 25.
 */
package zendedex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import swingtest.Gui;

class ZendeDexExampleTest {

	@Test
	void solveShowsTheRootOfTheDefaultBracket() throws Exception {
		ZendeDexExample frame = Gui.onEdt(ZendeDexExample::new);
		Gui.run(() -> Gui.button(frame, "Solve").doClick());
		// The label text must parse as a double; otherwise parseDouble throws and the test errors
		// instead of failing the comparison.
		assertEquals(25, Double.parseDouble(frame.lblResult.getText()), 0.01);
		Gui.run(frame::dispose);
	}
}
