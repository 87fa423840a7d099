package aqd;

class CheckParentheses
{
	/* --------------------------------------------------------------------
	   checkParentheses - This method checks that the number of open and
	   close parentheses '(' and ')' matches.

	   @arg strTokens - expression to be checked
	   -------------------------------------------------------------------- */
	protected static void checkParentheses(String strTokens) throws Exception
	{
		// Only the totals are compared, so the order of '(' and ')' is not checked.
		int iOpenParentheses = 0;
		int iCloseParentheses = 0;
		char[] cTokens = strTokens.toCharArray();
		for (int i = 0; i < cTokens.length; i++)
		{
			if (cTokens[i] == '(')
			{
				iOpenParentheses++;
			}
			else if (cTokens[i] == ')')
			{
				iCloseParentheses++;
			}
		}
		if (iOpenParentheses != iCloseParentheses)
		{
			String strMessage = "Unbalanced parentheses:" +
					"\n     " +
					iOpenParentheses +
					" open parentheses" +
					"\n" +
					"and" +
					"\n" +
					"     " +
					iCloseParentheses +
					" close parentheses.";
			// The "header`message" form lets exceptionErrorMessage split the title from the text.
			throw new Exception("EvaluatorCheckExpression`" +
					"checkParentheses: " +
					strMessage);
		}
	}

}
