package drarofen;

import fwgeneral.swing.JGraph;

/**
 Keeps track of everything the view has to do to report and graph the results.
 */
class GalroRix2ndSymViewResults {
    
    DraroFen view;
    JGraph graph;
    
    //=====================================================================
    GalroRix2ndSymViewResults(DraroFen v) {
        view = v;
    }

    //=====================================================================
    public void reportAndGraphResults() {
        // Fresh helpers are built on every call, so nothing carries over between reports. The
        // labels are filled before the graph is drawn.
        GalroRix2ndSymReportResults reportResults = new GalroRix2ndSymReportResults(view);
        GalroRix2ndSymGraphResults graphResults = new GalroRix2ndSymGraphResults(view);
        reportResults.reportResults();
        graphResults.graphResults();
    }

}
