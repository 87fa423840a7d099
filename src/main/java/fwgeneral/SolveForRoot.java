package fwgeneral;

/**
 * Finds a root of a continuous function by bisection.
 */
public class SolveForRoot {
	SolveForRootInterface function;

	public SolveForRoot(SolveForRootInterface function) {
		this.function = function;
	}

	/**
	 * A root between dLowerBound and dUpperBound, within dTolerance. The function must change sign
	 * between the bounds; otherwise the result is NaN.
	 */
	public double calculateRoot(double dLowerBound, double dUpperBound, double dTolerance) {
		double dLowerValue = function.calSolveForFunctionValue(dLowerBound);
		double dUpperValue = function.calSolveForFunctionValue(dUpperBound);
		if (dLowerValue == 0) {
			return dLowerBound;
		}
		if (dUpperValue == 0) {
			return dUpperBound;
		}
		if (!(dLowerValue * dUpperValue < 0)) {
			return Double.NaN;
		}
		while (Math.abs(dUpperBound - dLowerBound) > dTolerance) {
			double dMiddle = (dLowerBound + dUpperBound) / 2;
			double dMiddleValue = function.calSolveForFunctionValue(dMiddle);
			if (dMiddleValue == 0) {
				return dMiddle;
			}
			if (dMiddleValue * dLowerValue < 0) {
				dUpperBound = dMiddle;
			} else {
				dLowerBound = dMiddle;
				dLowerValue = dMiddleValue;
			}
		}
		return (dLowerBound + dUpperBound) / 2;
	}
}
