/*
 * Holds one handler per control of the form, each keeping the view so it can test
 * view.bProbSpecsRead. Every handler returns at once while that flag is false.
 */
package test;

class CheckAndRadioButtonsFired {
	CheckAndRadioButtons view;
	
	CheckAndRadioButtonsFired(CheckAndRadioButtons view) {
		this.view = view;
	}

    protected void chckbx1Fired() {
    	if( ! view.bProbSpecsRead)
    		return;
    }
    
    protected void chckbx2Fired() {
    	if( ! view.bProbSpecsRead)
    		return;
    }
    
    protected void rdbtn1Fired() {
    	if( ! view.bProbSpecsRead)
    		return;
    }
    
    protected void rdbtn2Fired() {
    	if( ! view.bProbSpecsRead)
    		return;
    }
    
    protected void btnNewButtonFired() {
    	if( ! view.bProbSpecsRead)
    		return;
    	
    }
}
