/*
 * Drives the Aqd data program through its own Swing menus and dialogs, the way a user would, and
 * checks the controller's names, definitions and data array, the work file and the numbers shown.
 * Before each test, a fresh temporary folder becomes user.home and gets a data.csv. A controller
 * is then built on the event thread and opens that file through File > Open. The helpers create,
 * column, renameOrDelete and regress reuse these steps. Modal boxes are answered by a Gui.Answer
 * that is set up before the click that raises them, and its await returns the box's message. The
 * work file beside the csv holds three serialized objects: the names, the definitions and the data
 * rows.
 */
package aqd;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.commons.math3.distribution.FDistribution;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import fwgeneral.FormattedOutput;
import fwgeneral.swing.JGraph;
import swingtest.Gui;

/**
 * Each test starts the program and opens data.csv through File > Open, as a user does.
 */
class AqdControllerTest {
	/**
	 * Eight rows of four columns; the "--" under Hours in row 4 is the missing value that opens as
	 * NaN.
	 */
	static final String CSV = "Month,Income,Hours,Wage\n1,10,40,5\n2,20,38,7\n3,30,35,8\n4,40,--,10\n"
			+ "5,50,30,12\n6,25,36,9\n7,35,33,11\n8,45,31,13\n";
	/**
	 * Income and Wage in row order, used as expected columns and as the input for the
	 * hand-computed correlation and regression.
	 */
	static final double[] INCOME = { 10, 20, 30, 40, 50, 25, 35, 45 };
	static final double[] WAGE = { 5, 7, 8, 10, 12, 9, 11, 13 };

	/**
	 * JUnit gives each test a new folder; it doubles as the home folder, so the work and history
	 * files land inside it.
	 */
	@TempDir
	Path home;
	Path csv;
	AqdController c;

	@BeforeEach
	void startAndOpen() throws Throwable {
		// Set before the controller is built, so every file the program places under the home
		// folder goes to the temporary one.
		System.setProperty("user.home", home.toString());
		csv = home.resolve("data.csv");
		Files.writeString(csv, CSV);
		c = Gui.onEdt(AqdController::new);
		// The second argument is the step that answers the file chooser the menu item opens.
		Gui.menu(c.view.menuItemOpen, () -> Gui.chooseFile(csv));
	}

	@AfterEach
	void close() throws Exception {
		// Both disposals run on the event thread, as the Swing objects belong to it.
		Gui.run(() -> {
			c.view.dispose();
			c.dispose();
		});
	}

	/** Create Variables: each {name, definition} pair in turn, then Done. */
	void create(String... strNamesAndDefinitions) throws Throwable {
		// Text field 1 takes the name and field 0 the definition; each pair is calculated before
		// the next is typed, so a later definition can use an earlier name.
		Gui.menu(c.view.menuItemCreateVbl, () -> {
			AqdPrepNewVbls dialog = Gui.waitFor(AqdPrepNewVbls.class);
			List<JTextField> fields = Gui.all(dialog, JTextField.class);
			// Steps by two, so an odd count of arguments fails at i + 1.
			for (int i = 0; i < strNamesAndDefinitions.length; i += 2) {
				String strName = strNamesAndDefinitions[i], strDefinition = strNamesAndDefinitions[i + 1];
				Gui.run(() -> {
					fields.get(1).setText(strName);
					fields.get(0).setText(strDefinition);
					Gui.button(dialog, "Calculate Values").doClick();
				});
			}
			// Done is queued with later rather than run and awaited, so the step hands back
			// without waiting for the dialog to close.
			Gui.later(() -> Gui.button(dialog, "Done").doClick());
		});
	}

	/**
	 * Copies one column of the controller's current data array, one value per row, reading the
	 * array afresh on each pass.
	 */
	double[] column(int iColumn) {
		double[] dValues = new double[c.getdDataArray().length];
		for (int i = 0; i < dValues.length; i++) {
			dValues[i] = c.getdDataArray()[i][iColumn];
		}
		return dValues;
	}

	// ---- File ------------------------------------------------------------------------------

	@Test
	void openReadsTheCsvAndWritesItsWorkFile() throws Exception {
		assertArrayEquals(new String[] { "Month", "Income", "Hours", "Wage" }, c.getStrAllVblNames());
		assertArrayEquals(INCOME, column(1));
		// Row 4, column 2 is the "--" Hours value.
		assertTrue(Double.isNaN(c.getdDataArray()[3][2]));
		// The work file data.wfl sits beside data.csv; slot 0 holds the names and slot 1 the
		// definitions.
		Object[] wfl = Gui.readObjects(home.resolve("data.wfl"), 3);
		assertArrayEquals(c.getStrAllVblNames(), (String[]) wfl[0]);
		// Columns read from the csv have empty definitions.
		assertArrayEquals(new String[] { "", "", "", "" }, (String[]) wfl[1]);
		// Open stays disabled while a file is open.
		assertFalse(c.view.menuItemOpen.isEnabled());
	}

	@Test
	void saveWritesTheCreatedVariablesToTheWorkFile() throws Throwable {
		// Pay in row 1 is 5 * 40 = 200, checked in the saved data below.
		create("Pay", "Wage*Hours");
		Gui.run(c.view.menuItemSave::doClick);
		Object[] wfl = Gui.readObjects(home.resolve("data.wfl"), 3);
		assertArrayEquals(new String[] { "Month", "Income", "Hours", "Wage", "Pay" }, (String[]) wfl[0]);
		assertArrayEquals(new String[] { "", "", "", "", "Wage*Hours" }, (String[]) wfl[1]);
		assertEquals(200, ((double[][]) wfl[2])[0][4]);
		assertFalse(c.isbFileChanged());

		// A save that cannot write the work file keeps the file changed.
		create("Pay2", "Pay+1");
		Files.delete(home.resolve("data.wfl"));
		// A folder under the work file's name makes the write fail.
		Files.createDirectory(home.resolve("data.wfl"));
		Gui.Answer error = Gui.answer("OK");
		Gui.run(c.view.menuItemSave::doClick);
		error.await();
		assertTrue(c.isbFileChanged());
	}

	@Test
	void saveAsAsksForANameCopiesTheCsvAndWritesTheWorkFileBesideIt() throws Throwable {
		create("Pay", "Wage*Hours");
		// A cancel writes nothing and the file stays changed.
		Gui.menu(c.view.menuItemSaveAs, Gui::cancelFile);
		assertEquals(csv.toString(), c.getStrCsvDataFilePath());
		// Still four names, so the cancelled save did not write Pay.
		assertEquals(4, ((String[]) Gui.readObjects(home.resolve("data.wfl"), 3)[0]).length);
		assertTrue(c.isbFileChanged());
		// The chosen name has no extension; the program adds .csv and .wfl to it.
		Gui.menu(c.view.menuItemSaveAs, () -> Gui.chooseFile(home.resolve("copy")));
		assertEquals(home.resolve("copy.csv").toString(), c.getStrCsvDataFilePath());
		// The copied csv equals the original text, because created variables are kept only in the
		// work file.
		assertEquals(CSV, Files.readString(home.resolve("copy.csv")));
		Object[] wfl = Gui.readObjects(home.resolve("copy.wfl"), 3);
		assertEquals("Pay", ((String[]) wfl[0])[4]);
	}

	@Test
	void closeOffersToSaveAndWritesTheHistoryFile() throws Throwable {
		create("Pay", "Wage*Hours");
		// Yes answers the Save File question the close raises.
		Gui.Answer answer = Gui.answer("Yes");
		Gui.run(c.view.menuItemClose::doClick);
		assertEquals("Save File", answer.title());
		assertEquals("Pay", ((String[]) Gui.readObjects(home.resolve("data.wfl"), 3)[0])[4]);
		// The history file's whole text is the home path.
		assertEquals(home.toString(), Files.readString(home.resolve("Documents/Histories/AqdHistory.txt")));
		assertNull(c.getStrCsvDataFilePath());
		assertNull(c.getStrWflDataFilePath());
		assertTrue(c.view.menuItemOpen.isEnabled());
	}

	@Test
	void exitClosesTheFileAndEndsTheProgram() throws Throwable {
		assertEquals(0, Gui.exitStatus(c.view.menuItemExit::doClick));
		assertNull(c.getStrCsvDataFilePath());
		assertTrue(Files.exists(home.resolve("Documents/Histories/AqdHistory.txt")));
	}

	@Test
	void importMergesNewColumnsAndRowsAndRecalculatesCreatedVariables() throws Throwable {
		// Pay2 is built from Pay, so the import must rebuild the variables in order.
		create("Pay", "Wage*Hours", "Pay2", "Pay+1");
		// Import starts from the saved work file.
		Gui.run(c.view.menuItemSave::doClick);
		// The new csv adds a Tax column and a ninth row.
		String strNewCsv = "Month,Income,Hours,Wage,Tax\n1,10,40,5,1\n2,20,38,7,2\n3,30,35,8,3\n4,40,--,10,4\n"
				+ "5,50,30,12,5\n6,25,36,9,6\n7,35,33,11,7\n8,45,31,13,8\n9,55,30,14,9\n";
		// The step runs while the Instructions box is open, before OK is pressed, and stands in
		// for the user editing the csv.
		Gui.Answer answer = Gui.answer("OK", () -> {
			// The program has put the header and placeholders into the csv for the user to fill.
			assertTrue(Files.readString(csv).startsWith("Month,Income,Hours,Wage\n--,--,--,--\n"));
			Files.writeString(csv, strNewCsv);
		});
		Gui.run(c.view.menuItemImportVbl::doClick);
		assertEquals("Instructions", answer.title());
		// Tax joins the csv columns ahead of the created variables.
		assertArrayEquals(new String[] { "Month", "Income", "Hours", "Wage", "Tax", "Pay", "Pay2" },
				c.getStrAllVblNames());
		assertEquals(9, c.getdDataArray().length);
		// Row 1 gives Pay = 5 * 40 = 200 and Pay2 = 201.
		assertArrayEquals(new double[] { 1, 10, 40, 5, 1, 200, 201 }, c.getdDataArray()[0]);
		// Pay2 = Pay + 1 reads Pay's own column in the new layout.
		assertArrayEquals(new double[] { 9, 55, 30, 14, 9, 420, 421 }, c.getdDataArray()[8]);
		// The work file is rewritten with the new layout, with Tax in column 4.
		assertEquals("Tax", ((String[]) Gui.readObjects(home.resolve("data.wfl"), 3)[0])[4]);
	}

	@Test
	void aFailedReadClearsBothPaths() throws Throwable {
		// Closes first, as Open is disabled while a file is open.
		Gui.run(c.view.menuItemClose::doClick);
		Path bad = home.resolve("bad.csv");
		// Two names but three values in the row make the read fail.
		Files.writeString(bad, "A,B\n1,2,3\n");
		Gui.Answer error = Gui.answer("OK");
		Gui.menu(c.view.menuItemOpen, () -> Gui.chooseFile(bad));
		assertTrue(error.await().startsWith("The number of variable names"));
		assertNull(c.getStrCsvDataFilePath());
		assertNull(c.getStrWflDataFilePath());
		assertTrue(c.view.menuItemOpen.isEnabled());
	}

	@Test
	void saveWritesEmptyDefinitionsForAWorkFileWithoutThem() throws Throwable {
		Gui.run(c.view.menuItemClose::doClick);
		Path wfl = home.resolve("other.wfl");
		// The work file is written before the open, with null where the definitions go, so the
		// open picks up other.wfl beside other.csv.
		try (ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(wfl.toFile()))) {
			output.writeObject(new String[] { "A", "B" });
			output.writeObject(null);
			output.writeObject(new double[][] { { 1, 2 }, { 3, 4 } });
		}
		Files.writeString(home.resolve("other.csv"), "A,B\n1,2\n3,4\n");
		Gui.menu(c.view.menuItemOpen, () -> Gui.chooseFile(home.resolve("other.csv")));
		Gui.run(c.view.menuItemSave::doClick);
		// The save writes one empty definition per variable in place of the null.
		assertArrayEquals(new String[] { "", "" }, (String[]) Gui.readObjects(wfl, 3)[1]);
	}

	// ---- PrepData --------------------------------------------------------------------------

	@Test
	void editDataValuesRecalculatesTheCreatedVariables() throws Throwable {
		create("Pay", "Wage*Hours");
		Gui.menu(c.view.menuItemEditValues, () -> {
			AqdDescDisplayEditData dialog = Gui.waitFor(AqdDescDisplayEditData.class);
			// The second table holds the data values.
			JTable data = Gui.all(dialog, JTable.class).get(1);
			Gui.run(() -> {
				// Column 4 is the created Pay, which cannot be edited.
				assertFalse(data.isCellEditable(0, 4));
				// Sets Wage in row 1 to 6, so Pay becomes 6 * 40 = 240.
				Gui.edit(data, 0, 3, "6");
			});
			Gui.later(() -> Gui.button(dialog, "Done").doClick());
		});
		assertEquals(6, c.getdDataArray()[0][3]);
		assertEquals(240, c.getdDataArray()[0][4]);
	}

	@Test
	void createVariablesEvaluatesTheDefinitionForEveryRow() throws Throwable {
		// The two empty names get Vbl_6 and Vbl_7, matching their 1-based column positions.
		create("Pay", "Wage*Hours", "", "-(Income+Hours)", "", "+Wage");
		assertArrayEquals(new String[] { "Month", "Income", "Hours", "Wage", "Pay", "Vbl_6", "Vbl_7" },
				c.getStrAllVblNames());
		assertArrayEquals(new String[] { "", "", "", "", "Wage*Hours", "-(Income+Hours)", "+Wage" },
				c.getStrAllVblDefs());
		assertEquals(200, c.getdDataArray()[0][4]);
		// The missing Hours in row 4 makes Pay NaN.
		assertTrue(Double.isNaN(c.getdDataArray()[3][4]));
		// Row 1 gives -(10 + 40) = -50.
		assertEquals(-50, c.getdDataArray()[0][5]);
		// A leading plus just copies Wage.
		assertArrayEquals(WAGE, column(6));
		assertTrue(c.isbFileChanged());
		// Two operands side by side, and an unknown last character, are refused.
		Gui.Answer error = Gui.answer("OK");
		create("", "Wage(Hours)");
		assertEquals("Invalide arithmetic observation: Wage(Hours)", error.await());
		error = Gui.answer("OK");
		create("", "Wage#");
		assertEquals("Invalid variable name: Wage#", error.await());
		// Neither refused definition added a variable.
		assertEquals(7, c.getStrAllVblNames().length);
		// Each LAG keeps its own variable's earlier value.
		create("Lags", "LAG(Wage)-LAG(Hours)");
		// In row 2, LAG(Wage) is 5 and LAG(Hours) is 40, giving -35 in column 7.
		assertEquals(5 - 40, c.getdDataArray()[1][7]);
	}

	@Test
	void dummiesGetTheirOwnDefinitionsAndTheNamesTypedForThem() throws Throwable {
		Gui.menu(c.view.menuItemCreateVbl, () -> {
			AqdPrepNewVbls dialog = Gui.waitFor(AqdPrepNewVbls.class);
			List<JTextField> fields = Gui.all(dialog, JTextField.class);
			// Queued, because Calculate Values opens the dummy-names dialog, which the next line
			// waits for.
			Gui.later(() -> {
				fields.get(1).setText("Inc");
				fields.get(0).setText("DUMMIES(Income,20,40)");
				Gui.button(dialog, "Calculate Values").doClick();
			});
			AqdPrepNewVblsDumNames names = Gui.waitFor(AqdPrepNewVblsDumNames.class);
			Gui.later(() -> {
				// Renames the middle dummy, in row 1 of the names table.
				Gui.edit(Gui.all(names, JTable.class).get(0), 1, 0, "Middle");
				Gui.button(names, "Done").doClick();
			});
			// The create dialog comes back after the names dialog closes.
			AqdPrepNewVbls again = Gui.waitFor(AqdPrepNewVbls.class);
			Gui.later(() -> Gui.button(again, "Done").doClick());
		});
		String[] strNames = c.getStrAllVblNames();
		// Only the middle name was typed; the others are the given name plus the bin index.
		assertArrayEquals(new String[] { "Inc_0", "Middle", "Inc_2" }, List.of(strNames).subList(4, 7).toArray());
		// The two break points 20 and 40 give three bins, each upper edge included.
		assertArrayEquals(new String[] { "Dum(INCOME<=20)", "Dum(20<INCOME<=40)", "Dum(INCOME>40)" },
				List.of(c.getStrAllVblDefs()).subList(4, 7).toArray());
		// Row 1 has Income 10, which is at most 20, so only the first dummy is 1.
		assertArrayEquals(new double[] { 1, 0, 0 }, List.of(c.getdDataArray()[0][4], c.getdDataArray()[0][5],
				c.getdDataArray()[0][6]).stream().mapToDouble(Double::doubleValue).toArray());
		// Row 5 has Income 50, above 40, so the third dummy is 1.
		assertEquals(1, c.getdDataArray()[4][6]);
	}

	/**
	 * Rename (with a new name) or delete the variable in the given row (none when -1), pressing OK;
	 * a delete's confirmation box gets the answer.
	 */
	void renameOrDelete(JMenuItem item, int iRow, String strNewName, Gui.Answer answer) throws Throwable {
		Gui.menu(item, () -> {
			// Table 2 lists the variables, and text field 0 takes the new name.
			AqdPrepRenameDeleteVbls dialog = Gui.waitFor(AqdPrepRenameDeleteVbls.class);
			Gui.Step ok = () -> {
				if (iRow >= 0) {
					Gui.all(dialog, JTable.class).get(2).setRowSelectionInterval(iRow, iRow);
				}
				if (strNewName != null) {
					Gui.all(dialog, JTextField.class).get(0).setText(strNewName);
				}
				Gui.button(dialog, "OK").doClick();
			};
			// With an answer, OK is queued, since it raises a confirmation box; the step waits
			// until that box is answered before queuing Done.
			if (answer != null) {
				Gui.later(ok);
				answer.await();
			} else {
				Gui.run(ok);
			}
			Gui.later(() -> Gui.button(dialog, "Done").doClick());
		});
	}

	@Test
	void renameReplacesTheNameInLaterDefinitions() throws Throwable {
		create("Pay", "Wage*Hours");
		// OK with no row selected changes nothing.
		renameOrDelete(c.view.menuItemRenameVbl, -1, "Hrs", null);
		assertEquals("Hours", c.getStrAllVblNames()[2]);
		renameOrDelete(c.view.menuItemRenameVbl, 2, "Hrs", null);
		assertArrayEquals(new String[] { "Month", "Income", "Hrs", "Wage", "Pay" }, c.getStrAllVblNames());
		// The rename is carried into Pay's definition text.
		assertEquals("Wage*Hrs", c.getStrAllVblDefs()[4]);
	}

	@Test
	void deleteRemovesTheVariableAndTheOnesDefinedFromItAfterConfirmation() throws Throwable {
		create("Pay", "Wage*Hours", "Pay2", "Pay+1");
		Gui.Answer cancel = Gui.answer("Cancel");
		// Deleting Pay (row 4) names the dependent Pay2 in the confirmation; Cancel leaves all six
		// variables.
		renameOrDelete(c.view.menuItemDeleteVbl, 4, null, cancel);
		assertTrue(cancel.await().contains("Pay2"));
		assertEquals(6, c.getStrAllVblNames().length);

		// Deleting Wage also removes Pay and Pay2, which are built from it.
		renameOrDelete(c.view.menuItemDeleteVbl, 3, null, Gui.answer("Continue"));
		assertArrayEquals(new String[] { "Month", "Income", "Hours" }, c.getStrAllVblNames());
		assertEquals(3, c.getdDataArray()[0].length);
		assertEquals(3, c.getStrAllVblDefs().length);
	}

	// ---- ExamineData -----------------------------------------------------------------------

	@Test
	void viewDataShowsTheValuesWithMissingOnesAsDashes() throws Throwable {
		Gui.menu(c.view.menuItemViewData, () -> {
			AqdDescDisplayEditData dialog = Gui.waitFor(AqdDescDisplayEditData.class);
			JTable data = Gui.all(dialog, JTable.class).get(1);
			assertEquals("Income", data.getColumnName(1));
			// Values are shown as text, such as "20.0".
			assertEquals("20.0", data.getValueAt(1, 1));
			// The NaN in row 4 shows as "--".
			assertEquals("--", data.getValueAt(3, 2));
			// In view mode no cell is editable, unlike Edit Values.
			assertFalse(data.isCellEditable(0, 0));
			Gui.later(() -> Gui.button(dialog, "Done").doClick());
		});
	}

	@Test
	void summaryStatsShowsMeanStandardDeviationMinAndMax() throws Throwable {
		Gui.menu(c.view.menuItemSumStats, () -> {
			AqdDescSummaryStats dialog = Gui.waitFor(AqdDescSummaryStats.class);
			// Columns run name, mean, standard deviation, minimum and maximum, one row per
			// variable.
			JTable table = Gui.all(dialog, JTable.class).get(0);
			// Month 1 to 8: mean 4.5, variance 5.25, standard deviation 2.29.
			assertArrayEquals(new Object[] { "Month", "4.5", "2.29", "1.0", "8.0" },
					new Object[] { table.getValueAt(0, 0), table.getValueAt(0, 1), table.getValueAt(0, 2),
							table.getValueAt(0, 3), table.getValueAt(0, 4) });
			// Hours skips its missing value.
			assertEquals("30.0", table.getValueAt(2, 3));
			Gui.closeWindow(dialog);
		});
	}

	@Test
	void corrMatrixShowsTheCorrelations() throws Throwable {
		Gui.menu(c.view.menuItemCorrMatrix, () -> {
			AqdDescCorrMatrix dialog = Gui.waitFor(AqdDescCorrMatrix.class);
			JTable matrix = Gui.all(dialog, JTable.class).get(1);
			// Income against itself on the diagonal.
			assertEquals("1.000", matrix.getValueAt(1, 1));
			// Expected value is the Commons Math Pearson correlation of Income and Wage, encoded
			// to three decimals.
			assertEquals(FormattedOutput.encode(new org.apache.commons.math3.stat.correlation.PearsonsCorrelation()
					.correlation(INCOME, WAGE), 3), matrix.getValueAt(1, 3));
			Gui.closeWindow(dialog);
		});
	}

	@Test
	void histogramDrawsTheBarsOfTheSelectedObservations() throws Throwable {
		Gui.menu(c.view.menuItemHistogram, () -> {
			AqdDescHistogram dialog = Gui.waitFor(AqdDescHistogram.class);
			// A bar count that is not a whole number is refused.
			Gui.Answer error = Gui.answer("OK");
			// Queued, because the error box blocks until answered.
			Gui.later(() -> {
				// Field 0 is the bar count; selecting a variable draws the histogram.
				Gui.all(dialog, JTextField.class).get(0).setText("x");
				dialog.listVblNames.setSelectedIndex(0);
			});
			assertEquals("Nbr of Bars must be a whole number.", error.await());
			Gui.run(() -> {
				Gui.all(dialog, JTextField.class).get(0).setText("5");
				dialog.listVblNames.setSelectedIndex(1);
			});
			// Income 10 to 50 in 5 bars of 8, each with its upper edge, holds 1, 2, 1, 2 and 2 values.
			JGraph graph = Gui.graphLike(dialog.labelGraph, new double[][] { { 10, 0 }, { 50, 2 } });
			// x = 14 is inside the first bar, and height 0.5 lies within its count of 1.
			assertTrue(Gui.colorNear(dialog.labelGraph, graph, 14, 0.5, Color.blue));
			// Height 1.7 is above the first bar's count of 1.
			assertFalse(Gui.colorNear(dialog.labelGraph, graph, 14, 1.7, Color.blue));
			// The second bar holds 2, so 1.7 is inside it.
			assertTrue(Gui.colorNear(dialog.labelGraph, graph, 22, 1.7, Color.blue));
			Gui.run(() -> {
				// Field 1 takes the selection rule used when the check box is ticked.
				Gui.all(dialog, JTextField.class).get(1).setText("Month >= 7");
				dialog.checkBoxSelectObs.setSelected(true);
				Gui.button(dialog, "Plot Histogram").doClick();
			});
			// Only 35 and 45 remain, in the first and the last bar.
			graph = Gui.graphLike(dialog.labelGraph, new double[][] { { 35, 0 }, { 45, 1 } });
			assertTrue(Gui.colorNear(dialog.labelGraph, graph, 36, 0.5, Color.blue));
			// The middle bar, around 40, is empty once only 35 and 45 remain.
			assertFalse(Gui.colorNear(dialog.labelGraph, graph, 40, 0.5, Color.blue));
			Gui.Answer answer = Gui.answer("OK");
			Gui.later(() -> {
				// No month exceeds 100, so every row is left out.
				Gui.all(dialog, JTextField.class).get(1).setText("Month > 100");
				Gui.button(dialog, "Plot Histogram").doClick();
			});
			assertEquals("All observations have been excluded.", answer.await());
			Gui.later(() -> Gui.button(dialog, "Done").doClick());
		});
	}

	@Test
	void xyGraphDrawsThePointsOfTheSelectedObservations() throws Throwable {
		Gui.menu(c.view.menuItemXYGraph, () -> {
			AqdDescXYGraph dialog = Gui.waitFor(AqdDescXYGraph.class);
			Gui.run(() -> {
				// X is Income (index 1) and Y is Wage (index 3).
				dialog.listVblNamesX.setSelectedIndex(1);
				dialog.listVblNamesY.setSelectedIndex(3);
			});
			// Scaled to the extreme points (10, 5) and (50, 13).
			JGraph graph = Gui.graphLike(dialog.labelGraph, new double[][] { { 10, 5 }, { 50, 13 } });
			// (30, 8) is row 3.
			assertTrue(Gui.colorNear(dialog.labelGraph, graph, 30, 8, Color.black));
			Gui.run(() -> {
				JTextField field = Gui.all(dialog, JTextField.class).get(0);
				field.setText("Month >= 7");
				dialog.checkBoxSelectObs.setSelected(true);
				// Fires the field's action, as Enter would, to redraw with the selection.
				field.postActionEvent();
			});
			graph = Gui.graphLike(dialog.labelGraph, new double[][] { { 35, 11 }, { 45, 13 } });
			// (45, 13) is row 8, which Month >= 7 keeps.
			assertTrue(Gui.colorNear(dialog.labelGraph, graph, 45, 13, Color.black));
			assertFalse(Gui.colorNear(dialog.labelGraph, graph, 40, 12, Color.black));
			Gui.later(() -> Gui.button(dialog, "Done").doClick());
		});
	}

	// ---- Regression ------------------------------------------------------------------------

	/** Runs OLS of Wage on Income in the dialog, with the constant and selection given. */
	String regress(boolean bConstant, String strSelectObs) throws Throwable {
		// A one-slot array lets the event-thread step hand the output text back.
		String[] strOutput = new String[1];
		Gui.menu(c.view.menuItemOLSReg, () -> {
			AqdRegViewOls dialog = Gui.waitFor(AqdRegViewOls.class);
			Gui.run(() -> {
				// Wage (index 3) is the dependent variable, and Income (index 1) the only
				// explanatory one.
				dialog.comboBoxDependentVbl.setSelectedIndex(3);
				dialog.listExplanatoryVbls.setSelectedIndex(1);
				dialog.checkBoxConstant.setSelected(bConstant);
				if (strSelectObs != null) {
					dialog.checkBoxSelectObs.setSelected(true);
					Gui.all(dialog, JTextField.class).get(0).setText(strSelectObs);
				}
				Gui.button(dialog, "Run Regression").doClick();
				// Read in the same event-thread step as the click that fills the pane.
				strOutput[0] = dialog.textPaneOutput.getText();
			});
			Gui.closeWindow(dialog);
		});
		return strOutput[0];
	}

	@Test
	void olsWithAConstantGivesTheLeastSquaresLine() throws Throwable {
		String strOutput = regress(true, null);
		// Wage = a + b Income over the 8 rows.
		double dMeanX = 31.875, dMeanY = 9.375, dSxy = 0, dSxx = 0;
		// The means are 255 / 8 = 31.875 and 75 / 8 = 9.375; the slope is Sxy / Sxx.
		for (int i = 0; i < 8; i++) {
			dSxy += (INCOME[i] - dMeanX) * (WAGE[i] - dMeanY);
			dSxx += (INCOME[i] - dMeanX) * (INCOME[i] - dMeanX);
		}
		double dSlope = dSxy / dSxx;
		// The slope comes first and the constant last.
		assertEquals(dSlope, c.getdCoefficients()[0], 1e-10);
		assertEquals(dMeanY - dSlope * dMeanX, c.getdCoefficients()[1], 1e-10);
		// The output opens with the file's base name, data.
		assertTrue(strOutput.startsWith("data    Obs = 8\nDep Vbl: Wage\n"), strOutput);
		assertTrue(strOutput.contains("Income\t" + FormattedOutput.encodeDecOrExp(dSlope, 6) + "\t"), strOutput);
		assertTrue(strOutput.contains("Constant\t"));
		// One slope: the F test is the t test of the slope.
		assertEquals(c.getdSignificanceProbs()[0], c.getdFProbability(), 1e-9);
		// F has 1 and 8 - 2 = 6 degrees of freedom.
		assertEquals(1 - new FDistribution(1, 6).cumulativeProbability(c.getdFStatistic()), c.getdFProbability(), 1e-12);
	}

	@Test
	void olsWithoutAConstantAndWithSelectedObservations() throws Throwable {
		String strOutput = regress(false, "Month >= 3");
		double dSxy = 0, dSxx = 0;
		// Month >= 3 keeps rows 3 to 8 (indices 2 to 7); with no constant the slope is the sum of
		// x * y over the sum of x * x.
		for (int i = 2; i < 8; i++) {
			dSxy += INCOME[i] * WAGE[i];
			dSxx += INCOME[i] * INCOME[i];
		}
		// With no constant the only coefficient is the slope.
		assertEquals(1, c.getdCoefficients().length);
		assertEquals(dSxy / dSxx, c.getdCoefficients()[0], 1e-10);
		assertTrue(strOutput.startsWith("data    Obs = 6\nSelected Obs: Month >= 3\nDep Vbl: Wage\n"), strOutput);
		assertFalse(strOutput.contains("Constant"));
		// Without a constant too, the F test of the one slope is its t test.
		assertEquals(c.getdStudentTs()[0] * c.getdStudentTs()[0], c.getdFStatistic(), 1e-9);
		assertEquals(c.getdSignificanceProbs()[0], c.getdFProbability(), 1e-9);
	}

	@Test
	void theSelectObsHelpBoxExplainsTheDumFunction() throws Throwable {
		Gui.menu(c.view.menuItemOLSReg, () -> {
			AqdRegViewOls dialog = Gui.waitFor(AqdRegViewOls.class);
			// The Help button is pressed with the select-observations box ticked.
			Gui.run(() -> dialog.checkBoxSelectObs.setSelected(true));
			Gui.Answer help = Gui.answer("OK");
			Gui.later(() -> Gui.button(dialog, "Help").doClick());
			assertEquals("Select Obs Help", help.title());
			assertTrue(help.await().contains("Month >= 7"));
			Gui.closeWindow(dialog);
		});
	}
}
