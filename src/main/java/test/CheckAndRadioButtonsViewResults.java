/*
 * Runs the result steps for the form's view. Each call builds fresh report and graph helpers
 * around the same view, then reports first and graphs second.
 */
package test;

import fwgeneral.swing.JGraph;

class CheckAndRadioButtonsViewResults {
	 CheckAndRadioButtons view;
	 JGraph graph;
	
	CheckAndRadioButtonsViewResults(CheckAndRadioButtons view) {
		this.view = view;
	}

	public void reportAndGraphResults() {
		CheckAndRadioButtonsReportResults reportResults = new CheckAndRadioButtonsReportResults(view);
		CheckAndRadioButtonsGraphResults graphResults = new CheckAndRadioButtonsGraphResults(view);
		
		// report results
		reportResults.reportResults();
		
		// graph results
		graphResults.graphResults();

		
	}
	

}
