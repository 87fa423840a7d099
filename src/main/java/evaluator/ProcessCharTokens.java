package evaluator;

import java.util.Hashtable;
import java.util.Vector;

class ProcessCharTokens 
{
	/**
	 * Order matters: unary signs become '~' before splitting, and splitting isolates names before
	 * they are replaced by "[n]". For example, "-x+1" becomes "~[0]+1".
	 */
	protected static char[] convertStringExpressionToCharTokens (
					String strExpression,
					String []strVblNames)	
	{
		String strExp = strExpression;
		char[] cTokens = strExp.toCharArray();
		cTokens = convertUnaryTokens (cTokens);
		String []strSplitExpression = splitTokens (cTokens);
		cTokens = convertVariableNames (strSplitExpression, strVblNames);
		return cTokens;
	}	
	
	private static char[] convertVariableNames 
	(
		String []strSplitExpression,	// Vbl name (string)
		String []strVblNames 			// Actual vbl name.
	)
	{
		Hashtable <String, Integer> hashtableVblNames = 
			new Hashtable <String, Integer> ();

		// Get all the names from strVblNames.
		// Vbl names are case insensitive.
		for (int i = 0; i < strVblNames.length; i++)
		{
			char[] cUpperCaseVblName = new char [strVblNames[i].length()];
			for (int j = 0; j < cUpperCaseVblName.length; j++)
				cUpperCaseVblName[j]	
					 = Character.toUpperCase(strVblNames[i].charAt(j));
			// With duplicate names, the later index replaces the earlier one.
			hashtableVblNames.put(String.valueOf(cUpperCaseVblName), i);
		}
		
		// Convert each vbl name to [#]:
		for (int i = 0; i < strSplitExpression.length; i++)
		{
			// Given vbl name, hashtableVblName returns vbl index (#).
			// If the variable is not in the vbl names, -1 is returned.
			int iValue = hashtableVblNames.getOrDefault
					(strSplitExpression[i], -1);
			
			// Tokens that are not variable names (numbers, function names, operators) are kept
			// unchanged.
			if (iValue >= 0)
				strSplitExpression[i] = "[" + iValue + "]";
		}
		
		// Add the string tokens into a single string expression.
		StringBuilder sb = new StringBuilder ();
		for (int i = 0; i < strSplitExpression.length; i++)
		{
			sb.append( strSplitExpression[i] );
		}
		
		// Convert the string expression to a char array.
		char[] cTokens = sb.toString().toCharArray();
		
		// Return the char array with vbl names in same order
		// as the vector with numerical values.
		return cTokens;
	}
	
	private static char[] convertUnaryTokens (char[] cTokens)
	{
		StringBuilder sb = new StringBuilder ();

		for (int i = 0; i < cTokens.length; i++)
		{
			if	( isUnaryPlus (i, cTokens) )	continue;
			if	( cTokens[i] == ' ' )			continue;
			// A '-' at the start or right after '(' becomes '~'. For example, "-2*(-x)" becomes
			// "~2*(~x)".
			if	( isUnaryMinus (i, cTokens) )	cTokens[i] = '~';
			sb.append( cTokens[i] );
			// '~' negates only the number or variable right after it, so before "(" or a function
			// it negates a 1 that multiplies them: "-(2+3)" becomes "~1*(2+3)".
			if	( cTokens[i] == '~' && isParenthesisOrFunctionNext (i, cTokens) )	sb.append( "1*" );
		}

		// Keep the original tokens if nothing is left after filtering.
		if (sb.length() == 0)
			return cTokens;

		return sb.toString().toCharArray();
	}
	
	private static boolean isParenthesisOrFunctionNext (int i, char[] cTokens)
	{
		int j = i + 1;
		while ( j < cTokens.length && Character.isLetterOrDigit(cTokens[j]) )
			j++;
		return j < cTokens.length && cTokens[j] == '(';
	}
	
	private static boolean isUnaryPlus (int i, char[] cTokens)
	{
		boolean bPlus = cTokens[i] == '+';
		boolean bFirstToken = i == 0;
		boolean bPreOpenParenthesis = ((i > 0) && (cTokens[i-1] == '('));
		boolean bUnaryPlus = bPlus && (bFirstToken || bPreOpenParenthesis);
		return bUnaryPlus;
	}
	
	private static boolean isUnaryMinus (int i, char[] cTokens)
	{
		boolean bMinus = cTokens[i] == '-';
		boolean bFirstToken = i == 0;
		boolean bPreOpenParenthesis = ((i > 0) && (cTokens[i-1] == '('));
		boolean bUnaryMinus = bMinus && (bFirstToken || bPreOpenParenthesis);
		return bUnaryMinus;
	}
	
	protected static String []splitTokens (char[] cExpression)
	{
		// Loop over elements in cExpression and
		// split into runs of operator and non-operator characters.
		// e.g. 1.3+(2.54*Y_1) gives: 1.3, +(, 2.54, *, Y, _, 1, )
		// Spaces are skipped.
		StringBuilder sb = new StringBuilder ();
		Vector <String> vec = new Vector <String>();
		
		// Test if the first token is an operator or variable or numerical.
		boolean bOperator = isOperator (cExpression[0]);
		sb.append (cExpression[0]);

		for (int i = 1; i < cExpression.length; i++)
		{
			if (cExpression[i] == ' ')
				continue;
			// A new token starts whenever the character class flips between operator and
			// non-operator.
			if ( isOperator (cExpression[i]) != bOperator )
			{
				vec.addElement ( sb.toString() ); // Add token to vec.
				sb = new StringBuilder ();
				sb.append ( cExpression[i] );
				bOperator = !bOperator; // Flip operator from numerical.
			}
			else
			{
				sb.append ( cExpression[i] );
			}
		}

		vec.addElement( sb.toString () ); // Rest of expression.
		
		String []strSplitExp = new String[vec.size()];
		for (int j = 0; j < vec.size(); j++)
			strSplitExp[j] = vec.get(j);

		return strSplitExp;
	}

	protected static boolean isOperator (char cToken)
		// Is token an operator (anything that is not a letter, digit, '.', '[' or ']')?
	{
		boolean bNonOperator = (Character.isAlphabetic(cToken)) ||
		(
				Character.isDigit(cToken)	||
				(cToken == '.')				||
				(cToken == '[')				||
				(cToken == ']')
		);

		boolean bOperator = !bNonOperator;

		return bOperator;
	}
}
