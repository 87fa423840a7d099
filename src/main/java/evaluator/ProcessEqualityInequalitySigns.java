/*
 * Puts commas around each comparison sign, so "x<=3" becomes "x,<=,3" and "x<3" becomes "x,<,3",
 * letting the signs stand as separate arguments.
 */
package evaluator;

class ProcessEqualityInequalitySigns
{
	protected static String addCommasToEqualityInequalityExpressions
		(String strExpression)
	{
		StringBuilder sb = new StringBuilder ();
		char[] cTokens = strExpression.toCharArray();
		for (int i = 0; i < cTokens.length; i++)
		{
			if ( 	cTokens[i] == '<' ||
					cTokens[i] == '=' ||
					cTokens[i] == '!' ||
					cTokens[i] == '>')
			{
					sb.append(',');
					sb.append(cTokens[i]);
					i++; // Move onto the next character.

					// A second '=' belongs to the sign; any other character is an operand, already
					// consumed by the i++ above, so it is appended after the closing comma.
					if (cTokens[i] == '=')
					{
						sb.append(cTokens[i]);
						sb.append(',');
					}
					else
					{
						sb.append(',');
						sb.append(cTokens[i]);
					}
			}
			else
			{
				sb.append(cTokens[i]);
			}
		}
		String strReturn = sb.toString();
		return strReturn;
	}
}
