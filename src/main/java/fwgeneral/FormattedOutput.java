package fwgeneral;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats numbers for labels and tables. The text never depends on the locale: "." is the decimal
 * point, "E" starts the exponent and there is no grouping, so Double.valueOf reads it back.
 */
public class FormattedOutput {

	/**
	 * Fixed-point text with exactly iDecimals decimals, rounded half up; no point when iDecimals is
	 * 0. For example 12.5 with 2 gives "12.50" and -3.255 with 2 gives "-3.26". NaN and infinities
	 * give Java's own text.
	 */
	public static String encode(double dValue, int iDecimals) {
		if (Double.isNaN(dValue) || Double.isInfinite(dValue)) {
			return String.valueOf(dValue);
		}
		return BigDecimal.valueOf(dValue).setScale(iDecimals, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * Fits the absolute value into iFieldLength characters and prepends "-" for negatives. A value
	 * whose plain Java text fits is returned unchanged; else it gets as many decimals as fit, and
	 * when no decimal fits, or leading zeros would leave fewer significant digits than E notation,
	 * it switches to E notation. For example 1234.5678 at 6 gives "1234.6", 1234567.0 at 6 gives
	 * "1.23E6" and 0.000123456 at 6 gives "1.2E-4".
	 */
	public static String encodeDecOrExp(double dValue, int iFieldLength) {
		if (Double.isNaN(dValue) || Double.isInfinite(dValue)) {
			return String.valueOf(dValue);
		}
		String strNegativeSign = dValue < 0 ? "-" : "";
		double dAbsValue = Math.abs(dValue);
		String strAbsValue = String.valueOf(dAbsValue);
		if (strAbsValue.length() <= iFieldLength) {
			return strNegativeSign + strAbsValue;
		}

		// Decimals that fit beside the integer digits and the point, as long as they keep as many
		// significant digits as E notation would. Rounding may carry one more digit (9999.99 to
		// "10000.0"), so fewer decimals are tried until the text fits.
		int iExp = (int) Math.floor(Math.log10(dAbsValue));
		int iMantissaDecimals = Math.max(0, iFieldLength - ("E" + iExp).length() - 2);
		for (int iDecimals = iFieldLength - Math.max(1, iExp + 1) - 1; iDecimals > 0
				&& iDecimals + iExp >= iMantissaDecimals; iDecimals--) {
			String strFormattedValue = encode(dAbsValue, iDecimals);
			if (strFormattedValue.length() <= iFieldLength) {
				return strNegativeSign + strFormattedValue;
			}
		}

		// E notation: the mantissa keeps its leading digit and point, the exponent the rest.
		String strMantissa = "";
		for (int iPass = 0; iPass < 2; iPass++) {
			iMantissaDecimals = Math.max(0, iFieldLength - ("E" + iExp).length() - 2);
			strMantissa = encode(dAbsValue / Math.pow(10, iExp), iMantissaDecimals);
			// A mantissa rounded up to 10 moves into the exponent.
			if (!strMantissa.startsWith("10")) {
				break;
			}
			iExp++;
		}
		return strNegativeSign + strMantissa + "E" + iExp;
	}
}
