/*
 * Finds the variable indexes written as [n] in a token array and reports whether any of those
 * variables holds NaN, so that evaluation can stop early on a missing value.
 */
package evaluator;

import java.util.Vector;

class EvaluateExpression {

	protected static boolean isMissingValuePresent(char[] cTokens, double[] dVbls) {

		String strExpression = String.valueOf(cTokens);

		int[] iVblIndexes = getVblIndexes(strExpression);

		for (int i = 0; i < iVblIndexes.length; i++) {
			int iIndex = iVblIndexes[i];
			// Each index comes from the expression, so it must lie within dVbls.
			if (Double.isNaN(dVbls[iIndex])) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Scans left to right, each time parsing the digits between the first '[' and the first ']'
	 * and then cutting the string after that ']'; "[2]*[0]" yields {2, 0}.
	 */
	protected static int[] getVblIndexes(String strExpression) {
		Vector<Integer> vec = new Vector<Integer>();

		while (true) {
			int iLeftBracket = strExpression.indexOf("[");
			// break if no more brackets
			if (iLeftBracket < 0)
				break;
			int iRightBracket = strExpression.indexOf("]");
			String strVbl;
			int iVbl;
			if (iRightBracket > 0) {
				strVbl = strExpression.substring(iLeftBracket + 1, iRightBracket);
				iVbl = Integer.parseInt(strVbl);
				vec.addElement(iVbl);
				strExpression = strExpression.substring(iRightBracket + 1);
			}

		}
		
		int iVblIndexes[] = new int[vec.size()];
		
		for(int i = 0; i< vec.size(); i++)
			iVblIndexes[i] = vec.elementAt(i);
		
		return iVblIndexes;

	}
	
	

}
