/*
 * Holds one handler per slider or radio button of the two-person lab. Each handler takes no
 * arguments and reads only the view's bProbSpecsRead flag. Every handler returns at once while
 * that flag is false. Past that check, none of them reads or changes any state, so calling them in
 * any order or any number of times leaves the model, the controller and the labels as they were.
 */
package cyveza;

/**
 * Contains fired methods for EconLab modules, when elements/variables in a module changed.
 *
 */
class GalroRix2ndSymFired {

	/**
	 * The panel whose bProbSpecsRead flag every handler checks; it is set once in the constructor
	 * and never replaced here.
	 */
	CyveZa view;
	
	// Constructor.
	GalroRix2ndSymFired(CyveZa view) {
		this.view = view;
	}
	
   /**
    * Each handler below repeats this one guard: nothing past it runs until the view's
    * bProbSpecsRead is true.
    */
   protected void econBarAlpha1Fired() {
	      if (!view.bProbSpecsRead) return;
   }
   
   protected void econBarSubX1Fired() {
	      if(!view.bProbSpecsRead) return;
	   }

   protected void econBarSubY1Fired() {
	      if (!view.bProbSpecsRead) return;
  }

   protected void econBarIncome1Fired() {
	      if (!view.bProbSpecsRead) return;
 }

   protected void econBarX1Fired() {
	      if (!view.bProbSpecsRead) return;
  }

   protected void econBarAlpha2Fired() {
	      if (!view.bProbSpecsRead) return;
  }

   protected void econBarSubX2Fired() {
	      if (!view.bProbSpecsRead) return;
 }

   protected void econBarSubY2Fired() {
	      if (!view.bProbSpecsRead) return;
}

   protected void econBarIncome2Fired() {
	      if (!view.bProbSpecsRead) return;
 }

   protected void econBarX2Fired() {
	      if (!view.bProbSpecsRead) return;
 }

   protected void econBarUnitCostFired() {
	      if (!view.bProbSpecsRead) return;
  }

   protected void econBarY1Fired() {
	      if (!view.bProbSpecsRead) return;
	   }

   protected void econBarY2Fired() {
	      if (!view.bProbSpecsRead) return;
	}

   protected void econBarOffsetXY1Fired() {
	      if (!view.bProbSpecsRead) return;
	   }

	   protected void econBarOffsetXY2Fired() {
	      if (!view.bProbSpecsRead) return;
	   }

	   protected void econBarUtil2Fired() {
	      if (!view.bProbSpecsRead) return;
	   }

	   protected void econBarUtil1Fired() {
	      if (!view.bProbSpecsRead) return;
	   }

	   protected void econBarElastSub1Fired() {
	      if (!view.bProbSpecsRead) return;
 	   }
	   
	   protected void econBarElastSub2Fired() {
	      if (!view.bProbSpecsRead) return;
	   }

	   /**
	    * The two radio-button handlers use the same guard as the slider handlers above.
	    */
	   protected void rdbtnType1Fired() {
	      if (!view.bProbSpecsRead) return;
	   }

	   protected void rdbtnType2Fired() {
	      if (!view.bProbSpecsRead) return;
	   }

}
