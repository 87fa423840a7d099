/*
 * Fits an ordinary least squares regression of dYValues on the columns of dXValues and hands the
 * estimates to an AqdController. The second constructor runs a fixed sequence. constructMatrices
 * builds the cross-product sums, centred on the means when a constant is fitted. The matrix
 * utility then inverts the lower-triangle dXTransposeX, and calculateCoefficientsAndStandardErrors
 * derives the coefficients, standard errors, t and F statistics before setEstimateParameters
 * copies them to the controller. The steps share data only through instance fields, so they must
 * run in this order; with a constant, the intercept is stored after the slopes.
 */
package aqd;

import fwgeneral.MatrixUtilities;
import fwgeneral.StatisticsUtility;

@SuppressWarnings("unused")
public class AqdRegModelCalNoMVs {

	/**
	 * Receives every result through its setters at the end of the calculation; the first
	 * constructor leaves it unset.
	 */
	AqdController aqdController;
	
	// 	Provided by regression model
	double dYValues[];
	/**
	 * One row per observation and one column per explanatory variable; dYValues must hold the same
	 * number of observations, since loops use dXValues.length and dYValues.length interchangeably.
	 */
	double dXValues[][];

	/**
	 * When true, the sums are centred on the means and an extra intercept coefficient is
	 * estimated.
	 */
	boolean bConstantTerm = true;

	//	Calculated regression estimates
	double dXTransposeX[][];
	/**
	 * Cross-products of each explanatory variable with the dependent variable, centred when a
	 * constant is fitted.
	 */
	double dXTransposeY[];
	/**
	 * Sum of squared, possibly centred, dependent values; it starts from the field default of zero
	 * because constructMatrices runs once per instance.
	 */
	double dYTransposeY;
	double dErrorTransposeError;
	int iNumberOfExplanatoryVariables, iNumberOfObservationsUsed;

	/**
	 * Stays 0, as do the dXMeans entries, when no constant is fitted, so the same formulas then
	 * work on raw rather than centred values.
	 */
	double dYMean = 0;
	double dXMeans[];
	/**
	 * Slope coefficients in explanatory-variable order, followed by the intercept when
	 * bConstantTerm is true.
	 */
	double dCoefs[];
	double dSEs[];
	double dStudentTs[];
	double dSignificanceProbs[];
	/**
	 * Observations minus explanatory variables, minus one more when there is a constant.
	 */
	int iDegreesOfFreedom;

	double dSumSqrRes;
	double dFStatistic;
	double dFProbability;

	/************************************************************************
	 * 
	 * 		Constructor. Does nothing; no estimates are computed.
	 * 
	 ************************************************************************/
	public AqdRegModelCalNoMVs( AqdRegModel regModel, double dYValues[], double dXValues[][] ) {
	}

	/************************************************************************
	 * 
	 * 		Constructor. OLS estimates.
	 * 
	 ************************************************************************/
	public AqdRegModelCalNoMVs( AqdController aqdController, double dYValues[], double dXValues[][], boolean bConstantTerm ) throws Exception {

		this.aqdController = aqdController;
		this.dYValues = dYValues;
		this.dXValues = dXValues;

		this.bConstantTerm = bConstantTerm;

		// Needs at least one observation row, because dXValues[0] is read to get the variable
		// count.
		iNumberOfObservationsUsed = dXValues.length;
		iNumberOfExplanatoryVariables = dXValues[0].length;

		constructMatrices();

		try {
			// The steps that follow use dXTransposeX's entries as the inverse, so this call must
			// come after constructMatrices and before the coefficient calculation.
			MatrixUtilities.invertSymmetricMatrix( dXTransposeX );
		} catch( Exception e ) {
			throw new Exception( "AqdRegModelCalNoMVs Error`(Near) singular matrix "
					+ " encountered. Two or more\n" + "explanatory variables are highly corelated." );
		}

		calculateCoefficientsAndStandardErrors();
	}

	private void constructMatrices() {

		// Only the lower triangle is kept: row i has i + 1 entries, and element (i, j) with j
		// greater than i is read from (j, i).
		dXTransposeX = new double[iNumberOfExplanatoryVariables][];
		dXTransposeY = new double[iNumberOfExplanatoryVariables];

		dYMean = 0;
		dXMeans = new double[iNumberOfExplanatoryVariables];

		// Means are needed only for centring; without a constant they remain zero.
		if( bConstantTerm ) {
			for( int iObs = 0 ; iObs < iNumberOfObservationsUsed ; iObs++ ) {

				for( int iVbl = 0 ; iVbl < iNumberOfExplanatoryVariables ; iVbl++ ) {
					dXMeans[iVbl] += dXValues[iObs][iVbl];
				}
				dYMean += dYValues[iObs];
			}

			dYMean /= iNumberOfObservationsUsed;
			for( int iVbl = 0 ; iVbl < iNumberOfExplanatoryVariables ; iVbl++ ) {
				dXMeans[iVbl] = dXMeans[iVbl] / iNumberOfObservationsUsed;
			}
		}

		for( int iObs = 0 ; iObs < iNumberOfObservationsUsed ; iObs++ ) {
			dYTransposeY += (dYValues[iObs] - dYMean) * (dYValues[iObs] - dYMean);
		}

		for( int iVbl = 0 ; iVbl < iNumberOfExplanatoryVariables ; iVbl++ ) {

			dXTransposeX[iVbl] = new double[iVbl + 1];

			for( int iObs = 0 ; iObs < dYValues.length ; iObs++ ) {

				for( int jVbl = 0 ; jVbl <= iVbl ; jVbl++ ) {
					dXTransposeX[iVbl][jVbl] += (dXValues[iObs][iVbl] - dXMeans[iVbl]) * (dXValues[iObs][jVbl] - dXMeans[jVbl]);
				}
				dXTransposeY[iVbl] += (dYValues[iObs] - dYMean) * (dXValues[iObs][iVbl] - dXMeans[iVbl]);
			}
		}
	}

	private void addConstantRowToXTransposeX() {

		// Copies the inverted lower triangle into an array one row larger; the new last row starts
		// as zeros and is filled with the intercept's inverse entries by
		// calculateCoefficientsAndStandardErrors.
		double[][] dTemp = new double[iNumberOfExplanatoryVariables + 1][];

		for( int i = 0 ; i < iNumberOfExplanatoryVariables ; i++ ) {
			dTemp[i] = new double[i + 1];
			for( int j = 0 ; j <= i ; j++ ) {
				dTemp[i][j] = dXTransposeX[i][j];
			}
		}
		dTemp[iNumberOfExplanatoryVariables] = new double[iNumberOfExplanatoryVariables + 1];

		dXTransposeX = dTemp;
	}

	/************************************************************************
	 * 	
	 * 		Computes coefficients and standard errors.
	 * 
	 ***********************************************************************/
	private void calculateCoefficientsAndStandardErrors() {

		dCoefs = null;
		dSEs = null;

		if( bConstantTerm ) {
			dCoefs = new double[iNumberOfExplanatoryVariables + 1];
			dSEs = new double[iNumberOfExplanatoryVariables + 1];
			addConstantRowToXTransposeX();
			// The intercept starts at the dependent mean, and each slope times its variable mean
			// is subtracted below, giving ybar minus the sum of b_j times xbar_j.
			dCoefs[iNumberOfExplanatoryVariables] = dYMean;
		} else {
			dCoefs = new double[iNumberOfExplanatoryVariables];
			dSEs = new double[iNumberOfExplanatoryVariables];
		}

		// Compute coefficients and error sum of squares

		double dXInvnn = 0;
		double dBTXTY = 0;

		for( int j = 0 ; j < iNumberOfExplanatoryVariables ; j++ ) {
			double dXInvjn = 0;

			for( int i = 0 ; i < iNumberOfExplanatoryVariables ; i++ ) {
				// The max/min swap reads the symmetric element from the stored lower triangle.
				double dXInvij = dXTransposeX[Math.max( i, j )][Math.min( i, j )];

				dCoefs[j] += dXInvij * dXTransposeY[i];

				if( bConstantTerm ) {
					dXInvjn += dXInvij * dXMeans[i];
				}
			}
			// Accumulates b'X'y, the explained sum of squares, so the residual sum is dYTransposeY
			// minus it.
			dBTXTY += dCoefs[j] * dXTransposeY[j];

			if( bConstantTerm ) {
				dCoefs[iNumberOfExplanatoryVariables] -= dCoefs[j] * dXMeans[j];
				// Fills the intercept row of the full inverse with minus the inverse times the
				// means; for example, one variable with inverse 0.25 and mean 2 gives -0.5.
				dXTransposeX[iNumberOfExplanatoryVariables][j] = -dXInvjn;
				dXInvnn += dXInvjn * dXMeans[j];
			}
		}

		dErrorTransposeError = dYTransposeY - dBTXTY;

		if( bConstantTerm ) {

			// The corner entry is the means' quadratic form in the inverse plus 1/n; continuing
			// the example with 10 observations gives 0.5 × 2 + 0.1 = 1.1.
			dXTransposeX[iNumberOfExplanatoryVariables][iNumberOfExplanatoryVariables] = dXInvnn + 1.0 /
					iNumberOfObservationsUsed;
		}

		// Compute standard errors
		iDegreesOfFreedom = iNumberOfObservationsUsed - iNumberOfExplanatoryVariables;
		if( bConstantTerm ) {
			iDegreesOfFreedom--;
		}

		// Residual variance; with zero degrees of freedom this double division yields infinity or
		// NaN instead of throwing.
		double dRV = dErrorTransposeError / iDegreesOfFreedom;
		for( int j = 0 ; j < dSEs.length ; j++ ) {
			// Each standard error is the square root of the residual variance times the inverse's
			// diagonal entry; for the constant this is the corner entry set above.
			dSEs[j] = Math.sqrt( dRV * dXTransposeX[j][j] );
		}

		// Compute t statistics
		dStudentTs = new double[dCoefs.length];
		for( int i = 0 ; i < dCoefs.length ; i++ ) {
			dStudentTs[i] = dCoefs[i] / dSEs[i];
		}

		// Compute significance probabilities.
		dSignificanceProbs = new double[dCoefs.length];
		for( int i = 0 ; i < dCoefs.length ; i++ ) {
			dStudentTs[i] = dCoefs[i] / dSEs[i];
			double dRightHandTail = StatisticsUtility
					.studentTDistributionCumulative( Math.abs( dStudentTs[i] ), iDegreesOfFreedom );
			// Two-sided probability from the right tail of |t|; for example, a cumulative value of
			// 0.975 gives 0.05.
			dSignificanceProbs[i] = 2 * (1 - dRightHandTail);
		}

		// Calculate sum of squared residuals and sum of square with all coefficients except constant set to zero.
		dSumSqrRes = 0;
		double dSumSqrRestricted = 0;

		for( int iObs = 0 ; iObs < dYValues.length ; iObs++ ) {

			double dResidual = getResidual( iObs );

			dSumSqrRes += dResidual * dResidual;
			// Without a constant dYMean is 0, so the restricted sum is the raw sum of squared y.
			dSumSqrRestricted += (dYValues[iObs] - dYMean) * (dYValues[iObs] - dYMean);
		}

		// Uses SumOfSqrRes and dSumSqrRestricted
		dFStatistic = calculateFStat( dSumSqrRestricted );
		// The numerator has the degrees of freedom of the F statistic's own numerator.
		dFProbability = 1 - StatisticsUtility.fDistributionCumulative
				( dFStatistic, iNumberOfExplanatoryVariables, iDegreesOfFreedom );

		// Results are published only after every statistic has been computed.
		setEstimateParameters();
	}

	private double calculateFStat( double dSumSqrRestricted ) {

		// The restricted model drops every slope, so with or without a constant the difference is
		// the number of explanatory variables. For example, 10 observations, 2 variables and a
		// constant give 7 degrees of freedom and a difference of 2.
		int iDegreesOfFreedomDiff = iNumberOfExplanatoryVariables;
		double dFStatisticNum = (dSumSqrRestricted - dSumSqrRes) / iDegreesOfFreedomDiff;
		double dFStatisticDem = dSumSqrRes / iDegreesOfFreedom;
		dFStatistic = dFStatisticNum / dFStatisticDem;

		return dFStatistic;
	}

	public double getResidual( int iObs ) {

		return dYValues[iObs] - getYEstimate( iObs );
	}

	public double getYEstimate( int iObs ) {
		double dYEstimate = 0;

		int iNumberOfVariables = dXValues[0].length;

		// The intercept is read from the index equal to the variable count, the slot after the
		// slopes.
		if( bConstantTerm ) {
			dYEstimate += dCoefs[iNumberOfVariables];
		}

		for( int i = 0 ; i < iNumberOfVariables ; i++ ) {
			// Uses the raw, uncentred x values, which matches the intercept's form of ybar minus
			// the sum of b_j times xbar_j.
			dYEstimate += dCoefs[i] * dXValues[iObs][i];
		}
		return dYEstimate;
	}

	/************************************************************************
	 * 	
	 * 		Sets the regression coefficients and other computed parameters.
	 * 
	 ***********************************************************************/
	private void setEstimateParameters() {

		aqdController.setiNbrOfObservationsUsed( iNumberOfObservationsUsed );
		aqdController.setdCoefficients( dCoefs );
		aqdController.setdStdErrors( dSEs );
		aqdController.setdStudentTs( dStudentTs );
		aqdController.setdSignificanceProbs( dSignificanceProbs );
		aqdController.setiDegreesOfFreedom( iDegreesOfFreedom );
		aqdController.setdSumSqrRes( dSumSqrRes );
		aqdController.setdFStatistic( dFStatistic );
		aqdController.setdFProbability( dFProbability );

	}
}
