/*
 * Builds the CheckAndRadioButtons lab through its controller on the event dispatch thread, keeping
 * only its view, and disposes that view after each test. The tests walk the problems with Next and
 * Previous and check what each problem does to the check boxes, radio buttons and button. They
 * also capture what a radio button's click prints.
 */
package test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import swingtest.Gui;

class CheckAndRadioButtonsTest {
	@TempDir
	Path home;
	CheckAndRadioButtons v;

	@BeforeEach
	void start() throws Exception {
		// Each test gets a fresh temporary folder as user.home, so anything the program resolves
		// against the home folder starts empty.
		System.setProperty("user.home", home.toString());
		v = Gui.onEdt(() -> new CheckAndRadioButtonsController("CheckAndRadioButtons Lab Name Placekeeper",
				"CheckAndRadioButtons", "CheckAndRadioButtons.txt", "strModule0")).v;
	}

	@AfterEach
	void close() throws Exception {
		Gui.run(v::dispose);
	}

	@Test
	void startsOnProblemZeroAndNextAndPreviousApplyEachProblem() throws Exception {
		// The first problem shown is titled Problem 1, with every control on.
		assertEquals("Problem 1: All controls on", v.labelProblemTitle.getText());
		assertTrue(v.chckbx1.isSelected() && v.rdbtn2.isSelected() && v.btnNewButton.isEnabled());

		Gui.run(() -> Gui.button(v, "Next").doClick());
		assertEquals("Problem 2: Some controls off", v.labelProblemTitle.getText());
		assertFalse(v.chckbx1.isEnabled());
		assertTrue(v.chckbx2.isSelected() && v.rdbtn1.isSelected());
		assertFalse(v.rdbtn2.isVisible());
		assertFalse(v.btnNewButton.isEnabled());

		// Next past the last problem shows the completion text in the first text area; Previous
		// then returns to problem 2.
		Gui.run(() -> Gui.button(v, "Next").doClick());
		assertEquals("Lab completed.", Gui.all(v, JTextArea.class).get(0).getText());
		Gui.run(() -> Gui.button(v, "Previous").doClick());
		assertEquals("Problem 2: Some controls off", v.labelProblemTitle.getText());
	}

	@Test
	void togglingAButtonPrintsTheSelections() throws Exception {
		// Gui.printed swaps System.out while the click runs; the captured text is passed as the
		// failure message so a mismatch shows what was printed.
		String strPrinted = Gui.printed(() -> v.rdbtn1.doClick());
		assertTrue(strPrinted.contains("RadioButton1 true"), strPrinted);
		assertTrue(strPrinted.contains("RadioButton2 false"));
	}
}
