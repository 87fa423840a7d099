package aqd;

import fwgeneral.FileAsciiRead;
import fwgeneral.FileAsciiWrite;
import fwgeneral.FileObjectRead;
import fwgeneral.FileObjectWrite;
import fwgeneral.FileUtility;
import fwgeneral.swing.JWindowUtility;

import java.util.Arrays;
import java.util.Vector;

/**
 * Reads a csv data file or its matching wfl file and passes variable names, definitions and data
 * to the controller. Csv columns always come first; created variables follow them and are marked
 * by a non-empty definition.
 */
public class AqdFileModel {
	AqdController aqdController;

	public AqdFileModel(AqdController aqdController) {
		this.aqdController = aqdController;
	} 

	/**
	 * An existing wfl file is read in place of the csv file. Otherwise the csv file is parsed and
	 * a wfl file is written from it. Returns without reading anything when no csv path is set.
	 */
	protected void readCsvOrWflFile() throws Exception {	
		
		String strCsvDataFilePath = aqdController.getStrCsvDataFilePath();
		
		if (strCsvDataFilePath == null) {return;}

		String strWflDataFilePath = aqdController.getStrWflDataFilePath();
		
		if(FileUtility.isFile(strWflDataFilePath)) {
			readWflFile();
			if(aqdController.getdDataArray() == null) {
				// As after a failed csv read below.
				aqdController.setStrCsvDataFilePath(null);
				aqdController.setStrWflDataFilePath(null);
			}
		}
		
		else {
			double[][] dDataArray = readCsvFile();
			if(dDataArray == null) {
				// Clearing both paths, as a cancel does, keeps every data action from running on a
				// file that failed to load, and makes writeHistoryFile return without writing.
				aqdController.setStrCsvDataFilePath(null);
				aqdController.setStrWflDataFilePath(null);
				return;
			}
			else {
				aqdController.setdDataArray(dDataArray);
				// The data must be set before this call, because writeWflFile takes everything it
				// writes from the controller.
				writeWflFile();
			}
		}
	}

	// ==============================================================================
	// =   CSV FILE METHODS - READ - VARIABLES
	// ==============================================================================

	/**
	 * readCsvFile
	 *  general effect: the first row of the csv file supplies the variable
	 *  names; the remaining rows are read as data values, in the same order
	 *  as the names.  Values that cannot be parsed become NaN.
	 *  Returns null if the file cannot be read or the column counts differ.
	 */
	private double[][] readCsvFile(){
		double[][] dDataArray = null;
		String strCsvDataFilePath = aqdController.getStrCsvDataFilePath();
		Vector<String> vecData = new Vector<String>(0);	
		// The reader is closed also when a read below throws.
		try (FileAsciiRead asciiReader = new FileAsciiRead(strCsvDataFilePath)) {
			// An empty file or one holding only a header throws inside this try, so it ends in the
			// catch below and returns null.
			String strVblsRow = asciiReader.readLine();
			
			// The first column in EXEL csv files may starts with this \uFEFF character - messing up name of first parameter. Assume others might.
			strVblsRow = stripBOMCharacter(strVblsRow); 
			// Each name becomes one column, in file order.
			String[] strVblNames = strVblsRow.split(",");
			aqdController.setStrAllVblNames(strVblNames);
			
			// An empty definition marks a column as read from csv. calculateNbrOfCsvVbls and
			// importer count these leading empty definitions.
			String[] strCreatedVblDefs = new String[strVblNames.length];
			for (int i = 0; i < strCreatedVblDefs.length; i++) {
				strCreatedVblDefs[i] = "";
			}
			aqdController.setStrAllVblDefs(strCreatedVblDefs);
			
			String strRow;	
			while((strRow = asciiReader.readLine()) != null) {
				vecData.addElement(strRow);
			}
			asciiReader.close();
			
			// Fill the string dataValues Array[][] with the data values
			String[][] strDataArray = new String[vecData.size()][];
			for (int i = 0; i < vecData.size(); i++) {
				String strObservation = vecData.elementAt(i);
				strDataArray[i] = strObservation.split(",");
				
				// String.split drops trailing empty fields, so "1,2," gives two fields for three
				// names. Appending "--" gives "1,2,--", which restores the third field, and that
				// field later parses to NaN.
				if(strDataArray[i].length == strVblNames.length - 1 &&
						strObservation.endsWith(",")) {
					strObservation = strObservation + "--";
					strDataArray[i] = strObservation .split(",");
				}
				// The first data row must have one field per name. Otherwise the error is reported
				// and null is returned with no data set, although names and definitions are
				// already set.
				if(strVblNames.length != strDataArray[0].length) {
					JWindowUtility.reportMessage
					("RegressModel.readDataFile(...) Error",
							"The number of variable names does not equal\n" +
									"the number of numerical data values in Csv file."); 
					dDataArray = null;
				return dDataArray;
				}
		
			} 		// End of for loop on i - creating the array DatavaluesArray[][]
			
			// The width comes from the first row. A later row with fewer fields throws in the loop
			// below and ends in the catch.
			dDataArray = new double[strDataArray.length][strDataArray[0].length];
			for (int i = 0; i < strDataArray[0].length; i++) { 		// over vbl names
				for (int j= 0; j < strDataArray.length; j++) { 		// over data rows
					dDataArray[j][i] = convertStringToDouble(strDataArray[j][i]);
				}
			} // End of for loop  on i -- contructing the double array dDataValue[][]
			
			aqdController.setdDataArray(dDataArray);
			return dDataArray;
		}						// End of try
		catch(Exception e) {
			JWindowUtility.reportMessage
			("RegressModel.readDataFile(...) Error",
					"Fatal Csv file read error encounted.");
			dDataArray = null;
		}	 // End of catch
		return dDataArray;
	}

	/**
	 * An empty string throws here because index 0 does not exist. Inside readCsvFile that
	 * exception is reported by its catch.
	 */
	private String stripBOMCharacter(String strString) {
		char[] cString = strString.toCharArray();
		if(cString[0] == '\uFEFF') {
			strString = strString.substring(1);
		}
		return strString;
	}

	// ==============================================================================
	// =   WFL FILE METHODS - READ - WRITE - DELETE
	// ==============================================================================

	/**
	 * Read the WFL data file: the variable names, the variable definitions
	 * and the data array, and pass them to the controller.
	 */
	protected void readWflFile() {
		
		String[] strCreatedVblNames = null;
		String[] strCreatedVblDefs = null;
		double[][] dDataArray = null;
		// The reader is closed also when a read or a cast below throws.
		try (FileObjectRead objectReader = new FileObjectRead(aqdController.getStrWflDataFilePath())) {
			strCreatedVblNames = (String[]) objectReader.readObject();
			strCreatedVblDefs = (String[]) objectReader.readObject();
			dDataArray = (double[][]) objectReader.readObject();
			objectReader.close();
		}

		catch (Exception e) {
			String strWflFileName = FileUtility.getFileName(aqdController.getStrWflDataFilePath());
			JWindowUtility.reportMessage
			("readWflDataFile() Error",
					"Fatal read error encounter in " + strWflFileName + ".");
			dDataArray = null;
		}
		aqdController.setStrAllVblNames(strCreatedVblNames);
		aqdController.setStrAllVblDefs(strCreatedVblDefs);
		aqdController.setdDataArray(dDataArray);		
	} // end readWflFile()

	/**
	 * Write the variable names, the variable definitions and the data array
	 * to the WFL data file. Returns false when the write failed.
	 */
	protected boolean writeWflFile() {
		String strWflDataFilePath = aqdController.getStrWflDataFilePath();

		// The writer is closed also when a write below throws.
		try (FileObjectWrite objectWriter = new FileObjectWrite(strWflDataFilePath)) {
			objectWriter.writeObject(aqdController.getStrAllVblNames());
			
			String[] strAllVblDefs = aqdController.getStrAllVblDefs();
			if(strAllVblDefs == null) {
				String[] strAllVblNames = aqdController.getStrAllVblNames();
				strAllVblDefs = new String[strAllVblNames.length];
				// An empty definition marks a csv column.
				Arrays.fill(strAllVblDefs, "");
			}
			objectWriter.writeObject(strAllVblDefs);
			
			double[][] dDataArray = aqdController.getdDataArray();
			objectWriter.writeObject(dDataArray);
			objectWriter.flush();
			objectWriter.close();
		}

		catch (Exception e) {
			String strWflFileName = FileUtility.getFileName(aqdController.getStrWflDataFilePath());
			JWindowUtility.reportMessage
			("writeWflDataFile() Error",
					"Fatal write error encounter in " + strWflFileName + ".");
			return false;
		}				
		return true;
	} // end writeWflFile()

	// ==============================================================================
	// =   CSV, WFL, and TEMPORARY file tools
	// ==============================================================================

	/**
	 * Copies the csv file that was open before SaveAs to the newly chosen csv path. Returns false
	 * when the copy failed.
	 */
	protected boolean copyCsvFile() {
		
		String strCsvDataFilePathOld = aqdController.getStrCsvDataFilePathOld();
		String strCsvDataFilePath = aqdController.getStrCsvDataFilePath();
		
		try {
			FileUtility.copyFile(strCsvDataFilePathOld, strCsvDataFilePath);
			}
		catch (Exception e) {
			String strCsvFileName = FileUtility.getFileName(strCsvDataFilePathOld);
			JWindowUtility.reportMessage
			("copyCsvFile() Error",
					"Fatal error encountered why copying " + strCsvFileName + ".");
			return false;
		}
		return true;
	}

	// ==============================================================================
	// =   NUMERICAL and ALGEBRAIC PROCESS
	// ==============================================================================

	protected void importer() throws Exception {
		
		//*** Read existing wfl files
		String strWflDataFilePath = aqdController.getStrWflDataFilePath();
		
		readWflFile();										// *** fills fields: dDataArray, strAllVblNames, strAllVblDefs
		double[][] dDataArrayPre = aqdController.getdDataArray();
		if(dDataArrayPre == null) {
			// The read error is already reported; as after a failed read in readCsvOrWflFile.
			aqdController.setStrCsvDataFilePath(null);
			aqdController.setStrWflDataFilePath(null);
			return;
		}
		int iNbrOfObsPre = dDataArrayPre.length;
		int iNbrOfAllVblsPre = dDataArrayPre[0].length;
		
		String[] strAllVblNamesPre = aqdController.getStrAllVblNames();	 	// Prior to modifications
		String[] strAllVblDefsPre = aqdController.getStrAllVblDefs();		// Prior to modifications
		int iNbrOfCsvVblsPre = 0;
		// Counts the leading empty definitions. For example, {"", "", "x+y"} gives 2 csv variables
		// and 1 created variable.
		for (int i = 0; i < iNbrOfAllVblsPre; i++) {
			if(strAllVblDefsPre[i].equals("")) {
				iNbrOfCsvVblsPre++;
			}
			else {
				break;
			}
		}

		// Keep the names and definitions of the created variables
		int iNbrOfCreatedVbls = iNbrOfAllVblsPre - iNbrOfCsvVblsPre; 
		String[] strCreatedVblNames = new String[iNbrOfCreatedVbls];
		System.arraycopy(strAllVblNamesPre,iNbrOfCsvVblsPre,strCreatedVblNames,0,iNbrOfCreatedVbls);
		String[] strCreatedVblDefs = new String[iNbrOfCreatedVbls];
		System.arraycopy(strAllVblDefsPre,iNbrOfCsvVblsPre,strCreatedVblDefs,0,iNbrOfCreatedVbls);
		
		// The csv file on disk is replaced at this point, before the user can cancel.
		createTempCsvFile(strAllVblNamesPre);						// Rewrites the csv file with the header and placeholder values
		
		int iOption = aqdController.fileView.importInstructions();	// Instructs user and waits for data to be added to files
		// A nonzero option (Cancel) returns here, leaving the csv file holding only placeholders.
		if(iOption != 0)  return;
		
		//*** Read CSV file and resulting merge - including user entries
		double[][] dCsvDataArrayPost = readCsvFile();	//Creates new csv data array
		// If readCsvFile returns null, the exception thrown here reaches the caller.
		int iNbrOfObsPost = dCsvDataArrayPost.length;
		int iNbrOfCsvVblsPost = dCsvDataArrayPost[0].length;
		int iNbrOfAllVblsPost = iNbrOfCsvVblsPost + iNbrOfCreatedVbls;
		double[][] dDataArrayPost = new double[iNbrOfObsPost][iNbrOfAllVblsPost];
		
		/* Merge edited csv data into rows that were present before */
		// Note: the sequence of the csv def vbls must match those in variable names
		for (int i = 0; i < iNbrOfObsPre; i++) {					// rows present before edit 
			System.arraycopy(dDataArrayPre[i], 0, dDataArrayPost[i], 0, iNbrOfCsvVblsPre);
			System.arraycopy(dCsvDataArrayPost[i], iNbrOfCsvVblsPre, dDataArrayPost[i], iNbrOfCsvVblsPre, iNbrOfCsvVblsPost - iNbrOfCsvVblsPre);
		}
		
		for (int i = iNbrOfObsPre; i < iNbrOfObsPost; i++) {		// new row present after edit
			System.arraycopy(dCsvDataArrayPost[i], 0, dDataArrayPost[i], 0, iNbrOfCsvVblsPost);
		}

		// Merge Names
		String[] strAllVblNamesPost = new String[iNbrOfAllVblsPost];	
		String[] strCsvNamesPost = aqdController.getStrAllVblNames();	// Edited names of csv data
		int iNbrOfCsvVbls = strCsvNamesPost.length;
		System.arraycopy(strCsvNamesPost, 0, strAllVblNamesPost, 0, iNbrOfCsvVbls);
		// Created names follow the csv columns, at the same positions as their definitions.
		System.arraycopy(strCreatedVblNames,0,strAllVblNamesPost,iNbrOfCsvVblsPost,iNbrOfCreatedVbls);

		// Merge defs (note: need to construct csv vbls defs - "" for all existing)
		String[] strAllVblDefsPost = new String[iNbrOfAllVblsPost]; 
		for (int i = 0; i < iNbrOfCsvVblsPost; i++) {
			strAllVblDefsPost[i] = "";
		}
		System.arraycopy(strCreatedVblDefs,0,strAllVblDefsPost,iNbrOfCsvVblsPost,iNbrOfCreatedVbls);

		// ************* Fill the rows of the created fields with their values
		System.out.println();
		// Each created column is recomputed for every row, including new rows, from its stored
		// definition.
		for (int i = iNbrOfCsvVblsPost; i < iNbrOfAllVblsPost; i++) {
			Evaluator evaluator = new Evaluator(strAllVblDefsPost[i],strAllVblNamesPost);
			for (int j = 0; j < iNbrOfObsPost; j++) {
				double dResult = evaluator.evaluateExpression(dDataArrayPost[j]);
				dDataArrayPost[j][i] = dResult;
			}
		}

		//*** Pass the merged data field back to controller
		aqdController.setStrWflDataFilePath(strWflDataFilePath);
		aqdController.setdDataArray(dDataArrayPost);
		aqdController.setStrAllVblNames(strAllVblNamesPost);
		aqdController.setStrAllVblDefs(strAllVblDefsPost);
		
		writeWflFile();														// Writes updated WFL file
	}

	/**
	 * Writes the header from the first csv-column names, then one row of "--" per observation. For
	 * 2 columns and 3 rows this gives "a,b" followed by three lines of "--,--".
	 */
	private void createTempCsvFile (String[] strAllVblNamesPre) throws Exception {

		// Read existing csv file data
		double[][] dCsvDataArray = readCsvFile();											// Leaves dDataArray is Model
		// The controller's data array now holds only the csv columns until importer sets the
		// merged array.
		aqdController.setdDataArray(dCsvDataArray);
		int iNbrOfCsvObsPre = dCsvDataArray.length;									
		int iNbrOfCsvVblsPre = dCsvDataArray[0].length;									

		// Write existing header info and "--" placeholders
		String strCsvDataFilePath = aqdController.getStrCsvDataFilePath();
		FileAsciiWrite asciiWriter = new FileAsciiWrite(strCsvDataFilePath);
		String strComma = "";
		for (int i = 0; i < iNbrOfCsvVblsPre; i++) {										// all vbls
			asciiWriter.write(strComma + strAllVblNamesPre[i]);
			strComma = ",";
		}	
		asciiWriter.write("\n");

		for (int i = 0; i < iNbrOfCsvObsPre; i++) {											// for each obs
			strComma = "";
			for (int j = 0; j < iNbrOfCsvVblsPre; j++) {									// skips empty created data columns
				asciiWriter.write(strComma + "--");
				strComma = ",";
			}
			asciiWriter.write("\n");
		}
		asciiWriter.flush();
		asciiWriter.close();
	}

	// ==============================================================================
	// =   Utility Methods
	// ==============================================================================

	/**
	 * convertStringToDouble
	 *  general effect: an input string which is a parseable number is
	 *  converted to its corresponding double value; else NaN is returned.
	 */
	private double convertStringToDouble (String strValue) {

		double dValue = Double.NaN;
		try {												// convert string to double
			dValue = Double.parseDouble(strValue);
		}
		catch(NumberFormatException e) {
			dValue = Double.NaN;
		}
		return dValue;
	}

	/**
	 * Returns the number of leading empty definitions, or the full length when every definition is
	 * empty. For example, {"", "x+y", ""} gives 1.
	 */
	protected int calculateNbrOfCsvVbls() {
		String[] strAllVblDefs = aqdController.getStrAllVblDefs();
		int iNbrOfCsvVbls = strAllVblDefs.length;
		for (int i = 0; i < iNbrOfCsvVbls; i++) {
			if(!strAllVblDefs[i].equals("")) {
				iNbrOfCsvVbls = i;
				break;
			}
		}
		return iNbrOfCsvVbls;
	}

	/**
	 * Keeps only the folder of the current csv file, which readHistoryFile later returns.
	 */
	protected void writeHistoryFile() {
		String strCsvDataFilePath = aqdController.getStrCsvDataFilePath();
		
		if (strCsvDataFilePath == null) {return;}
		
		String strAqdHistoryFilePath = aqdController.getStrAqdHistoryFilePath();
		FileUtility.deleteFile(strAqdHistoryFilePath);				// Note only 1 file is stored in this location

		String strCsvDataFolderPath = FileUtility.getFileDirectory(strCsvDataFilePath);
		
		try {
			FileAsciiWrite asciiWriter = new FileAsciiWrite(strAqdHistoryFilePath);
			asciiWriter.write(strCsvDataFolderPath);
			asciiWriter.flush();
			asciiWriter.close();
		}
		catch(Exception e) {
			JWindowUtility.reportException("AqdController.java write history file error", e);
		}
	}

	protected String readHistoryFile() {
		String strAqdHistoryFilePath = aqdController.getStrAqdHistoryFilePath();
		String strLastCsvFolder = null;
		
		// With no history file the documents folder is used. A read failure returns null.
		if(!FileUtility.isFile(strAqdHistoryFilePath)) {		// no history file - set to the 'Document' folder 
			strLastCsvFolder = FileUtility.getDocumentsPath();
		}
		else {													// History file exists
			try {
				FileAsciiRead asciiReader = new FileAsciiRead(strAqdHistoryFilePath);
				strLastCsvFolder = asciiReader.readLine();
				asciiReader.close();
			}
			catch(Exception e) {
				JWindowUtility.reportException("AqdController.java read history file error", e);
			}
		}	
		return strLastCsvFolder;
	}

	
	
}
