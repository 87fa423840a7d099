package fwgeneral;

import org.apache.commons.math3.distribution.FDistribution;
import org.apache.commons.math3.distribution.TDistribution;

/**
 * Cumulative distribution functions. Degrees of freedom below 1 give NaN.
 */
public class StatisticsUtility {

	/**
	 * P(T <= dT) for Student's t with iDegreesOfFreedom.
	 */
	public static double studentTDistributionCumulative(double dT, int iDegreesOfFreedom) {
		if (iDegreesOfFreedom < 1) {
			return Double.NaN;
		}
		return new TDistribution(iDegreesOfFreedom).cumulativeProbability(dT);
	}

	/**
	 * P(F <= dF) for the F distribution with iNumeratorDf and iDenominatorDf.
	 */
	public static double fDistributionCumulative(double dF, int iNumeratorDf, int iDenominatorDf) {
		if (iNumeratorDf < 1 || iDenominatorDf < 1) {
			return Double.NaN;
		}
		return new FDistribution(iNumeratorDf, iDenominatorDf).cumulativeProbability(dF);
	}
}
