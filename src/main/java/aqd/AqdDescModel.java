/*
 * Computes descriptive statistics over the controller's data array, in which each row is an
 * observation, each column a variable and NaN a missing value. Summary statistics treat each
 * variable alone and skip its NaN values. The correlation matrix uses, for each pair, only rows
 * where both values are present. The array is fetched from the controller on every call.
 */
package aqd;

public class AqdDescModel {
	AqdController aqdController;
	public AqdDescModel(AqdController aqdController) {
		this.aqdController = aqdController;
	}
	/**
	 * Covers every column; the count comes from row 0, so the array needs at least one row.
	 */
	protected double[][] summaryStats() {
		double[][] dDataArray = aqdController.getdDataArray();
		int[] iVbls = new int[dDataArray[0].length];
		for (int i = 0; i < iVbls.length; i++)
			iVbls[i] = i;
		double[][] dSummaryStats = summaryStats(iVbls);
		return dSummaryStats;
	}
	/**
	 * Each result row holds mean, variance dividing by n, min and max for one variable. Example:
	 * 1, 2, 3 give sum 6, sum of squares 14, mean 2, variance (14 - 3*2*2)/3 = 0.667, min 1 and
	 * max 3.
	 */
	protected double[][] summaryStats(int[] iVbls) {
		double[][] dDataArray = aqdController.getdDataArray();
		double[][] dSummaryStats = new double[iVbls.length][4];
		for (int i = 0; i < iVbls.length; i++) {
			int iVbl = iVbls[i];
			double dDataSum = 0.0;
			double dDataSumSquared = 0.0;
			// These extremes make the first non-NaN value replace both.
			double dDataMin = Double.MAX_VALUE;
			double dDataMax = -Double.MAX_VALUE;
			int iNbrOfObs = 0;
			for (int k = 0; k < dDataArray.length; k++) {
				if (!Double.isNaN(dDataArray[k][iVbl])) {
					iNbrOfObs++;
					dDataSum += dDataArray[k][iVbl];
					dDataSumSquared += dDataArray[k][iVbl] * dDataArray[k][iVbl];
					dDataMin = Math.min(dDataMin, dDataArray[k][iVbl]);
					dDataMax = Math.max(dDataMax,  dDataArray[k][iVbl]);
				}
			}
			if (iNbrOfObs > 0) {
			   double dNbrOfObs = iNbrOfObs;
			   double dMean = dDataSum/dNbrOfObs;
			   dSummaryStats[i][0] = dMean;
			   dSummaryStats[i][1] =
						(dDataSumSquared - dNbrOfObs * dMean * dMean)/dNbrOfObs;
					dSummaryStats[i][2] = dDataMin;
					dSummaryStats[i][3] = dDataMax;
			}
			else { // No NON-NaN data
		           dSummaryStats[i][0] = Double.NaN;
			   dSummaryStats[i][1] = Double.NaN;
			   dSummaryStats[i][2] = Double.NaN;
			   dSummaryStats[i][3] = Double.NaN;
			}
		}
		return dSummaryStats;
	}
	protected double[][] correlationMatrix(int[] iVbls) {
		double[][] dDataArray = aqdController.getdDataArray();
		double[][] dCorrelationMatrix = new double[iVbls.length][iVbls.length];
		for (int i = 0; i < iVbls.length; i++) {
			int iVbl1 = iVbls[i];
			for (int j = 0; j < iVbls.length; j++) {
				int iVbl2 = iVbls[j];
				int iNbrOfObs = 0;
				double dSumVbl1 = 0.0;
				double dSumVbl2 = 0.0;
				// Pairwise deletion: a row counts for this pair only when both of its values are
				// present, so different pairs may use different rows.
				for (int k = 0; k < dDataArray.length; k++)
					if (!Double.isNaN(dDataArray[k][iVbl1]) &&
						!Double.isNaN(dDataArray[k][iVbl2])) {
						iNbrOfObs++;
						dSumVbl1 += dDataArray[k][iVbl1];
						dSumVbl2 += dDataArray[k][iVbl2];
					}
				if (iNbrOfObs != 0) {
					double dNbrOfObs = iNbrOfObs;
					double dMeanVbl1 = dSumVbl1 / dNbrOfObs;
					double dMeanVbl2 = dSumVbl2 / dNbrOfObs;
					double dVarianceVbl1  = 0.0;
					double dVarianceVbl2  = 0.0;
					for (int k = 0; k < dDataArray.length; k++)
						if (!Double.isNaN(dDataArray[k][iVbl1]) &&
							!Double.isNaN(dDataArray[k][iVbl2])) {
							dVarianceVbl1 += 
								(dDataArray[k][iVbl1] - dMeanVbl1) *
								(dDataArray[k][iVbl1] - dMeanVbl1);
							dVarianceVbl2 += 
								(dDataArray[k][iVbl2] - dMeanVbl2) *
								(dDataArray[k][iVbl2] - dMeanVbl2);
						}
					double dCovariance = 0.0;
					for (int k = 0; k < dDataArray.length; k++)
						if (!Double.isNaN(dDataArray[k][iVbl1]) &&
							!Double.isNaN(dDataArray[k][iVbl2])) {
							dCovariance += 
								(dDataArray[k][iVbl1] - dMeanVbl1) *
								(dDataArray[k][iVbl2] - dMeanVbl2);
						}
					// The counts cancel, so raw sums give Pearson's r. Example: x 1, 2, 3 and y 2,
					// 4, 6 give means 2 and 4, squared sums 2 and 8, cross sum 4, and r =
					// 4/sqrt(16) = 1. A constant variable gives 0/0, which is NaN.
					dCorrelationMatrix[i][j] = 
					     dCovariance / Math.sqrt(dVarianceVbl1 * dVarianceVbl2);
				}
				else { // No NON-NaN data
			        dCorrelationMatrix[i][j] = Double.NaN;
				}
			}
		}
		return dCorrelationMatrix;
	}

}
