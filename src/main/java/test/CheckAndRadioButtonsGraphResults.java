/*
 * Keeps the form's view and a JGraph. resetDefaults sets the graph's fill, font, line and point
 * colours to black, its line width to 1 and its point diameter to 10.
 */
package test;

import fwgeneral.swing.JGraph;

import java.awt.Color;

class CheckAndRadioButtonsGraphResults {
	 CheckAndRadioButtons view;
	 JGraph graph;
	
	CheckAndRadioButtonsGraphResults(CheckAndRadioButtons view) {
		this.view = view;
	}
	
	public void graphResults() {
		String strAxisDataRange = "";
		String strAxisNames = "";

	}
	
	/**
	 * graph must be assigned before this is called, because this class never sets it.
	 */
	protected void resetDefaults() {
		graph.setFillColor(Color.black);
		graph.setFontColor(Color.black);
		graph.setLineColor(Color.black);
		graph.setPointColor(Color.black);
		graph.setLineWidth(1);
		graph.setPointDiameter(10);
	}


}
