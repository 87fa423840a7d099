/*
 * Runs the CyveZa lab through GalroRix2ndSymController, built on the event thread with a fresh
 * temporary home, and checks the lab window v that the controller owns. Next and Previous are
 * clicked to step through the problems, and the slider values set here are checked against the
 * result labels. Points on the graph are compared with the model's own utility and curve
 * functions, and an AWT Robot drags on the graph so the chosen type's bundle follows the mouse.
 */
package cyveza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.nio.file.Path;

import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import fwgeneral.swing.JGraph;
import swingtest.Gui;

class CyveZaTest {
	@TempDir
	Path home;
	GalroRix2ndSymController c;
	CyveZa v;

	@BeforeEach
	void start() throws Exception {
		System.setProperty("user.home", home.toString());
		// The four strings pick the lab's title, name, text file and module.
		c = Gui.onEdt(() -> new GalroRix2ndSymController("CyveZa Lab Name Placekeeper", "CyveZa", "CyveZa.txt",
				"strModule0"));
		v = c.v;
	}

	@AfterEach
	void close() throws Exception {
		Gui.run(v::dispose);
	}

	@Test
	void startsOnProblemZeroAndStepsThroughTheProblems() throws Exception {
		assertEquals("Problem 1: Type 1 must take part", v.labelProblemTitle.getText());
		assertFalse(v.lblHeader2.isVisible());
		assertTrue(v.rdbtnType1.isSelected());
		// Problem 1 starts with Type 1 chosen and its profit at 100.
		assertEquals("Profit1 = 100.00", v.lblProfit1.getText());
		Gui.run(() -> Gui.button(v, "Next").doClick());
		assertEquals("Problem 2: Type 2 needs its utility level", v.labelProblemTitle.getText());
		assertTrue(v.rdbtnType2.isSelected());
		Gui.run(() -> {
			// From problem 2, two clicks reach problem 3 and then the completion text.
			Gui.button(v, "Next").doClick();
			Gui.button(v, "Next").doClick();
		});
		assertEquals("Lab completed.", Gui.all(v, JTextArea.class).get(0).getText());
		Gui.run(() -> Gui.button(v, "Previous").doClick());
		assertEquals("Problem 3: A different unit cost", v.labelProblemTitle.getText());
	}

	@Test
	void slidersUpdateTheResultsAndTheGraph() throws Exception {
		Gui.run(() -> {
			Gui.button(v, "Next").doClick();
			// Lab entry order: 9 is X2, 15 is Util2, a vertical bar that reads 600 at the top.
			Gui.sliders(v).get(9).setValue(200);
			// The bar reads down from 600, so the value 300 gives a Util2 level of 600 - 300 =
			// 300.
			Gui.sliders(v).get(15).setValue(600 - 300);
		});
		assertEquals("X2 = 200", v.lblX2.getText());
		// U2(200, 700) is above the Util2 level 300: profit 1000 - 700 - 200.
		assertEquals("Profit2 = 100.00", v.lblProfit2.getText());
		assertEquals("Total Profit = 200.00", v.lblProfitTotal.getText());
		// Expected text comes from the model's calUtility2 at (200, 700), encoded to one decimal.
		assertEquals("Utility2 = " + fwgeneral.FormattedOutput.encode(c.m.calUtility2(200, 700), 1),
				v.lblUtil2.getText());

		JGraph graph = v.vResults.graphResults.graph;
		// The red mark is Type 2's bundle (200, 700) and the blue one is Type 1's (100, 600).
		assertTrue(Gui.colorNear(v.lblGraph, graph, 200, 700, Color.red));
		assertTrue(Gui.colorNear(v.lblGraph, graph, 100, 600, Color.blue));
		// Type 1's curve through (0, 800) is checked at X = 250.
		double dPartConst = c.m.calUtility1(0, 800);
		assertTrue(Gui.colorNear(v.lblGraph, graph, 250, c.m.calY1FromX1AndUtility(250, dPartConst), Color.blue));
		assertTrue(Gui.colorNear(v.lblGraph, graph, 200, c.m.calY2FromX2AndUtility(200, 300), Color.red));
	}

	@Test
	void draggingOnTheGraphMovesTheChosenTypesBundle() throws Exception {
		Gui.run(() -> Gui.button(v, "Next").doClick());
		drag(200, 400);
		// The tolerances allow for rounding to whole pixels.
		assertEquals(200, c.getdEconLabValueX2(), 2);
		assertEquals(400, c.getdEconLabValueY2(), 6);
		// X1 stays at 100, as the drag moves only the chosen type.
		assertEquals(100, c.getdEconLabValueX1());
		assertEquals("X2 = " + fwgeneral.FormattedOutput.encode(c.getdEconLabValueX2(), 0), v.lblX2.getText());
		assertTrue(Gui.colorNear(v.lblGraph, v.vResults.graphResults.graph, 200, 400, Color.red));

		// Choosing Type 1 makes the next drag move its bundle.
		Gui.run(() -> v.rdbtnType1.doClick());
		drag(50, 900);
		assertEquals(50, c.getdEconLabValueX1(), 2);
		assertEquals(900, c.getdEconLabValueY1(), 6);
		assertEquals("Y1 = " + fwgeneral.FormattedOutput.encode(c.getdEconLabValueY1(), 0), v.lblY1.getText());
	}

	/** Drags the mouse across the graph label to the pixel of the data point (dX, dY). */
	void drag(double dX, double dY) throws Exception {
		JGraph graph = v.vResults.graphResults.graph;
		// Pixels 0 and 1 give each axis's offset and step per pixel, and the division inverts that
		// straight-line map; e.g. X(0) = 0 and X(1) = 2 put 200 at pixel 100.
		double dX0 = graph.convertPixelsToX(0), dY0 = graph.convertPixelsToY(0);
		int iPx = (int) Math.round((dX - dX0) / (graph.convertPixelsToX(1) - dX0));
		int iPy = (int) Math.round((dY - dY0) / (graph.convertPixelsToY(1) - dY0));
		Point origin = Gui.onEdt(v.lblGraph::getLocationOnScreen);
		Robot robot = new Robot();
		robot.setAutoDelay(20);
		// Presses 20 pixels up and left of the target, then moves there in two steps, so the label
		// gets drag events before the release.
		robot.mouseMove(origin.x + iPx - 20, origin.y + iPy - 20);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseMove(origin.x + iPx - 10, origin.y + iPy - 10);
		robot.mouseMove(origin.x + iPx, origin.y + iPy);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		// An empty event-thread step makes the test wait until the events queued by the drag are
		// handled.
		Gui.run(() -> {
		});
	}
}
