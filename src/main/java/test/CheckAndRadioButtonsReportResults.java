/*
 * Keeps the form's view for reporting; CheckAndRadioButtonsViewResults creates one and calls
 * reportResults.
 */
package test;

class CheckAndRadioButtonsReportResults {
	 CheckAndRadioButtons view;
	 
		
	CheckAndRadioButtonsReportResults(CheckAndRadioButtons view) {
		this.view = view;
	}

	public void reportResults() {

	}
}
