/*
 * Runs one results pass for the view: it fills the report labels first, then redraws the graph,
 * each through a fresh helper object.
 */
package jalridex;

import fwgeneral.swing.JGraph;

class GalroRix2ndSymViewResults 
{	
	JalriDex view;
	JGraph graph;
	

	GalroRix2ndSymViewResults(JalriDex _view)
	{	view = _view;
	}

	// *** report and graph results
	public void reportAndGraphResults()
	{	GalroRix2ndSymReportResults reportResults = new GalroRix2ndSymReportResults(view); 
		GalroRix2ndSymGraphResults graphResults = new  GalroRix2ndSymGraphResults(view);
		
		reportResults.reportResults();
		graphResults.graphResults();
	}


}
