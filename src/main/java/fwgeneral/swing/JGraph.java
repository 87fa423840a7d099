package fwgeneral.swing;

import fwgeneral.FormattedOutput;
import fwgeneral.Split;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A 2-D graph drawn onto a JLabel. The graph paints an image the size of the label and shows it as
 * the label's icon at its top left corner, so label pixels and graph pixels are the same and the
 * label keeps its own listeners. Each new JGraph starts the label's picture afresh. Lines, curves
 * and areas are clipped to the axes, a point's dot only to the picture, so a point on an axis
 * shows whole; NaN and infinite points are skipped.
 */
public class JGraph {

	public double dXAxisMinimum, dXAxisMaximum, dYAxisMinimum, dYAxisMaximum;

	static final int LEFT = 50, RIGHT = 12, TOP = 20, BOTTOM = 34;

	JLabel label;
	BufferedImage image;
	Rectangle plotArea;
	String[] strAxisNames;
	boolean[] bNumericalLabels;

	int iPointDiameter = 10;
	int iLineWidth = 1;
	Color fillColor = Color.black;
	Color fontColor = Color.black;
	Color lineColor = Color.black;
	Color pointColor = Color.black;

	/**
	 * strAxisDataRange holds "xMin yMin xMax yMax" and strAxisNames "XName YName"; both axes get
	 * tick numbers.
	 */
	public JGraph(JLabel label, String strAxisDataRange, String strAxisNames) {
		this(label, toBounds(Split.toDouble(strAxisDataRange, " ")), Split.toString(strAxisNames, " "),
				new boolean[] { true, true });
	}

	/**
	 * dBounds holds {{xMin, yMin}, {xMax, yMax}}; bNumericalLabels tells for x and y whether tick
	 * numbers are written. The axes are drawn at once.
	 */
	public JGraph(JLabel label, double[][] dBounds, String[] strAxisNames, boolean[] bNumericalLabels) {
		this.label = label;
		this.strAxisNames = strAxisNames;
		this.bNumericalLabels = bNumericalLabels;
		dXAxisMinimum = dBounds[0][0];
		dYAxisMinimum = dBounds[0][1];
		dXAxisMaximum = dBounds[1][0];
		dYAxisMaximum = dBounds[1][1];
		// A single value gets a range around it, so the transform stays finite.
		if (!(dXAxisMaximum > dXAxisMinimum)) {
			dXAxisMinimum -= 1;
			dXAxisMaximum = dXAxisMinimum + 2;
		}
		if (!(dYAxisMaximum > dYAxisMinimum)) {
			dYAxisMinimum -= 1;
			dYAxisMaximum = dYAxisMinimum + 2;
		}
		int iWidth = Math.max(label.getWidth(), LEFT + RIGHT + 10);
		int iHeight = Math.max(label.getHeight(), TOP + BOTTOM + 10);
		image = new BufferedImage(iWidth, iHeight, BufferedImage.TYPE_INT_RGB);
		plotArea = new Rectangle(LEFT, TOP, iWidth - LEFT - RIGHT, iHeight - TOP - BOTTOM);
		label.setText("");
		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setVerticalAlignment(SwingConstants.TOP);
		label.setIcon(new ImageIcon(image));
		drawAxes();
	}

	static double[][] toBounds(double[] dRange) {
		return new double[][] { { dRange[0], dRange[1] }, { dRange[2], dRange[3] } };
	}

	/**
	 * Clears the picture and draws the axes, their tick numbers and their names.
	 */
	public void drawAxes() {
		Graphics2D g = graphics(false);
		g.setColor(Color.white);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setColor(fontColor);
		g.setStroke(new BasicStroke(1));
		int iBottom = plotArea.y + plotArea.height;
		g.drawLine(plotArea.x, plotArea.y, plotArea.x, iBottom);
		g.drawLine(plotArea.x, iBottom, plotArea.x + plotArea.width, iBottom);
		int iTicks = 5;
		for (int i = 0; i <= iTicks; i++) {
			double dX = dXAxisMinimum + i * (dXAxisMaximum - dXAxisMinimum) / iTicks;
			double dY = dYAxisMinimum + i * (dYAxisMaximum - dYAxisMinimum) / iTicks;
			int iPx = (int) Math.round(toPixelX(dX));
			int iPy = (int) Math.round(toPixelY(dY));
			g.drawLine(iPx, iBottom, iPx, iBottom + 4);
			g.drawLine(plotArea.x - 4, iPy, plotArea.x, iPy);
			if (bNumericalLabels[0]) {
				String strX = tickText(dX);
				g.drawString(strX, iPx - g.getFontMetrics().stringWidth(strX) / 2, iBottom + 16);
			}
			if (bNumericalLabels[1]) {
				String strY = tickText(dY);
				g.drawString(strY, plotArea.x - 6 - g.getFontMetrics().stringWidth(strY), iPy + 4);
			}
		}
		String strXName = strAxisNames.length > 0 ? strAxisNames[0] : "";
		String strYName = strAxisNames.length > 1 ? strAxisNames[1] : "";
		g.drawString(strXName, plotArea.x + plotArea.width - g.getFontMetrics().stringWidth(strXName),
				iBottom + 30);
		g.drawString(strYName, 2, plotArea.y - 9);
		g.dispose();
		label.repaint();
	}

	/**
	 * Whole numbers as integers, others fitted into 5 characters.
	 */
	static String tickText(double dValue) {
		if (dValue == Math.rint(dValue) && Math.abs(dValue) < 1e7) {
			return FormattedOutput.encode(dValue, 0);
		}
		return FormattedOutput.encodeDecOrExp(dValue, 5);
	}

	public void setPointDiameter(int iPointDiameter) {
		this.iPointDiameter = iPointDiameter;
	}

	public void setLineWidth(int iLineWidth) {
		this.iLineWidth = iLineWidth;
	}

	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}

	public void setFontColor(Color fontColor) {
		this.fontColor = fontColor;
	}

	public void setLineColor(Color lineColor) {
		this.lineColor = lineColor;
	}

	public void setPointColor(Color pointColor) {
		this.pointColor = pointColor;
	}

	public void drawPoint(double dX, double dY) {
		drawPoint(dX, dY, pointColor);
	}

	/**
	 * A dot of the point diameter centred on (dX, dY).
	 */
	public void drawPoint(double dX, double dY, Color color) {
		if (!Double.isFinite(dX) || !Double.isFinite(dY)) {
			return;
		}
		double dRadius = iPointDiameter / 2.0;
		fill(new Ellipse2D.Double(toPixelX(dX) - dRadius, toPixelY(dY) - dRadius, iPointDiameter, iPointDiameter),
				color, false);
	}

	/**
	 * The straight line of the given slope through (dX, dY), across the whole x axis.
	 */
	public void drawLine(double dX, double dY, double dSlope) {
		if (!Double.isFinite(dX) || !Double.isFinite(dY) || !Double.isFinite(dSlope)) {
			return;
		}
		double dY1 = dY + dSlope * (dXAxisMinimum - dX);
		double dY2 = dY + dSlope * (dXAxisMaximum - dX);
		Graphics2D g = graphics(true);
		g.setColor(lineColor);
		g.setStroke(new BasicStroke(iLineWidth));
		g.draw(new Line2D.Double(toPixelX(dXAxisMinimum), clamp(toPixelY(dY1)), toPixelX(dXAxisMaximum),
				clamp(toPixelY(dY2))));
		g.dispose();
		label.repaint();
	}

	/**
	 * Fills the polygon whose corners are dXYs[k] = {x, y}.
	 */
	public void fillPolygon(double[][] dXYs, Color color) {
		Path2D.Double path = new Path2D.Double();
		for (int k = 0; k < dXYs.length; k++) {
			double dPx = clamp(toPixelX(dXYs[k][0]));
			double dPy = clamp(toPixelY(dXYs[k][1]));
			if (k == 0) {
				path.moveTo(dPx, dPy);
			} else {
				path.lineTo(dPx, dPy);
			}
		}
		path.closePath();
		fill(path, color, true);
	}

	/**
	 * Samples y = curve(x) at every pixel column between dXMin and dXMax and draws it with the label
	 * beside its last visible point.
	 */
	public void drawCurveAndLabel(JGraphCurveInterface curve, double dXMin, double dXMax, String strLabel,
			int iThickness, Color color) {
		int iSamples = Math.max(2, (int) Math.abs(toPixelX(dXMax) - toPixelX(dXMin)) + 1);
		double[][] dXYs = new double[iSamples + 1][];
		for (int i = 0; i <= iSamples; i++) {
			double dX = dXMin + i * (dXMax - dXMin) / iSamples;
			dXYs[i] = new double[] { dX, curve.calCurveYFromX(dX) };
		}
		drawPath(dXYs, plotArea, strLabel, iThickness, color);
	}

	/**
	 * Samples {x, y} = curve(t) over dIterationMinMax and draws it inside dXMinMax by dYMinMax, with
	 * the label beside its last visible point.
	 */
	public void drawCurveXY(JGraphCurveXYInterface curve, double[] dIterationMinMax, double[] dXMinMax,
			double[] dYMinMax, String strLabel, int iThickness, Color color) {
		int iSamples = 2 * plotArea.width;
		double[][] dXYs = new double[iSamples + 1][];
		for (int i = 0; i <= iSamples; i++) {
			dXYs[i] = curve.calCurveYFromX(dIterationMinMax[0] + i * (dIterationMinMax[1] - dIterationMinMax[0]) / iSamples);
		}
		double dLeft = toPixelX(dXMinMax[0]), dRight = toPixelX(dXMinMax[1]);
		double dTop = toPixelY(dYMinMax[1]), dBottom = toPixelY(dYMinMax[0]);
		Rectangle clip = new Rectangle((int) Math.floor(dLeft), (int) Math.floor(dTop),
				(int) Math.ceil(dRight - dLeft) + 1, (int) Math.ceil(dBottom - dTop) + 1);
		drawPath(dXYs, clip.intersection(plotArea), strLabel, iThickness, color);
	}

	/**
	 * Joins the finite points into a path clipped to the area; a NaN or infinite point breaks it.
	 */
	void drawPath(double[][] dXYs, Rectangle area, String strLabel, int iThickness, Color color) {
		Path2D.Double path = new Path2D.Double();
		boolean bConnected = false;
		double[] dLast = null;
		for (double[] dXY : dXYs) {
			if (!Double.isFinite(dXY[0]) || !Double.isFinite(dXY[1])) {
				bConnected = false;
				continue;
			}
			double dPx = clamp(toPixelX(dXY[0]));
			double dPy = clamp(toPixelY(dXY[1]));
			if (bConnected) {
				path.lineTo(dPx, dPy);
			} else {
				path.moveTo(dPx, dPy);
			}
			bConnected = true;
			if (area.contains(dPx, dPy)) {
				dLast = new double[] { dPx, dPy };
			}
		}
		Graphics2D g = graphics(false);
		g.setClip(area);
		g.setColor(color);
		g.setStroke(new BasicStroke(iThickness, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g.draw(path);
		if (dLast != null && strLabel != null) {
			g.setClip(null);
			int iWidth = g.getFontMetrics().stringWidth(strLabel);
			int iX = (int) Math.min(dLast[0] + 4, image.getWidth() - iWidth - 1);
			int iY = (int) Math.max(dLast[1] - 4, g.getFontMetrics().getAscent());
			g.drawString(strLabel, iX, iY);
		}
		g.dispose();
		label.repaint();
	}

	/**
	 * The x value at a pixel column of the label.
	 */
	public double convertPixelsToX(int iPixelX) {
		return dXAxisMinimum + (iPixelX - plotArea.x) * (dXAxisMaximum - dXAxisMinimum) / plotArea.width;
	}

	/**
	 * The y value at a pixel row of the label; rows grow downwards.
	 */
	public double convertPixelsToY(int iPixelY) {
		return dYAxisMinimum + (plotArea.y + plotArea.height - iPixelY) * (dYAxisMaximum - dYAxisMinimum)
				/ plotArea.height;
	}

	double toPixelX(double dX) {
		return plotArea.x + (dX - dXAxisMinimum) * plotArea.width / (dXAxisMaximum - dXAxisMinimum);
	}

	double toPixelY(double dY) {
		return plotArea.y + plotArea.height - (dY - dYAxisMinimum) * plotArea.height / (dYAxisMaximum - dYAxisMinimum);
	}

	/** Keeps far-off pixel values in a range that Java 2D draws reliably. */
	static double clamp(double dPixel) {
		return Math.max(-100000, Math.min(100000, dPixel));
	}

	void fill(Shape shape, Color color, boolean bClip) {
		Graphics2D g = graphics(bClip);
		g.setColor(color);
		g.fill(shape);
		g.dispose();
		label.repaint();
	}

	/** Antialiased graphics on the picture, clipped to the plot area when bClip is set. */
	Graphics2D graphics(boolean bClip) {
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		if (bClip) {
			g.setClip(plotArea);
		}
		return g;
	}
}
