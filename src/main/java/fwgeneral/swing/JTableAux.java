package fwgeneral.swing;

import fwgeneral.Split;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Shows the caller's String[][] in a JTable that becomes the view of the given scroll pane,
 * replacing any earlier table there. The table reads and writes that same array, so after flush()
 * the caller's array holds every edit. Cells are read-only unless made editable. A click on a cell
 * calls the owner's cellClicked(). In a header string "_" stands for a space; aligns are "l", "c"
 * or "r".
 */
public class JTableAux {
	JTableAuxInterface owner;
	JTable table;
	String[] strHeader;
	String[][] strArray;
	boolean[][] bEditable;
	Color[][] backgroundColors;
	Color[][] foregroundColors;
	int[] iHeaderAligns;
	int[] iArrayAligns;

	public JTableAux(JTableAuxInterface owner, JScrollPane scrollPane, String[] strHeader, String[][] strArray) {
		this.owner = owner;
		this.strArray = strArray;
		this.strHeader = strHeader.clone();
		int iColumns = strHeader.length;
		bEditable = new boolean[strArray.length][iColumns];
		backgroundColors = new Color[strArray.length][iColumns];
		foregroundColors = new Color[strArray.length][iColumns];
		iHeaderAligns = new int[iColumns];
		iArrayAligns = new int[iColumns];
		Arrays.fill(iHeaderAligns, SwingConstants.CENTER);
		Arrays.fill(iArrayAligns, SwingConstants.LEFT);

		table = new JTable(new ArrayTableModel());
		table.setCellSelectionEnabled(true);
		table.setDefaultRenderer(Object.class, new ArrayCellRenderer());
		TableCellRenderer headerRenderer = new TableCellRenderer() {
			public Component getTableCellRendererComponent(JTable t, Object value, boolean bSelected,
					boolean bFocus, int iRow, int iColumn) {
				Component component = t.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(t, value,
						bSelected, bFocus, iRow, iColumn);
				if (component instanceof JLabel) {
					((JLabel) component).setHorizontalAlignment(iHeaderAligns[iColumn]);
				}
				return component;
			}
		};
		for (int i = 0; i < iColumns; i++) {
			table.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
		}
		// Added after the table's own listener, so the selection is current when the owner hears.
		table.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				owner.cellClicked();
			}
		});
		scrollPane.setViewportView(table);
	}

	/**
	 * strHeader is a list of names separated by spaces: "Dummy_Name" is one column, "Dummy Name".
	 * The spaces become line breaks to split on, so that each "_" can become a space.
	 */
	public JTableAux(JTableAuxInterface owner, JScrollPane scrollPane, String strHeader, String[][] strArray) {
		this(owner, scrollPane, Split.toString(strHeader.replace(' ', '\n').replace('_', ' '), "\n"), strArray);
	}

	public JTableAux(JTableAuxInterface owner, JScrollPane scrollPane, String[] strHeader, int[] iColumnWidths,
			String[][] strArray) {
		this(owner, scrollPane, strHeader, strArray);
		setColumnWidths(iColumnWidths);
	}

	/**
	 * Ends any edit in progress, so the caller's array holds every cell as shown.
	 */
	public void flush() {
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
	}

	public void setCellEditable(int iRow, int iColumn, boolean bEditable) {
		this.bEditable[iRow][iColumn] = bEditable;
	}

	/**
	 * Column widths in pixels.
	 */
	public void setColumnWidths(int[] iColumnWidths) {
		for (int i = 0; i < iColumnWidths.length && i < table.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i).setPreferredWidth(iColumnWidths[i]);
		}
	}

	/**
	 * Column widths in pixels as a list: "40 60".
	 */
	public void setColumnWidthsString(String strColumnWidths) {
		String[] strWidths = Split.toString(strColumnWidths, " ");
		int[] iColumnWidths = new int[strWidths.length];
		for (int i = 0; i < strWidths.length; i++) {
			iColumnWidths[i] = Integer.parseInt(strWidths[i]);
		}
		setColumnWidths(iColumnWidths);
	}

	/**
	 * True fits the columns to the pane; false keeps their widths and scrolls sideways.
	 */
	public void setAutoResize(boolean bAutoResize) {
		table.setAutoResizeMode(bAutoResize ? JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS : JTable.AUTO_RESIZE_OFF);
	}

	public void setHeaderColumnAlignsString(String strAligns) {
		setHeaderColumnAlignsString(Split.toString(strAligns, " "));
	}

	public void setHeaderColumnAlignsString(String[] strAligns) {
		toAligns(strAligns, iHeaderAligns);
		table.getTableHeader().repaint();
	}

	public void setArrayColumnAlignsString(String strAligns) {
		setArrayColumnAlignsString(Split.toString(strAligns, " "));
	}

	public void setArrayColumnAlignsString(String[] strAligns) {
		toAligns(strAligns, iArrayAligns);
		table.repaint();
	}

	static void toAligns(String[] strAligns, int[] iAligns) {
		for (int i = 0; i < strAligns.length && i < iAligns.length; i++) {
			String strAlign = strAligns[i].toLowerCase();
			iAligns[i] = strAlign.equals("r") ? SwingConstants.RIGHT
					: strAlign.equals("c") ? SwingConstants.CENTER : SwingConstants.LEFT;
		}
	}

	public int getSelectedRow() {
		return table.getSelectedRow();
	}

	public int[] getSelectedColumns() {
		return table.getSelectedColumns();
	}

	/**
	 * "R" selects whole rows; anything else single cells.
	 */
	public void setSelectionMode(String strMode) {
		if (strMode.equalsIgnoreCase("R")) {
			table.setRowSelectionAllowed(true);
			table.setColumnSelectionAllowed(false);
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		} else {
			table.setCellSelectionEnabled(true);
		}
	}

	public void setSelectionColors(Color background, Color foreground) {
		table.setSelectionBackground(background);
		table.setSelectionForeground(foreground);
	}

	/**
	 * Colours of one cell while it is not selected.
	 */
	public void setArrayColors(Color background, Color foreground, int iRow, int iColumn) {
		backgroundColors[iRow][iColumn] = background;
		foregroundColors[iRow][iColumn] = foreground;
		table.repaint();
	}

	class ArrayTableModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;

		public int getRowCount() {
			return strArray.length;
		}

		public int getColumnCount() {
			return strHeader.length;
		}

		public String getColumnName(int iColumn) {
			return strHeader[iColumn];
		}

		public Object getValueAt(int iRow, int iColumn) {
			return strArray[iRow][iColumn];
		}

		public boolean isCellEditable(int iRow, int iColumn) {
			return bEditable[iRow][iColumn];
		}

		public void setValueAt(Object value, int iRow, int iColumn) {
			strArray[iRow][iColumn] = (String) value;
			fireTableCellUpdated(iRow, iColumn);
		}
	}

	class ArrayCellRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;

		public Component getTableCellRendererComponent(JTable t, Object value, boolean bSelected, boolean bFocus,
				int iRow, int iColumn) {
			super.getTableCellRendererComponent(t, value == null ? "" : value, bSelected, bFocus, iRow, iColumn);
			setHorizontalAlignment(iArrayAligns[iColumn]);
			if (!bSelected) {
				Color background = backgroundColors[iRow][iColumn];
				Color foreground = foregroundColors[iRow][iColumn];
				setBackground(background != null ? background : t.getBackground());
				setForeground(foreground != null ? foreground : t.getForeground());
			}
			return this;
		}
	}
}
