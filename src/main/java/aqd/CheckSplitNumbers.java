package aqd;

import fwgeneral.Split;

/* -------------------------------------------------------------------------------------------
	 Any two numbers and/or variable names that are separated by white
	 space must have an operator between them.  Examples:

	 Error:   b = 100 0                -> no operator between 100 and 0
	          b = Y + Z X              -> no operator between Z and X
	 Correct: b = 100 + 0              -> plus operator
	          b = 100 - 500 / 10       -> minus, then divide operators
   -------------------------------------------------------------------------------------------*/

class CheckSplitNumbers
{

	/**
	 * Rejects two operand characters separated by a single space. Brackets and operators between
	 * them stop the match.
	 */
	protected static void checkSplitNumbersAndVariableNames(
			String strTextFieldExpression)
					throws Exception
					{
		//--- Rejoin the space-separated parts with single spaces.
		String[] strTempVec = Split.toString(strTextFieldExpression," ");
		String strTemp = "";
		for (int i = 0; i < strTempVec.length; i++)
		{
			strTemp = strTemp + strTempVec[i] + " ";
		}
		strTemp = strTemp.trim();

		//--- Convert input string to character array.
		char[] cTemp  = strTemp.toCharArray();
		for (int i = 2; i < cTemp.length; i++)
		{
			// Slides a three-character window. For example, "100 0" fails at '0',' ','0', and "Z
			// X" fails because letters count.
			if (isDigitOrDecimalOrLetter(cTemp[i-2]) &&
					cTemp[i-1] == ' ' &&
					isDigitOrDecimalOrLetter(cTemp[i]))
			{
				String strErrorMessage =
						"A two numbers and/or variable names do not have" +
								"\n" +
								"an operator between them.";
				throw new Exception("checkSplitNumbers Error" +
						"`" + "checkSplitNumbersAndVariableNames: " +
						strErrorMessage);

			}
		}
					}

	private static boolean isDigitOrDecimalOrLetter(char c)
	{
		// Character.isLetterOrDigit also accepts non-ASCII letters and digits.
		boolean bDigitOrDecimal = Character.isLetterOrDigit(c) || c == '.';
		return bDigitOrDecimal;
	}

}
