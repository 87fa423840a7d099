package pelratia;

class ProcessCharTokens {	
	protected static char[] convertStringExpressionToCharTokens(
												String strExpression) {
	//
	//	This method
	//	-	Converts the input expression into a stream of character tokens
	//	-	Performs some basic editing:
	//				-	Removes unary plus symbols from the expression
	//				-	Replaces unary minus symbols in the expression with '~'
	//				-	Removes all blanks within the expression
	//
		StringBuilder sb = new StringBuilder();
		// Blanks go first, so that the sign in "( -10" or " -5" directly follows '(' or starts.
		char [] cTokens = strExpression.replace(" ", "").toCharArray();
	
		// A sign counts as unary only when it is the first character or directly follows '('. A
		// sign after another operator, as in "2*-3", is left unchanged.
		for(int iToken = 0; iToken < cTokens.length; iToken++) {
			if (isUnaryPlus(iToken, cTokens)) {
				//  Remove unary '+'
				continue;
			}
			if (isUnaryMinus(iToken, cTokens)) {
				//  Replace unary '-' with '~'
				cTokens[iToken] = '~';
				//  '~' negates only the number or V[n] right after it, so before "(" or a
				//  function it negates a 1 that multiplies them: "-(V[1]+V[2])" becomes
				//  "~1*(V[1]+V[2])".
				if (isParenthesisOrFunctionNext(iToken, cTokens)) {
					sb.append("~1*");
					continue;
				}
			}
			sb.append(cTokens[iToken]);
		}
	
		strExpression = sb.toString();
		cTokens = strExpression.toCharArray();
		
		return cTokens;
	}
	private static boolean isParenthesisOrFunctionNext(int iToken, char [] cTokens) {
		int iNext = iToken + 1;
		while (iNext < cTokens.length && Character.isLetterOrDigit(cTokens[iNext])) iNext++;
		return iNext < cTokens.length && cTokens[iNext] == '(';
	}
	private static boolean isUnaryPlus(int iToken, char [] cTokens) {
	//
	//	A “+” sign is considered to be a unary operator if
	//			-	The first character in an expression is a “+”
	//			-	The previous token is an (
	//
	//		iToken == 0:	“+” is the first character in the expression;
	//		cTokens[iToken - 1] == '(':  	
	//						the “+” is part of a unary construction 
	//							within parenthesis, e.g., 
	//							15  +   (   +10  - 15    /     5)
	//						or	15  +  ((  +10) - (15 / 5)   - 10)
	//
		boolean bPlus = cTokens[iToken] == '+';
		boolean bFirstToken = iToken == 0;
		boolean bPreOpenParenthesis = 
				(iToken  > 0) ? cTokens[iToken - 1] == '(' : false;
		boolean bUnaryPlus = bPlus && (bFirstToken || bPreOpenParenthesis);
		return bUnaryPlus;
	}
	private static boolean isUnaryMinus(int iToken, char [] cTokens) {
	//
	//	A “−”sign is considered to be a unary operator if
	//			-	The first character in an expression is a “−”
	//			-	The previous token is an (
	//
	//		iToken == 0:	“−”is the first character in the expression;
	//		cTokens[iToken - 1] == '(':  	
	//						the “−”is part of a unary “−” construction 
	//							within parenthesis, e.g., 
	//							15 - (  -10  - 15  /    5)
	//						or	15 - ((- 10) - (15 / 5)   - 10)
	//
		boolean bMinus = cTokens[iToken] == '-';
		boolean bFirstToken = iToken == 0;
		boolean bPreOpenParenthesis = 
				(iToken  > 0) ? cTokens[iToken - 1] == '(' : false;
		boolean bUnaryMinus = bMinus && (bFirstToken || bPreOpenParenthesis);
		return bUnaryMinus;
	}
}
