/*
 * Gathers the observations usable in a regression and passes them to AqdRegModelCalNoMVs, which is
 * constructed with the controller, the dependent values, the explanatory rows and the
 * constant-term flag. The variable indices, constant flag and data come from the controller. Rows
 * are dropped when observation selection is on and the selection expression marks them out, or
 * when the dependent value or any explanatory value is NaN. If no row survives, an exception is
 * thrown instead.
 */
package aqd;

import java.util.Vector;

public class AqdRegModel {
  
  AqdController aqdController;
  
  public AqdRegModel (AqdController aqdController) {
    this.aqdController = aqdController;
  }
  
  protected void runRegression () throws Exception  {
    int iDependentVblIndex = aqdController.getiDependentVbl();
    int [] iExplanatoryVblIndices = aqdController.getiExplanatoryVbls();
    boolean bConstantTerm = aqdController.isbConstant();
    double[][] dDataArray = aqdController.getdDataArray();
    Vector <double []> vecDepVbl = new Vector <double []> ();
    Vector <double []> vecExpVbls = new Vector <double []> ();
    // The selection evaluator is fetched even when observation selection is off; it is only used
    // inside the check below.
    Evaluator evaluator = AqdPrepNewVbls.getSelectedObsDumVbl(aqdController);
    for (int i=0; i<dDataArray.length; i++) {
      if (aqdController.isbSelectObs()) {
        double dSelectedObs = Double.NaN;
        try {
          // The expression is evaluated on the whole data row; any evaluation error is rethrown
          // with a fixed message.
          dSelectedObs = evaluator.evaluateExpression(dDataArray[i]);
        }
        catch (Exception e) {
          throw new Exception (
              "runRegression() Error`Select Obs specification error.");
        }
        // A row counts as selected only when its value is at least 0.5: 1 keeps it, 0.4, 0 and NaN
        // drop it.
        if (Double.isNaN(dSelectedObs) || dSelectedObs < 0.5) {
          continue;
        }
      }
      double [] dDepVblThisObs = new double[1];
      double [] dExpVblThisObs = new double[iExplanatoryVblIndices.length];
      double dDepVblDoubleTest = dDataArray[i][iDependentVblIndex];
      if (!Double.isNaN(dDepVblDoubleTest)) {
        dDepVblThisObs[0] = dDepVblDoubleTest;
        boolean bMissingValue = false;
        for (int j=0; j<iExplanatoryVblIndices.length; j++) {
          double dExpVblDoubleTest = dDataArray[i][iExplanatoryVblIndices[j]];
          if (Double.isNaN(dExpVblDoubleTest)) {
            bMissingValue = true;
            break;
          }
          dExpVblThisObs[j] = dExpVblDoubleTest;
        }
        // observations with a missing explanatory value are skipped
        if (!bMissingValue) {
          vecDepVbl.addElement(dDepVblThisObs);
          vecExpVbls.addElement(dExpVblThisObs); 
        }
      }
    }
    // The vectors are copied into arrays before the empty check, so an empty result still
    // allocates zero-length arrays before the exception.
    double [] dDependentVbl = new  double [vecDepVbl.size()];
    double [][] dExplanatoryVbls  = new double [vecDepVbl.size()][];
    for (int i=0; i<vecDepVbl.size(); i++) {
      dDependentVbl[i] = vecDepVbl.elementAt(i)[0];
      dExplanatoryVbls[i] = vecExpVbls.elementAt(i);
    }
    if (vecDepVbl.size() == 0) {
      throw new Exception (
          "runRegression() Error`All observations have been excluded.");
    }
    new AqdRegModelCalNoMVs (
        aqdController, dDependentVbl, dExplanatoryVbls, bConstantTerm);
  }
}
