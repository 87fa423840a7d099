/*
 * Opens each small test frame on the event dispatch thread and drives it by setting its text
 * fields and clicking its button by text. Each test then checks the frame's label, text area or
 * printed output before disposing it.
 */
package test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import swingtest.Gui;

class TestProgramsTest {

	@Test
	void encodeFieldTestFitsTheValueToTheFieldLength() throws Exception {
		EncodeFieldTest frame = Gui.onEdt(EncodeFieldTest::new);
		Gui.run(() -> Gui.button(frame, "Go").doClick());
		// With the fields as the frame starts them, Go shows 1234.6, six characters.
		assertEquals("1234.6", frame.labelFormattedValue.getText());
		Gui.run(frame::dispose);
	}

	@Test
	void encodeFieldTestFitsAValueJavaPrintsInEFormToTheFieldLength() throws Exception {
		EncodeFieldTest frame = Gui.onEdt(EncodeFieldTest::new);
		// The first field holds the value and the second the field length, as the steps below use
		// them.
		List<JTextField> fields = Gui.all(frame, JTextField.class);
		Gui.run(() -> {
			fields.get(0).setText("12345678");
			Gui.button(frame, "Go").doClick();
		});
		// Java prints 12345678.0 as 1.2345678E7; fitted to six characters it becomes 1.23E7.
		assertEquals("1.23E7", frame.labelFormattedValue.getText());
		Gui.run(() -> {
			fields.get(0).setText("0.000123456");
			fields.get(1).setText("8");
			Gui.button(frame, "Go").doClick();
		});
		// 0.000123456 prints as 1.23456E-4; with length 8 it rounds to 1.235E-4.
		assertEquals("1.235E-4", frame.labelFormattedValue.getText());
		Gui.run(frame::dispose);
	}

	@Test
	void splitExpressionListsTheTokens() throws Exception {
		SplitExpression frame = Gui.onEdt(SplitExpression::new);
		Gui.run(() -> {
			Gui.all(frame, JTextField.class).get(0).setText("LOG(X1)+2.5");
			Gui.button(frame, "Go").doClick();
		});
		// Each token is on its own line, and ")+" stays together as one token.
		assertEquals("LOG\n(\nX1\n)+\n2.5\n", frame.textArea.getText());
		Gui.run(frame::dispose);
	}

	@Test
	void splitsPrintsAnEmptyLineOnSplit() throws Exception {
		Splits frame = Gui.onEdt(Splits::new);
		// Compared with System.lineSeparator so the test holds on any platform.
		assertEquals(System.lineSeparator(), Gui.printed(() -> Gui.button(frame, "Split").doClick()));
		Gui.run(frame::dispose);
	}
}
