/*
 * Tests JGraph, which draws into the image of a JLabel's icon. The helpers build a 300 by 200
 * label, take the BufferedImage out of its ImageIcon and classify a pixel as red. Each test scans
 * every pixel for red and maps hits back to data values with convertPixelsToX and
 * convertPixelsToY. This checks where a point lands, that a dot at the axes' corner is drawn
 * whole, and that curves skip NaN and stay inside the axes.
 */
package fwgeneral.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class JGraphTest {

	static JLabel label() {
		JLabel label = new JLabel("Graph");
		label.setBounds(0, 0, 300, 200);
		return label;
	}

	static BufferedImage image(JLabel label) {
		// The casts assume the graph has set an ImageIcon backed by a BufferedImage.
		return (BufferedImage) ((ImageIcon) label.getIcon()).getImage();
	}

	static boolean isRed(int iRgb) {
		Color color = new Color(iRgb);
		// Loose thresholds let blended edge pixels of a red mark count as red.
		return color.getRed() > 150 && color.getGreen() < 120 && color.getBlue() < 120;
	}

	@Test
	void convertPixelsInvertsWhereAPointIsDrawn() {
		JLabel label = label();
		// The axes run from 0 to 50 in x and 0 to 400 in y.
		JGraph graph = new JGraph(label, "0 0 50 400", "X Y");
		graph.setPointDiameter(5);
		graph.drawPoint(20, 100, Color.red);
		BufferedImage image = image(label);
		// The mean position of all red pixels estimates the centre of the dot.
		double dSumX = 0, dSumY = 0;
		int iCount = 0;
		for (int i = 0; i < image.getWidth(); i++) {
			for (int j = 0; j < image.getHeight(); j++) {
				if (isRed(image.getRGB(i, j))) {
					dSumX += i;
					dSumY += j;
					iCount++;
				}
			}
		}
		assertTrue(iCount > 0);
		// One pixel is 50/238 in x and 400/154 in y.
		assertEquals(20, graph.convertPixelsToX((int) Math.round(dSumX / iCount)), 0.5);
		assertEquals(100, graph.convertPixelsToY((int) Math.round(dSumY / iCount)), 3);
	}

	@Test
	void aPointAtTheAxesMinimumShowsItsWholeDot() {
		JLabel label = label();
		JGraph graph = new JGraph(label, "0 0 10 10", "X Y");
		// A dot at (0, 0) sits on the corner of the axes, so half of it falls below and left of
		// the plot area.
		graph.drawPoint(0, 0, Color.red);
		BufferedImage image = image(label);
		boolean bOutside = false;
		for (int i = 0; i < image.getWidth(); i++) {
			for (int j = 0; j < image.getHeight(); j++) {
				// One red pixel left of and below both axes is enough to show the dot is not cut
				// off at the axes.
				bOutside |= isRed(image.getRGB(i, j)) && graph.convertPixelsToX(i) < 0 && graph.convertPixelsToY(j) < 0;
			}
		}
		assertTrue(bOutside);
	}

	@Test
	void curvesSkipNaNAndAreClippedToTheAxes() {
		JLabel label = label();
		JGraph graph = new JGraph(label, "0 0 10 10", "X Y");
		// NaN left of 2, steep beyond the top, and an infinity at 5.
		graph.drawCurveAndLabel(x -> x < 2 ? Double.NaN : x == 5 ? Double.POSITIVE_INFINITY : 1 / (x - 2) + x * x,
				0, 10, "", 3, Color.red);
		BufferedImage image = image(label);
		int iFirstRed = image.getWidth();
		for (int i = 0; i < image.getWidth(); i++) {
			for (int j = 0; j < image.getHeight(); j++) {
				if (isRed(image.getRGB(i, j))) {
					double dX = graph.convertPixelsToX(i), dY = graph.convertPixelsToY(j);
					// Every red pixel must map back inside the axes, allowing about a pixel of
					// slack.
					assertTrue(dX > -0.1 && dX < 10.1 && dY > -0.2 && dY < 10.2, dX + " " + dY);
					iFirstRed = Math.min(iFirstRed, i);
				}
			}
		}
		// Nothing red may appear where the function is NaN.
		assertTrue(graph.convertPixelsToX(iFirstRed) > 1.8);
	}
}
