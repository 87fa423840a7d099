package evaluator.stack;

class VNotation
{
	/**
	 * Function names followed by '(' are lowered first, so the case-sensitive replacement, which
	 * matches upper-case variable names only, leaves them alone. The final upper-casing restores
	 * them. With variable G and function LOG, "LOG(G)" would otherwise become "LOV[1](V[1])".
	 */
	protected static String	replaceVblNamesWithVNotation(String strExpression,
				String[] strVblNames, String[] strFunctions)
	{
		// convert to lower case the functions
		String strLowerCaseFunctions = convertFunctionsToLowerCase(strExpression, 
													strFunctions);
		// replace all remaining variable name with V notation
		String strVNotation = convertVblNamesToVNotation(strLowerCaseFunctions, strVblNames);
		String strReplacedVblNamesWithVNotation = strVNotation.toUpperCase();
		return strReplacedVblNamesWithVNotation;
	}
	private static String convertFunctionsToLowerCase(String strExpression, 
						String[] strFunctions)
	{
		// get the expression into a container to be modified
		String strConvertedExpression = new String(strExpression);
		char	cTConvertedExpression[] = strConvertedExpression.toCharArray();
		// first scan the expression; the counter advances once per character
		int i = 0;
		// Pass i looks at the first still upper-case match of each function at or after i, so
		// every match is looked at, even after one that is not followed by "(".
		while (i < cTConvertedExpression.length)
		{
			// convert function names into lower case
			for (int j = 0; j < strFunctions.length; j++)
			{
				// check whether the function appears in this expression
				int iStartLowerCase = strConvertedExpression.
										indexOf(strFunctions[j], i);
				if (iStartLowerCase >= 0)
				{
					// compute last index of the function name
					int		iLastLowerCase = iStartLowerCase +
										strFunctions[j].length();
					// check if after the function name we have a "("
					int 	iTest = iLastLowerCase;
					if (iTest < cTConvertedExpression.length &&
						cTConvertedExpression[iTest] == '(')
					{
						// convert function name in lower case
						for (int k = iStartLowerCase; k < iLastLowerCase; k++)
							cTConvertedExpression[k] = 
										Character.toLowerCase(cTConvertedExpression[k]);
						// The string is refreshed so the next indexOf skips names already lowered.
						strConvertedExpression = String.valueOf(cTConvertedExpression);
					}
				}
			}
			i++;
		}
		strConvertedExpression = String.valueOf(cTConvertedExpression);
		return strConvertedExpression;
	}

	private static String	convertVblNamesToVNotation(String strExpression, 
								String[] strVblNames)
	{
		String[]	strVblNamesSorted = new String[strVblNames.length];
		int[]		iVblIndices = new int[strVblNames.length];
		int[]		iVblLengths = new int[strVblNames.length];
		for (int i = 0; i < strVblNames.length; i++)
		{
			iVblIndices[i] = i;
			iVblLengths[i] = strVblNames[i].length();
		}

		// sort the vbl names by decreasing length so that the longest
		//    vbl names are replaced first and then the shortest vbl names
		for (int i = 0; i < strVblNames.length; i++)
			for (int j = i + 1; j < strVblNames.length; j++)
				if (iVblLengths[j] > iVblLengths[i])
				{
				// swap
					int 	iTempIndices = iVblIndices[i]; 
					iVblIndices[i] = iVblIndices[j]; 
					iVblIndices[j] = iTempIndices;
					int 	iTempLengths = iVblLengths[i]; 
					iVblLengths[i] = iVblLengths[j]; 
					iVblLengths[j] = iTempLengths;
				}
		for (int i = 0; i < strVblNames.length; i++)
		{
			int iSortedIndex = iVblIndices[i];
			strVblNamesSorted[i] = strVblNames[iSortedIndex].toUpperCase();
		}

		// get the expression into a container to be modified
		String strConvertedExpression = new String(strExpression);

		// replace each vbl name with its V notation
		for (int i = 0; i < strVblNames.length; i++)
		{
			// The number is the 1-based position in strVblNames, kept through the sort. With names
			// {"X","XY"}, "XY+X" becomes "v[2]+v[1]". The lower-case v, which the final upper-casing
			// restores, keeps a variable named V from matching it.
			String strVNotation = "v[" + (iVblIndices[i] + 1) + "]";
			strConvertedExpression = 
				strConvertedExpression.replaceAll(strVblNamesSorted[i], strVNotation);
		}
		return strConvertedExpression;
	}
}
