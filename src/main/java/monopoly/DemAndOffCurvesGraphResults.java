package monopoly;

import fwgeneral.swing.JGraph;

/**
 * Draws the demand and marginal revenue curves on the quantity-price graph, and the offer curve
 * and the indifference curve through the bundle at the chosen price on the goods graph.
 */
class DemAndOffCurvesGraphResults {
	DemOffCurvesCES view;
	JGraph graphPrice;
	JGraph graphGoods;

	DemAndOffCurvesGraphResults(DemOffCurvesCES view) {
		this.view = view;
	}

	public void graphResults() {
		DemAndOffCurvesModel m = view.c.m;

		graphPrice = new JGraph(view.lblGraphPrice, "0 0 200 5", "X Px");
		double[] dPriceMinMax = { graphPrice.dYAxisMinimum, graphPrice.dYAxisMaximum };
		double[] dXMinMax = { graphPrice.dXAxisMinimum, graphPrice.dXAxisMaximum };
		new PlotDemandCurve(m, graphPrice, dPriceMinMax, dXMinMax, dPriceMinMax);
		new PlotMarRevCurve(m, graphPrice, dPriceMinMax, dXMinMax, dPriceMinMax);

		graphGoods = new JGraph(view.lblGraphGoods, "0 0 200 200", "X Y");
		double[] dYMinMax = { graphGoods.dYAxisMinimum, graphGoods.dYAxisMaximum };
		new PlotOfferCurve(m, graphGoods, dPriceMinMax, dXMinMax, dYMinMax);
		new PlotIndifferenceCurve(m, graphGoods, dPriceMinMax, dXMinMax, dYMinMax);
	}
}
