package test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import swingtest.Gui;

class TestProgramsTest {

	@Test
	void encodeFieldTestFitsTheValueToTheFieldLength() throws Exception {
		EncodeFieldTest frame = Gui.onEdt(EncodeFieldTest::new);
		Gui.run(() -> Gui.button(frame, "Go").doClick());
		assertEquals("1234.6", frame.labelFormattedValue.getText());
		Gui.run(frame::dispose);
	}

	@Test
	void splitExpressionListsTheTokens() throws Exception {
		SplitExpression frame = Gui.onEdt(SplitExpression::new);
		Gui.run(() -> {
			Gui.all(frame, JTextField.class).get(0).setText("LOG(X1)+2.5");
			Gui.button(frame, "Go").doClick();
		});
		assertEquals("LOG\n(\nX1\n)+\n2.5\n", frame.textArea.getText());
		Gui.run(frame::dispose);
	}

	@Test
	void splitsStarts() throws Exception {
		Splits frame = Gui.onEdt(Splits::new);
		Gui.run(() -> Gui.button(frame, "Split").doClick());
		Gui.run(frame::dispose);
	}
}
