/*
 * Builds the regression inputs from the controller's data array and passes them to
 * RegressionModelCalNoMVs. When row selection is on, the select expression is compiled once,
 * wrapped in Dum(...) if needed, and then evaluated on each row to decide whether the row is used.
 * A kept row is then dropped if its dependent value or any explanatory value is NaN.
 */
package pelratia;

import java.util.Vector;

public class RegAnalysisRegressionModel {
	RegAnalysisController c;
	
	public RegAnalysisRegressionModel(RegAnalysisController c) {
		this.c = c;
	}

	protected void runRegression() throws Exception {
		//create data array
		int iDependentVblIndex = c.getiDependentVbl();
		int[] iExplanatoryVblIndices = c.getiExplanatoryVbls();
		boolean bConstantTerm = c.isbConstant();
		double dDataArray[][] = c.getdDataArray();
		//create dependent and explanatory data arrays
		Vector<double[]> vecDepVbl = new Vector<double[]>();
		Vector<double[]> vecExpVbls = new Vector<double[]>();
		Evaluator evaluator = null;
		if(c.isbSelectObs()) {
			String strSelectObsExpression = c.getStrSelectObsExpression();
    		// The prefix test ignores case, so an expression that already starts with "dum(" is
    		// not wrapped a second time.
    		if(!strSelectObsExpression.toUpperCase().startsWith("DUM(")) {
    			strSelectObsExpression = "Dum(" + strSelectObsExpression + ")";
    		}
        	//Compile Select Obs expression string
        	try {evaluator = new Evaluator(strSelectObsExpression, c.getStrVblNames());} catch (Exception e) {throw new Exception("runRegression() Error`Should never get here.");}
		}
		for(int i = 0; i < dDataArray.length; i++) {
			if(c.isbSelectObs()) {
		   		double dSelectedObs = Double.NaN;
	    		try {dSelectedObs = evaluator.evaluateExpression(dDataArray[i]);} catch (Exception e) {throw new Exception("runRegression() Error`Select Obs specification error.");}
	    		// A row is kept only when the selector gives 0.5 or more: a result of 1 keeps it,
	    		// while 0.4 or NaN skips it.
	    		if (Double.isNaN(dSelectedObs) || dSelectedObs < 0.5) continue;
			}
			double dDepVblThisObs[] = new double[1];
			double dExpVblThisObs[] = new double[iExplanatoryVblIndices.length];
			double dDepVblDoubleTest = dDataArray[i][iDependentVblIndex];
			if(!Double.isNaN(dDepVblDoubleTest)) {
				dDepVblThisObs[0] = dDepVblDoubleTest;
				for(int j = 0; j < iExplanatoryVblIndices.length; j++) {
					double dExpVblDoubleTest = dDataArray[i][iExplanatoryVblIndices[j]];
					if(Double.isNaN(dExpVblDoubleTest)) {
						// Nulling both arrays marks the row as incomplete, so the check below does
						// not add it.
						dDepVblThisObs = null;
						dExpVblThisObs = null;
						break;
					}
					dExpVblThisObs[j] = dExpVblDoubleTest;
				}
				if(dDepVblThisObs != null) {
					vecDepVbl.addElement(dDepVblThisObs);
					vecExpVbls.addElement(dExpVblThisObs);
				}					
			}		
		}

		//Create regression model from the observations without missing values
		double dDependentVbl[] = new double[vecDepVbl.size()];
		double dExplanatoryVbls[][] = new double[vecDepVbl.size()][];
		for(int i=0; i<vecDepVbl.size(); i++) {
			dDependentVbl[i] = vecDepVbl.elementAt(i)[0];
			// Each row's explanatory array is used as it is, without being copied.
			dExplanatoryVbls[i] = vecExpVbls.elementAt(i);
		}
		// The count is checked after the arrays are built, so an empty selection ends here before
		// any model is created.
		if(vecDepVbl.size() == 0) throw new Exception("runRegression() Error`All observations have been excluded.");
		new RegressionModelCalNoMVs(c, dDependentVbl, dExplanatoryVbls, bConstantTerm);
	}
}
