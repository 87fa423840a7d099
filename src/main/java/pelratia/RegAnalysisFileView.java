package pelratia;

import fwgeneral.swing.JTextPaneOutput;
import fwgeneral.swing.JWindowUtility;

import javax.swing.JDialog;

/**
 * Dialog for file commands; the reading and writing are delegated to the controller's file model.
 */
public class RegAnalysisFileView extends JDialog {	
	private static final long serialVersionUID = 1L;
	RegAnalysisController c;
	String strFileNameExt = null;
	JTextPaneOutput textPaneOutput;
	String strSelectorDefaultDirectory;

	public RegAnalysisFileView(RegAnalysisController c) {
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		this.c = c;
		strSelectorDefaultDirectory = c.getStrSelectorDefaultDirectory();
		JWindowUtility.center(this);
	}

	//===============================================================
    //File Command Methods
    //===============================================================

	protected void open() {
		try {
			c.fileModel.readDataFile();
		} catch (Exception e) {
			c.view.exceptionErrorMessage(e);
		}
        // The main view is shown even when reading failed, after the error is reported.
        c.view.setVisible(true);
	}
	
	protected void export() {
	}
	
	protected void importer() {
		try {
			c.fileModel.processImportFiles();
		} catch (Exception e) {
			c.view.exceptionErrorMessage(e);
		}
	}
	
	protected void save() {
		writeInfo();
	}
	
	/**
	 * The csv is copied to the current path before the Wfl is written to the current Wfl path; a
	 * failed copy writes no Wfl.
	 */
	protected void saveAs() {
		if(c.fileModel.copyCsvFile()) writeInfo();
	}
	
	protected void close() {
		if(c.isbFileChanged()) {
			String strMessage = "You have created one or more new variables).\nDo you want to save them?";
			int iOption = JWindowUtility.optionBox("Save File", strMessage, "Yes No", 0);
			// Option 0 is "Yes"; any other choice discards the new variables.
			if(iOption == 0) writeInfo();
		}
		// With the paths cleared, a later readDataFile returns immediately.
		c.setStrCsvDataFilePath(null);
		c.setStrWflDataFilePath(null);
	}	
	
	protected void writeInfo() {
		// A failed write keeps the file marked changed.
		if(c.fileModel.writeWflDataFile()) c.setbFileChanged(false);
	}
	
	protected void exit() {
		close();
		System.exit(0);
	}

}
