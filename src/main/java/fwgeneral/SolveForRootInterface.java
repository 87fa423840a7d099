package fwgeneral;

/**
 * The function whose root SolveForRoot looks for.
 */
public interface SolveForRootInterface {
	double calSolveForFunctionValue(double dX);
}
