/*
 * Runs the report and then the graph for the current results, building fresh helper objects on
 * every call.
 */
package galrorix;

import fwgeneral.swing.JGraph;

class GalroRix2ndSymViewResults {
	
	GalroRix2ndSym view;
	JGraph graph;
	
	GalroRix2ndSymViewResults(GalroRix2ndSym view) {
		this.view = view;
	}

	public void reportAndGraphResults() {
		
		GalroRix2ndSymReportResults reportResults = new GalroRix2ndSymReportResults(view);
		GalroRix2ndSymGraphResults graphResults = new GalroRix2ndSymGraphResults(view);
		
		reportResults.reportResults();
		graphResults.graphResults();
	}

}
