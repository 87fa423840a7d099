/*
 * Holds the shared state of a regression analysis program and opens its windows. The constructor
 * builds the main view. Each action method hides that view, shows one modal dialog built with this
 * controller, and shows the view again once the dialog closes. The data arrays, variable names,
 * file paths, model choices (dependent and explanatory variables, constant, observation selection)
 * and regression results are fields here. The views and models read and write them through the
 * getters and setters, so the controller is where they meet.
 */
package pelratia;

import fwgeneral.FileUtility;

import java.awt.EventQueue;

import javax.swing.JFrame;

public class RegAnalysisController extends JFrame {

	String strTitle = "Regression Analysis - Version: 2025.11.24";
	/**
	 * The default folder for file selectors is a fixed subfolder appended to whatever
	 * FileUtility.getDocumentsPath returns, and the string is built once, when the controller is
	 * created.
	 */
	String strSelectorDefaultDirectory = FileUtility.getDocumentsPath() 
			+ "/Eclipse/Development/src/aqd/Data/";
	private static final long serialVersionUID = 1L;
	RegAnalysisView view;
	/**
	 * Field initializers run before the constructor body, so fileView and fileModel receive this
	 * controller before view exists.
	 */
	RegAnalysisFileView fileView = new RegAnalysisFileView(this);
	RegAnalysisFileModel fileModel = new RegAnalysisFileModel(this);
	RegAnalysisRegressionView regressionView;
	RegAnalysisRegressionModel regressionModel;

	String strCsvDataFilePath;
	String strCsvDataFilePathOld;

	String strWflDataFilePath;

	int iNbrOfCsvVbls; 

	String [] strVblNames;
	String [] strVblDefs;
	String [][] strDataArray;
	double [][] dDataArray;
	
	boolean bFileChanged;

	int iDependentVbl;
	int [] iExplanatoryVbls;
	boolean bConstant;
	boolean bSelectObs;
	String strSelectObsExpression;

	int iDegreesOfFreedom;
	double dSumSqrRes;
	int iNbrOfObservationsUsed;
	double [] dCoefficients; 
	double [] dStdErrors; 
	double [] dStudentTs; 
	double [] dSignificanceProbs;
	double dFStatistic;
	double dFProbability;
    /**
     * Stored without a leading dot.
     */
    String strWflDataFileExt = "wfl";

	/**
	 * Only builds the main view; the controller frame itself is not made visible here.
	 */
	public RegAnalysisController() {
		view = new RegAnalysisView(this);
	}
	protected void createNewVbls() {
		this.view.setVisible(false);
		RegAnalysisDataNewVbls regAnalysisDataNewVbls = new RegAnalysisDataNewVbls(this);
		// Because the dialog is modal, setVisible(true) blocks until it closes, so the main view
		// stays hidden for exactly that time.
		regAnalysisDataNewVbls.setModal(true);
		regAnalysisDataNewVbls.setVisible(true);
		this.view.setVisible(true);
	}
	protected void displayData() {
		this.view.setVisible(false);
		// The false flag here and the true flag in editData are the only differences between the
		// two dialogs, apart from keepEdits, which is called afterwards only when editing.
		RegAnalysisDataDisplayEdit regAnalysisDataDisplayEdit 
							= new RegAnalysisDataDisplayEdit(this, false);
		regAnalysisDataDisplayEdit.setModal(true);
		regAnalysisDataDisplayEdit.setVisible(true);
		this.view.setVisible(true);
	}
	protected void editData() {
		this.view.setVisible(false);
		RegAnalysisDataDisplayEdit regAnalysisDataDisplayEdit = 
								new RegAnalysisDataDisplayEdit(this, true);
		regAnalysisDataDisplayEdit.setModal(true);
		regAnalysisDataDisplayEdit.setVisible(true);
		// Read after the modal call has returned: the edited values replace the data.
		regAnalysisDataDisplayEdit.keepEdits();
		this.view.setVisible(true);
	}
	protected void regression() {
		this.view.setVisible(false);
		// A new model and view are built on every call, so nothing from a previous regression
		// dialog is reused; the model is assigned first, so the field already holds it while the
		// view is being constructed.
		regressionModel = new RegAnalysisRegressionModel(this);
		regressionView = new RegAnalysisRegressionView(this);
		regressionView.setModal(true);
		regressionView.setVisible(true);
		this.view.setVisible(true);
	}
	protected String getStrTitle() {
		return strTitle;
	}
	protected String getStrSelectorDefaultDirectory() {
		return strSelectorDefaultDirectory;
	}

	protected boolean isbFileChanged() {
		return bFileChanged;
	}
	protected void setbFileChanged(boolean bFileChanged) {
		this.bFileChanged = bFileChanged;
	}

	protected String getStrCsvDataFilePath() {
		return strCsvDataFilePath;
	}
	protected void setStrCsvDataFilePath(String strCsvDataFilePath) {
		this.strCsvDataFilePath = strCsvDataFilePath;
	}

	protected String getStrWflDataFilePath() {
		return strWflDataFilePath;
	}
	protected void setStrWflDataFilePath(String strWflDataFilePath) {
		this.strWflDataFilePath = strWflDataFilePath;
	}
	
	protected String getStrWflDataFileExt() {
		return strWflDataFileExt;
	}

	protected String getStrCsvDataFilePathOld() {
		return strCsvDataFilePathOld;
	}
	protected void setStrCsvDataFilePathOld(String strCsvDataFilePathOld) {
		this.strCsvDataFilePathOld = strCsvDataFilePathOld;
	}

	/**
	 * Setters store the array reference they are given, and getters return that same reference, so
	 * a change made through either side is seen by every holder of it.
	 */
	protected String[] getStrVblNames() {
		return strVblNames;
	}
	protected void setStrVblNames(String[] strVblNames) {
		this.strVblNames = strVblNames;
	}

	protected String[] getStrVblDefs() {
		return strVblDefs;
	}
	protected void setStrVblDefs(String[] strVblDefs) {
		this.strVblDefs = strVblDefs;
	}

	protected String[][] getStrDataArray() {
		return strDataArray;
	}
	protected void setStrDataArray(String[][] strDataArray) {
		this.strDataArray = strDataArray;
	}

	protected double[][] getdDataArray() {
		return dDataArray;
	}
	protected void setdDataArray(double[][] dDataArray) {
		this.dDataArray = dDataArray;
	}

	protected int getiNbrOfCsvVbls() {
		return iNbrOfCsvVbls;
	}
	protected void setiNbrOfCsvVbls(int iNbrOfCsvVbls) {
		this.iNbrOfCsvVbls = iNbrOfCsvVbls;
	}

	protected int getiDependentVbl() {
		return iDependentVbl;
	}
	protected void setiDependentVbl(int iDependentVbl) {
		this.iDependentVbl = iDependentVbl;
	}

	protected int[] getiExplanatoryVbls() {
		return iExplanatoryVbls;
	}
	protected void setiExplanatoryVbls(int[] iExplanatoryVbls) {
		this.iExplanatoryVbls = iExplanatoryVbls;
	}
	
	protected boolean isbConstant() {
		return bConstant;
	}
	protected void setbConstant(boolean bConstant) {
		this.bConstant = bConstant;
	}

	/**
	 * Each result setter overwrites the previous value, and nothing in this class clears the
	 * results when the data or the variables change.
	 */
	protected int getiDegreesOfFreedom() {
		return iDegreesOfFreedom;
	}
	protected void setiDegreesOfFreedom(int iDegreesOfFreedom) {
		this.iDegreesOfFreedom = iDegreesOfFreedom;
	}

	protected double getdSumSqrRes() {
		return dSumSqrRes;
	}
	protected void setdSumSqrRes(double dSumSqrRes) {
		this.dSumSqrRes = dSumSqrRes;
	}

	protected double[] getdCoefficients() {
		return dCoefficients;
	}
	protected void setdCoefficients(double[] dCoefficients) {
		this.dCoefficients = dCoefficients;
	}

	protected double[] getdStdErrors() {
		return dStdErrors;
	}
	protected void setdStdErrors(double[] dStdErrors) {
		this.dStdErrors = dStdErrors;
	}

	protected double[] getdStudentTs() {
		return dStudentTs;
	}
	protected void setdStudentTs(double[] dStudentTs) {
		this.dStudentTs = dStudentTs;
	}

	protected double[] getdSignificanceProbs() {
		return dSignificanceProbs;
	}
	protected void setdSignificanceProbs(double[] dSignificanceProbs) {
		this.dSignificanceProbs = dSignificanceProbs;
	}
	
	protected int getiNbrOfObservationsUsed() {
		return iNbrOfObservationsUsed;
	}
	protected void setiNbrOfObservationsUsed(int iNbrOfObservationsUsed) {
		this.iNbrOfObservationsUsed = iNbrOfObservationsUsed;
	}

	protected boolean isbSelectObs() {
		return bSelectObs;
	}
	protected void setbSelectObs(boolean bSelectObs) {
		this.bSelectObs = bSelectObs;
	}
	protected String getStrSelectObsExpression() {
		return strSelectObsExpression;
	}
	protected void setStrSelectObsExpression(String strSelectObsExpression) {
		this.strSelectObsExpression = strSelectObsExpression;
	}

	protected double getdFStatistic() {
		return dFStatistic;
	}
	protected void setdFStatistic(double dFStatistic) {
		this.dFStatistic = dFStatistic;
	}
	protected double getdFProbability() {
		return dFProbability;
	}
	protected void setdFProbability(double dFProbability) {
		this.dFProbability = dFProbability;
	}
	public static void main(String[] args) {
		// Create the controller on the event dispatch thread
		EventQueue.invokeLater(new Runnable() {
		  @Override
		  public void run() {
		    try {
		      // An exception thrown while building the controller or its views is printed to
		      // standard error and not rethrown.
		      new RegAnalysisController();
		    }
		    catch (Exception exc) {
		      exc.printStackTrace();
		    }
		  }
		});
	}
}
