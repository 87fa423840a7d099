/*
 * Refreshes the results in one step: it builds a label reporter and a graph drawer over the same
 * view, then fills the result labels before drawing the graphs.
 */
package monopoly;

import fwgeneral.swing.JGraph;

class DemAndOffCurvesViewResults {

	DemOffCurvesCES view;
	JGraph graph;

	DemAndOffCurvesViewResults(DemOffCurvesCES view) {
		this.view = view;
	}

	public void reportAndGraphResults() {
		
		DemAndOffCurvesReportResults reportResults 
			=  new DemAndOffCurvesReportResults(view);
		
		DemAndOffCurvesGraphResults graphResults
			= new DemAndOffCurvesGraphResults(view);
		
		reportResults.reportResults();
		graphResults.graphResults();

	}

}
