/*
 * End-to-end tests of the regression program. Each test writes data.csv (eight months, with "--"
 * for one Hours value) into a temp home, starts RegAnalysisController on the event thread and
 * drives it through its menus and dialogs. Gui.menu clicks a menu item and runs the given steps
 * against what it opens, Gui.waitFor finds a dialog, Gui.answer meets a message box, and
 * Gui.readObjects reads the work file, data.wfl, kept beside the csv. The tests cover opening,
 * saving, closing, exit, merging a newer csv, displaying and editing data, renaming and deleting
 * variables, formulas and dummies, and OLS output.
 */
package pelratia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import fwgeneral.FormattedOutput;
import swingtest.Gui;

/**
 * Each test starts the program on data.csv; most open it through File > Open, as a user does.
 */
class RegAnalysisControllerTest {
	/**
	 * Row 4 has "--" for Hours, and Month runs 1 to 8 for the selection test.
	 */
	static final String CSV = "Month,Income,Hours,Wage\n1,10,40,5\n2,20,38,7\n3,30,35,8\n4,40,--,10\n"
			+ "5,50,30,12\n6,25,36,9\n7,35,33,11\n8,45,31,13\n";
	/**
	 * The Income and Wage columns in row order, for working out the regressions by hand.
	 */
	static final double[] INCOME = { 10, 20, 30, 40, 50, 25, 35, 45 };
	static final double[] WAGE = { 5, 7, 8, 10, 12, 9, 11, 13 };

	@TempDir
	Path home;
	Path csv;
	RegAnalysisController c;

	@BeforeEach
	void start() throws Exception {
		System.setProperty("user.home", home.toString());
		csv = home.resolve("data.csv");
		Files.writeString(csv, CSV);
		c = Gui.onEdt(RegAnalysisController::new);
	}

	@AfterEach
	void close() throws Exception {
		Gui.run(() -> {
			// Both the view and the controller are disposed after every test.
			c.view.dispose();
			c.dispose();
		});
	}

	void open() throws Throwable {
		// File > Open, with the chooser given data.csv.
		Gui.menu(c.view.menuOpen, () -> Gui.chooseFile(csv));
	}

	/** Create Variables: each {name, definition} pair in turn, then Done. */
	void create(String... strNamesAndDefinitions) throws Throwable {
		// For each pair, field 1 gets the name and field 0 the definition, then Calculate Values;
		// Done goes through Gui.later, unlike those steps.
		Gui.menu(c.view.menuCreateVbl, () -> {
			RegAnalysisDataNewVbls dialog = Gui.waitFor(RegAnalysisDataNewVbls.class);
			List<JTextField> fields = Gui.all(dialog, JTextField.class);
			for (int i = 0; i < strNamesAndDefinitions.length; i += 2) {
				String strName = strNamesAndDefinitions[i], strDefinition = strNamesAndDefinitions[i + 1];
				Gui.run(() -> {
					fields.get(1).setText(strName);
					fields.get(0).setText(strDefinition);
					Gui.button(dialog, "Calculate Values").doClick();
				});
			}
			Gui.later(() -> Gui.button(dialog, "Done").doClick());
		});
	}

	double[] column(int iColumn) {
		// Copies one column of the controller's data array, row by row.
		double[] dValues = new double[c.getdDataArray().length];
		for (int i = 0; i < dValues.length; i++) {
			dValues[i] = c.getdDataArray()[i][iColumn];
		}
		return dValues;
	}

	// ---- File ------------------------------------------------------------------------------

	@Test
	void openReadsTheCsvAndWritesItsWorkFile() throws Throwable {
		open();
		assertArrayEquals(new String[] { "Month", "Income", "Hours", "Wage" }, c.getStrVblNames());
		assertArrayEquals(INCOME, column(1));
		// The "--" Hours of row 4 loads as NaN.
		assertTrue(Double.isNaN(c.getdDataArray()[3][2]));
		// The first of the three objects in data.wfl is the names array; the save test shows the
		// second is the definitions array.
		assertArrayEquals(c.getStrVblNames(), (String[]) Gui.readObjects(home.resolve("data.wfl"), 3)[0]);
		// Open stays disabled while a file is open.
		assertFalse(c.view.menuOpen.isEnabled());
	}

	@Test
	void createVariablesRightAfterTheFirstOpenOfACsv() throws Throwable {
		// The first open comes through Create Variables, straight from the csv.
		Gui.menu(c.view.menuCreateVbl, () -> {
			Gui.chooseFile(csv);
			RegAnalysisDataNewVbls dialog = Gui.waitFor(RegAnalysisDataNewVbls.class);
			List<JTextField> fields = Gui.all(dialog, JTextField.class);
			Gui.run(() -> {
				fields.get(1).setText("Pay");
				fields.get(0).setText("Wage*Hours");
				Gui.button(dialog, "Calculate Values").doClick();
			});
			Gui.later(() -> Gui.button(dialog, "Done").doClick());
		});
		assertEquals(4, c.getiNbrOfCsvVbls());
		assertArrayEquals(new String[] { "Wage*Hours" }, c.getStrVblDefs());
		// Pay lands in column 4 after the four csv columns: 5 * 40 = 200 in row 1.
		assertEquals(200, c.getdDataArray()[0][4]);
	}

	@Test
	void saveAndSaveAsWriteTheWorkFileAndCopyTheCsv() throws Throwable {
		open();
		create("Pay", "Wage*Hours");
		Gui.run(c.view.menuSave::doClick);
		// Save writes the definitions to the work file and clears the changed flag.
		assertArrayEquals(new String[] { "Wage*Hours" }, (String[]) Gui.readObjects(home.resolve("data.wfl"), 3)[1]);
		assertFalse(c.isbFileChanged());

		// A cancel writes nothing and the file stays changed.
		create("Pay2", "Pay+1");
		// Cancelling Save As keeps the path, writes nothing, and leaves the work file with 4 csv
		// names plus Pay.
		Gui.menu(c.view.menuSaveAs, Gui::cancelFile);
		assertEquals(csv.toString(), c.getStrCsvDataFilePath());
		assertEquals(5, ((String[]) Gui.readObjects(home.resolve("data.wfl"), 3)[0]).length);
		assertTrue(c.isbFileChanged());

		// The name "copy" gets the .csv and .wfl endings; the csv is copied as written and the
		// work file carries the created names.
		Gui.menu(c.view.menuSaveAs, () -> Gui.chooseFile(home.resolve("copy")));
		assertEquals(home.resolve("copy.csv").toString(), c.getStrCsvDataFilePath());
		assertEquals(CSV, Files.readString(home.resolve("copy.csv")));
		assertEquals("Pay", ((String[]) Gui.readObjects(home.resolve("copy.wfl"), 3)[0])[4]);

		// A save that cannot write the work file keeps the file changed.
		create("Pay3", "Pay+2");
		// A directory where copy.wfl should be makes the write fail, and the error box is answered
		// with OK.
		Files.delete(home.resolve("copy.wfl"));
		Files.createDirectory(home.resolve("copy.wfl"));
		Gui.Answer error = Gui.answer("OK");
		Gui.run(c.view.menuSave::doClick);
		error.await();
		assertTrue(c.isbFileChanged());
	}

	@Test
	void closeOffersToSaveTheCreatedVariables() throws Throwable {
		open();
		create("Pay", "Wage*Hours");
		// Closing with unsaved variables asks "Save File"; Yes saves, then clears the path and
		// enables Open.
		Gui.Answer answer = Gui.answer("Yes");
		Gui.run(c.view.menuClose::doClick);
		assertEquals("Save File", answer.title());
		assertEquals("Pay", ((String[]) Gui.readObjects(home.resolve("data.wfl"), 3)[0])[4]);
		assertNull(c.getStrCsvDataFilePath());
		assertTrue(c.view.menuOpen.isEnabled());
	}

	@Test
	void exitClosesTheFileAndEndsTheProgram() throws Throwable {
		open();
		// Exit ends with status 0 after closing the file.
		assertEquals(0, Gui.exitStatus(c.view.menuExit::doClick));
		assertNull(c.getStrCsvDataFilePath());
	}

	@Test
	void aCsvNewerThanItsWorkFileIsMergedWithTheCreatedVariables() throws Throwable {
		open();
		create("Pay", "Wage*Hours", "Pay2", "Pay+1");
		Gui.run(c.view.menuSave::doClick);
		Gui.run(c.view.menuClose::doClick);
		// The new csv has a Tax column and two rows, dated a minute ahead so that it is newer than
		// data.wfl.
		Files.writeString(csv, "Month,Income,Hours,Wage,Tax\n1,10,40,5,1\n2,20,38,7,2\n");
		csv.toFile().setLastModified(System.currentTimeMillis() + 60000);
		open();
		assertArrayEquals(new String[] { "Month", "Income", "Hours", "Wage", "Tax", "Pay", "Pay2" },
				c.getStrVblNames());
		// Row 2 of the merge: Tax 2, then Pay 7 * 38 = 266 and Pay2 = 267, recalculated on the new
		// data.
		assertArrayEquals(new double[] { 2, 20, 38, 7, 2, 266, 267 }, c.getdDataArray()[1]);
		assertEquals(5, c.getiNbrOfCsvVbls());
		assertEquals(7, ((String[]) Gui.readObjects(home.resolve("data.wfl"), 3)[0]).length);
	}

	// ---- Data ------------------------------------------------------------------------------

	@Test
	void displayDataShowsTheValuesReadOnly() throws Throwable {
		open();
		// Display Data shows the values as text, "--" for the missing one, cells that cannot be
		// edited, and a second table of row labels.
		Gui.menu(c.view.menuDisplay, () -> {
			RegAnalysisDataDisplayEdit dialog = Gui.waitFor(RegAnalysisDataDisplayEdit.class);
			JTable data = Gui.all(dialog, JTable.class).get(0);
			assertEquals("Income", data.getColumnName(1));
			assertEquals("20.0", data.getValueAt(1, 1));
			assertEquals("--", data.getValueAt(3, 2));
			assertFalse(data.isCellEditable(0, 0));
			assertEquals("8 ", Gui.all(dialog, JTable.class).get(1).getValueAt(7, 0));
			Gui.later(() -> Gui.button(dialog, "Done").doClick());
		});
	}

	@Test
	void editDataReadsTheEditsBackAndRecalculatesTheCreatedVariables() throws Throwable {
		// Row 1's Income gets many digits to show that unedited values keep them.
		Files.writeString(csv, CSV.replace("1,10,40,5", "1,10.123456789,40,5"));
		open();
		create("Pay", "Wage*Hours");
		Gui.run(c.view.menuSave::doClick);
		Gui.menu(c.view.menuEdit, () -> {
			RegAnalysisDataDisplayEdit dialog = Gui.waitFor(RegAnalysisDataDisplayEdit.class);
			Gui.later(() -> {
				JTable data = Gui.all(dialog, JTable.class).get(0);
				// Wage in row 1 becomes 6, so Pay is 6 * 40 = 240; Income in row 2 becomes "n/a",
				// read back as NaN.
				Gui.edit(data, 0, 3, "6");
				Gui.edit(data, 1, 1, "n/a");
				Gui.button(dialog, "Done").doClick();
			});
		});
		assertEquals(6, c.getdDataArray()[0][3]);
		assertEquals(240, c.getdDataArray()[0][4]);
		assertTrue(Double.isNaN(c.getdDataArray()[1][1]));
		// A value nobody edited keeps its digits, not the rounded text shown.
		assertEquals(10.123456789, c.getdDataArray()[0][1]);
		assertTrue(c.isbFileChanged());
	}

	/** In the Edit Data dialog: clicks a cell of the column, presses the button and then OK or Done. */
	void inEditData(int iColumn, Gui.Step step) throws Throwable {
		Gui.menu(c.view.menuEdit, () -> {
			RegAnalysisDataDisplayEdit dialog = Gui.waitFor(RegAnalysisDataDisplayEdit.class);
			// Clicking row 0 of the column selects the column the buttons act on.
			Gui.run(() -> Gui.click(Gui.all(dialog, JTable.class).get(0), 0, iColumn));
			step.run();
			Gui.later(() -> Gui.button(dialog, "Done").doClick());
		});
	}

	@Test
	void renameVblRenamesTheVariableInTheDialog() throws Throwable {
		open();
		create("Pay", "Wage*Hours");
		// Column 3 is Wage. Row 3 becomes 77 before Wage is renamed Rate; the definition is
		// rewritten and Pay becomes 77 * 35.
		inEditData(3, () -> {
			RegAnalysisDataDisplayEdit dialog = Gui.waitFor(RegAnalysisDataDisplayEdit.class);
			Gui.run(() -> {
				// An edit made before the rename is kept.
				Gui.edit(Gui.all(dialog, JTable.class).get(0), 2, 3, "77");
				Gui.button(dialog, "Rename Vbl").doClick();
				dialog.textFieldRenameVbl.setText("Rate");
				Gui.button(dialog, "OK").doClick();
			});
		});
		assertEquals("Rate", c.getStrVblNames()[3]);
		assertEquals("Rate*Hours", c.getStrVblDefs()[0]);
		assertEquals(77 * 35, c.getdDataArray()[2][4]);
	}

	@Test
	void deleteVblRemovesCreatedVariablesOnlyAfterConfirmation() throws Throwable {
		open();
		// Dependents are found whatever the case of the name.
		create("pay", "Wage*Hours", "pay2", "pay+1");
		// Column 1, Income, comes from the csv, so Delete Vbl is refused with a message.
		Gui.Answer refused = Gui.answer("OK");
		inEditData(1, () -> {
			RegAnalysisDataDisplayEdit dialog = Gui.waitFor(RegAnalysisDataDisplayEdit.class);
			Gui.later(() -> Gui.button(dialog, "Delete Vbl").doClick());
			assertEquals("You cannot delete and original Csv variable.", refused.await());
		});
		Gui.Answer cancel = Gui.answer("Cancel");
		// Deleting pay, column 4, lists pay2 as a dependent; Cancel keeps all 6 names.
		inEditData(4, () -> {
			RegAnalysisDataDisplayEdit dialog = Gui.waitFor(RegAnalysisDataDisplayEdit.class);
			Gui.later(() -> Gui.button(dialog, "Delete Vbl").doClick());
			assertTrue(cancel.await().contains("pay2"));
		});
		assertEquals(6, c.getStrVblNames().length);
		Gui.Answer answer = Gui.answer("Continue");
		// Continue removes pay and its dependent pay2, keeps the earlier edit and leaves no
		// definitions.
		inEditData(4, () -> {
			RegAnalysisDataDisplayEdit dialog = Gui.waitFor(RegAnalysisDataDisplayEdit.class);
			Gui.later(() -> {
				// An edit made before the delete is kept.
				Gui.edit(Gui.all(dialog, JTable.class).get(0), 2, 3, "77");
				Gui.button(dialog, "Delete Vbl").doClick();
			});
			answer.await();
		});
		assertArrayEquals(new String[] { "Month", "Income", "Hours", "Wage" }, c.getStrVblNames());
		assertEquals(77, c.getdDataArray()[2][3]);
		assertEquals(4, c.getdDataArray()[0].length);
		assertEquals(0, c.getStrVblDefs().length);
	}

	@Test
	void createVariablesRecordsEachDefinitionAndSaves() throws Throwable {
		open();
		Gui.menu(c.view.menuCreateVbl, () -> {
			RegAnalysisDataNewVbls dialog = Gui.waitFor(RegAnalysisDataNewVbls.class);
			List<JTextField> fields = Gui.all(dialog, JTextField.class);
			Gui.run(() -> {
				// Without a name, the first variable gets Vbl_5; row 1 gives -(10 + 40) = -50.
				fields.get(0).setText("-(Income+Hours)");
				Gui.button(dialog, "Calculate Values").doClick();
			});
			Gui.later(() -> {
				fields.get(1).setText("Inc");
				// DUMMIES(Income,20,40) makes three dummies, for Income up to 20, up to 40 and
				// above 40, named Inc_0 to Inc_2 unless renamed.
				fields.get(0).setText("DUMMIES(Income,20,40)");
				Gui.button(dialog, "Calculate Values").doClick();
			});
			RegAnalysisDataDummyNames names = Gui.waitFor(RegAnalysisDataDummyNames.class);
			Gui.later(() -> {
				// In the names dialog the middle dummy is renamed Middle before Done, and the
				// Create Variables dialog comes back.
				Gui.edit(Gui.all(names, JTable.class).get(0), 1, 0, "Middle");
				Gui.button(names, "Done").doClick();
			});
			RegAnalysisDataNewVbls again = Gui.waitFor(RegAnalysisDataNewVbls.class);
			// Save inside the dialog writes the names, Middle included, to the work file.
			Gui.run(() -> Gui.button(again, "Save").doClick());
			Gui.later(() -> Gui.button(again, "Done").doClick());
		});
		assertArrayEquals(new String[] { "Vbl_5", "Inc_0", "Middle", "Inc_2" },
				List.of(c.getStrVblNames()).subList(4, 8).toArray());
		assertArrayEquals(new String[] { "-(Income+Hours)", "Dum(INCOME<=20)", "Dum(20<INCOME<=40)", "Dum(INCOME>40)" },
				c.getStrVblDefs());
		assertEquals(-50, c.getdDataArray()[0][4]);
		// Row 3 has Income 30, so only the middle dummy is 1.
		assertArrayEquals(new double[] { 0, 1, 0 }, new double[] { c.getdDataArray()[2][5], c.getdDataArray()[2][6],
				c.getdDataArray()[2][7] });
		assertEquals("Middle", ((String[]) Gui.readObjects(home.resolve("data.wfl"), 3)[0])[6]);
	}

	@Test
	void createVariablesReadsEachFunctionCallAndRefusesWhatItCannotCalculate() throws Throwable {
		open();
		// LOG first stands inside the name LogW, then as a call; the name Lo is part of LOG. Each
		// LAG keeps its own variable's earlier value.
		create("LogW", "Wage", "Lo", "Wage", "Both", "LogW+LOG(Wage)", "Lags", "LAG(Wage)-LAG(Hours)");
		// Row 1 of Both: LogW, which is Wage 5, plus log 5.
		assertEquals(5 + Math.log(5), c.getdDataArray()[0][6], 1e-12);
		// Row 2 of Lags takes row 1's Wage 5 and Hours 40.
		assertEquals(5 - 40, c.getdDataArray()[1][7]);
		// Two operands side by side, an unknown last character, and a call that fails on the rows.
		for (String strBad : new String[] { "(Wage)(Hours)", "Wage#", "POW(Wage)" }) {
			Gui.Answer error = Gui.answer("OK");
			create("", strBad);
			error.await();
		}
		assertEquals(8, c.getStrVblNames().length);
		assertEquals(8, c.getdDataArray()[0].length);
	}

	@Test
	void theDummyNamesDialogStartsOnItsOwn() throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured to read what the dialog prints when it is run on its own.
		System.setOut(new PrintStream(printed, true));
		try {
			RegAnalysisDataDummyNames.main(new String[0]);
			Gui.Script script = Gui.script(() -> {
				RegAnalysisDataDummyNames dialog = Gui.waitFor(RegAnalysisDataDummyNames.class);
				// Run on its own, the dialog shows sample labels such as "Vbl > 0" and the names
				// Vbl1 onward.
				assertTrue(Gui.all(dialog, JLabel.class).stream().anyMatch(label -> label.getText().equals("Vbl > 0")));
				assertEquals("Vbl3", Gui.all(dialog, JTable.class).get(0).getValueAt(2, 0));
				Gui.later(() -> Gui.button(dialog, "Done").doClick());
			});
			script.await();
			Gui.run(() -> {
			});
		} finally {
			// Standard output is restored even if the run fails.
			System.setOut(out);
		}
		// Done prints "Return".
		assertEquals("Return", printed.toString().trim());
	}

	// ---- Regression ------------------------------------------------------------------------

	/** Runs OLS of Wage on Income in the dialog, with the constant and selection given. */
	String regress(boolean bConstant, String strSelectObs) throws Throwable {
		String[] strOutput = new String[1];
		Gui.menu(c.view.menuOLSReg, () -> {
			RegAnalysisRegressionView dialog = Gui.waitFor(RegAnalysisRegressionView.class);
			Gui.run(() -> {
				// Index 3 in the dependent list is Wage and index 1 among the explanatory
				// variables is Income; the selection text goes in the first text field.
				dialog.comboBoxDependentVbl.setSelectedIndex(3);
				dialog.listExplanatoryVbls.setSelectedIndex(1);
				dialog.checkBoxConstant.setSelected(bConstant);
				if (strSelectObs != null) {
					dialog.checkBoxSelectObs.setSelected(true);
					Gui.all(dialog, JTextField.class).get(0).setText(strSelectObs);
				}
				Gui.button(dialog, "Run Regression").doClick();
				// The output is read in the same event-thread task that ran the regression.
				strOutput[0] = dialog.textPaneOutput.getText();
			});
			Gui.closeWindow(dialog);
		});
		return strOutput[0];
	}

	@Test
	void olsWithAConstantGivesTheLeastSquaresLine() throws Throwable {
		open();
		String strOutput = regress(true, null);
		// The means are 255 / 8 = 31.875 for Income and 75 / 8 = 9.375 for Wage.
		double dMeanX = 31.875, dMeanY = 9.375, dSxy = 0, dSxx = 0;
		for (int i = 0; i < 8; i++) {
			dSxy += (INCOME[i] - dMeanX) * (WAGE[i] - dMeanY);
			dSxx += (INCOME[i] - dMeanX) * (INCOME[i] - dMeanX);
		}
		double dSlope = dSxy / dSxx;
		// The slope comes first in the coefficients and the constant after it.
		assertEquals(dSlope, c.getdCoefficients()[0], 1e-10);
		assertEquals(dMeanY - dSlope * dMeanX, c.getdCoefficients()[1], 1e-10);
		// The output opens with the file name and observation count, then the dependent variable.
		assertTrue(strOutput.startsWith("data    Obs = 8\nDep Vbl: Wage\n"), strOutput);
		assertTrue(strOutput.contains("Income\t" + FormattedOutput.encodeDecOrExp(dSlope, 6) + "\t"), strOutput);
		// One slope: the F test is the t test of the slope.
		assertEquals(c.getdSignificanceProbs()[0], c.getdFProbability(), 1e-9);
	}

	@Test
	void olsWithoutAConstantAndWithSelectedObservations() throws Throwable {
		open();
		// Month >= 3 keeps rows 3 to 8, 6 observations; without a constant the slope is sum(xy) /
		// sum(x^2).
		String strOutput = regress(false, "Month >= 3");
		double dSxy = 0, dSxx = 0;
		for (int i = 2; i < 8; i++) {
			dSxy += INCOME[i] * WAGE[i];
			dSxx += INCOME[i] * INCOME[i];
		}
		assertEquals(dSxy / dSxx, c.getdCoefficients()[0], 1e-10);
		assertTrue(strOutput.startsWith("data    Obs = 6\nSelected Obs: Month >= 3\nDep Vbl: Wage\n"), strOutput);
		assertFalse(strOutput.contains("Constant"));
		// Without a constant too, the F test of the one slope is its t test.
		assertEquals(c.getdStudentTs()[0] * c.getdStudentTs()[0], c.getdFStatistic(), 1e-9);
		assertEquals(c.getdSignificanceProbs()[0], c.getdFProbability(), 1e-9);
	}

	@Test
	void clearResultsClearVariablesAndHelp() throws Throwable {
		open();
		Gui.menu(c.view.menuOLSReg, () -> {
			RegAnalysisRegressionView dialog = Gui.waitFor(RegAnalysisRegressionView.class);
			Gui.run(() -> {
				dialog.comboBoxDependentVbl.setSelectedIndex(3);
				dialog.listExplanatoryVbls.setSelectedIndex(1);
				Gui.button(dialog, "Run Regression").doClick();
				assertFalse(dialog.textPaneOutput.getText().isEmpty());
				// Clear Results empties the output, and Clear Variables clears both selections.
				Gui.button(dialog, "Clear Results").doClick();
				assertEquals("", dialog.textPaneOutput.getText());
				Gui.button(dialog, "Clear Variables").doClick();
				assertEquals(-1, dialog.comboBoxDependentVbl.getSelectedIndex());
				assertTrue(dialog.listExplanatoryVbls.isSelectionEmpty());
				dialog.checkBoxSelectObs.setSelected(true);
			});
			Gui.Answer help = Gui.answer("OK");
			// With Select Obs checked, Help opens "Select Obs Help", whose text includes the
			// example "Month >= 7".
			Gui.later(() -> Gui.button(dialog, "Help").doClick());
			assertEquals("Select Obs Help", help.title());
			assertTrue(help.await().contains("Month >= 7"));
			Gui.closeWindow(dialog);
		});
	}
}
