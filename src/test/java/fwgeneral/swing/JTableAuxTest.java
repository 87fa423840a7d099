/*
 * Tests JTableAux, which builds a JTable inside a given scroll pane from header names and the
 * caller's String[][], and reports cell clicks through JTableAuxInterface. The test class is its
 * own callback: cellClicked counts calls and records the selected columns at that moment. Tables
 * are built on the event thread through Gui.onEdt, and table() keeps the JTableAux in tableAux for
 * the callback and the tests. Edits reach strArray only through flush.
 */
package fwgeneral.swing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import swingtest.Gui;

class JTableAuxTest implements JTableAuxInterface {
	int iClicks;
	int[] iColumnsAtClick;
	JTableAux tableAux;
	String[][] strArray = { { "1", "2" }, { "3", "4" } };
	JScrollPane scrollPane = new JScrollPane();

	public void cellClicked() {
		iClicks++;
		// Reading the selection inside the callback shows it is already updated when cellClicked
		// runs.
		iColumnsAtClick = tableAux.getSelectedColumns();
	}

	JTable table() throws Exception {
		return Gui.onEdt(() -> {
			tableAux = new JTableAux(this, scrollPane, "A B", strArray);
			scrollPane.setBounds(0, 0, 200, 100);
			// Size and layout give the table real cell positions for the click test.
			scrollPane.doLayout();
			return (JTable) scrollPane.getViewport().getView();
		});
	}

	@Test
	void onlyAHeaderStringTurnsUnderscoresIntoSpaces() throws Exception {
		assertEquals("Dummy Name", Gui.onEdt(() -> {
			// A header given as one space-separated string turns "_" into a space; the same name
			// given in an array stays as it is.
			new JTableAux(this, scrollPane, "Dummy_Name B", strArray);
			return ((JTable) scrollPane.getViewport().getView()).getColumnName(0);
		}));
		assertEquals("Vbl_9", Gui.onEdt(() -> {
			new JTableAux(this, scrollPane, new String[] { "Vbl_9", "B" }, strArray);
			return ((JTable) scrollPane.getViewport().getView()).getColumnName(0);
		}));
	}

	@Test
	void flushWritesAnEditIntoTheCallersArray() throws Exception {
		JTable table = table();
		Gui.run(() -> {
			// Only row 1, column 0 is made editable. flush commits the open editor's text into the
			// caller's strArray[1][0].
			tableAux.setCellEditable(1, 0, true);
			assertTrue(table.editCellAt(1, 0));
			((JTextField) table.getEditorComponent()).setText("9.5");
			tableAux.flush();
		});
		assertArrayEquals(new String[] { "9.5", "4" }, strArray[1]);
	}

	@Test
	void aReadOnlyCellRefusesAnEdit() throws Exception {
		JTable table = table();
		Gui.run(() -> {
			tableAux.setCellEditable(1, 0, true);
			// Cell (1, 1) was never made editable, so no editor opens and the array keeps "4".
			assertFalse(table.editCellAt(1, 1));
			tableAux.flush();
		});
		assertArrayEquals(new String[] { "3", "4" }, strArray[1]);
	}

	@Test
	void aClickReachesCellClickedWithTheColumnSelected() throws Exception {
		JTable table = table();
		Gui.run(() -> {
			Rectangle cell = table.getCellRect(0, 1, true);
			int iX = cell.x + 5, iY = cell.y + 5;
			// A synthetic press, release and click, 5 pixels inside cell (0, 1), must give exactly
			// one cellClicked with column 1 selected.
			for (int iId : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
				table.dispatchEvent(new MouseEvent(table, iId, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
						iX, iY, 1, false, MouseEvent.BUTTON1));
			}
		});
		assertEquals(1, iClicks);
		assertArrayEquals(new int[] { 1 }, iColumnsAtClick);
	}
}
