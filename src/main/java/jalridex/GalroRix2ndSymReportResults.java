/*
 * Writes the results to the view's labels, reading every value from the controller. Utilities are
 * shown with one decimal place, profits and their total with two, and the X and Y quantities with
 * none.
 */
package jalridex;

import fwgeneral.FormattedOutput;

class GalroRix2ndSymReportResults
{
	JalriDex view;
	
	GalroRix2ndSymReportResults(JalriDex _view)
	{	view = _view;
	}
		
	public void reportResults()
	{
		// Each label here is set to its own current text, which leaves it unchanged; lblY1,
		// lblProfit1 and the utility and profit labels are overwritten again below.
		view.lblHeader1.setText(view.lblHeader1.getText());
		view.lblY1.setText(view.lblY1.getText());
		view.lblProfit1.setText(view.lblProfit1.getText());
		
		view.lblUtil1.setText(view.lblUtil1.getText());
		
		view.lblHeader2.setText(view.lblHeader2.getText());
		view.lblProfit2.setText(view.lblProfit2.getText());
		view.lblY2.setText(view.lblY2.getText());
		view.lblUtil2.setText(view.lblUtil2.getText());
		
		view.lblProfitTotal.setText(view.lblProfitTotal.getText());
		view.lblGraph.setText(view.lblGraph.getText());
		view.lblGraph.setText(view.lblGraph.getText());
		
		view.lblUtil1.setText("Utility1 = " + FormattedOutput.encode(view.c.getdUtility1(), 1));
		view.lblUtil2.setText("Utility2 = " + FormattedOutput.encode(view.c.getdUtility2(), 1));
		double dProfit1 =  view.c.getdProfit1();
		view.lblProfit1.setText("Profit1 = " + FormattedOutput.encode(dProfit1, 2));
		double dProfit2 =  view.c.getdProfit2();
		view.lblProfit2.setText("Profit2 = " + FormattedOutput.encode(dProfit2, 2));
		// The total adds the two unformatted profits before encoding, rather than adding the two
		// displayed strings.
		view.lblProfitTotal.setText("Total Profit = " + FormattedOutput.encode((dProfit1 + dProfit2), 2));
		
		// Quantities are shown with zero decimal places.
		view.lblX1.setText("X1 = " + FormattedOutput.encode(view.c.getdEconLabValueX1(), 0));
		view.lblY1.setText("Y1 = " + FormattedOutput.encode(view.c.getdEconLabValueY1(), 0));
		view.lblX2.setText("X2 = " + FormattedOutput.encode(view.c.getdEconLabValueX2(), 0));
		view.lblY2.setText("Y2 = " + FormattedOutput.encode(view.c.getdEconLabValueY2(), 0));

	}



}
