package aqd;

import java.util.Vector;

class EvaluateExpression
{

	/* --------------------------------------------------------------------
	   isMissingValuePresent - This method checks if any of the variables
	   referenced in cTokens has a missing (NaN) value.

	   @param cTokens - token characters character array representing
	   arithmetic expression
	   @param dVbls - vector of values of the variables, which might
	   be missing.
	   -------------------------------------------------------------------- */
	protected static boolean isMissingValuePresent(
			char[] cTokens,
			double[] dVbls)
	{
		////---// Get indexes of all referenced variables in strExpression.//-///////////////
		String strExpression = String.valueOf(cTokens);
		// Indexes come from "[n]" spans and include duplicates. For example, "[1]+[1]" gives {1,
		// 1}.
		int[] iVblIndexes =
				getVblIndexes(strExpression);
		//--- Check each referenced variable for a missing value.
		int iIndex;
		for (int i = 0; i < iVblIndexes.length; i++)
		{
			iIndex = iVblIndexes[i];
			// dVbls is indexed directly by each parsed number, so every index must be within its
			// length.
			if (Double.isNaN(dVbls[iIndex]))
			{
				return true;
			}
		}
		return false;

	}

	/* --------------------------------------------------------
	   getVblIndexes

	   @arg strExpression arithmetic expression as entered
	   @return iVblIndexes - a vector of variable indexes (as integers)
	   that have been used in strExpression.
	   -------------------------------------------------------- */
	protected static int[] getVblIndexes(String strExpression)
	{
		Vector<Integer> vec = new Vector<Integer>();

		while (true)
		{
			int iLeftBracket = strExpression.indexOf("[");
			if (iLeftBracket < 0)
			{
				break;
			}
			// The search runs on the remaining text, which is cut after each ']'. The next ']'
			// must therefore follow its '['.
			int iRightBracket = strExpression.indexOf("]");

			if (iRightBracket > 0)
			{
				String strVbl = strExpression.substring(iLeftBracket+1, iRightBracket);
				// The text between the brackets must be a plain integer, or parseInt throws
				// NumberFormatException. For example, "[0]+[12]*2" gives {0, 12}.
				int iVbl = Integer.parseInt(strVbl);
				//--- Append new element. Auto-boxing handles int -> Integer conversion.
				vec.addElement(iVbl);
				strExpression = strExpression.substring(iRightBracket+1);
			}
		}

		//--- Transfer Vector to array.
		int[] iVblIndexes = new int[vec.size()];
		for (int i = 0; i < vec.size(); i++)
		{
			iVblIndexes[i] = vec.elementAt(i);
		}

		return iVblIndexes;
	}

}
