/*
 * Runs the JalriDex lab, which uses the same GalroRix2ndSymController with the JalriDex folder,
 * specs file and module, and whose view is a JalriDex frame. The tests follow the same pattern as
 * for GalroRix2ndSym: navigation through the problems, and slider moves reaching the profit labels
 * and the graph. Here a low Util2 can shut Type 2 out, so its profit falls to zero.
 */
package jalridex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.nio.file.Path;

import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import fwgeneral.swing.JGraph;
import swingtest.Gui;

class JalriDexTest {
	@TempDir
	Path home;
	GalroRix2ndSymController c;
	JalriDex v;

	@BeforeEach
	void start() throws Exception {
		System.setProperty("user.home", home.toString());
		// The same controller class builds a JalriDex view here, and c.v is read as that type.
		c = Gui.onEdt(() -> new GalroRix2ndSymController("JalriDex Lab Name Placekeeper", "JalriDex", "JalriDex.txt",
				"strModule0"));
		v = c.v;
	}

	@AfterEach
	void close() throws Exception {
		Gui.run(v::dispose);
	}

	@Test
	void startsOnProblemZeroAndStepsThroughTheProblems() throws Exception {
		assertEquals("Problem 1: Keeping Type 1 in the market", v.labelProblemTitle.getText());
		assertFalse(v.lblHeader2.isVisible());
		// Problem 1 opens with only the first header and Profit1 at 80.
		assertEquals("Profit1 = 80.00", v.lblProfit1.getText());
		Gui.run(() -> Gui.button(v, "Next").doClick());
		assertEquals("Problem 2: Type 2 and the Util2 level", v.labelProblemTitle.getText());
		assertTrue(v.lblHeader2.isVisible());
		Gui.run(() -> {
			Gui.button(v, "Next").doClick();
			Gui.button(v, "Next").doClick();
		});
		assertEquals("Lab completed.", Gui.all(v, JTextArea.class).get(0).getText());
		Gui.run(() -> Gui.button(v, "Previous").doClick());
		assertEquals("Problem 3: Other tastes for Type 2", v.labelProblemTitle.getText());
	}

	@Test
	void slidersUpdateTheResultsAndTheGraph() throws Exception {
		Gui.run(() -> {
			Gui.button(v, "Next").doClick();
			// Lab entry order: 4 is X1, 15 is Util2, a vertical bar that reads 600 at the top.
			Gui.sliders(v).get(4).setValue(100);
			// Bar value 200 counts down from the 600 at the top, so Util2 is 400.
			Gui.sliders(v).get(15).setValue(600 - 400);
		});
		assertEquals("X1 = 100", v.lblX1.getText());
		// 900 - 700 - 1.5 * 100 for Type 1; Type 2's utility falls short of 400, so it buys nothing.
		assertEquals("Profit1 = 50.00", v.lblProfit1.getText());
		// With Type 2 buying nothing, the total equals Profit1.
		assertEquals("Profit2 = 0.00", v.lblProfit2.getText());
		assertEquals("Total Profit = 50.00", v.lblProfitTotal.getText());

		// The axes are 0 to 300 in x and 0 to 1050 in y.
		JGraph graph = Gui.graphLike(v.lblGraph, new double[][] { { 0, 0 }, { 300, 1050 } });
		assertTrue(Gui.colorNear(v.lblGraph, graph, 100, 700, Color.blue));
		// Type 1's blue curve runs at the utility of buying no X with 900 of Y; Type 2's red curve
		// runs at 400.
		assertTrue(Gui.colorNear(v.lblGraph, graph, 250, c.m.calY1FromX1AndUtility(250, c.m.calUtility1(0, 900)),
				Color.blue));
		assertTrue(Gui.colorNear(v.lblGraph, graph, 250, c.m.calY2FromX2AndUtility(250, 400), Color.red));
	}
}
