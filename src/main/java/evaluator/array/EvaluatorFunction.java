package evaluator.array;

import java.util.ArrayDeque;

/**
 * Evaluates the named functions of an expression. It keeps state between calls (a call counter and
 * one lagged value), so LAG results depend on every earlier call made on the same instance.
 */
public class EvaluatorFunction {

  ArrayDeque<Double> stackLaggedVbl = new ArrayDeque<Double>();
  int iObs = 0;
  /**
   * 10E-6 is 1.0e-5, not 1.0e-6. It is used as the tolerance for DUM comparisons.
   */
  double dTolerence = 10E-6;
  String strCheckArguments;
  
  public EvaluatorFunction() {
    iObs = 0;
    // Seeds the stack with NaN so the first LAG call has a value to pop. The stack then always
    // holds exactly one element between calls.
    stackLaggedVbl.push(Double.NaN);
  }
  
  protected double evaluateFunction(int iFunctionIndex, String strPrefix, 
      double[] dArguments, String[] strArguments) throws Exception {
    // Counts calls to every function, not only LAG, and this count is what LAG compares against
    // its lag count.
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
      dFunctionValue = laggedValue(dArguments);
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
   * Pops the previous value and pushes the current one. The rounded lag count only decides whether
   * fewer calls than lags have been seen. In that case both the returned value and the stored
   * value become NaN.
   */
  private double laggedValue(double[] dArguments) throws Exception {
    int iNbrOfArguments = dArguments.length;
    if (iNbrOfArguments < 1 || iNbrOfArguments > 2) {
      throw new Exception("LAG must have 1 or 2 arguments.");
    }
    int iNbrOfLags = 1;
    if (iNbrOfArguments > 1) {
      iNbrOfLags = (int)Math.round(dArguments[1]);
    }
    double dCurrentValue = dArguments[0];
    double dFunctionValue = stackLaggedVbl.pop();
    if (iObs - iNbrOfLags < 0) {
      dFunctionValue = Double.NaN;
      dCurrentValue = Double.NaN;
    }
    stackLaggedVbl.push(dCurrentValue);
    return dFunctionValue;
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
