package pelratia;

import fwgeneral.FileAsciiRead;
import fwgeneral.FileObjectRead;
import fwgeneral.FileObjectWrite;
import fwgeneral.FileUtility;
import fwgeneral.swing.JWindowUtility;

import java.util.Vector;

/**
 * Loads the csv data and a serialized Wfl file of variable names, created-variable definitions and
 * the data array, and hands the results to the controller.
 */
public class RegAnalysisFileModel {
	RegAnalysisController c;
	
	public RegAnalysisFileModel(RegAnalysisController c) {
		this.c = c;
	}
    
	//======================================================================
	// Basic Data Reading Methods
	//======================================================================
	
	protected void readDataFile() throws Exception {
		String strCsvDataFilePath = c.getStrCsvDataFilePath();
		String strWflDataFilePath = c.getStrWflDataFilePath();
		//return if no file has been selected
		if(strCsvDataFilePath == null) return;

		//======================================
		//reads data file based on file confirguration
		//case 1: Wfl file exists and csv file is newer than Wfl file
		//case 2: Wfl file exists but csv file is older or same age as Wfl file
		//case 3: Wfl file does not exist
		//======================================
		if(FileUtility.isFile(strWflDataFilePath)) {
			long lCsvDataFile = FileUtility.lastModified(strCsvDataFilePath);
			long lWflDataFile = FileUtility.lastModified(strWflDataFilePath);
			//case 1: Wfl file exists and csv file is newer than Wfl file
			if(lCsvDataFile > lWflDataFile) {
				// The Wfl supplies the names and definitions of created variables before the csv
				// data is reread and those variables are recalculated.
				readWflDataFile();
				// A failed read has cleared the paths and leaves nothing to merge.
				if(c.getStrWflDataFilePath() != null) processImportFiles();
			//case 2: Wfl file exists but csv file is older or same age as Wfl file
			} else {
				readWflDataFile();
			}
		//case 3: Wfl file does not exist
		} else {
			// With no Wfl the csv is the only source; writing a Wfl straight after means the next
			// open takes case 2.
			double[][] dDataArray = readCsvDataFile();
			//bomb out if readCsvDataFile() file read error occured; with both paths cleared, as on
			//a cancel, no data action runs on the file that failed to load
			if(dDataArray == null) {
				c.setStrCsvDataFilePath(null);
				c.setStrWflDataFilePath(null);
				return;
			}
			c.setdDataArray(dDataArray);
			writeWflDataFile();
		}
	}
		
	//======================================================================
	// Data Structure Reading Methods
	//======================================================================
	
	private double[][] readCsvDataFile() {
		double dDataArray[][] = null;
		String strCsvDataFilePath = c.getStrCsvDataFilePath();

        Vector<String> vecData = new Vector<String>(0);
        // The reader is closed also when a read below throws.
        try (FileAsciiRead far = new FileAsciiRead(strCsvDataFilePath)) {
            //read header - separate var names into an array
        	String strVblsRow = far.readLine();
        	// Without this, a leading BOM would become part of the first variable name.
        	strVblsRow = stripBOMCharacter(strVblsRow);
        	String strVblNames[] = strVblsRow.split(",");
        	c.setStrVblNames(strVblNames);
        	// Every variable read from the csv is a csv variable.
        	c.setiNbrOfCsvVbls(strVblNames.length);
           	String strRow;
           	while((strRow = far.readLine()) != null) {vecData.addElement(strRow);}
           	far.close();	
           	//Parse out data into strData and then into dData
           	String strDataArray[][] = createStrDataArrayFromVector(vecData);
           	// Width comes from the first data row. A header-only file or a shorter later row
           	// throws, which is reported below as a fatal read error. Extra fields on longer rows
           	// are ignored.
           	dDataArray = new double[strDataArray.length][strDataArray[0].length];
           	for(int i=0; i<strDataArray[0].length; i++) {
           		for(int j=0; j<strDataArray.length; j++) {
           			// Fields that do not parse, including empty ones, become NaN. For example
           			// "3,,5" gives 3.0, NaN, 5.0.
           			dDataArray[j][i] = convertStringToDouble(strDataArray[j][i]);
           		}	
           	}
           	//check to see if number of variable names equals number or data cols
           	if(strVblNames.length != dDataArray[0].length) {
           		JWindowUtility.reportMessage("RegressModel.readDataFile(...) Error", "The number of variable names does not equal\nthe number of numerical data values in Csv file.");
           		dDataArray = null;
           	}
           	// A failed read leaves no data with the names.
           	c.setdDataArray(dDataArray);
        } catch(Exception e) {
           	JWindowUtility.reportMessage("RegressModel.readDataFile(...) Error", "Fatal Csv file read error encounted.");
           	dDataArray = null;
        	return dDataArray;
        }
      	return dDataArray;
	}
	
	private String stripBOMCharacter(String strString) {
		//Strip off Byte Order Mark (BOM) if present
    	char[] cString = strString.toCharArray();
    	// An empty string throws here, and the caller's catch handles it.
    	if(cString[0] == 0xFEFF) {strString = strString.substring(1);}
    	return strString;
	}
	
	private String[][] createStrDataArrayFromVector(Vector<String> vecData){
		//define data array
       	String strDataArray[][] = new String[vecData.size()][];
       	//read data and assign to data array
       	String strObservation;
       	for(int i = 0; i<vecData.size(); i++) {
      		strObservation = vecData.elementAt(i);
       		// split drops trailing empty fields, so "1,2,," yields two fields.
       		strDataArray[i] = strObservation.split(",");
       	}
		return strDataArray;
	}
	
	/**
	 * Objects must be read in the order writeWflDataFile writes them: names, definitions, data.
	 */
	protected void readWflDataFile() {
    	String strVblNames[] = null;
    	String strVblDefs[] = null;
    	double dDataArray[][] = null;
        // The reader is closed also when a read or a cast below throws.
        try (FileObjectRead frd = new FileObjectRead(c.getStrWflDataFilePath())) {
       		strVblNames = (String[]) frd.readObject();
       		strVblDefs = (String[]) frd.readObject();
       		dDataArray = (double[][]) frd.readObject();
       		frd.close();
        } catch(Exception e) {
           	String strWflFileName=FileUtility.getFileName(c.getStrWflDataFilePath());
            JWindowUtility.reportMessage("readWflDataFile() Error", "Fatal read error encounter in " + strWflFileName + ".");
           	// As after a failed csv read, both paths are cleared and nothing is set.
           	c.setStrCsvDataFilePath(null);
           	c.setStrWflDataFilePath(null);
           	return;
        }
        int iNbrOfVbls = strVblNames.length;
        int iNbrOfCreatedVbls = 0;
        if(strVblDefs != null) iNbrOfCreatedVbls = strVblDefs.length;
        // Created variables follow the csv columns, so 7 names with 2 definitions leaves 5 csv
        // variables. Null definitions means none were created.
        int iNbrOfCsvVbls = iNbrOfVbls - iNbrOfCreatedVbls;
        c.setiNbrOfCsvVbls(iNbrOfCsvVbls);
        c.setStrVblNames(strVblNames);
        c.setStrVblDefs(strVblDefs);
        c.setdDataArray(dDataArray);
	}
	
	/**
	 * The write order must match the read order in readWflDataFile. Returns false when the write
	 * failed.
	 */
	protected boolean writeWflDataFile() {
 		String strWflDataFilePath = c.getStrWflDataFilePath();
		// The writer is closed also when a write below throws.
		try (FileObjectWrite fow = new FileObjectWrite(strWflDataFilePath)) {
			fow.writeObject(c.getStrVblNames());
			fow.writeObject(c.getStrVblDefs());
			double dDataArray[][] = c.getdDataArray();
			fow.writeObject(dDataArray);
			fow.flush();
			fow.close();
		} catch(Exception e) {
           	String strWflFileName=FileUtility.getFileName(c.getStrWflDataFilePath());
            JWindowUtility.reportMessage("writeWflDataFile() Error", "Fatal write error encounter in " + strWflFileName + ".");
            return false;
		}
		return true;
	}
	
	/**
	 * Returns false when the copy failed.
	 */
	protected boolean copyCsvFile() {
		String strCsvDataFilePathOld = c.getStrCsvDataFilePathOld();
		String strCsvDataFilePath = c.getStrCsvDataFilePath();
		try {
			FileUtility.copyFile(strCsvDataFilePathOld, strCsvDataFilePath);
		} catch (Exception e) {
           	String strCsvFileName=FileUtility.getFileName(strCsvDataFilePathOld);
            JWindowUtility.reportMessage("copyCsvFile() Error", "Fatal error encountered why copying " + strCsvFileName + ".");
            return false;
		}
		return true;
	}
	
	//==============================================================
	// Process Import Methods
	//==============================================================
	
	protected void processImportFiles() throws Exception {
		//Merge Wfl to Csv data file
		readWflDataFile();
		if(c.getStrWflDataFilePath() == null) return;
	
		String [] strVblNames = c.getStrVblNames();
		String [] strVblDefs = c.getStrVblDefs();
		//read Csv data file
		double dCsvDataArray[][] = readCsvDataFile();
		// The read error is already reported; as after a failed read in readDataFile.
		if(dCsvDataArray == null) {
			c.setStrCsvDataFilePath(null);
			c.setStrWflDataFilePath(null);
			return;
		}
		// The csv's names come first, then the created variables' names. With 5 csv columns and 2
		// definitions, the created variables are columns 5 and 6.
		int iNbrOfCreatedVbls = (strVblDefs == null) ? 0 : strVblDefs.length;
		String [] strCsvVblNames = c.getStrVblNames();
		String [] strAllVblNames = new String[strCsvVblNames.length + iNbrOfCreatedVbls];
		System.arraycopy(strCsvVblNames, 0, strAllVblNames, 0, strCsvVblNames.length);
		System.arraycopy(strVblNames, strVblNames.length - iNbrOfCreatedVbls, strAllVblNames, strCsvVblNames.length, iNbrOfCreatedVbls);
        double dDataArray[][] = new double[dCsvDataArray.length][strAllVblNames.length];
        for(int i = 0; i < dCsvDataArray.length; i++) {
        	for(int j = 0; j < dCsvDataArray[i].length; j++) {
        		dDataArray[i][j] = dCsvDataArray[i][j];
        	}
        }
		// Each definition is evaluated in order over every merged row, so it can use the variables
		// created before it.
        for(int i = 0; i < iNbrOfCreatedVbls; i++) {
        	Evaluator evaluator = new Evaluator(strVblDefs[i], strAllVblNames);
        	for(int j = 0; j < dDataArray.length; j++) {
        		dDataArray[j][strCsvVblNames.length + i] = evaluator.evaluateExpression(dDataArray[j]);
        	}
        }
        c.setStrVblNames(strAllVblNames);
        c.setStrVblDefs(strVblDefs);
        c.setdDataArray(dDataArray);
        writeWflDataFile();
	}


	//===============================================================
	// Miscellaneous Methods
	//===============================================================
	
	protected double convertStringToDouble(String strValue) {
		// NaN marks a missing value.
		double dValue = Double.NaN;
       	try {
        	dValue = Double.parseDouble(strValue);
       	} catch(NumberFormatException e) {
       		dValue = Double.NaN;
       	}
       	return dValue;
	}
}
