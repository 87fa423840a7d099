package fweconlab;

import fwgeneral.FormattedOutput;
import fwgeneral.Split;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JScrollBar;

/**
 * Turns a JScrollBar and its value label into a slider of double values. The bar moves in steps
 * of a power of ten, between 100 and 1000 steps over the range, and a vertical bar has its
 * maximum at the top. The frame's own adjustment listener on the bar hands each value on, so every
 * move made here fires that listener, even when the bar's value stays the same.
 */
public class JEconLabScrollBar {
	JScrollBar scrollBar;
	JLabel labelValue;
	String strLabelPrefix;

	BigDecimal minimum = BigDecimal.ZERO;
	BigDecimal step = BigDecimal.ONE;
	int iSteps;
	int iDefault;

	public JEconLabScrollBar(JScrollBar scrollBar, JLabel labelValue, String strLabelPrefix) {
		this.scrollBar = scrollBar;
		this.labelValue = labelValue;
		this.strLabelPrefix = strLabelPrefix;
	}

	/**
	 * Takes "min max default" from a lab spec entry and moves the slider to the default.
	 */
	public void init(String strSpec) {
		double[] dSpec = Split.toDouble(strSpec, " ");
		minimum = BigDecimal.valueOf(dSpec[0]);
		double dRange = dSpec[1] - dSpec[0];
		step = BigDecimal.ONE.scaleByPowerOfTen((int) Math.floor(Math.log10(dRange / 100)));
		iSteps = (int) Math.round(dRange / step.doubleValue());
		iDefault = (int) Math.round((dSpec[2] - dSpec[0]) / step.doubleValue());
		scrollBar.setBlockIncrement(Math.max(1, iSteps / 10));
		setAndFire(new Runnable() {
			public void run() {
				scrollBar.setValues(toBarValue(iDefault), 0, 0, iSteps);
			}
		});
	}

	/**
	 * Flags of a problem's slider column: character 0 shows or hides the slider and its label,
	 * character 1 enables or disables them; T or F, anything else leaves that property as it is.
	 */
	public void setSliderVisible(String strFlags) {
		if (strFlags.length() > 0 && (strFlags.charAt(0) == 'T' || strFlags.charAt(0) == 'F')) {
			scrollBar.setVisible(strFlags.charAt(0) == 'T');
			labelValue.setVisible(strFlags.charAt(0) == 'T');
		}
		if (strFlags.length() > 1 && (strFlags.charAt(1) == 'T' || strFlags.charAt(1) == 'F')) {
			scrollBar.setEnabled(strFlags.charAt(1) == 'T');
			labelValue.setEnabled(strFlags.charAt(1) == 'T');
		}
	}

	/**
	 * Moves the slider back to the default of its lab spec.
	 */
	public void setSliderDefault() {
		setAndFire(new Runnable() {
			public void run() {
				scrollBar.setValue(toBarValue(iDefault));
			}
		});
	}

	public double getSliderDouble() {
		int iStep = scrollBar.getOrientation() == JScrollBar.VERTICAL ? iSteps - scrollBar.getValue()
				: scrollBar.getValue();
		return minimum.add(step.multiply(BigDecimal.valueOf(iStep))).doubleValue();
	}

	/**
	 * Writes the prefix and the value into the label.
	 */
	public void updateSliderValue() {
		labelValue.setText(strLabelPrefix + FormattedOutput.encode(getSliderDouble(), Math.max(0, step.scale())));
	}

	int toBarValue(int iStep) {
		return scrollBar.getOrientation() == JScrollBar.VERTICAL ? iSteps - iStep : iStep;
	}

	/**
	 * Makes the change to the bar and, when the bar fired nothing because nothing changed, tells
	 * its listeners itself; then refreshes the label.
	 */
	void setAndFire(Runnable change) {
		final boolean[] bFired = { false };
		AdjustmentListener watcher = new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				bFired[0] = true;
			}
		};
		scrollBar.addAdjustmentListener(watcher);
		change.run();
		scrollBar.removeAdjustmentListener(watcher);
		if (!bFired[0]) {
			AdjustmentEvent event = new AdjustmentEvent(scrollBar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
					AdjustmentEvent.TRACK, scrollBar.getValue());
			for (AdjustmentListener listener : scrollBar.getAdjustmentListeners()) {
				listener.adjustmentValueChanged(event);
			}
		}
		updateSliderValue();
	}
}
