package aqd;

import java.util.Hashtable;
import java.util.Vector;

// Here we are trying to convert string expressions
// (human readable format) into numerical format
// so that computer can evaluate them.
class ProcessCharTokens {

	// here we make sure that the members of the names array are
	// all upper case and thus reduce probability of error occurring
	protected static char[] convertStringExpressionToCharTokens(String strExpression, String[] strVblNames) {
	
		String strExp = strExpression;
		
	    // convertUnaryTokens rewrites a '-' at index 0 or right after '(' to '~' in this same
	    // array, so splitTokens sees it as an operator character.
	    char[] cTokens = strExp.toCharArray();
		cTokens=convertUnaryTokens(cTokens);
		// Runs of operand and operator characters become separate groups, so a variable name
		// arrives whole: "A+B1" gives "A", "+", "B1".
		String[] strSplitExpression = splitTokens(cTokens);
		cTokens = convertVariableNames(strSplitExpression, strVblNames);

		return cTokens;
	}
	
	/**
	 * Each group that exactly equals an upper-cased name becomes "[i]", where i is the name's
	 * position in strVblNames. For example, names {"x","y"} and groups "Y","*","X" give "[1]*[0]".
	 * Keys are upper case, so groups must already be upper case to match.
	 */
	private static char[] convertVariableNames(String[] strSplitExpression, String[] strVblNames) {

		
		Hashtable<String, Integer> hashtableVblNames = new Hashtable<String, Integer>();
		
		for (int i = 0; i < strVblNames.length; i++) {
			
			// Note: strVblName should NOT contain any spaces
			char[] cUpperCaseVblName = new char[strVblNames[i].length()];
			
			for (int j = 0; j < cUpperCaseVblName.length; j++)
				cUpperCaseVblName[j] = Character.toUpperCase(strVblNames[i].charAt(j));
			
			// With duplicate names, the later index overwrites the earlier one.
			hashtableVblNames.put(String.valueOf(cUpperCaseVblName), i);
		}
		
        for (int i = 0; i < strSplitExpression.length; i++) {			
            // -1 cannot be a real index, so numbers, functions and operators pass through
            // unchanged.
            int iValue = hashtableVblNames.getOrDefault(strSplitExpression[i], -1);
            if (iValue >= 0) strSplitExpression[i] = "[" + iValue + "]";
        }
        
		StringBuilder sb = new StringBuilder();		
		
		for (int i = 0; i < strSplitExpression.length; i++)
			sb.append(strSplitExpression[i]);		
		
		char[] cTokens = sb.toString().toCharArray();

		return cTokens;
	}

	private static char[] convertUnaryTokens(char[] cTokens) {

		// Code that converts <unary -> to the single character '~'
		// within the token array. ProcessNumericalData.isDigitOrDecimalPoint(char)
		// considers digits and the '.' to be part of a numerical
		// array index or numerical value, so those characters
		// are left unchanged.

		StringBuilder sb = new StringBuilder();
		
		for (int i = 0; i < cTokens.length; i++) {
			
			if(isUnaryPlus(i, cTokens) || cTokens[i]==' '){
				
			} else {
				
				if(isUnaryMinus(i, cTokens)) cTokens[i] = '~';
				sb.append(cTokens[i]);
				// '~' negates only the number or variable right after it, so before "(" or a
				// function it negates a 1 that multiplies them: "-(X+Y)" becomes "~1*(X+Y)".
				if(cTokens[i] == '~' && isParenthesisOrFunctionNext(i, cTokens)) sb.append("1*");
			}
		}
		
		// The filtered tokens, without unary plus signs and spaces; the original ones if nothing
		// is left.
		if (sb.length() == 0) return cTokens;
		
		return sb.toString().toCharArray();
	}
	
	private static boolean isParenthesisOrFunctionNext(int i, char[] cTokens) {
		
		int j = i + 1;
		while (j < cTokens.length && Character.isLetterOrDigit(cTokens[j])) j++;
		return j < cTokens.length && cTokens[j] == '(';
	}
	
	/**
	 * A plus is unary only as the first character or right after '(', as in "+A" or "(+A"; the
	 * plus in "A+B" is binary.
	 */
	private static boolean isUnaryPlus(int i, char[] cTokens) {
		
		boolean bPlus = (cTokens[i] == '+');
		boolean bFirstToken = (i == 0);
		boolean bPreOpenParenthesis = (i > 0 && cTokens[i - 1] == '(');
		boolean bUnaryPlus = (bPlus && (bFirstToken || bPreOpenParenthesis));
		
		return bUnaryPlus;
	}
	
	private static boolean isUnaryMinus(int i, char[] cTokens) {
		
		boolean bMinus = (cTokens[i] == '-');
		boolean bFirstToken = (i == 0);
		boolean bPreOpenParenthesis = (i > 0 && cTokens[i - 1] == '(');
		boolean bUnaryMinus = (bMinus && (bFirstToken || bPreOpenParenthesis));
		
		return bUnaryMinus;
		
	}
		
	/**
	 * cExpression must hold at least one character, since index 0 is read unconditionally. Spaces
	 * after index 0 are dropped.
	 */
	protected static String[] splitTokens(char[] cExpression) {
				
		StringBuilder sb = new StringBuilder();
		Vector<String> vec = new Vector<String>();
		
		boolean bOperator = isOperator(cExpression[0]);
		sb.append(cExpression[0]);
		
		// We start with 1 because we have already taken care of
		// index = 0.

		for (int i = 1; i < cExpression.length; i++){
			
			if(cExpression[i]==' ')
				continue;
			else if(isOperator(cExpression[i])!=bOperator){
		        vec.addElement(sb.toString() );
		        sb = new StringBuilder();
				sb.append(cExpression[i]);
				bOperator=!bOperator;
			} else {
				sb.append(cExpression[i]);
			}
		}
		
		// Since we always add the sb.toString() whenever
		// there is a change in the type of group we have to add
		// the last group here, regardless.
		
        vec.addElement(sb.toString());
        String strSplitExp[] = new String[vec.size()];
        
        for(int j = 0; j<vec.size(); j++)
           strSplitExp[j] = vec.get(j);
		
		return strSplitExp;			
	}
	
	/**
	 * Letters, digits, '.', '[' and ']' are operand characters. Everything else, including '~',
	 * '(' and ')', counts as an operator, so "*(" forms one group.
	 */
	protected static boolean isOperator(char cToken) {
		
		boolean bNonOperator = (
				Character.isAlphabetic(cToken) 
				|| Character.isDigit(cToken) 
				|| cToken == '.' 
				|| cToken == '[' 
				|| cToken == ']');

		boolean bOperator = !bNonOperator;

		return bOperator;
	}


}
