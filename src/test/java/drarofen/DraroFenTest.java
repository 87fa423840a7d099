/*
 * Runs the DraroFen lab through GalroRix2ndSymController in a fresh temporary home and checks its
 * window v. The tests step the problems with Next and Previous, check that each problem sets the
 * window's check boxes and the controller's flags alike, and move sliders to check the profit
 * labels and the graph's curves and line.
 */
package drarofen;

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

class DraroFenTest {
	@TempDir
	Path home;
	GalroRix2ndSymController c;
	DraroFen v;

	@BeforeEach
	void start() throws Exception {
		System.setProperty("user.home", home.toString());
		c = Gui.onEdt(() -> new GalroRix2ndSymController("DraroFen Lab Name Placekeeper", "DraroFen", "DraroFen.txt",
				"strModule0"));
		v = c.v;
	}

	@AfterEach
	void close() throws Exception {
		Gui.run(v::dispose);
	}

	@Test
	void eachProblemSetsTheTitleAndTheCheckBoxes() throws Exception {
		assertEquals("Problem 1: Full information", v.labelProblemTitle.getText());
		// The box and the controller's flag agree on problem 1.
		assertTrue(v.chckbxFullInfo.isSelected() && c.getbCheckBoxFullInfo());
		assertFalse(c.getbCheckBox2ndDegree());
		Gui.run(() -> Gui.button(v, "Next").doClick());
		assertEquals("Problem 2: Second-degree price discrimination", v.labelProblemTitle.getText());
		assertFalse(c.getbCheckBoxFullInfo());
		assertTrue(v.chckbx2ndDegree.isSelected() && c.getbCheckBox2ndDegree());
		Gui.run(() -> {
			Gui.button(v, "Next").doClick();
			Gui.button(v, "Next").doClick();
		});
		assertEquals("Lab completed.", Gui.all(v, JTextArea.class).get(0).getText());
		Gui.run(() -> Gui.button(v, "Previous").doClick());
		assertEquals("Problem 3: A different unit cost", v.labelProblemTitle.getText());
	}

	@Test
	void slidersUpdateTheResultsAndTheGraph() throws Exception {
		// Lab entry order: 10 is the unit cost, 11 is Y1, a vertical bar that reads 1050 at the top.
		Gui.run(() -> {
			Gui.sliders(v).get(10).setValue(200);
			// The value 55 gives Y1 = 500 on this bar.
			Gui.sliders(v).get(11).setValue(105 - 50);
		});
		assertEquals("Y1 = 500", v.lblY1.getText());
		// 700 - 500 - 2 * 60 for Type 1 and 900 - 600 - 2 * 180 for Type 2.
		assertEquals("Profit1 = 80.00", v.lblProfit1.getText());
		assertEquals("Profit2 = -60.00", v.lblProfit2.getText());
		assertEquals("Total Profit = 20.00", v.lblProfitTotal.getText());

		// The graph's axes span 0 to 300 by 0 to 1050.
		JGraph graph = Gui.graphLike(v.lblGraph, new double[][] { { 0, 0 }, { 300, 1050 } });
		// Type 1's bundle, (60, 500), is blue.
		assertTrue(Gui.colorNear(v.lblGraph, graph, 60, 500, Color.blue));
		// The line of slope -2 through Type 2's bundle.
		assertTrue(Gui.colorNear(v.lblGraph, graph, 80, 800, Color.black));
		// Type 1's curve through (0, 700) and Type 2's curve at utility 250 are checked against
		// the model's own functions.
		assertTrue(Gui.colorNear(v.lblGraph, graph, 250, c.m.calY1FromX1AndUtility(250, c.m.calUtility1(0, 700)),
				Color.blue));
		assertTrue(Gui.colorNear(v.lblGraph, graph, 150, c.m.calY2FromX2AndUtility(150, 250), Color.red));
	}

	@Test
	void tickingACheckBoxStoresItInTheController() throws Exception {
		// Ticking 2nd degree sets the flag; clicking Full Info, ticked at the start, clears it.
		Gui.run(() -> v.chckbx2ndDegree.doClick());
		assertTrue(c.getbCheckBox2ndDegree());
		Gui.run(() -> v.chckbxFullInfo.doClick());
		assertFalse(c.getbCheckBoxFullInfo());
	}
}
