/*
 * Computes the named functions from numeric and text arguments that the caller has already split
 * into two arrays. evaluateFunction dispatches on the uppercase name and checks exact argument
 * counts for most functions. DUM multiplies comparison results into a value of 0 or 1. LAG keeps a
 * buffer of past inputs for each call site.
 */
package aqd;

import java.util.HashMap;
import java.util.Vector;

/**
 * Keeps state between calls: the iObs counter and the LAG buffers. Results therefore depend on how
 * many calls this instance has already served.
 */
public class EvaluatorFunction {
    int iObs = 0;
    double dTolerence = 0.00001D;//tolerance for comparing two doubles
    // One LAG buffer for each LAG call, under the index of its ')' in the tokens, so that LAG(X)
    // and LAG(Y) in one expression do not mix.
    HashMap<Integer, Vector<Double>> mapLaggedVbls = new HashMap<Integer, Vector<Double>>();
    /**
     * Evaluator passes this list to its ordering check as the known function names.
     */
    String[] strFunctions = {"LOG10", "SQRT", "LOG", "POW", "MIN", "MAX", "LAG",
                             "EMU", "DUM", "OBS", "PI", "E"};

    public EvaluatorFunction() {
    }

    /**
     * i is the index of the call's closing ')' and matters only to LAG. A name outside the switch
     * throws, after iObs has already been incremented.
     */
    protected double evaluateFunction(int i, String strPrefix, double[] dArguments, String[] strArguments) throws Exception {
        // Counts every call, including calls to other functions and to unknown names, before any
        // check. Example: evaluating PI()+OBS() once on a new instance gives OBS the value 2.
        iObs++;
        double dFunctionValue = 0;
        String strFunctionName = strPrefix;
        switch (strFunctionName) {
            case "LOG10":
                //log10(x)
                checkArguments("LOG10", dArguments, strArguments, 1, 0);
                dFunctionValue = Math.log10(dArguments[0]);
                return dFunctionValue;
            case "SQRT":
                //square root
                checkArguments("SQRT", dArguments, strArguments, 1, 0);
                dFunctionValue = Math.sqrt(dArguments[0]);
                return dFunctionValue;
            case "LOG":
                //natural logarithm
                checkArguments("LOG", dArguments, strArguments, 1, 0);
                dFunctionValue = Math.log(dArguments[0]);
                return dFunctionValue;
            case "POW":
                //x raised to a power of y
                checkArguments("POW", dArguments, strArguments, 2, 0);
                dFunctionValue = Math.pow(dArguments[0], dArguments[1]);
                return dFunctionValue;
            case "MIN":
                //minimum of two numbers
                checkArguments("MIN", dArguments, strArguments, 2, 0);
                dFunctionValue = Math.min(dArguments[0], dArguments[1]);
                return dFunctionValue;
            case "MAX":
                //maximum of two numbers
                checkArguments("MAX", dArguments, strArguments, 2, 0);
                dFunctionValue = Math.max(dArguments[0], dArguments[1]);
                return dFunctionValue;
            case "LAG":
                //lagged value
                dFunctionValue = laggedValue(i, dArguments);
                return dFunctionValue;
            case "EMU":
                //position (minus one) of the first argument greater than dArguments[0]
                dFunctionValue = dArguments.length - 1; //default is the last index
                // dArguments[0] never exceeds itself, so j=0 never returns. Example:
                // EMU(5,1,3,7,9) stops at 7 with j=3 and gives 2, and EMU(5,1,3) finds nothing
                // larger and gives 2. With no arguments the result is -1.
                for (int j = 0; j < dArguments.length; j++) {
                    if (dArguments[0] < dArguments[j]) {
                        dFunctionValue = j - 1d;
                        return dFunctionValue;
                    }
                }
                return dFunctionValue;
            case "DUM":
            dFunctionValue = evaluateDUM(dArguments, strArguments);
            return dFunctionValue;
            case "OBS":
                checkArguments("OBS", dArguments, strArguments, 0, 0);
                dFunctionValue = iObs;
                return dFunctionValue;
            case "PI":
                checkArguments("PI", dArguments, strArguments, 0, 0);
                dFunctionValue = Math.PI;
                return dFunctionValue;
            case "E":
                checkArguments("E", dArguments, strArguments, 0, 0);
                dFunctionValue = Math.E;
                return dFunctionValue;
        }
        throw new Exception("EvaluatorFunction`evaluateFunction: "+strPrefix+" is not a function.");
    }

    /**
     * Each text argument k compares numbers k and k+1, and the results are multiplied, so the
     * value is 1 only when every comparison holds. Example: DUM(1,<,2,<=,2) gives 1*1 = 1. With no
     * text arguments the value is 1.
     */
    protected double evaluateDUM(double[] dArguments, String[] strArguments) throws Exception{
        int iFunctionValue = 1;
        for(int iEquInequIndex = 0; iEquInequIndex < strArguments.length; iEquInequIndex++) {
                    int iDummyValue = calEquInequValue(iEquInequIndex, dArguments, strArguments);
                    iFunctionValue = iFunctionValue*iDummyValue;
                }
        double dFunctionValue = iFunctionValue;
            return dFunctionValue;
    }

    /**
     * Returns 1 or 0. The non-strict signs and both equality forms allow a gap of dTolerence, so
     * 1.000001 <= 1 holds, while < and > compare exactly. Too few numbers for comparison k makes
     * the array access throw an index exception.
     */
    private int calEquInequValue(int iEquInequIndex, double[] dArguments, String[] strArguments) throws Exception {
        int iFirstDoubleArgument = iEquInequIndex;
        int iDummyValue = 0;
                    switch (strArguments[iEquInequIndex]) {
                            case "<=":
                            if(dArguments[iFirstDoubleArgument] - dArguments[iFirstDoubleArgument+1] < dTolerence) iDummyValue = 1;
                            return iDummyValue;
                        case ">=":
                            if(dArguments[iFirstDoubleArgument] - dArguments[iFirstDoubleArgument + 1] > - dTolerence) iDummyValue = 1;
                            return iDummyValue;
                        case "=": case "==":
                            if (Math.abs(dArguments[iFirstDoubleArgument] - dArguments[iFirstDoubleArgument + 1]) < dTolerence) iDummyValue = 1;
                            return iDummyValue;
                        case  "!=":
                            if(Math.abs(dArguments[iFirstDoubleArgument] - dArguments[iFirstDoubleArgument+1]) > dTolerence) iDummyValue = 1;
                            return iDummyValue;
                        case  "<":
                            if(dArguments[iFirstDoubleArgument] - dArguments[iFirstDoubleArgument + 1] < 0D) iDummyValue = 1;
                            return iDummyValue;
                        case ">":
                            if(dArguments[iFirstDoubleArgument] - dArguments[iFirstDoubleArgument + 1] > 0D) iDummyValue = 1;
                            return iDummyValue;
                    }
    // Any other text argument ends here.
    throw  new Exception("EvaluatorFunction`calEquInequValue: DUM does not have the equality/inequality argument.");
            }



    /**
     * The first call at iCallIndex fixes the lag n (second argument rounded, default 1) and fills
     * that call's buffer with n NaNs. Later calls skip the argument-count check and ignore the
     * second argument. Each call returns the value from n calls earlier: with n=2, inputs 4, 6, 8
     * return NaN, NaN, 4.
     */
    private double laggedValue(int iCallIndex, double[] dArguments) throws Exception {
        // The key comes from the expression's token positions, so the same call site finds its
        // buffer again on each later evaluation.
        Vector<Double> vecLaggedVbls = mapLaggedVbls.get(iCallIndex);
        if (vecLaggedVbls == null) {
            vecLaggedVbls = new Vector<Double>();
            int iNbrOfArguments = dArguments.length;
            if ((iNbrOfArguments < 1) || (iNbrOfArguments > 2))
                throw new Exception("EvaLuatorFunction`laggedValue: LAG must have 1 or 2 arguments.");
            int iNbrOfLags = 1;
            // Math.round and then the cast, so 2.6 gives 3. A zero or negative count leaves the
            // buffer empty, which then behaves like a lag of zero.
            if (iNbrOfArguments > 1) iNbrOfLags = (int) Math.round(dArguments[1]);
            for (int i = 0; i < iNbrOfLags; i++) {
                vecLaggedVbls.addElement(Double.NaN);
            }
            mapLaggedVbls.put(iCallIndex, vecLaggedVbls);
        }
        double dCurrentValue = dArguments[0];
        // Added before the oldest is taken, so a lag of zero returns the current value.
        vecLaggedVbls.addElement(dCurrentValue);
        double dFunctionValue = vecLaggedVbls.elementAt(0);
        // Removing the oldest entry keeps the buffer at n entries between calls.
        vecLaggedVbls.remove(0);
        return dFunctionValue;
    }



    /**
     * Both counts must match exactly, and the message reports their sum as the expected number.
     * Example: POW(2) has one numeric and zero text arguments against the required 2 and 0, so it
     * throws.
     */
    protected void checkArguments(String strPrefix, double[] dArguments, String[] strArguments,int iRequiredNbrOfDoubleArguments, int iRequiredNbrOfStringArguments) throws Exception {
        int iActualNbrOfDoubleArguments = dArguments.length;
        int iActualNbrOfStringArguments = strArguments.length;
    if ((iActualNbrOfDoubleArguments != iRequiredNbrOfDoubleArguments) || (iActualNbrOfStringArguments != iRequiredNbrOfStringArguments)) {
        int iRequiredNbrOfArguments = iRequiredNbrOfDoubleArguments + iRequiredNbrOfStringArguments;
        throw new Exception("EvaluatorFunction`checkArguments : An issue has arisen with the function " + strPrefix +
                "There could be a number of different problems;\n" + "     The function may not have " +
                iRequiredNbrOfArguments + " arguments.\n" + "         Each argument must be either must be either a" +
                "\n" + "             single number\n        or\n           single variable.\n" +
                "     The function may have a mispecified argument.");
    }
    }
}
