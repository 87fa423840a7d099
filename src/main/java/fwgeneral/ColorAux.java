package fwgeneral;

import java.awt.Color;

/**
 * Colours shared by the programs' graphs and tables.
 */
public class ColorAux {
	public static final Color black = Color.black;
	public static final Color blue = Color.blue;
	public static final Color red = Color.red;
	public static final Color darkRed = new Color(139, 0, 0);
	public static final Color paleBlue = new Color(204, 229, 255);
}
