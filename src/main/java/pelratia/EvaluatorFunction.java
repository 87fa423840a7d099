package pelratia;

import java.util.HashMap;
import java.util.Vector;

/**
 * Evaluates one call of a named function. An instance keeps state between calls: the observation
 * counter and the LAG buffers. Its results therefore depend on how many calls it has already
 * handled.
 */
public class EvaluatorFunction {
    int iObs = 0;
    double dTolerence = 1.0e-5;
    // One LAG buffer for each LAG call, under the index of its ')' in the tokens, so that LAG(X)
    // and LAG(Y) in one expression do not mix.
    HashMap<Integer, Vector<Double>> mapLaggedVbls = new HashMap<Integer, Vector<Double>>();

    /**
     * Each name that begins another name comes after that name, such as LOG after LOG10 and E
     * after EMU. A scan in this order meets the longer name first.
     */
    String strFunctions[] = {"LOG10", "SQRT", "LOG", "POW", "MIN", "MAX", "LAG", 
    	    "EMU", "DUM", "OBS", "PI", "E"};
    public EvaluatorFunction() {
    }
    protected double evaluateFunction(
            int iArgumentSeparateIndex, String strPrefix, 
            double [] dArguments, String [] strArguments) throws Exception {
    	double dFunctionValue = 0.;
    	// This is counted on every call, whatever the function. OBS therefore yields the number of
    	// calls made on this instance including the current one, so the first call gives 1.
    	iObs++;
    	switch (strPrefix) {
    		//  2 argument functions
    		case "POW":
    			checkArguments("POW", dArguments, strArguments, 2, 0);
    			dFunctionValue = Math.pow(dArguments[0], dArguments[1]);
    			break;    		
    		case "MIN":
	    		checkArguments("MIN", dArguments, strArguments, 2, 0);
				dFunctionValue = Math.min(dArguments[0], dArguments[1]);
				break;
    		case "MAX":
    			checkArguments("MAX", dArguments, strArguments, 2, 0);
    			dFunctionValue = Math.max(dArguments[0], dArguments[1]);
    			break;
    		//  1 argument functions	    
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
    		    				
    		//  Call zero parameters functions
    		case "E":
	    		checkArguments("E", dArguments, strArguments, 0, 0);
	    		dFunctionValue = Math.E;
	    		break;
    		case "PI":
	    		checkArguments("PI", dArguments, strArguments, 0, 0);
	    		dFunctionValue = Math.PI;
	    		break;
//
//  Call variable parameter functions
    		//  begin EMU
    		case "EMU":
//
//  Returns the index, less one, of the first argument that is greater than
//  	the first argument; if there is none, the number of arguments less one.
//
    			dFunctionValue = dArguments.length - 1.0;
                // Example: arguments (5, 2, 7, 9) give 1.0, because 7 at index 2 is the first
                // value above 5. Arguments (5, 2, 3) give 2.0. Index 0 never passes the test. With
                // no arguments the result is -1.0.
                for(int iArgument=0; iArgument<dArguments.length; iArgument++) {
                    //  Compare dArguments[0] with dArguments[iArgument]
                	if(dArguments[0] < dArguments[iArgument]) {
                    	dFunctionValue = (iArgument-1.0);
                    	break;
                	}
                }
	    			break;
    				//	begin DUM
    		case "DUM":
    			dFunctionValue = evaluateDUM(dArguments, strArguments);
	    			break;
    				//	begin LAG
    		case "LAG":
    			dFunctionValue = laggedValue(iArgumentSeparateIndex, dArguments);
	    			break;
    				//	begin OBS
    		case "OBS":
    			checkArguments("OBS", dArguments, strArguments, 0, 0);
                dFunctionValue = iObs;
                break;
    				//	default
    		default:

    			throw new Exception("Function Syntax Error`" + strPrefix 
				    				+ " is not a function.");
    	}
    	return dFunctionValue;
    }
    /**
     * Returns 1.0 only when every comparison holds, and 0.0 otherwise. With no comparison
     * operators the result is 1.0. Comparison i tests number i against number i+1, so (1, 2, 2)
     * with ("<", "<=") gives 1 * 1 = 1.0.
     */
    protected double evaluateDUM(
            double [] dArguments, String [] strArguments) throws Exception {
			double dFunctionValue;
	    	int iFunctionValue = 1;
	    	for (int iEquInequIndex = 0; iEquInequIndex < strArguments.length;
					iEquInequIndex++) {
				int iDummyValue = calEquInequValue(iEquInequIndex, dArguments, 
						strArguments);
				iFunctionValue = iFunctionValue * iDummyValue;
	    	}
	    	dFunctionValue = iFunctionValue;
	    	return dFunctionValue;
	    }
    /**
     * Needs at least iEquInequIndex + 2 numbers. An operator not listed below throws.
     */
    private int calEquInequValue(int iEquInequIndex, double [] dArguments, 
							String [] strArguments) throws Exception {
    	int iFirstDoubleArgument = iEquInequIndex;
    	int iDummyValue = 0;
    	switch (strArguments[iEquInequIndex]) {
	    	// Equality uses an absolute tolerance of 1.0e-5, so 1.000004 and 1 count as equal.
	    	case "=":
	        	if (Math.abs(dArguments[iFirstDoubleArgument] 
	                	 - dArguments[iFirstDoubleArgument + 1]) < dTolerence ) {
	        		iDummyValue = 1;
	        	}
	    		break;
	        case "==":
	        	if (Math.abs(dArguments[iFirstDoubleArgument] 
	                	 - dArguments[iFirstDoubleArgument + 1]) < dTolerence ) {
	        		iDummyValue = 1;
	        	}
 				break;
	    	// Numbers exactly 1.0e-5 apart count as neither equal nor unequal under these tests.
	    	case "!=":
	        	if (Math.abs(dArguments[iFirstDoubleArgument] 
	                	 - dArguments[iFirstDoubleArgument + 1]) > dTolerence ) {
	        		iDummyValue = 1;
	        	}
	    		break;
	        // The tolerance lets a value up to 1.0e-5 above the bound pass, while "<" and ">" use
	        // no tolerance. For example, 1.000004 "<=" 1 gives 1, but "<" gives 0.
	        case "<=":
	        	if (dArguments[iFirstDoubleArgument] - 
	        			dArguments[iFirstDoubleArgument + 1] < dTolerence) {
	        		iDummyValue = 1;
	        	}
	        	break;
	        case "<":
	        	if (dArguments[iFirstDoubleArgument] - 
	        			dArguments[iFirstDoubleArgument + 1] < 0) {
	        		iDummyValue = 1;
	        	}
	        	break;
	        case ">=":
	        	if (dArguments[iFirstDoubleArgument] - 
	        			dArguments[iFirstDoubleArgument + 1] > -dTolerence) {
	        		iDummyValue = 1;
	        	}
				break;
	        case ">":
	        	if (dArguments[iFirstDoubleArgument] - 
	        			dArguments[iFirstDoubleArgument + 1] > 0.) {
	        		iDummyValue = 1;
	        	}
				break;
	        default:
	        	throw new Exception(
	        			"DUM does not have the equality/inequality argument.");
    	}
    	return iDummyValue;
    }
    /**
     * Returns the value passed this many calls earlier, or NaN until that many calls have been
     * made. With lag 2, inputs 3, 4, 5 yield NaN, NaN, 3. The argument check and the lag count
     * apply only on the first call, and each LAG call, at iCallIndex, has its own buffer.
     */
    private double laggedValue(int iCallIndex, double [] dArguments) throws Exception {
    	Vector<Double> vecLaggedVbls = mapLaggedVbls.get(iCallIndex);
    	if (vecLaggedVbls == null) {
	    	vecLaggedVbls = new Vector<Double>();
	        int iNbrOfArguments = dArguments.length;
	        if ((iNbrOfArguments <1) || (iNbrOfArguments > 2)) {
	        	throw new Exception("LAG must have 1 or 2 arguments.");
	        }
	    	int iNbrOfLags;
	        if (iNbrOfArguments == 1) {
				iNbrOfLags = 1;
			}
			else {
				// 1.6 rounds to 2. A rounded count below 1 leaves the buffer empty, so the
				// current value comes back.
				iNbrOfLags = (int) Math.round(dArguments[1]);
			}
	    	for (int iLag = 0; iLag < iNbrOfLags; iLag++) {
	    		vecLaggedVbls.addElement(Double.NaN);
	    	}
	    	mapLaggedVbls.put(iCallIndex, vecLaggedVbls);
	    }
	    //  Actual function; added before the oldest is taken, so a lag of zero is the current value
        double dCurrentValue = dArguments[0];
        vecLaggedVbls.addElement(dCurrentValue);
        double dFunctionValue = vecLaggedVbls.elementAt(0);
        vecLaggedVbls.remove(0);
        
        return dFunctionValue;     
    }
    /**
     * The counts must match exactly. The message keeps the "heading`text" form of the other
     * exceptions thrown here.
     */
    protected void checkArguments( String strPrefix, 
    		double [] dArguments, String [] strArguments, 
    		int iRequiredNbrOfDoubleArguments, 
            int iRequiredNbrOfStringArguments) throws Exception {
    	
    	int iActualNbrOfDoubleArguments = dArguments.length;
		int iActualNbrOfStringArguments = strArguments.length;
		
		if ((iActualNbrOfDoubleArguments == iRequiredNbrOfDoubleArguments)
				&& (iActualNbrOfStringArguments 
						== iRequiredNbrOfStringArguments)) {
		}
		else {
			int iRequiredNbrOfArguments = iRequiredNbrOfDoubleArguments
					+ iRequiredNbrOfStringArguments;
			throw new Exception("Function Syntax Error`" 
					+ "An issue has arisen with the function "
			 			+ strPrefix + "There could be a number of "
			 			+ "different problems;\n"
			 			+ "     The function may not have " 
			 			+ iRequiredNbrOfArguments + " arguments.\n"
		     			+ "         Each argument must be either must be either a"
		     	                + "\n" 
		     			+ "             single number\n"
		     			+ "        or\n           single variable.\n"
		     			+ "     The function may have a mispecified argument."
		     			);
		}
    }			
}
