/*
 * Checks the TestEvaluator window, whose Evaluate button works out an expression using the names
 * and values typed in two other fields and appends "expression = value" to the text area. Before
 * each test, the names A and B get the values 2 and 5. A refused expression shows an error box and
 * adds no text.
 */
package evaluator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import swingtest.Gui;

class TestEvaluatorTest {
	TestEvaluator frame;
	JTextField textFieldExpression;

	@BeforeEach
	void start() throws Exception {
		frame = Gui.onEdt(TestEvaluator::new);
		List<JTextField> fields = Gui.all(frame, JTextField.class);
		textFieldExpression = fields.get(0);
		Gui.run(() -> {
			// Field 1 holds the values and field 2 the names, in matching order, so A is 2 and B
			// is 5.
			fields.get(1).setText("2 5");
			fields.get(2).setText("A B");
		});
	}

	@AfterEach
	void close() throws Exception {
		Gui.run(frame::dispose);
	}

	@Test
	void evaluateWritesTheExpressionAndItsValue() throws Exception {
		Gui.run(() -> {
			textFieldExpression.setText("a*B+1");
			Gui.button(frame, "Evaluate").doClick();
		});
		// Lower-case a reads as A: 2 * 5 + 1 = 11.
		assertEquals("a*B+1 = 11.0\n", frame.textArea.getText());
	}

	@Test
	void aUnaryMinusNegatesParenthesesAndFunctions() throws Exception {
		Gui.run(() -> {
			textFieldExpression.setText("-(A+B)");
			Gui.button(frame, "Evaluate").doClick();
			textFieldExpression.setText("(-LOG(B))+1");
			Gui.button(frame, "Evaluate").doClick();
		});
		// -(2 + 5) = -7, and the second line is 1 - ln 5.
		assertEquals("-(A+B) = -7.0\n(-LOG(B))+1 = " + (1 - Math.log(5)) + "\n", frame.textArea.getText());
	}

	@Test
	void clickingASampleEvaluatesIt() throws Exception {
		Gui.run(() -> {
			// Entry 7 of the sample list is LOG(10); the mouse release on the list evaluates the
			// selected entry.
			frame.list.setSelectedIndex(7);
			frame.list.dispatchEvent(new MouseEvent(frame.list, MouseEvent.MOUSE_RELEASED,
					System.currentTimeMillis(), 0, 5, 5, 1, false));
		});
		assertEquals("LOG(10) = " + Math.log(10) + "\n", frame.textArea.getText());
	}

	@Test
	void aBadExpressionGivesTheErrorBox() throws Exception {
		// Unbalanced parentheses, two operands side by side, and an unknown last character.
		for (String strExpression : new String[] { "(A+", "A(B)", "A#" }) {
			Gui.Answer answer = Gui.answer("OK");
			Gui.run(() -> {
				textFieldExpression.setText(strExpression);
				Gui.button(frame, "Evaluate").doClick();
			});
			// Each message starts with the checking method's name.
			assertTrue(answer.await().startsWith("evaluate: EvaluatorCheckExpression."), strExpression);
		}
		// No refused expression wrote anything to the text area.
		assertEquals("", frame.textArea.getText());
	}
}
