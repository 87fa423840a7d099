package test;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FormatLargeStringValue {
	
	/**
	 * Formats dValue with at most iMaxNbrOfIncludedDigits significant digits and switches to an
	 * exponent pattern when the whole part is too long or the fraction has too many leading zeros.
	 * "%f" keeps six decimals, so smaller magnitudes are read as zero when the pattern is chosen.
	 * A locale comma separator makes BigDecimal throw.
	 */
	public static String formatStringValue(int iMaxNbrOfIncludedDigits, int iMaxNbrOfLeadingFractionZeros, double dValue) {
		// Get original String value
		String strValue = String.format( "%f", dValue);
		
		// Remove trailing zeros, keeping plain (non-exponent) notation
		strValue = new BigDecimal (strValue).stripTrailingZeros().toPlainString();
		
		// Determine pattern with max number of included digits and max number of leading fraction zeros.
		String strPattern = constructPattern( iMaxNbrOfIncludedDigits, iMaxNbrOfLeadingFractionZeros, strValue);
		
		// Create a formatted representation of the value
		// Only the pattern comes from the stripped string; the original double is what gets
		// formatted.
		NumberFormat numFormat = new DecimalFormat(strPattern);
	
		// Format the value using the pattern constructed
		String strFormattedValue = numFormat.format( dValue);
				
		return strFormattedValue;
	}

	
	/**
	 * Strips the sign and one leading zero so that the decimal point index equals the count of
	 * whole digits, which is 0 for pure fractions.
	 */
	public static String constructPattern(int iMaxNbrOfIncludedDigits, int iMaxNbrOfLeadingFractionZeros, String strValue) {
		// Get absolute value of original string value
		String strAbsValue = strValue;
		if( strAbsValue.startsWith("-"))
			strAbsValue = strValue.substring(1);
			
		// Peel off a leading zero (fraction or whole number cases)
		if( strAbsValue.startsWith("0"))
			strAbsValue = strAbsValue.substring(1);
		
		// No decimal point: add a terminal one.
		int iDecimalPointIndex = strAbsValue.indexOf( ".");
		// Integers get a terminal point so that the same index rule holds.
		if( iDecimalPointIndex < 0) {
			strAbsValue += ".";
			iDecimalPointIndex = strAbsValue.indexOf( ".");
		}
		
		char[] cAbsValue = strAbsValue.toCharArray();
		
		// Starting index at first non-zero digit
		int iFirstNonZeroIndex = 0;
		// Stays 0 when no non-zero digit exists, as for "0".
		for( int i = 0; i < cAbsValue.length; ++i) {
			if( ! Character.isDigit( cAbsValue[i]))
				continue;
			if( Character.isDigit( cAbsValue[i]) && cAbsValue[i] != '0') {
				iFirstNonZeroIndex = i;
				break;
			}
		}
				
		// Check for exponent pattern based on passed arguments
		String strPattern = "";
		boolean bFraction = iDecimalPointIndex == 0;
		
		// Example: "0.00012" becomes ".00012", with the point at 0 and the first non-zero at 3,
		// giving 3-1=2 leading zeros.
		boolean bExponentPatternFraction = bFraction && iFirstNonZeroIndex - 1 > iMaxNbrOfLeadingFractionZeros;
		boolean bExponentPatternWholeNbr = iDecimalPointIndex > iMaxNbrOfIncludedDigits;
		boolean bExponentPattern =  bExponentPatternFraction || bExponentPatternWholeNbr;
		if( bExponentPattern) {
			// Assume one leading digit including a decimal point, followed by non-zero digits, followed by necessary exponent indicator (E-5)
			strPattern = "#.";
			// Example: 4 included digits give "#.###E".
			for( int i = 0; i < iMaxNbrOfIncludedDigits - 1; ++i)
				strPattern += "#";
			strPattern += "E";
			// Calculate exponent value
			int iExponentValue = iDecimalPointIndex - iFirstNonZeroIndex - 1;
			// Exponents below 10 in magnitude get one "0" and up to 99 get two; the zeros set the
			// minimum exponent digits.
			int iExponentDigits = Math.abs( iExponentValue) / 10 + 1;
			for( int i = 0; i < iExponentDigits; ++i)
				strPattern += "0";
			
			// Done, return pattern
			return strPattern;
		}
		
		// Determine number of included characters: 
		//	number of included digits plus decimal point
		int iNbrOfIncludedChars = iMaxNbrOfIncludedDigits + 1;
		//	if only fraction, adjust included char count and build leading zeros part of pattern
		if( bFraction) {
			// Pure fractions start at the point, which takes up one included-char slot.
			strPattern = ".";
			iNbrOfIncludedChars--;
		}
		
		// Build balance of pattern based on limited included chars of original value 
		for( int i = 0; i < iNbrOfIncludedChars; ++i) {
			// Walks the slots from the first non-zero digit and places "." where that offset hits
			// the decimal point. Example: "123.45" with 4 digits gives "###.#". A fraction already
			// holds its point, so zero, with its first non-zero index left at the point, gives ".###".
			if( bFraction || i + iFirstNonZeroIndex != iDecimalPointIndex)
				strPattern += "#";
			else
				strPattern += ".";
		}
			
		return strPattern;
	}

}
