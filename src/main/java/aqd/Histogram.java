/*
 * Draws a histogram of a set of values into a Swing label through JGraph. drawHistogram finds the
 * smallest and largest values and counts the values in equal-width bars spanning that range. It
 * then sets the graph's bounds from that range and the tallest count, draws the axes, and fills
 * one rectangle per bar. The single-color overload resets the shared default to blue before
 * delegating.
 */
package aqd;

import fwgeneral.swing.JGraph;

import java.awt.Color;

import javax.swing.JLabel;

class Histogram {
    static Color colorDefault = Color.blue;

    public static void drawHistogram(JLabel labelGraph, String strVblName, double[] dXs, int iNbrOfBars) {
        colorDefault = Color.blue;
        drawHistogram(labelGraph, strVblName, dXs, iNbrOfBars, colorDefault);
    }

    public static void drawHistogram(JLabel labelGraph, String strVblName, double[] dXs, int iNbrOfBars, Color color) {
        double[] dXMinMax = calXMinAndXMax(dXs);
        int[] iCounts = calculateCounts(dXs, iNbrOfBars, dXMinMax);
        String[] strAxisNames = {strVblName, "Nbr"};
        displayHistogram(labelGraph, strAxisNames, dXMinMax, iCounts, color);
    }

    private static void displayHistogram(JLabel labelGraph, String[] strAxisNames, double[] dXMinMax, int[] iCounts,
                                         Color color) {
        int iCountsMax = calculateCountsMax(iCounts);
        // The first row holds the lower x and y bounds and the second the upper ones, so y runs
        // from zero to the tallest bar.
        double[][] dBounds = {{dXMinMax[0], 0d}, {dXMinMax[1], iCountsMax}};
        boolean[] bNumericalLabels = {true, true};
        JGraph graph = new JGraph(labelGraph, dBounds, strAxisNames, bNumericalLabels);
        graph.drawAxes();
        int iNbrOfBars = iCounts.length;
        double dXMin = dXMinMax[0];
        // This is the same width as in calculateCounts, so each rectangle covers the values that
        // were counted for it.
        double dIncrement = (dXMinMax[1] - dXMinMax[0]) / iNbrOfBars;
        // Five vertices trace each bar as a closed rectangle: bottom-left, top-left, top-right,
        // bottom-right, and back to bottom-left.
        double[][] dXYs = new double[5][2];
        double dLowerBound = dXMin;
        for (int i = 0; i < iCounts.length; i++) {
            dXYs[0][0] = dLowerBound;
            dXYs[1][0] = dLowerBound;
            dXYs[2][0] = dLowerBound + dIncrement;
            dXYs[3][0] = dLowerBound + dIncrement;
            dXYs[4][0] = dLowerBound;
            dXYs[0][1] = 0D;
            dXYs[1][1] = iCounts[i];
            dXYs[2][1] = iCounts[i];
            dXYs[3][1] = 0D;
            dXYs[4][1] = 0D;
            graph.fillPolygon(dXYs, color);
            dLowerBound = dLowerBound + dIncrement;
        }
    }

    private static double[] calXMinAndXMax(double[] dXs) {
        double[] dXMinMax = {Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY};
        for (int i = 0; i < dXs.length; i++) {
            dXMinMax[0] = Math.min(dXMinMax[0], dXs[i]);
            dXMinMax[1] = Math.max(dXMinMax[1], dXs[i]);
        }
        return dXMinMax;
    }

    private static int[] calculateCounts(double[] dXs, int iNbrOfBars, double[] dXMinMax) {
        double dRoundingError = 0.0000001D; //used so don't run into problems with double precision
        int[] iCounts = new int[iNbrOfBars];
        double dLowerBound = dXMinMax[0];
        double dIncrement = (dXMinMax[1] - dXMinMax[0]) / iNbrOfBars;
        for (int i = 0; i < dXs.length; i++) {
            // Starting one width below the minimum lets the first inner step land exactly on the
            // minimum.
            dLowerBound = dXMinMax[0] - dIncrement;
            for (int j = 0; j < iNbrOfBars; j++) {
                dLowerBound = dLowerBound + dIncrement;
                // Each bar spans [lower, lower + width + 1e-7), and the first match wins. A value
                // on a boundary therefore goes to the lower bar, and the maximum still fits in the
                // last one. Example: values 0 to 10 with 5 bars give a width of 2, so 2 goes to
                // bar 0 and 10 to bar 4. If all values are equal the width is 0 and every value
                // lands in bar 0.
                double dUpperBound = dLowerBound + dIncrement + dRoundingError;
                if (dXs[i] >= dLowerBound) {
                    if (dXs[i] < dUpperBound) {
                        iCounts[j]++;
                        break;
                    }
                }
            }
        }
        return iCounts;
    }

    private static int calculateCountsMax(int[] iCounts) {
        // Starts below any count, so the first bar always replaces it.
        int iCountMax = Integer.MIN_VALUE;
        for (int i = 0; i < iCounts.length; i++) {
            iCountMax = Math.max(iCountMax, iCounts[i]);
        }
        return iCountMax;
    }
}
