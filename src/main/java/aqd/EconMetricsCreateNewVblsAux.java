/*
 * Supplies a fixed help text, one item per line, naming the constants and functions that
 * expressions may use, and turns doubles into display text.
 */
package aqd;

class EconMetricsCreateNewVblsAux
{

	static String strFunctions = 
			"Constants" +
					"\n" +
					"  E(): Value of e" +
					"\n" +
					"  Pi(): Value of Pi" +
					"\n" +
					"\n" +
					"Functions" +
					"\n" +
					"  Log(...)" +
					"\n" +
					"  Log10(...)" +
					"\n" +
					"  Sqrt(...)" +
					"\n" +
					"  Lag(...)" +
					"\n" +
					"\n" +
					"  Min(..., 5)" +
					"\n" +
					"  Max(..., 5)" +
					"\n" +
					"\n" +
					"  Dum(... >=  5)" +
					"\n";

	/* --------------------------------------------------------------------
	      getFunctions
	   -------------------------------------------------------------------- */
	protected static String getFunctions() 
	{
		// Returns the text built by the field initializer; strings are immutable, so callers
		// cannot alter it.
		return strFunctions;
	}

	/* --------------------------------------------------------------------
	   convertDoubleToString
	   -------------------------------------------------------------------- */
	protected static String convertDoubleToString(double dValue)
	{
		String strValue = "";
		boolean bValueNaN = Double.isNaN(dValue);
		if (!bValueNaN)
		{
			strValue = String.valueOf(dValue);
		}
		else
		{
			// NaN marks a missing value and shows as "--"; any other value goes through
			// String.valueOf, so 2.5 gives "2.5".
			strValue = "--";
		}
		return strValue;
	}

}
