package evaluator.array;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * Evaluates the named functions of an expression. It keeps state between calls (a call counter and
 * the lagged values), so LAG results depend on earlier calls made on the same instance.
 */
public class EvaluatorFunction {

  /**
   * One queue for each LAG call, kept under the call's place in the tokens, so that LAG(X) and
   * LAG(Y) in one expression do not mix. A queue holds the arguments of that call's last n calls.
   */
  HashMap<Integer, ArrayDeque<Double>> mapLaggedVbls = new HashMap<>();
  int iObs = 0;
  /**
   * 10E-6 is 1.0e-5, not 1.0e-6. It is used as the tolerance for DUM comparisons.
   */
  double dTolerence = 10E-6;
  String strCheckArguments;
  
  public EvaluatorFunction() {
    iObs = 0;
  }
  
  protected double evaluateFunction(int iFunctionIndex, String strPrefix, 
      double[] dArguments, String[] strArguments) throws Exception {
    // Counts calls to every function, not only LAG.
    iObs++;
    double dFunctionValue = 0.0;
    switch (strPrefix) {
    case "MIN":
      checkArguments("MIN", dArguments, strArguments, 2, 0);
      dFunctionValue = Math.min(dArguments[0], dArguments[1]);
      break;
    case "MAX":
      checkArguments("MAX", dArguments, strArguments, 2, 0);
      dFunctionValue = Math.max(dArguments[0], dArguments[1]);
      break;
    case "PI":
      checkArguments("PI", dArguments, strArguments, 0, 0);
      dFunctionValue = Math.PI;
      break;
    case "E":
      checkArguments("E", dArguments, strArguments, 0, 0);
      dFunctionValue = Math.E;
      break;
    case "EMU":
      // EMU has no argument check. It returns j - 1 for the first argument j greater than the
      // first argument, else length - 1. For example, {5, 1, 3, 7, 9} gives 2, {5, 1, 3} gives 2,
      // and an empty array gives -1.
      dFunctionValue= dArguments.length - 1d;
      for (int j = 0; j < dArguments.length; j++) {
        if (dArguments[0] < dArguments[j]) {
          dFunctionValue = j - 1d;
          break;
        }
      }
      break;
    case "LAG":
      // LAG validates its own 1 or 2 arguments instead of using checkArguments.
      dFunctionValue = laggedValue(iFunctionIndex, dArguments);
      break;
    case "DUM":
      checkArguments("DUM", dArguments, strArguments, 2, 1);
      dFunctionValue = evaluateDUM(dArguments, strArguments);
      break;
    case "LOG":
      checkArguments("LOG", dArguments, strArguments, 1, 0);
      dFunctionValue = Math.log(dArguments[0]);
      break;
    case "LOG10":
      checkArguments("LOG10", dArguments, strArguments, 1, 0);
      dFunctionValue = Math.log10(dArguments[0]);
      break;
    case "SQRT":
      checkArguments("SQRT", dArguments, strArguments, 1, 0);
      dFunctionValue = Math.sqrt(dArguments[0]);
      break;
    case "POW":
      checkArguments("POW", dArguments, strArguments, 2, 0);
      dFunctionValue = Math.pow(dArguments[0], dArguments[1]);
      break;
    default:
      throw new Exception(strPrefix + " is not a function.");
    }
    return dFunctionValue;
  }
  
  /**
   * The comparison operator arrives as strArguments[0] and the result is 1.0 or 0.0. Equality and
   * the non-strict tests allow dTolerence, while > and < compare exactly. For example, 3.000001 =
   * 3 gives 1.0 because the difference is 1e-6 < 1e-5.
   */
  protected double evaluateDUM(double[] dArguments, String[] strArguments) 
      throws Exception {
    double dFunctionValue = 0.0;
    switch (strArguments[0]) {
    case "=": case "==":
      dFunctionValue = 0.0;
      if (Math.abs(dArguments[0] - dArguments[1]) < dTolerence) {
        dFunctionValue = 1.0;
      }
      break;
    case "!=":
      dFunctionValue = 0.0;
      if (Math.abs(dArguments[0] - dArguments[1]) > dTolerence) {
        dFunctionValue = 1.0;
      }
      break;
    case ">":
      dFunctionValue = 0.0;
      if (dArguments[0] - dArguments[1] > 0) {
        dFunctionValue = 1.0;
      }
      break;
    case ">=":
      dFunctionValue = 0.0;
      if (dArguments[0] - dArguments[1] > -dTolerence) {
        dFunctionValue = 1.0;
      }
      break;
    case "<":
      dFunctionValue = 0.0;
      if (dArguments[0] - dArguments[1] < 0) {
        dFunctionValue = 1.0;
      }
      break;
    case "<=":
      dFunctionValue = 0.0;
      if (dArguments[0] - dArguments[1] < dTolerence) {
        dFunctionValue = 1.0;
      }
      break;
    default:
      throw new Exception("DUM does not have the equality/inequality argument.");
    }
    return dFunctionValue;
  }
  
  /**
   * Returns the value of n calls earlier of the LAG call at iFunctionIndex, n being the rounded
   * lag count: its first use fills its queue with n NaNs, so with 2 lags, 4, 6, 8 give NaN, NaN, 4.
   */
  private double laggedValue(int iFunctionIndex, double[] dArguments) throws Exception {
    int iNbrOfArguments = dArguments.length;
    if (iNbrOfArguments < 1 || iNbrOfArguments > 2) {
      throw new Exception("LAG must have 1 or 2 arguments.");
    }
    int iNbrOfLags = 1;
    if (iNbrOfArguments > 1) {
      iNbrOfLags = (int)Math.round(dArguments[1]);
    }
    double dCurrentValue = dArguments[0];
    ArrayDeque<Double> queueLaggedVbl = mapLaggedVbls.get(iFunctionIndex);
    if (queueLaggedVbl == null) {
      queueLaggedVbl = new ArrayDeque<Double>();
      for (int k = 0; k < iNbrOfLags; k++) {
        queueLaggedVbl.addLast(Double.NaN);
      }
      mapLaggedVbls.put(iFunctionIndex, queueLaggedVbl);
    }
    queueLaggedVbl.addLast(dCurrentValue);
    return queueLaggedVbl.removeFirst();
  }
  
  /**
   * The double and String counts must each match exactly, but the message reports only their sum.
   */
  protected void checkArguments(String strPrefix, double[] dArguments, 
      String[] strArguments, int iRequiredNbrOfDoubleArguments,
      int iRequiredNbrOfStringArguments) throws Exception {
    int iActualNbrOfDoubleArguments = dArguments.length;
    int iActualNbrOfStringArguments = strArguments.length;
    if (iActualNbrOfDoubleArguments != iRequiredNbrOfDoubleArguments || 
        iActualNbrOfStringArguments != iRequiredNbrOfStringArguments) {
      int iRequiredNbrOfArguments = 
          iRequiredNbrOfDoubleArguments + iRequiredNbrOfStringArguments;
      throw new Exception(strPrefix + " must have " + iRequiredNbrOfArguments + 
          " arguments.");
    }
  }
  

}
