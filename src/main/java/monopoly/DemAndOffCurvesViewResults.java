package monopoly;

import fwgeneral.swing.JGraph;

class DemAndOffCurvesViewResults {

	DemOffCurvesCES view;
	JGraph graph;

	DemAndOffCurvesViewResults(DemOffCurvesCES view2) {
		view = view2;
	}

	public void reportAndGraphResults() {
		
		DemAndOffCurvesReportResults reportResults 
			=  new DemAndOffCurvesReportResults(view);
		
		DemAndOffCurvesGraphResults graphResults
			= new DemAndOffCurvesGraphResults(view);
		
		// The labels are filled before the graph is drawn. Both helpers are created again on each
		// call.
		reportResults.reportResults();
		graphResults.graphResults();

	}

}
