/*
 * Unit tests for the general helpers: splitting on a delimiter, formatting to fixed decimals or to
 * a field width, inverting a symmetric matrix stored as its lower triangle, and the Student t and
 * F cumulative distributions, which are checked against table values.
 */
package fwgeneral;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FwGeneralTest {

	@Test
	void splitCollapsesRepeatedDelimiters() {
		// Leading, trailing and repeated delimiters yield no empty tokens, and a string made only
		// of delimiters gives an empty array.
		assertArrayEquals(new String[] { "X", "10", "20" }, Split.toString(",X,,10,20,", ","));
		assertArrayEquals(new String[] { "a", "b" }, Split.toString("  a   b ", " "));
		assertEquals(0, Split.toString("   ", " ").length);
	}

	@Test
	void encodeRoundsHalfUpToTheGivenDecimals() {
		assertEquals("12.50", FormattedOutput.encode(12.5, 2));
		// Halves round away from zero in size: 2.5 gives 3 and -3.255 gives -3.26.
		assertEquals("-3.26", FormattedOutput.encode(-3.255, 2));
		assertEquals("3", FormattedOutput.encode(2.5, 0));
		assertEquals("0.1", FormattedOutput.encode(0.05, 1));
	}

	@Test
	void encodeDecOrExpFitsTheFieldAndParsesBack() {
		// The field is six characters. 1234.5678 fits as 1234.6, but 1234567 needs an exponent.
		// -9999.99 rounds up to 10000 and so also switches to -1.00E4. 0.000123456 switches to
		// 1.2E-4 because a plain form would keep too few digits.
		assertEquals("1234.6", FormattedOutput.encodeDecOrExp(1234.5678, 6));
		assertEquals("1.23E6", FormattedOutput.encodeDecOrExp(1234567.0, 6));
		assertEquals("-1.00E4", FormattedOutput.encodeDecOrExp(-9999.99, 6));
		assertEquals("0.0012", FormattedOutput.encodeDecOrExp(0.00123456, 6));
		assertEquals("1.2E-4", FormattedOutput.encodeDecOrExp(0.000123456, 6));
		double[] dValues = { 3.14159265, -0.000123456, 98765432.1, 9.99999999, 1e-9, 123456.789, 0.5 };
		for (double dValue : dValues) {
			for (int iField = 6; iField <= 8; iField += 2) {
				String strText = FormattedOutput.encodeDecOrExp(dValue, iField);
				// The minus sign does not count against the field width.
				assertTrue(strText.replace("-", "").length() <= iField, strText);
				double dBack = Double.valueOf(strText);
				// Every output must parse back to within 5% of the input, at widths 6 and 8.
				assertEquals(dValue, dBack, Math.abs(dValue) * 0.05, strText);
			}
		}
	}

	@Test
	void invertSymmetricMatrixInvertsTheLowerTriangleInPlace() throws Exception {
		// {{4, 2}, {2, 3}} has the inverse {{3, -2}, {-2, 4}} / 8.
		double[][] dMatrix = { { 4 }, { 2, 3 } };
		// Only the lower triangle is passed: row 0 holds 4, row 1 holds 2 and 3. The determinant
		// is 4*3 - 2*2 = 8, and the results are written back into the same arrays.
		MatrixUtilities.invertSymmetricMatrix(dMatrix);
		assertArrayEquals(new double[] { 0.375 }, dMatrix[0], 1e-12);
		assertArrayEquals(new double[] { -0.25, 0.5 }, dMatrix[1], 1e-12);

		// {{1},{2,4}} stands for {{1,2},{2,4}}, whose determinant 1*4 - 2*2 is 0, so the inversion
		// must throw.
		assertThrows(Exception.class, () -> MatrixUtilities.invertSymmetricMatrix(new double[][] { { 1 }, { 2, 4 } }));
	}

	@Test
	void tAndFProbabilitiesMatchTheTables() {
		// 2.228139 is the 97.5% point of t with 10 degrees of freedom, and 3.708265 the 95% point
		// of F with 3 and 10.
		assertEquals(0.975, StatisticsUtility.studentTDistributionCumulative(2.228139, 10), 1e-6);
		assertEquals(0.95, StatisticsUtility.fDistributionCumulative(3.708265, 3, 10), 1e-6);
	}
}
