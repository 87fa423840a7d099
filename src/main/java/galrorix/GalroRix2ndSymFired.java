/*
 * Holds one handler for each input of the lab, each working through the shared view. Every handler
 * checks view.bProbSpecsRead and returns at once while the specifications are unread. Past that
 * check, none of the handlers changes any state.
 */
package galrorix;

class GalroRix2ndSymFired {
	GalroRix2ndSym view;

	GalroRix2ndSymFired(GalroRix2ndSym view) {
		this.view = view;
	}

	/**
	 * The guard keeps an input from acting before the view has read its specifications; the same
	 * check opens every handler below.
	 */
	protected void econBarAlpha1Fired() {
		if (!view.bProbSpecsRead) 
			return;
	}
	protected void econBarSubX1Fired() {
		if (!view.bProbSpecsRead) 
			return;
	}
	protected void econBarSubY1Fired() {
		if (!view.bProbSpecsRead) 
			return;
	}
	protected void econBarIncome1Fired() {
		if (!view.bProbSpecsRead) 
			return;
	}
	protected void econBarX1Fired() {
		if (!view.bProbSpecsRead) 
			return;
	}
	protected void econBarAlpha2Fired() {
		if (!view.bProbSpecsRead) 
			return;
	}
	protected void econBarSubX2Fired() {
		if (!view.bProbSpecsRead) 
			return;
	}
	protected void econBarSubY2Fired() {
		if (!view.bProbSpecsRead) 
			return;
	}
	protected void econBarIncome2Fired() {
		if (!view.bProbSpecsRead) 
			return;
	}
	protected void econBarX2Fired() {
		if (!view.bProbSpecsRead) 
			return;
	}
	protected void econBarUnitCostFired() {
		if (!view.bProbSpecsRead) 
			return;
	}
	protected void econBarY1Fired() {
		if (!view.bProbSpecsRead) 
			return;
	}
	protected void econBarY2Fired() {
		if (!view.bProbSpecsRead) 
			return;
	}
	protected void econBarOffsetXY1Fired() {
		if (!view.bProbSpecsRead) 
			return;
	}
	protected void econBarOffsetXY2Fired() {
		if (!view.bProbSpecsRead) 
			return;
	}
	protected void econBarUtil2Fired() {
		if (!view.bProbSpecsRead) 
			return;
	}
	protected void econBarUtil1Fired() {
		if (!view.bProbSpecsRead) 
			return;
	}

}
