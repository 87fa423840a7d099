/*
 * Refreshes the results once per call: a new reporter and a new grapher are built for the same
 * view, and the labels are written before the graph is redrawn.
 */
package cyveza;

import fwgeneral.swing.JGraph;

/**
 * Reports and graphs the results.
 */
class GalroRix2ndSymViewResults {
  
   CyveZa view;
   JGraph graph;
   GalroRix2ndSymGraphResults graphResults;
   
   GalroRix2ndSymViewResults(CyveZa panelCyveZa) {
	  view = panelCyveZa;   
   }
   
   public void reportAndGraphResults() {
   
   GalroRix2ndSymReportResults reportResults =
   	 new GalroRix2ndSymReportResults(view);
   
   graphResults = new GalroRix2ndSymGraphResults(view);
    
   reportResults.reportResults();
   graphResults.graphResults();
  }
}
