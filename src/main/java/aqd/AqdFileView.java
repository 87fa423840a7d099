package aqd;

import fwgeneral.swing.JTextPaneOutput;
import fwgeneral.swing.JWindowUtility;

import javax.swing.JDialog;

/**
 * File menu actions, which delegate reading and writing to the controller's file model.
 */
public class AqdFileView extends JDialog {
	private static final long serialVersionUID = 1L;
	
	AqdController aqdController;
	
	String strFileNameExt = null;
	JTextPaneOutput textPaneOutput;
	
	public AqdFileView(AqdController aqdController) {
	  setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	  this.aqdController = aqdController;
	  JWindowUtility.center(this);
	}

	// File menu items
	protected void open() {
		try {
			aqdController.fileModel.readCsvOrWflFile();
			}
		catch (Exception e) {
			aqdController.view.exceptionErrorMessage(e);
		}
		// The main view is shown even when opening fails.
		aqdController.view.setVisible(true);
	}

	protected void importer() {
		try {
			aqdController.fileModel.importer();
			}
		catch (Exception e) {
			aqdController.view.exceptionErrorMessage(e);
		}
	}
	
	protected void save() {
		writeInfo();
  } 
	
	protected void saveAs() {
		// The csv copy is made before the wfl file is written; a failed copy writes no wfl file.
		if(aqdController.fileModel.copyCsvFile()) writeInfo();
	} 
	
	/**
	 * Option 0 is "Yes". The history is written before the paths are cleared, because
	 * writeHistoryFile does nothing without a csv path.
	 */
	protected void close() {
		if(aqdController.isbFileChanged()) {
			String strMessage = 
				"You have created one or more new variables)." +
				"\nDo you want to save them?";
			int iOption = JWindowUtility.optionBox("Save File",strMessage,
					"Yes No", 0);
			if(iOption == 0) {
				writeInfo();
			}
		}
		
	  aqdController.fileModel.writeHistoryFile();
		aqdController.setStrCsvDataFilePath(null);
		aqdController.setStrWflDataFilePath(null);
	}

	/**
	 * Write the needed variables to a *.wfl file for future recreation of the workfile
	 */
	
	protected void writeInfo() {
		// A failed write keeps the file marked changed.
		if(aqdController.fileModel.writeWflFile()) aqdController.setbFileChanged(false);
	}
	
  protected void exit() {
  	// Closing first gives the save prompt and the history write before the program ends.
  	close();
      System.exit(0);
  }
  		
  // Supporting methods

	protected int importInstructions() {
		
		String strMessage = 
			"After clicking OK, a new csv file replaces your old one.\n" +
			"The new one:" + 
			"\n      " + aqdController.getStrCsvDataFilePath() + 
			"\n" + "incorporates all the changesyou made to your data." + 
			"\n\n" + "Using Excel:" + 
			"\n      " + "Paste your new variables."  +
			"\n      " + "Save your cvs file" + 
			"\n\n" + "Then open the file in RegAnalysis";
			
		int iOption = JWindowUtility.optionBox("Instructions",strMessage,
				"OK Cancel", 0);
		return iOption;
	}
}  // end file view
