package aqd;

import java.util.Vector;

/**
 * <p>
 * The class <code>SplitExpressionAux</code> is used to
 * convert string expressions into an array of string tokens.
 * For example, the string expression "ABC+5*(XX123)+SQRT(A)"
 * would be convert into the array "ABC", "+", "5", "*(", 
 * "XX123", ")+", "SQRT", "(", "A", ")".
 * </p>
 * 
 * <p>
 * <code>SplitExpressionAux</code> groups characters
 * into two categories: alphanumeric and operators.
 * Adjulcant characters are grouped together and separated
 * from members of the other categories 
 * </p>
 * 
 * 
 */

public class SplitExpressionAux {
	
	
	/**
	 * Characters are grouped by isAlphaNum alone. Empty input returns one empty string, not an
	 * empty array.
	 */
	protected static String[] splitExpression(String strExpression){
		
		String strExp = new String(strExpression);
		char[] cExp = strExp.toCharArray();
		
		StringBuilder sb = new StringBuilder();
		
		Vector<String> vec = new Vector<String>();
		boolean bAlphaNum = false;
		
		if(cExp.length > 0){
			bAlphaNum = isAlphaNum(cExp[0]);
			sb.append(cExp[0]);
		}
		
		// We start with 1 because we have already taken care of
		// index = 0.
		
		for (int i = 1; i<cExp.length; i++){
			
			boolean bTemp = isAlphaNum(cExp[i]);

			// A new group starts only when the category changes. A space is not alphanumeric, so
			// it joins the neighbouring operator group or forms one of its own.
			if(bAlphaNum!=bTemp){
				
				// Save the current group as a string, add it to the
				// vector and start a new StringBuilder.

				String strTemp = sb.toString();

				vec.add(strTemp);

				sb = new StringBuilder();
				bAlphaNum=!bAlphaNum;
			}
			
			sb.append(cExp[i]);
		}
		
		// Since we always add the sb.toString() whenever
		// there is a change in the type of group we have to add
		// the last group here, regardless.
				
		String strTemp = sb.toString();

		vec.add(strTemp);
		String strSplitExp[] = new String[vec.size()];

		for(int i = 0; i<vec.size(); i++){
			strSplitExp[i] = vec.get(i);
		}
			
		return strSplitExp;
	}
	
	/**
	 * Here '[' and ']' are not alphanumeric, unlike the operand characters in
	 * ProcessCharTokens.isOperator.
	 */
	private static boolean isAlphaNum(char c){
		
		boolean bAlphaNum = (
				Character.isLetter(c) 
				|| Character.isDigit(c) 
				|| c == '.');
		
		return bAlphaNum;
	}
}
