package evaluator.array;

class CharTokens {


	// remove white space and unary plus, convert unary minus to ~
	protected static char[] convertStringExpressionToCharTokens(String strExpression) {
		StringBuilder sb = new StringBuilder();
		char[] cTokens = strExpression.toCharArray();
		for (int i = 0; i < cTokens.length; i++) {
			// A sign counts as unary only at index 0 or directly after '('. The neighbour is
			// checked before spaces are dropped. For example, "3.5+(-4)" becomes "3.5+(~4)".
			if (isUnaryPlus(i, cTokens)) {
				continue;
			}
			if (cTokens[i]==' ') {
				continue;
			}
			if (isUnaryMinus(i, cTokens)) {
				cTokens[i] = '~'; // minus <--> tilde
			}
			sb.append(cTokens[i]);
		}
		strExpression = sb.toString();
		// convert strExpression to char tokens
		cTokens = strExpression.toCharArray();  // cTokens is the char array equivalent of strExpression 
		return cTokens;
	} // convertStringExpressionToCharTokens


    private static boolean isUnaryPlus(int i, char[] cTokens) {
        boolean bPlus = cTokens[i] == '+';
        boolean bFirstToken = i == 0;
        boolean bPreOpenParenthesis = i > 0 && cTokens[i - 1] == '(';
        boolean bUnaryPlus = bPlus && (bFirstToken || bPreOpenParenthesis);
        return bUnaryPlus; 
    } // isUnaryPlus

    
    private static boolean isUnaryMinus(int i, char[] cTokens) {
        boolean bMinus = cTokens[i] == '-';
        boolean bFirstToken = i == 0;
        boolean bPreOpenParenthesis = i > 0 && cTokens[i - 1] == '(';
        boolean bUnaryMinus = bMinus && (bFirstToken || bPreOpenParenthesis);
        return bUnaryMinus; 
    } // isUnaryMinus


} // CharTokens
