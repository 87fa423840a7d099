package pelratia;

import fwgeneral.MatrixUtilities;
import fwgeneral.StatisticsUtility;

/**
 * Does multivariate regression with explanatory variables without missing values.
 * <br>
 * These explanatory variables must be numeric with values for all observations.
 */
public class RegressionModelCalNoMVs {

  RegAnalysisController c;

  // Data values
  double[] dYValues;
  double[][] dXValues;
  boolean bConstantTerm = true;

  // Matrices
  double[][] dXTransposeX; double[] dXTransposeY;
  double dYTransposeY; double dErrorTransposeError;

  // Other variables
  int iNumberOfExplanatoryVariables; 
  int iNumberOfObservationsUsed; 
  double dYMean = 0.0; 
  double[] dXMeans; // means if there is a constant and 0 if not.
  double[] dCoefs; 
  double[] dSEs; 
  double[] dStudentTs; 
  double[] dSignificanceProbs; 
  int iDegreesOfFreedom; 
  double dSumSqrRes; 
  double dFStatistic; 
  double dFProbability; 

  /**
   * Constructor for overriding.
   * 
   * @param c controller
   * @param dYValues Y values
   * @param dXValues X values
   */
public RegressionModelCalNoMVs(RegAnalysisRegressionModel c, double[] dYValues, double[][] dXValues) {
	
}

  /**
   * Constructor.
   * 
   * @param c controller
   * @param dYValues Y values
   * @param dXValues X values
   * @param bConstantTerm does it have a constant term
   * @throws Exception if matrix is singular
   */
  public RegressionModelCalNoMVs(RegAnalysisController c, double[] dYValues, 
      double[][] dXValues, boolean bConstantTerm) throws Exception {
    this.c = c;
    this.dYValues = dYValues;
    this.dXValues = dXValues;
    this.bConstantTerm = bConstantTerm;
    // The observation count comes from the rows of dXValues and the variable count from its first
    // row. At least one row is needed, every row must be that wide, and dYValues needs at least as
    // many entries.
    iNumberOfObservationsUsed = dXValues.length;
    iNumberOfExplanatoryVariables = dXValues[0].length;
    constructMatrices(); // Create X'X, X'Y, Y'Y
    try {
      // From here on dXTransposeX is read as the inverse, lower triangle only, and any exception
      // from inversion is reported as a singular matrix.
      MatrixUtilities.invertSymmetricMatrix(dXTransposeX);
    } catch (Exception e) {
      throw new Exception("AqdRegModelCalNoMVs Error`(Near) singular matrix "
          + " encountered. Two or more\nexplanatory variables are highly corelated.");
    }
    calculateCoefficientsAndStandardErrors();
  }

  /**
   * Constructs the matrices used for the regression computations.
   */
  private void constructMatrices() {
    // First Create X'X and X'Y
    // ------------------------
    dXTransposeX = new double[iNumberOfExplanatoryVariables][]; 
    dXTransposeY = new double[iNumberOfExplanatoryVariables]; 
    dYMean = 0.0; 
    dXMeans = new double[iNumberOfExplanatoryVariables];
    // With a constant, X and Y are centred on their means, which takes the intercept out of X'X.
    // Without one the means stay 0 and the sums are raw cross products.
    if (bConstantTerm) {
      for (int iObs = 0; iObs < iNumberOfObservationsUsed; iObs++) {
        for (int iVbl = 0; iVbl < iNumberOfExplanatoryVariables; iVbl++) {
          dXMeans[iVbl] += dXValues[iObs][iVbl];
        }
        dYMean += dYValues[iObs];
      }
      dYMean /= iNumberOfObservationsUsed;
      for (int iVbl = 0; iVbl < iNumberOfExplanatoryVariables; iVbl++) {
        dXMeans[iVbl] =  dXMeans[iVbl] / iNumberOfObservationsUsed;
      }
    }
    // This is the centred total sum of squares when there is a constant. With no constant the mean
    // is 0 and this is plain Y'Y.
    for(int iObs = 0; iObs < iNumberOfObservationsUsed; iObs++) {
      dYTransposeY += (dYValues[iObs]-dYMean)*(dYValues[iObs]-dYMean);
    }
    for (int iVbl = 0; iVbl < iNumberOfExplanatoryVariables; iVbl++) {
      // Only the lower triangle is stored. Row i holds i+1 entries, and element (i, j) is read as
      // [max(i,j)][min(i,j)].
      dXTransposeX[iVbl] = new double[iVbl + 1];
      for (int iObs = 0; iObs < iNumberOfObservationsUsed; iObs++) {
        for (int jVbl = 0; jVbl <= iVbl; jVbl++) { // Bottom half of the matrix
          dXTransposeX[iVbl][jVbl] += (dXValues[iObs][iVbl] - dXMeans[iVbl]) *
                                      (dXValues[iObs][jVbl] - dXMeans[jVbl]);
        }
        dXTransposeY[iVbl] += (dYValues[iObs] - dYMean) *
                              (dXValues[iObs][iVbl] - dXMeans[iVbl]);
      }
    }
  }
  
  /**
   *  Inflate the inverted X'X matrix with an extra, initially empty, last row
   *  to allow for the intercept.
   */
  private void addConstantRowToXTransposeX() {
    double[][] dTemp = new double[iNumberOfExplanatoryVariables + 1][];
    for (int i = 0; i < iNumberOfExplanatoryVariables; i++) {
      dTemp[i] = new double[i+1];
      for (int j = 0; j <= i; j++) {
        dTemp[i][j] = dXTransposeX[i][j];
      }
    }
    // The extra row k holds k+1 zeros and is filled later with the intercept's covariance factors.
    dTemp[iNumberOfExplanatoryVariables] 
        = new double[iNumberOfExplanatoryVariables + 1];
    dXTransposeX = dTemp;
  }
  
  /**
   * Caculates the coefficients and the standard errors and
   * calls various other calculation methods.
   */
  private void calculateCoefficientsAndStandardErrors() {
    dCoefs = null;
    dSEs = null;
    if (bConstantTerm) {
      dCoefs = new double[iNumberOfExplanatoryVariables + 1];
      dSEs = new double[iNumberOfExplanatoryVariables + 1];
      addConstantRowToXTransposeX();
      // The intercept starts at the Y mean, and each slope times its X mean is subtracted below.
      // Example: x = 1,2,3 and y = 2,4,6 give means 2 and 4, slope 2, intercept 4 - 2*2 = 0.
      dCoefs[iNumberOfExplanatoryVariables] = dYMean;
    } else {
      dCoefs = new double[iNumberOfExplanatoryVariables];
      dSEs = new double[iNumberOfExplanatoryVariables];
    }
    double dXInvnn = 0.0;
    double dBTXTY = 0.0; // used to calculate error transpose error
    for (int j = 0; j < iNumberOfExplanatoryVariables; j++) {
      double dXInvjn = 0.0;
      for (int i = 0; i < iNumberOfExplanatoryVariables; i++) {
        double dXInvij = dXTransposeX[Math.max(i, j)][Math.min(i, j)]; 
        dCoefs[j] += dXInvij * dXTransposeY[i]; 
        if (bConstantTerm) {
          dXInvjn += dXInvij * dXMeans[i];
        }
      }
      // Accumulates b'X'Y, so the error sum of squares is Y'Y - b'X'Y.
      dBTXTY += dCoefs[j] * dXTransposeY[j];
      if (bConstantTerm) { // Calculate the constant term and 
        // the variable X'X for Xn.
        dCoefs[iNumberOfExplanatoryVariables] -= dCoefs[j] * dXMeans[j];
        // This is the covariance factor between slope j and the intercept: minus row j of the
        // inverse times the X means.
        dXTransposeX[iNumberOfExplanatoryVariables][j] = -dXInvjn;
        dXInvnn += dXInvjn * dXMeans[j];
      }
    }
    dErrorTransposeError = dYTransposeY - dBTXTY;
    if (bConstantTerm) {
      // The intercept variance factor is 1/n + xbar' (X'X)^-1 xbar.
      dXTransposeX[iNumberOfExplanatoryVariables][iNumberOfExplanatoryVariables]
          = dXInvnn + 1.0/iNumberOfObservationsUsed;
    }
    // Residual degrees of freedom are n - k, one fewer with a constant; n = 10, k = 2 with a
    // constant gives 7. At 0 the residual variance below divides by zero and becomes infinity or
    // NaN.
    iDegreesOfFreedom = iNumberOfObservationsUsed - iNumberOfExplanatoryVariables;
    if (bConstantTerm) {
      iDegreesOfFreedom--;
    }
    double dRV = dErrorTransposeError / iDegreesOfFreedom;
    // With a constant dSEs has k+1 entries, so the last one uses the intercept factor set above.
    for (int j = 0; j < dSEs.length; j++) {
      dSEs[j] = Math.sqrt(dRV * dXTransposeX[j][j]);
    }
    dStudentTs = new double[dCoefs.length];
    for (int i = 0; i < dCoefs.length; i++) {
      dStudentTs[i] = dCoefs[i]/dSEs[i];
    }
    dSignificanceProbs = new double[dCoefs.length];
    for (int i = 0; i < dCoefs.length; i++) {
      dStudentTs[i] = dCoefs[i]/dSEs[i];
      double dRightHandTail = StatisticsUtility.studentTDistributionCumulative(
          Math.abs(dStudentTs[i]), iDegreesOfFreedom);
      // This is a two-sided probability: a cumulative value of 0.975 at |t| gives 0.05.
      dSignificanceProbs[i] = 2* (1 - dRightHandTail);      
    }
    dSumSqrRes = 0.0;
    double dSumSqrRestricted = 0.0;
    // dSumSqrRes must be complete before calculateFStat reads it.
    for (int iObs = 0; iObs < iNumberOfObservationsUsed; iObs++) {
      double dResidual = getResidual(iObs);
      dSumSqrRes += dResidual * dResidual;
      dSumSqrRestricted += (dYValues[iObs] - dYMean) * (dYValues[iObs] - dYMean); 
    }
    dFStatistic = calculateFStat(dSumSqrRestricted);
    // The numerator has the degrees of freedom of the F statistic's own numerator.
    dFProbability 
    = 1 - StatisticsUtility.fDistributionCumulative(dFStatistic, 
        iNumberOfExplanatoryVariables, iDegreesOfFreedom);
    setEstimateParameters(); 
  }
  
  /**
   * Calculates the F Statistic.
   * 
   * @param dSumSqrRestricted From the Y value less the mean.
   * @return double the F statistic.
   */
  private double calculateFStat(double dSumSqrRestricted) { 
    // The restricted model drops all k slopes, so with or without a constant the difference is k.
    int iDegreesOfFreedomDiff = iNumberOfExplanatoryVariables;
    double dFStatisticNum = (dSumSqrRestricted - dSumSqrRes)/iDegreesOfFreedomDiff;
    double dFStatisticDem = dSumSqrRes / iDegreesOfFreedom;
    // The result is also stored in the field, not only returned.
    dFStatistic = dFStatisticNum / dFStatisticDem;
    return dFStatistic;
  }
  

  /**
   * Calculate the residual of the regression at the current row.
   * 
   * @param iObs The observation number.
   * @return double Y - Y estimate.
   */
  public double getResidual(int iObs) {
    return dYValues[iObs] - getYEstimate(iObs);
  }

  /**
   * returns the estimated Y value.
   * 
   * @param iObs observation unmber
   * @return double
   */
  public double getYEstimate(int iObs) {
    // Coefficient layout is slopes at 0..k-1 and the intercept at index k. Raw X values are used
    // here, which is why the intercept was adjusted by the means.
    double dYEstimate = 0.0; // y estimate value for this observation.
    int iNumberOfVariables = dXValues[0].length;
    if (bConstantTerm) {
      dYEstimate += dCoefs[iNumberOfVariables];
    }
    for (int i = 0; i < iNumberOfVariables; i++) {
      dYEstimate += dCoefs[i] * dXValues[iObs][i];
    }
    return dYEstimate;
  }

  /**
   * Passes the esimate parameters to the controller.
   */
  private void setEstimateParameters() {
    c.setiNbrOfObservationsUsed(iNumberOfObservationsUsed);
    c.setdCoefficients(dCoefs);
    c.setdStdErrors(dSEs);
    c.setdStudentTs(dStudentTs);
    c.setdSignificanceProbs(dSignificanceProbs);
    c.setiDegreesOfFreedom(iDegreesOfFreedom);
    c.setdSumSqrRes(dSumSqrRes);
    c.setdFStatistic(dFStatistic);
    c.setdFProbability(dFProbability);
  }
  

}
