/*
 * Writes the computed results into the view's labels as text. It reads utilities, profits and
 * quantities from the controller, so it shows whatever calculateAll last stored.
 */
package galrorix;

import fwgeneral.FormattedOutput;

class GalroRix2ndSymReportResults {

	GalroRix2ndSym view;

	GalroRix2ndSymReportResults(GalroRix2ndSym view) {

		this.view = view;
	}

	public void reportResults() {
		
		// Use the following statements to report new labels in their original form
		String strOriLable1;
		// Each pair reads a label and writes the same text back. lblY1, lblProfit1, lblUtil1,
		// their type-2 counterparts and lblProfitTotal get new text below, so only the two headers
		// and lblGraph keep their earlier text.
		strOriLable1 = view.lblHeader1.getText(); view.lblHeader1.setText(strOriLable1);
		strOriLable1 = view.lblY1.getText(); view.lblY1.setText(strOriLable1);
		strOriLable1 = view.lblProfit1.getText(); view.lblProfit1.setText(strOriLable1);
		strOriLable1 = view.lblUtil1.getText(); view.lblUtil1.setText(strOriLable1);

		strOriLable1 = view.lblHeader2.getText(); view.lblHeader2.setText(strOriLable1);
		strOriLable1 = view.lblProfit2.getText(); view.lblProfit2.setText(strOriLable1);
		strOriLable1 = view.lblY2.getText(); view.lblY2.setText(strOriLable1);
		strOriLable1 = view.lblUtil2.getText(); view.lblUtil2.setText(strOriLable1);

		strOriLable1 = view.lblProfitTotal.getText(); view.lblProfitTotal.setText(strOriLable1);

		strOriLable1 = view.lblGraph.getText(); view.lblGraph.setText(strOriLable1);
		strOriLable1 = view.lblGraph.getText(); view.lblGraph.setText(strOriLable1);
		
		//  Use the following statements to report new labels as "Title = Value"
		double dCurveUtility;
		double dCurveProfit;

		
		dCurveUtility = view.c.getdUtility1();
		// The second encode argument differs by line: 1 for utilities, 2 for profits and 0 for
		// quantities.
		view.lblUtil1.setText("Utility1 = " + FormattedOutput.encode(dCurveUtility, 1));
		dCurveUtility = view.c.getdUtility2();
		view.lblUtil2.setText("Utility2 = " + FormattedOutput.encode(dCurveUtility, 1));
		
		dCurveProfit = view.c.getdProfit1();
		view.lblProfit1.setText("Profit1 = " + FormattedOutput.encode(dCurveProfit, 2));

		dCurveProfit = view.c.getdProfit2();
		view.lblProfit2.setText("Profit2 = " + FormattedOutput.encode(dCurveProfit, 2));

		// The total is summed here from the two profits, and the controller's dProfitTotal is not
		// read. With profits 50 and 30 it shows 80.
		double dProfitTotal = view.c.getdProfit1() + view.c.getdProfit2();
		view.lblProfitTotal.setText("Total Profit = " + FormattedOutput.encode(dProfitTotal, 2));

		// The X labels are set only here; the pass above does not touch them.
		view.lblX1.setText("X1 = " + FormattedOutput.encode(view.c.getdEconLabValueX1(), 0));
		view.lblY1.setText("Y1 = " + FormattedOutput.encode(view.c.getdEconLabValueY1(), 0));
		view.lblX2.setText("X2 = " + FormattedOutput.encode(view.c.getdEconLabValueX2(), 0));
		view.lblY2.setText("Y2 = " + FormattedOutput.encode(view.c.getdEconLabValueY2(), 0));


	}

}
