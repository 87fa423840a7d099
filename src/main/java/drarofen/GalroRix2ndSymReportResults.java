package drarofen;

import fwgeneral.FormattedOutput;

class GalroRix2ndSymReportResults {
    
    DraroFen view;
    
    //=====================================================================
    GalroRix2ndSymReportResults(DraroFen v) {
        view = v;
    }

    //=====================================================================
    public void reportResults() {
        // Writes every label, then fills in the results using whatever the controller holds at
        // call time; nothing here triggers a calculation.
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
        
        
        // Utilities are shown to one decimal place, profits to two, and quantities to zero.
        view.lblUtil1.setText("Utility1 = " + FormattedOutput.encode(view.c.getdUtility1(), 1));
        view.lblUtil2.setText("Utility2 = " + FormattedOutput.encode(view.c.getdUtility2(), 1));
        double dProfit1 = view.c.getdProfit1();
        view.lblProfit1.setText("Profit1 = " + FormattedOutput.encode(dProfit1, 2));
        double dProfit2 = view.c.getdProfit2();
        view.lblProfit2.setText("Profit2 = " + FormattedOutput.encode(dProfit2, 2));
        // The total is summed here, so with Profit1 3.0 and Profit2 4.5 the label shows 7.5 no
        // matter what dProfitTotal holds.
        view.lblProfitTotal.setText("Total Profit = " + FormattedOutput.encode(dProfit1 + dProfit2, 2));

        view.lblX1.setText("X1 = " + FormattedOutput.encode(view.c.getdEconLabValueX1(), 0));
        view.lblY1.setText("Y1 = " + FormattedOutput.encode(view.c.getdEconLabValueY1(), 0));
        view.lblX2.setText("X2 = " + FormattedOutput.encode(view.c.getdEconLabValueX2(), 0));
        view.lblY2.setText("Y2 = " + FormattedOutput.encode(view.c.getdEconLabValueY2(), 0));
    }

}
