package fwgeneral.swing;

/**
 * The owner of a JTableAux, told when the user clicks a cell.
 */
public interface JTableAuxInterface {
	void cellClicked();
}
