package aqd;

public class SelectObservations {
	
	/*
	 * The purpose of this class is to
	 * determine if an observation is meeting
	 * selection criteria. 
	 */
	
	Evaluator evaluator = null;

	SelectObservations(AqdController aqdController, String strSelectedObsExpression){
		// The expression is wrapped as "Dum(...)" and stored on the controller, from which
		// getSelectedObsDumVbl builds the evaluator.
		String strSelectedObsExpressionDumAdded = "Dum(" + strSelectedObsExpression + ")";
		aqdController.setStrSelectObsExpression(strSelectedObsExpressionDumAdded);
		try {
			evaluator = AqdPrepNewVbls.getSelectedObsDumVbl(aqdController);
		} catch (Exception e) {
			// A selection that cannot be read is reported; no observation is then selected.
			aqdController.view.exceptionErrorMessage(e);
		}
	}
	
	public boolean isObsSelected(double[] dDataArrayObs){
		
	    double dSelectedObs = 0;
		
		try{
			dSelectedObs = evaluator.evaluateExpression(dDataArrayObs);
		} catch (Exception e){
			e.printStackTrace();
		}
		
		// If evaluation throws, the value stays 0 and the observation is not selected. A NaN
		// result also gives false, since NaN > 0.5 is false.
		boolean bObsSelected = (dSelectedObs > 0.5);
		
		return bObsSelected;
	}

	
	

}
