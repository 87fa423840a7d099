package fwgeneral;

import java.util.StringTokenizer;

/**
 * Splits a string into its tokens. Runs of delimiters count as one, and leading or trailing
 * delimiters give no token, so "  a  b " split on " " gives {"a", "b"}.
 */
public class Split {

	/**
	 * Splits strString on any character of strDelimiters. An empty or blank string gives an empty
	 * array.
	 */
	public static String[] toString(String strString, String strDelimiters) {
		StringTokenizer tokenizer = new StringTokenizer(strString, strDelimiters);
		String[] strTokens = new String[tokenizer.countTokens()];
		for (int i = 0; i < strTokens.length; i++) {
			strTokens[i] = tokenizer.nextToken();
		}
		return strTokens;
	}

	/**
	 * Splits as toString does and converts each token to a double. A token that is not a number
	 * gives NaN.
	 */
	public static double[] toDouble(String strString, String strDelimiters) {
		String[] strTokens = toString(strString, strDelimiters);
		double[] dValues = new double[strTokens.length];
		for (int i = 0; i < strTokens.length; i++) {
			try {
				dValues[i] = Double.parseDouble(strTokens[i]);
			} catch (NumberFormatException e) {
				dValues[i] = Double.NaN;
			}
		}
		return dValues;
	}
}
