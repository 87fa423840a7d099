/*
 * Rewrites each relational sign as a comma-delimited token so it can be read as a separate
 * argument, e.g. "DUM(100>=200)" becomes "DUM(100,>=,200)" and "A>B" becomes "A,>,B".
 */
package evaluator.array;

class DumExpressions {

	
	// convert relational operator (e.g., >) to comma separated (i.e., ,>,) for parsing
	protected static String convertToDumExpression(String strExpression) throws Exception {
		StringBuilder sb = new StringBuilder();
		char[] cTokens = strExpression.toCharArray();
		for (int i = 0; i < cTokens.length; i++) {
			if ( ! (cTokens[i]=='<' || cTokens[i]=='=' || cTokens[i]=='!' || cTokens[i]=='>')) {
				sb.append(cTokens[i]);
			}
			else {
				sb.append(',');
				sb.append(cTokens[i]);
				i++;
				// A sign as the last character has nothing to compare against, so it is rejected.
				if (i == cTokens.length) {
					throw new Exception("A relational sign must be followed by a value.");
				}
				if (cTokens[i]=='=') {
					sb.append(cTokens[i]);
					sb.append(',');
				}
				else {
					sb.append(',');
					sb.append(cTokens[i]);
				}
			}
		}
		String strReturn = sb.toString();
		return strReturn;
	} // convertToDumExpression

	
} // DumExpressions
