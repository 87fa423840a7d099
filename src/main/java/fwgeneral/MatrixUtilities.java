package fwgeneral;

/**
 * Matrix tools.
 */
public class MatrixUtilities {

	/**
	 * Inverts a symmetric matrix in place. The matrix is stored as its lower triangle: row i holds
	 * the i + 1 elements (i, 0) to (i, i). On return the same slots hold the inverse. Throws when the
	 * matrix is (nearly) singular.
	 */
	public static void invertSymmetricMatrix(double[][] dMatrix) throws Exception {
		int n = dMatrix.length;
		// Full copy beside the identity, reduced by Gauss-Jordan elimination with row pivoting.
		double[][] dA = new double[n][2 * n];
		double dScale = 0;
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				dA[i][j] = dMatrix[Math.max(i, j)][Math.min(i, j)];
				dScale = Math.max(dScale, Math.abs(dA[i][j]));
			}
			dA[i][n + i] = 1;
		}
		for (int iColumn = 0; iColumn < n; iColumn++) {
			int iPivot = iColumn;
			for (int i = iColumn + 1; i < n; i++) {
				if (Math.abs(dA[i][iColumn]) > Math.abs(dA[iPivot][iColumn])) {
					iPivot = i;
				}
			}
			if (!(Math.abs(dA[iPivot][iColumn]) > 1e-12 * dScale)) {
				throw new Exception("MatrixUtilities`The matrix is singular.");
			}
			double[] dTemp = dA[iColumn];
			dA[iColumn] = dA[iPivot];
			dA[iPivot] = dTemp;
			double dPivot = dA[iColumn][iColumn];
			for (int j = 0; j < 2 * n; j++) {
				dA[iColumn][j] /= dPivot;
			}
			for (int i = 0; i < n; i++) {
				double dFactor = dA[i][iColumn];
				if (i != iColumn && dFactor != 0) {
					for (int j = 0; j < 2 * n; j++) {
						dA[i][j] -= dFactor * dA[iColumn][j];
					}
				}
			}
		}
		for (int i = 0; i < n; i++) {
			for (int j = 0; j <= i; j++) {
				dMatrix[i][j] = dA[i][n + j];
			}
		}
	}
}
