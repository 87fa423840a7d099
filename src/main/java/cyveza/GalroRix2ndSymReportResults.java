/*
 * Writes the latest results into the view's labels, reading every value through view.c. The
 * controller must therefore hold current numbers from a calculation before this runs.
 */
package cyveza;

import fwgeneral.FormattedOutput;

/**
 * Writes the results to the labels of the view.
 */
class GalroRix2ndSymReportResults {

  /**
   * The panel whose labels are written; its field c supplies every value shown.
   */
  CyveZa view;

   GalroRix2ndSymReportResults(CyveZa panelCyveZa) {
	  view = panelCyveZa;
   }
   
   public void reportResults() {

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
      
      // The second encode argument is 1 for utilities, 2 for profits and 0 for the X and Y
      // coordinates.
      view.lblUtil1.setText("Utility1 = " + 
         FormattedOutput.encode((view.c.getdUtility1()),1));
      view.lblUtil2.setText("Utility2 = " + 
         FormattedOutput.encode((view.c.getdUtility2()),1));
      // Profits are held in locals so the total line adds the same two numbers just shown; the
      // controller's dProfitTotal is not read.
      double dProfit1 = view.c.getdProfit1();
      view.lblProfit1.setText("Profit1 = " + 
         FormattedOutput.encode((dProfit1),2));
      double dProfit2 = view.c.getdProfit2();
      view.lblProfit2.setText("Profit2 = " + 
         FormattedOutput.encode((dProfit2),2));
      view.lblProfitTotal.setText("Total Profit = " + 
         FormattedOutput.encode((dProfit1 + dProfit2),2));   
      
      view.lblX1.setText("X1 = " +
              FormattedOutput.encode(view.c.getdEconLabValueX1(),0));

      view.lblY1.setText("Y1 = " +
              FormattedOutput.encode(view.c.getdEconLabValueY1(),0));
      
      view.lblX2.setText("X2 = " +
      FormattedOutput.encode(view.c.getdEconLabValueX2(),0));

     view.lblY2.setText("Y2 = " +
      FormattedOutput.encode(view.c.getdEconLabValueY2(),0));
	
  }
}
