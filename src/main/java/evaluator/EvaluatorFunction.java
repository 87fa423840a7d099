package evaluator;

import java.util.HashMap;
import java.util.Vector;

/**
 * Evaluates named functions. The observation counter and the LAG buffers persist across calls on
 * the same instance.
 */
public class EvaluatorFunction 
{
 	int iObs = 0;
 	/**
 	 * Tolerance used by DUM's "=", "==", "!=", ">=" and "<=".
 	 */
 	double dTolerence = 1e-5;
 	// One LAG buffer for each LAG call, under the index of its ')' in the tokens, so that LAG(X)
 	// and LAG(Y) in one expression do not mix.
 	HashMap <Integer, Vector <Double>> mapLaggedVbls = new HashMap <Integer, Vector <Double>> ();
 	
 	// Function names.
 	String []strFunctions = 
 	{
 		"LOG10",
 		"SQRT",
 		"LOG",
 		"POW",
 		"MIN",
 		"MAX",
 		"LAG",
 		"EMU",
 		"DUM",
 	 	"OBS",
 	 	"PI",
 	 	"E"
 	};
 	
 	public EvaluatorFunction ()
 	{
 	}
 	
 	protected double evaluateFunction (int i, String strPrefix, double[] dArguments, String[] strArguments) throws Exception
 	{
 		// Incremented on every function call of any name, so the first call being OBS() returns 1.
 		iObs++;
 		double dFunctionValue = 0;
 		
 		switch (strPrefix)
 		{
				case "LOG10":
						checkArguments("LOG10", dArguments, strArguments, 1, 0);
						dFunctionValue = Math.log10( dArguments[0] );
						break;
						
				case "SQRT":
						checkArguments("SQRT", dArguments, strArguments, 1, 0);
						dFunctionValue = Math.sqrt( dArguments[0] );
						break;
						
				case "LOG":
						checkArguments("LOG", dArguments, strArguments, 1, 0);
						dFunctionValue = Math.log( dArguments[0] );
						break;
						
				case "POW":
						checkArguments("POW", dArguments, strArguments, 2, 0);
						dFunctionValue = Math.pow( dArguments[0], dArguments[1] );
						break;
						
				case "MIN":
						checkArguments("MIN", dArguments, strArguments, 2, 0);
						dFunctionValue = Math.min( dArguments[0], dArguments[1] );
						break;
						
				case "MAX":
						checkArguments("MAX", dArguments, strArguments, 2, 0);
						dFunctionValue = Math.max(dArguments[0], dArguments[1] );
						break;
						
				case "LAG":
						dFunctionValue = laggedValue(i, dArguments);
						break;
						
				case "EMU":
						// Gives one less than the index of the first argument greater than the
						// first, or length-1 if none is. EMU(5,1,3,7,9) gives 2, and EMU(9,1,3)
						// gives 2.
						dFunctionValue = dArguments.length - 1;
						for ( int j = 0; j < dArguments.length; j++ )
							if (dArguments[0] < dArguments[j])
							{
								dFunctionValue = j - 1;
								break;
							}
						break;
						
				case "DUM":
						dFunctionValue = evaluateDUM(dArguments, strArguments);
						break;
						
				case "OBS":
						checkArguments("OBS", dArguments, strArguments, 0, 0);
						dFunctionValue = iObs;
						break;
						
				case "PI":
						checkArguments("PI", dArguments, strArguments, 0, 0);
						dFunctionValue = Math.PI;
						break;
						
				case "E":
						checkArguments("E", dArguments, strArguments, 0, 0);
						dFunctionValue = Math.E;
						break;
						
				default:
						throw new Exception
						(
							"EvaluatorFunction`evaluateFunction: " + strPrefix +
							" is not a function."
						);
 		}
 		
 		return dFunctionValue;
 	}
 	
 	/**
 	 * Comparison k uses dArguments[k] and dArguments[k+1], so DUM(1,<,2,<,3) checks 1<2 and 2<3.
 	 * The product is 1 only if all hold, and 1 when there are no comparisons. Needs one more
 	 * number than comparisons, or indexing fails.
 	 */
 	protected double evaluateDUM (double[] dArguments, String[] strArguments) throws Exception
 	{
 		// Type: DUM (v1 <op> v2 <logical operator v3 <op> v4 ...)
 		int iFunctionValue = 1;
 		for ( int iEquInequIndex = 0; iEquInequIndex < strArguments.length; iEquInequIndex++ )
 		{
 			// Calculate true/false for each evaluation: v1 <op> v2.
 			// <op> = {<, <=, ==, =, !=, >=, >}.
 			int iDummyValue = calEquInequValue (iEquInequIndex, dArguments, strArguments);
 			
 			// Multiply each logical equality/inequality term:
 			iFunctionValue *= iDummyValue;
 		}
 		double dFunctionValue = iFunctionValue;
 		return dFunctionValue;
 	}
 	
 	private int calEquInequValue (int iEquInequIndex, double[] dArguments, String[] strArguments) throws Exception
 	{
 		int iFirstDoubleArgument = iEquInequIndex;	// Index of the 1st argument.
 		int iDummyValue = 0;
 		String strKey = strArguments[iEquInequIndex];
 		switch (strKey)
 		{
			case "==":
				// Values within 1e-5 count as equal, so 1.000001 == 1 holds.
				if ( Math.abs( dArguments[iFirstDoubleArgument] - dArguments[iFirstDoubleArgument + 1] ) < dTolerence )
					iDummyValue = 1;
				break;
				
			case "=":
				if ( Math.abs( dArguments[iFirstDoubleArgument] - dArguments[iFirstDoubleArgument + 1] ) < dTolerence )
					iDummyValue = 1;
				break;
				
			case "!=":
				if ( Math.abs( dArguments[iFirstDoubleArgument] - dArguments[iFirstDoubleArgument + 1] ) > dTolerence )
					iDummyValue = 1;
				break;
				
			// '>' and '<' are strict and ignore the tolerance, unlike '>=' and '<='.
			case ">":
				if ( dArguments[iFirstDoubleArgument] - dArguments[iFirstDoubleArgument + 1] > 0 )
					iDummyValue = 1;
				break;
				
			case "<":
				if ( dArguments[iFirstDoubleArgument] - dArguments[iFirstDoubleArgument + 1] < 0 )
					iDummyValue = 1;
				break;
				
			case ">=":
				if ( dArguments[iFirstDoubleArgument] - dArguments[iFirstDoubleArgument + 1] > - dTolerence )
					iDummyValue = 1;
				break;
				
			case "<=":
				if ( dArguments[iFirstDoubleArgument] - dArguments[iFirstDoubleArgument + 1] < dTolerence )
					iDummyValue = 1;
				break;
				
			default:
				throw new Exception
				(
					"EvaluatorFunction`calEquInequValue: " +
					"DUM does not have the equality/inequality argument."
				);
		}	
 		return iDummyValue;
 	}
 	
 	/**
 	 * The first call at iCallIndex fixes the lag count (second argument rounded, default 1) and
 	 * fills that call's buffer with NaN. Later calls skip the argument check and ignore the count.
 	 * LAG(x,2) with x = 10, 20, 30 returns NaN, NaN, 10. A count below 1 leaves the buffer empty,
 	 * and the current value comes back.
 	 */
 	private double laggedValue (int iCallIndex, double[] dArguments) throws Exception
 	{
 		// LAG (current value, number of obs. lagged).
 		
 		// Initialize lag vbls.
 		Vector <Double> vecLaggedVbls = mapLaggedVbls.get( iCallIndex );
 		if ( vecLaggedVbls == null )
 		{
 			vecLaggedVbls = new Vector <Double> ();

 			int iNbrOfArguments = dArguments.length;

			// Test the number of arguments (1 or 2).
			if ( iNbrOfArguments < 1 || iNbrOfArguments > 2 )
				throw new Exception
				(
					"EvaLuatorFunction`laggedValue: LAG must have 1 or 2 arguments.");

			int iNbrOfLags = 1;

			if ( iNbrOfArguments > 1 )
				iNbrOfLags = (int) Math.round(dArguments[1]);

			// Initialize a place holder for the lagged vbls.
 			for ( int i = 0; i < iNbrOfLags; i++ )
 				vecLaggedVbls.addElement( Double.NaN );

 			// We only need to initialize once for each call.
 			mapLaggedVbls.put( iCallIndex, vecLaggedVbls );
 		}

		// Load the lag value; added before the oldest is taken, so a lag of zero is the current value.
 		double dCurrentValue = dArguments[0];
 		vecLaggedVbls.addElement(dCurrentValue);
 		double dFunctionValue = vecLaggedVbls.elementAt(0);
 		vecLaggedVbls.remove(0);
 		return dFunctionValue;
 	}
 	
 	/**
 	 * Both counts must match exactly.
 	 */
 	protected void checkArguments (
 			String strPrefix,
 			double []dArguments,
 			String []strArguments,
 			int iRequiredNbrOfDoubleArguments,
 			int iRequiredNbrOfStringArguments) throws Exception
 	{
 		int iActualNbrOfDoubleArguments = dArguments.length;
 		int iActualNbrOfStringArguments = strArguments.length;
 		if (iActualNbrOfDoubleArguments == iRequiredNbrOfDoubleArguments)
 			if (iActualNbrOfStringArguments == iRequiredNbrOfStringArguments)
 				return;

 		int iRequiredNbrOfArguments = iRequiredNbrOfDoubleArguments + iRequiredNbrOfStringArguments;

		throw new Exception
		(
			"EvaluatorFunction`checkArguments : An issue has arisen with the function " + strPrefix +
			"There could be a number of different problems;"									+ "\n" +
			"     The function may not have " + iRequiredNbrOfArguments + " arguments."			+ "\n" +
			"         Each argument must be either must be either a"								+ "\n" +
			"             single number"														+ "\n" +
			"        or"																		+ "\n" +
			"           single variable.\n"														+
			"     The function may have a mispecified argument."
		);
 	}
}
