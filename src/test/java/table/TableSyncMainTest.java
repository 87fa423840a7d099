/*
 * Starts TableSyncMain on the event dispatch thread without waiting, then polls the open windows
 * for its showing TableSyncDialog. It checks that the left table holds the "Obs" column at the
 * right table's row height, that scrolling the right pane moves the left pane to the same offset,
 * and that a window-closing event hides the dialog.
 */
package table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import swingtest.Gui;

class TableSyncMainTest {

	@Test
	void theObsTableScrollsWithTheRightTable() throws Exception {
		// The constructor waits in the modal dialog, so it is started without waiting for it.
		SwingUtilities.invokeLater(TableSyncMain::new);
		TableSyncDialog dialog = null;
		// Polls at most 200 times, 50 ms apart, so about ten seconds; if no dialog shows, dialog
		// stays null and the test fails at Gui.all.
		for (int i = 0; i < 200 && dialog == null; i++) {
			Thread.sleep(50);
			for (Window window : Window.getWindows()) {
				if (window instanceof TableSyncDialog && window.isShowing()) {
					dialog = (TableSyncDialog) window;
				}
			}
		}
		// dialog is reassigned in the loop, so this final copy is what the lambdas below capture.
		TableSyncDialog shown = dialog;
		List<JScrollPane> panes = Gui.all(shown, JScrollPane.class);
		// Gui.all returns panes in the order they were added, depth first, so the first is taken
		// as left.
		JScrollPane left = panes.get(0), right = panes.get(1);
		JTable leftTable = (JTable) left.getViewport().getView();
		JTable rightTable = (JTable) right.getViewport().getView();
		assertEquals("Obs", leftTable.getColumnName(0));
		assertEquals("Row:7 Column:2", rightTable.getValueAt(7, 2));
		assertEquals(rightTable.getRowHeight(), leftTable.getRowHeight());

		// Runs on the event dispatch thread so the sync listeners finish before the asserts; five
		// row heights put row 5 at the left viewport's top.
		Gui.run(() -> right.getVerticalScrollBar().setValue(5 * rightTable.getRowHeight()));
		assertEquals(5 * rightTable.getRowHeight(), left.getVerticalScrollBar().getValue());
		assertEquals(5, leftTable.rowAtPoint(left.getViewport().getViewPosition()));

		Gui.run(() -> shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING)));
		assertFalse(shown.isShowing());
	}
}
