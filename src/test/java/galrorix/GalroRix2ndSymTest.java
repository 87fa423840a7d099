/*
 * Drives the GalroRix2ndSym lab through its controller on the Swing event thread, reading the view
 * v's fields directly. The controller gets a lab name, a folder, a specs file name and a module.
 * user.home points at a temp directory, so the specs file is installed there. The tests cover the
 * opening state of the first problem, Next and Previous through to the "Lab completed." text, and
 * how one slider move reaches the model value, the result labels and the graph.
 */
package galrorix;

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

class GalroRix2ndSymTest {
	@TempDir
	Path home;
	GalroRix2ndSymController c;
	GalroRix2ndSym v;

	@BeforeEach
	void start() throws Exception {
		System.setProperty("user.home", home.toString());
		c = Gui.onEdt(() -> new GalroRix2ndSymController("GalroRix2ndSym Lab Name Placekeeper", "StoneGeary2ndSym",
				"GalroRix2ndSym.txt", "strModule0"));
		v = c.v;
	}

	@AfterEach
	void close() throws Exception {
		// Each test's frame is disposed on the event thread.
		Gui.run(v::dispose);
	}

	String dialogue() {
		// The first JTextArea in the view holds the problem dialogue.
		return Gui.all(v, JTextArea.class).get(0).getText();
	}

	@Test
	void startsOnProblemZero() throws Exception {
		assertEquals("Problem 1: Selling to Type 1", v.labelProblemTitle.getText());
		assertTrue(dialogue().startsWith("The seller offers Type 1"));
		assertTrue(v.lblHeader1.isVisible());
		assertFalse(v.lblHeader2.isVisible());
		// Problem 1 opens with Alpha1 at 0.3 and X1 at 100, with only the first header visible.
		assertEquals(0.3, c.getdEconLabValueAlpha1());
		assertEquals(100, c.getdEconLabValueX1());
		assertEquals("X1 = 100", v.lblX1.getText());
		assertEquals("Profit1 = 100.00", v.lblProfit1.getText());
	}

	@Test
	void nextAndPreviousStepThroughTheProblems() throws Exception {
		Gui.run(() -> Gui.button(v, "Next").doClick());
		assertEquals("Problem 2: Selling to both types", v.labelProblemTitle.getText());
		assertTrue(v.lblHeader2.isVisible());
		Gui.run(() -> {
			// From problem 2, one Next reaches problem 3 and the next one the completion text;
			// Previous then returns to problem 3.
			Gui.button(v, "Next").doClick();
			Gui.button(v, "Next").doClick();
		});
		assertEquals("Lab completed.", dialogue());
		Gui.run(() -> Gui.button(v, "Previous").doClick());
		assertEquals("Problem 3: A higher unit cost", v.labelProblemTitle.getText());
	}

	@Test
	void movingASliderUpdatesTheResultsAndTheGraph() throws Exception {
		Gui.run(() -> {
			Gui.button(v, "Next").doClick();
			// The sliders stand in lab entry order: 4 is X1.
			Gui.sliders(v).get(4).setValue(150);
		});
		assertEquals(150, c.getdEconLabValueX1());
		assertEquals("X1 = 150", v.lblX1.getText());
		// 1000 - 800 - 1 * 150, accepted since the bundle beats spending all income on Y.
		assertEquals("Profit1 = 50.00", v.lblProfit1.getText());
		// The total is 250 while Profit1 is 50, so the other profit adds 200.
		assertEquals("Total Profit = 250.00", v.lblProfitTotal.getText());
		assertEquals("Utility1 = " + fwgeneral.FormattedOutput.encode(c.m.calUtility1(150, 800), 1),
				v.lblUtil1.getText());

		// The axes given here, 0 to 400 and 0 to 1500, let colorNear find data points in lblGraph.
		JGraph graph = Gui.graphLike(v.lblGraph, new double[][] { { 0, 0 }, { 400, 1500 } });
		assertTrue(Gui.colorNear(v.lblGraph, graph, 150, 800, Color.blue));
		// The blue bundle mark moves with X1: it is at 150 and no longer at the old 100.
		assertFalse(Gui.colorNear(v.lblGraph, graph, 100, 800, Color.blue));
		// The line of slope -c through the bundle, and the curves at Util1 and Util2.
		assertTrue(Gui.colorNear(v.lblGraph, graph, 350, 600, Color.black));
		assertTrue(Gui.colorNear(v.lblGraph, graph, 300, c.m.calY1FromX1AndUtility(300, 313), Color.blue));
		assertTrue(Gui.colorNear(v.lblGraph, graph, 300, c.m.calY2FromX2AndUtility(300, 156), Color.red));
	}
}
