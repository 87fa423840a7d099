package aqd;

/**
 * Reduces an expression to one character per term, then checks that operands and operators
 * alternate. Errors use the "header`message" form that exceptionErrorMessage splits.
 */
class CheckExpression
{

	/* --------------------------------------------------------------------
	   checkOrdering - This method checks that functions, variables,
	   numbers and operators appear in a valid order.
	     @arg strTextFieldExpression - expression as entered in text field
	     @arg strWorkingExpression - expression to be checked
	     @arg strFunctions - function names
	   -------------------------------------------------------------------- */
	protected static void checkOrdering(
			String strTextFieldExpression,
			String strWorkingExpression,
			String[] strFunctions)
					throws Exception
					{
		////---// Replace functions.//-///////////////////////////////////////////////////////
		String strTokens =
				processFunctionsAndVariables(
						strWorkingExpression,
						strFunctions,
						')');

		////---// Replace variables.//-//////////////////////////////////////////////////////
		String[] strVNotation = { "[" };
		// Order matters. Functions and variables are collapsed first, so their inner brackets,
		// digits and signs never reach later steps. Unary signs go before parentheses, because
		// detection needs '('. Operators are replaced after unary removal, or a leading '-' would
		// become 'o'.
		strTokens =
				processFunctionsAndVariables(
						strTokens,
						strVNotation,
						']');

		////---// Remove all unary signs.//-/////////////////////////////////////////////////
		strTokens = removeUnarySigns(strTokens);

		////---// Remove parentheses.//-/////////////////////////////////////////////////////
		strTokens = removeParentheses(strTokens);

		////---// Replace operators.//-//////////////////////////////////////////////////////
		strTokens = replaceOperators(strTokens);

		////---// Replace numbers.//-/////////////////////////////////////////////////////////
		strTokens = replaceNumbers(strTokens);

		////---// Check order of terms.//-///////////////////////////////////////////////////
		checkOrderOfTerms(
				strTextFieldExpression,
				strTokens);
					}

	/* --------------------------------------------------------------------
	   processFunctionsAndVariables

	   @arg strTokens - EvaluateUtility expression
	   @arg cLastCharacter - signals that the entity to be replaced has been
	   expanded and the last character to be replaced is
	   cLastCharacter
	   @return strTokens - EvaluateUtility expression with functions and variables
	   replaced with 'f' and 'v' respectively.
	   -------------------------------------------------------------------- */
	private static String processFunctionsAndVariables(
			String strTokens,
			String[] strCodeToBeReplaced,
			char cLastCharacter)
					throws Exception
	{
		String strReturn = replaceFunctionsAndVbls(
				strTokens,
				strCodeToBeReplaced,
				cLastCharacter);
		return strReturn;
	}

	/* --------------------------------------------------------------------
	   replaceFunctionsAndVbls - This method replaces each occurrence of
	   the given codes, up to and including cLastCharacter, with a single
	   'f' (when cLastCharacter is ')') or 'v'.

	   @return expression with functions or variables replaced.
	   -------------------------------------------------------------------- */
	private static String replaceFunctionsAndVbls(
			String strTokens,
			String[] strCodeToBeReplaced,
			char cLastCharacter)
					throws Exception
	{
		//--- Convert input string to char array.
		char[] cTokens = strTokens.toCharArray();

		////---// Mark each occurrence with '~', ending in 'f' or 'v'.//-////////////////////
		for (int i = 0; i < strCodeToBeReplaced.length; i++)
		{
			// indexOf searches strTokens, which is rebuilt from cTokens after each replacement.
			// Marked characters therefore cannot match again, and the loop ends once no occurrence
			// is left.
			int j = 0;
			while (true)
			{
				j = strTokens.indexOf(strCodeToBeReplaced[i]);
				if (j < 0)
				{
					break;
				}
				while (true)
				{
					// A span ends at the first cLastCharacter after the match, not at a balanced
					// one. A match with none after it, such as "X+LOG", is reported.
					if (j == cTokens.length)
					{
						throw new Exception("EvaluatorCheckExpression`" +
								"Missing " + cLastCharacter + " after " + strCodeToBeReplaced[i]);
					}
					if (cTokens[j] == cLastCharacter)
					{
						if (cLastCharacter == ')')
						{
							cTokens[j] = 'f';
						}
						else
						{
							cTokens[j] = 'v';
						}
						strTokens = String.valueOf(cTokens);
						break;
					}
					// '~' keeps array positions aligned during the scan and is stripped at the
					// end. For example, "[3]+[12]" becomes "v+v".
					cTokens[j] = '~';
					j = j + 1;

				}
			}

		}

		//--- Remove all '~' characters.
		StringBuilder sb = new StringBuilder();
		for (int k = 0; k < cTokens.length; k++)
		{
			if (cTokens[k] != '~')
			{
				sb.append(cTokens[k]);
			}
		}
		String strCodeReplaced = sb.toString();

		return strCodeReplaced;
	}

	/* --------------------------------------------------------------------
	   removeUnarySigns - This method removes each '-' that appears at the
	   beginning of strTokens or directly after '('.  Examples:

	   Left   <  -(X - Y)
	   Right  <  (X - Y)

	   Left   <  (-X - Y)
	   Right  <  (X - Y)

	   @param strTokens contains functions and variables represented
	   by 'f' and 'v' respectively.
	   -------------------------------------------------------------------- */
	private static String removeUnarySigns(String strTokens)
	{
		StringBuilder sb = new StringBuilder();
		char[] cTokens = strTokens.toCharArray();
		//--- Assume that a '-' at beginning of expression is a unary sign.
		boolean bPossibleUnary = true;
		for (int i = 0; i < cTokens.length; i++)
		{
			if (bPossibleUnary == false || cTokens[i] != '-')
			{
				sb.append(cTokens[i]);
			}
			// Only the character right after '(' can be unary. In "--x" the first '-' is dropped
			// and the second is kept.
			bPossibleUnary = cTokens[i] == '(';
		}
		strTokens = sb.toString();
		return strTokens;
	}

	/* --------------------------------------------------------------------
	   removeParentheses - This method removes all open and close
	   parentheses symbols '(' and ')' and all periods '.' from strInput.
	   -------------------------------------------------------------------- */
	private static String removeParentheses(String strInput)
	{
		String strOutput = "";
		StringBuilder sb = new StringBuilder();
		char[] cInput = strInput.toCharArray();
		for (int i = 0; i < cInput.length; i++)
		{
			// Periods are stripped here too, so "1.5" reaches replaceNumbers as "15".
			if (cInput[i] != '(' && cInput[i] != ')' && cInput[i] != '.')
			{
				sb.append(cInput[i]);
			}
		}
		strOutput = sb.toString();
		return strOutput;
	}

	/* --------------------------------------------------------------------
	   replaceNumbers - This method replaces all contiguous numbers
	   with character 'n'.
	   -------------------------------------------------------------------- */
	private static String replaceNumbers(String strInput)
	{
		String strOutput = "";
		StringBuilder sb = new StringBuilder();
		char[] cInput = strInput.toCharArray();
		int i = 0;
		while (i < cInput.length)
		{
			// A run of digits collapses to one 'n'. For example, "12o3" becomes "non".
			if (Character.isDigit( cInput[i] ) || cInput[i] == '.')
			{
				sb.append('n');
				i++;
				while (i < cInput.length)
				{
					if (Character.isDigit(cInput[i]) || cInput[i] == '.')
					{
						i++;
					}
					else
					{
						// The character that ends a run is copied here and skipped by the outer
						// loop.
						sb.append(cInput[i]);
						i++;
						break;
					}
				}
			}
			else
			{
				sb.append(cInput[i]);
				i++;
			}
		}
		strOutput = sb.toString();
		return strOutput;
	}

	/* --------------------------------------------------------------------
	   replaceOperators - This method replaces all operators with 'o'.
	   -------------------------------------------------------------------- */
	private static String replaceOperators(String strExpression)
	{
		String strReturn = "";

		char[] cTokens = strExpression.toCharArray();
		for (int i = 0; i < cTokens.length; i++)
		{
			char c = cTokens[i];
			if (c == '+' || c == '-' || c == '*' || c == '/')
			{
				cTokens[i] = 'o';
			}
		}
		strReturn = String.valueOf(cTokens);

		return strReturn;
	}

	/* --------------------------------------------------------------------
	   checkOrderOfTerms - This method checks that operands (f, v, n) and
	   operators (o) alternate, starting and ending with an operand.

	   @param strTokens token characters for the evaluation,
	   such as 'f' 'v' 'n' 'o' where each character represents a function,
	   variable, number, or operator respectively.
	   -------------------------------------------------------------------- */
	private static void checkOrderOfTerms(
			String strTextFieldExpression,
			String strTokens)
					throws Exception
					{
		//--- Extract tokens.
		char[] cTokens = strTokens.toCharArray();

		//--- Every character, the last included, must be a legal token.
		for (int i = 0; i < cTokens.length; i++)
		{
			// Any leftover letter, such as an unbracketed name, fails here.
			if (cTokens[i] != 'f' &&
					cTokens[i] != 'v' &&
					cTokens[i] != 'n' &&
					cTokens[i] != 'o')
			{
				throw new Exception("EvaluatorCheckExpression`" +
						"Invalid variable name: " + strTextFieldExpression);
			}
		}

		//--- Expression cannot start or end with an operator.
		if (cTokens.length == 0 ||
				cTokens[0                 ] == 'o' ||
				cTokens[cTokens.length - 1] == 'o')
		{
			// An expression with no terms, such as "()", is an arithmetic error too.
			throw new Exception("EvaluatorCheckExpression`" +
					"Arithmetic error: " + strTextFieldExpression);
		}

		//--- Every operator must be preceded and followed by a
		//    non-operator.
		for (int i = 1; i < cTokens.length; i += 2)
		{
			// Operators must sit at odd positions between operands. For example, "vonof" passes,
			// and "vv" fails at its last position, which is odd and holds no operator.
			if (cTokens[i] != 'o' || cTokens[i-1] == 'o' || cTokens[i+1] == 'o')
			{
				throw new Exception("EvaluatorCheckExpression`" +
						"Invalide arithmetic observation: " +
						strTextFieldExpression);
			}
		}

					}

}
