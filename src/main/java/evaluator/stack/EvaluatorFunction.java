/*
 * Computes the named functions the parser finds, from constants and math functions to comparison
 * indicators, bracketing and lagged values. evaluateFunction picks the case by name, checks
 * argument counts where a fixed count applies, and returns one double. LAG keeps state between
 * calls in a map of queues keyed by the call's token position. Its results therefore depend on how
 * many times each call site has been evaluated before.
 */
package evaluator.stack;

import java.util.ArrayDeque;
import java.util.HashMap;

public class EvaluatorFunction
{
	/**
	 * One queue for each LAG call, kept under the call's place in the tokens, so that LAG(X) and
	 * LAG(Y) in one expression do not mix. A queue holds the arguments of that call's last n calls.
	 */
	HashMap<Integer, ArrayDeque<Double>>	mapLaggedVbls = new HashMap<>();
					// parser calls certain functions: it needs to recall
					// the current observation index
	int					iObs = 0;
	/**
	 * Absolute tolerance for DUM: "=", "==", "!=", "<=" and ">=" treat values within 0.00001 as
	 * equal, so 1 and 1.000001 compare equal.
	 */
	double				dTolerence = 0.00001;
	String				strCheckArguments;

	// set the first observation of any lagged variable to NaN
	public EvaluatorFunction()
	{
		iObs = 0;
	}
	
	protected double	evaluateFunction(int i, String strPrefix,
					double[] dArguments, String[] strArguments) 
							throws Exception
	{
		// Counts every function this instance evaluates, whatever its name.
		iObs++;
		double	dFunctionValue = 0.0;
		
		switch (strPrefix)
		{
			case "PI":
				checkArguments("PI", dArguments, strArguments, 0, 0);
				dFunctionValue = Math.PI;
				break;
			case "E":
				checkArguments("E", dArguments, strArguments, 0, 0);
				dFunctionValue = Math.E;
				break;

			case "MAX":
				checkArguments("MAX", dArguments, strArguments, 2, 0);
				dFunctionValue = Math.max(dArguments[0], dArguments[1]);
				break;

			case "MIN":
				checkArguments("MIN", dArguments, strArguments, 2, 0);
				dFunctionValue = Math.min(dArguments[0], dArguments[1]);
				break;
				
			case "EMU":
				// Has no count check. The first argument is compared with each later one, and the
				// result is one less than the position of the first argument that exceeds it, or
				// else the count of later arguments. EMU(5, 1, 3, 7, 9) gives 2, EMU(0, 1, 3)
				// gives 0, and EMU(5) gives 0.
				dFunctionValue = dArguments.length - 1;
				for (int j = 0; j < dArguments.length; j++)
					if (dArguments[0] < dArguments[j]) 
					{
						dFunctionValue = j - 1.0;
						break;
					}
				break;
			case "DUM":
				checkArguments("DUM", dArguments, strArguments, 2, 1);
				dFunctionValue = evaluateDUM(dArguments, strArguments);
				break;
		
			// LAG(Vbl[jVbl], #lags)
			case "LAG":
				// LAG checks its own count inside laggedValue and allows either 1 or 2 arguments.
				dFunctionValue = laggedValue(i, dArguments);
				break;
			
			case "POW":
				checkArguments("POW", dArguments, strArguments, 2, 0);
				dFunctionValue = Math.pow(dArguments[0], dArguments[1]);			
				break;
			case "SQRT":
				checkArguments("SQRT", dArguments, strArguments, 1, 0);
				dFunctionValue = Math.sqrt(dArguments[0]);			
				break;
			case "LOG":
				checkArguments("LOG", dArguments, strArguments, 1, 0);
				dFunctionValue = Math.log(dArguments[0]);
				break;
			case "LOG10":
				checkArguments("LOG10", dArguments, strArguments, 1, 0);
				dFunctionValue = Math.log10(dArguments[0]);
				break;

			default:
				throw new Exception(strPrefix + " is not a function.");
		}
		return dFunctionValue;
	}
	
							
	protected double evaluateDUM(double[] dArguments, String[] strArguments) 
			throws Exception
	{
		double	dFunctionValue = 0.0;
		// The sign must match one of these cases exactly. "<" and ">" are strict and use no
		// tolerance.
		switch (strArguments[0])
		{
			case "<":
				dFunctionValue = 0.0;
				if (dArguments[0] - dArguments[1] < 0) dFunctionValue = 1.0;
				break;
			case ">":
				dFunctionValue = 0.0;
				if (dArguments[0] - dArguments[1] > 0) dFunctionValue = 1.0;
				break;
			case "=":
				dFunctionValue = 0.0;
				if (Math.abs(dArguments[0] - dArguments[1]) < dTolerence) dFunctionValue = 1.0;
				break;
			case "<=":
				dFunctionValue = 0.0;
				// Also true when the first argument exceeds the second by less than the tolerance.
				if (dArguments[0] - dArguments[1] < dTolerence) dFunctionValue = 1.0;
				break;
			case ">=":
				dFunctionValue = 0.0;
				if (dArguments[0] - dArguments[1] > -dTolerence) dFunctionValue = 1.0;
				break;
			case "==":
				dFunctionValue = 0.0;
				if (Math.abs(dArguments[0] - dArguments[1]) < dTolerence) dFunctionValue = 1.0;
				break;
			case "!=":
				dFunctionValue = 0.0;
				if (Math.abs(dArguments[0] - dArguments[1]) > dTolerence) dFunctionValue = 1.0;
				break;
			default:
				throw new Exception("DUM does not have the equality/inequality argument.");
		}
		return dFunctionValue;
	}
	
	
	private double	laggedValue(int i, double[] dArguments) throws Exception
	{
		// lag value inserted
		int iNbrOfArguments = dArguments.length;
		if (iNbrOfArguments < 1 || iNbrOfArguments > 2)
			throw new Exception("LAG must have 1 or 2 arguments.");
		int iNbrOfLags = 1;
		if (iNbrOfArguments > 1)
			iNbrOfLags = (int) Math.round(dArguments[1]);
		double	dCurrentValue = dArguments[0];
		// A call's first use fills its queue with n NaNs, so each call returns the value of n
		// calls earlier: with 2 lags, 4, 6, 8 give NaN, NaN, 4.
		ArrayDeque<Double>	queueLaggedVbl = mapLaggedVbls.get(i);
		if (queueLaggedVbl == null)
		{
			queueLaggedVbl = new ArrayDeque<Double>();
			for (int k = 0; k < iNbrOfLags; k++)
				queueLaggedVbl.addLast(Double.NaN);
			mapLaggedVbls.put(i, queueLaggedVbl);
		}
		queueLaggedVbl.addLast(dCurrentValue);
		// Appending and then removing keeps the queue at the length fixed on the first call. A
		// later call at the same position with another lag count still lags by the first count.
		return queueLaggedVbl.removeFirst();
	}
	protected void	checkArguments(String strPrefix, double[] dArguments, 
								String[] strArguments, 
								int iRequiredNbrOfDoubleArguments,
								int iRequiredNbrOfStringArguments) 
						throws Exception
	{
		// check the number of arguments for the required functions
		int				iActualNbrOfDoubleArguments;
		int				iActualNbrOfStringArguments;
		iActualNbrOfDoubleArguments = dArguments.length;
		iActualNbrOfStringArguments = strArguments.length;
		// Both counts must match exactly, but the message reports only their sum. POW given one
		// number and one text argument therefore reads "must have 2 arguments" although it has
		// two.
		if (iActualNbrOfDoubleArguments != iRequiredNbrOfDoubleArguments ||
			iActualNbrOfStringArguments != iRequiredNbrOfStringArguments )
		{
			int iRequiredNbrOfArguments =
					iRequiredNbrOfDoubleArguments + iRequiredNbrOfStringArguments;
			throw new Exception(strPrefix + " must have " + 
								iRequiredNbrOfArguments + " arguments.");
		}
		return;
	}

}
