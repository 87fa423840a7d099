/*
 * Exercises the DemOffCurvesCES monopoly lab through DemAndOffCurvesController, with user.home in
 * a temp directory. Five sliders drive a price graph and a goods graph. One test checks navigation
 * and that the income slider, index 2, is locked on problem 1. One sets all five sliders and
 * compares every label and several curve pixels with values worked out by hand or by the model.
 * The last calls the model directly at three prices, checking the budget, the MRS, marginal
 * revenue and profit.
 */
package monopoly;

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

import fwgeneral.FormattedOutput;
import fwgeneral.swing.JGraph;
import swingtest.Gui;

class DemOffCurvesCESTest {
	@TempDir
	Path home;
	DemAndOffCurvesController c;
	DemOffCurvesCES v;

	@BeforeEach
	void start() throws Exception {
		System.setProperty("user.home", home.toString());
		c = Gui.onEdt(() -> new DemAndOffCurvesController("DemOffCurvesCES Lab Name Placekeeper", "DemOffCurvesCES",
				"DemOffCurvesCES.txt", "strModule0"));
		v = c.v;
	}

	@AfterEach
	void close() throws Exception {
		Gui.run(v::dispose);
	}

	@Test
	void startsOnProblemZeroAndStepsThroughTheProblems() throws Exception {
		assertEquals("Problem 1: Demand and marginal revenue", v.labelProblemTitle.getText());
		// At p = 1 with income 100 the consumer buys 50 of each good.
		assertEquals("U(50.00, 50.00) = 50.00", v.lblGoodUtil.getText());
		// Slider 2, income, is disabled on problem 1 and enabled on problem 2.
		assertFalse(Gui.sliders(v).get(2).isEnabled());
		Gui.run(() -> Gui.button(v, "Next").doClick());
		assertEquals("Problem 2: The offer curve", v.labelProblemTitle.getText());
		assertTrue(Gui.sliders(v).get(2).isEnabled());
		Gui.run(() -> {
			Gui.button(v, "Next").doClick();
			Gui.button(v, "Next").doClick();
		});
		assertEquals("Lab completed.", Gui.all(v, JTextArea.class).get(0).getText());
		Gui.run(() -> Gui.button(v, "Previous").doClick());
		assertEquals("Problem 3: A higher unit cost", v.labelProblemTitle.getText());
	}

	@Test
	void theSlidersUpdateTheReportAndTheGraphs() throws Exception {
		// Sliders: PriceX (0.1 to 5 in steps of 0.01), UnitCost, Income (steps of 1), Good X, Good Y.
		Gui.run(() -> {
			// With a lower end of 0.1 and steps of 0.01, bar value 190 reads 0.1 + 1.90 = 2.00.
			Gui.sliders(v).get(0).setValue(190);
			// Unit cost 100 reads as c = 1, as MC = 1.00 shows below.
			Gui.sliders(v).get(1).setValue(100);
			Gui.sliders(v).get(2).setValue(70);
			// Good X at 30 and Good Y at 40 come back as X = 30.00 and Y = 40.00.
			Gui.sliders(v).get(3).setValue(30);
			Gui.sliders(v).get(4).setValue(40);
		});
		// p = 2 and income 120: x = 120 / (2 + 4) = 20, y = 80, TR 40, TC 20 at c = 1.
		assertEquals("Px = 2.00", v.lblPriceX1.getText());
		assertEquals("TR = 40.00", v.lblTR.getText());
		assertEquals("TC = 20.00", v.lblTC.getText());
		// The profit is TR - TC = 40 - 20.
		assertEquals("Profit = 20.00", v.lblProfit.getText());
		assertEquals("MC = 1.00", v.lblMC.getText());
		// In the bundle the MRS equals the price, 2.
		assertEquals("MRS = 2.00", v.lblMRS.getText());
		assertEquals("Monop MR = " + FormattedOutput.encode(c.m.calMarginalRevenueFromDemandCurve(2), 2),
				v.lblMRDemand.getText());
		assertEquals("Slope Off = " + FormattedOutput.encode(c.m.calOfferCurveDerivative(2), 2),
				v.lblSlopeOffer.getText());
		assertEquals("U(20.00, 80.00) = " + FormattedOutput.encode(c.m.calUtilityFromGoodXAndGoodY(20, 80), 2),
				v.lblGoodUtil.getText());
		// All 120 of income spent on Y gives utility 30.
		assertEquals("U(0, 120) = 30.00", v.lblUtilIcome.getText());
		assertEquals("X = 30.00", v.lblGoodX.getText());
		assertEquals("Y = 40.00", v.lblGoodY.getText());

		JGraph graphPrice = Gui.graphLike(v.lblGraphPrice, new double[][] { { 0, 0 }, { 200, 5 } });
		assertTrue(Gui.colorNear(v.lblGraphPrice, graphPrice, 20, 2, Color.red));
		// Marginal revenue at p = 2 is drawn in dark red, (139, 0, 0), at the same x = 20 as the
		// red demand point.
		assertTrue(Gui.colorNear(v.lblGraphPrice, graphPrice, 20, c.m.calMarginalRevenueFromDemandCurve(2),
				new Color(139, 0, 0)));
		JGraph graphGoods = Gui.graphLike(v.lblGraphGoods, new double[][] { { 0, 0 }, { 200, 200 } });
		// The indifference curve through the bundle at p = 2, away from the offer curve.
		double dUtility = c.m.calUtilityFromPriceX(2);
		assertTrue(Gui.colorNear(v.lblGraphGoods, graphGoods, 60, c.m.calGoodYFromUtilityAndGoodX(dUtility, 60),
				Color.blue));
		// The offer curve passes the bundle at p = 1: x = 120 / 2 = 60 and y = 60.
		assertTrue(Gui.colorNear(v.lblGraphGoods, graphGoods, 60, 60, Color.red));
	}

	@Test
	void theModelKeepsTheBudgetAndTheSellersRules() throws Exception {
		DemAndOffCurvesModel m = c.m;
		// These setters change values the model reads, so m works with income 150 and unit cost
		// 0.8.
		c.setdEconLabValueIncome(150);
		c.setdEconLabValueUnitCost(0.8);
		for (double dPrice : new double[] { 0.3, 1, 2.5 }) {
			double dX = m.calGoodXFromPriceX(dPrice), dY = m.calGoodYFromPriceX(dPrice);
			// The bundle spends the income and sets the MRS equal to the price.
			assertEquals(150, dPrice * dX + dY, 1e-9);
			assertEquals(dPrice, m.calMRSFromGoodXAndGoodY(dX, dY), 1e-9);
			// Marginal revenue lies below the price at every price tried.
			assertTrue(m.calMarginalRevenueFromDemandCurve(dPrice) < dPrice);
			assertEquals(m.calTR(dX, dPrice) - m.calTC(dX), m.calProfit(dX, dPrice), 1e-9);
			// The profit is price times quantity less 0.8 per unit.
			assertEquals(dPrice * dX - 0.8 * dX, m.calProfit(dX, dPrice), 1e-9);
			// Solving the indifference curve of the price-p bundle for y at that bundle's x gives
			// back its y.
			assertEquals(dY, m.calGoodYFromUtilityAndGoodX(m.calUtilityFromPriceX(dPrice), dX), 1e-9);
		}
	}
}
