/*
 * Pre-checks a token array in V notation before evaluation. It finds which 1-based variable slots
 * an expression uses and whether any of their values is NaN. It also verifies the bracket counts
 * and that every V opens a bracket.
 */
package evaluator.array;

import java.util.ArrayList;

class EvaluateExpression {

	
	protected static boolean isMissingValuePresent(char[] cTokens, double[] dVbls) {
		String strExpression = new String(cTokens);
		int[] iVblIndexes = getVblIndexes(strExpression);
		for (int i = 0; i < iVblIndexes.length; i++) {
			int iIndex = iVblIndexes[i];
			// variable indexes in V notation are 1-based
			if (Double.isNaN(dVbls[iIndex - 1])) {
				return true;
			}
		}
		return false;
	}  // isMissingValuePresent
	
	
	/**
	 * Repeatedly finds the first "V[" and the first "]", parses the digits between them and drops
	 * the text through that bracket, e.g. "V[1]+V[12]" gives {1, 12}; a repeated variable is
	 * listed each time it appears.
	 */
	protected static int[] getVblIndexes(String strExpression) {
		ArrayList<Integer> vec = new ArrayList<Integer>();
	    while(true) {
	    	int iLeftBracket = strExpression.indexOf("V[");
	        if (iLeftBracket < 0) {
	        	break;
	        }
	        int iRightBracket = strExpression.indexOf("]");
	        if (iRightBracket > 0) {
		        String strVbl = strExpression.substring(iLeftBracket + 2, iRightBracket);
		        int iVbl = Integer.parseInt(strVbl);
		        vec.add(iVbl);
		        strExpression = strExpression.substring(iRightBracket + 1);
	        }
	     }
	    int[] iVblIndexes = new int[vec.size()];
	    for (int i = 0; i < vec.size(); i++) {
	    	iVblIndexes[i] = vec.get(i);
	    }
		return iVblIndexes;
	} // getVblIndexes
	
	
	/**
	 * Counts opens minus closes for each kind, so only the totals are compared; imbalances in both
	 * kinds are reported together in one exception. When it returns at all, it returns true.
	 */
	protected static boolean checkParenthesesAndBrackets(char[] cTokens) throws Exception {
    	boolean bParenthesesAndBracketsBalenced = true;
    	int iParentheses = 0; // parentheses
    	int iBrackets = 0; // brackets
    	for (int i = 0; i < cTokens.length; i++) {
    		if (cTokens[i] == '(') {
    			iParentheses++;
    		}
    		else if (cTokens[i] == ')') {
    			iParentheses--;
    		}
    		else if (cTokens[i] == '[') {
    			iBrackets++;
    		}
    		else if (cTokens[i] == ']') {
    			iBrackets--;
    		}
    	}
    	String strMessage = "";
    	if (iParentheses != 0) {
    		strMessage += "Unbalanced parentheses.";
    	}
    	if (iBrackets != 0) {
    		strMessage += "\nUnbalanced brackets.";
    	}
    	if ( ! strMessage.equals("")) {
    		bParenthesesAndBracketsBalenced = false;
    		throw new Exception (strMessage);
    	}
    	// Every V must open a bracket, since later parsing treats V as the start of a V[n]
    	// reference.
    	for (int i = 0; i < cTokens.length; i++) {
    		if (cTokens[i] == 'V') {
    			if (i == cTokens.length - 1 || cTokens[i+1] != '[') {
    				throw new Exception ("Variable name incorrect.\nCheck variable names.");
    			}
    		}
    	}
    	return bParenthesesAndBracketsBalenced;
    } // checkParenthesesAndBrackets

	
} // EvaluateExpression
