/*
 * Acts as the application's main frame and the single shared store for a data session: variable
 * names and definitions, the data as strings and as doubles, file paths, the regression's variable
 * choices and its results. The constructor builds the main AqdView. Each dialog method hides that
 * view, runs one modal dialog that reads and writes this controller's fields through the accessors
 * below, and shows the view again once the dialog closes. The accessors hand out and store array
 * references without copying, so every dialog works on the same arrays. main starts the program by
 * constructing the controller on the Swing event thread.
 */
package aqd;

import fwgeneral.FileUtility;

import java.awt.EventQueue;

import javax.swing.JFrame;

public class AqdController extends JFrame {

	String				strTitle					= "Analysis of Quantitative Data " + "- Version: 2026.03.11";
	private static final long	serialVersionUID	= 1L;
	AqdView				view;
	
	/**
	 * fileView and fileModel are built by field initializers, which run before the constructor
	 * body assigns view, so while their constructors run this controller's view is still null.
	 */
	AqdFileView			fileView					= new AqdFileView(this);
	AqdFileModel		fileModel					= new AqdFileModel(this);
	
	/**
	 * Both stay null until the first regression() call, and each later call replaces them with
	 * fresh objects.
	 */
	AqdRegViewOls		regressionView;
	AqdRegModel			regressionModel;

	//	Variables related to the CSV Data File as selected and processed
	//	by the CSV Import Routine
	String				strCsvDataFilePath;			//	incl filename + ext
	String				strCsvDataFilePathOld;		// previous

	//	Variables related to the WFL Data File as selected
	String				strWflDataFilePath;			//	incl filename + ext
	
	int					iNbrOfCsvVbls;
	String[]			strAllVblNames;
	String[]			strAllVblDefs;
	
	/**
	 * The string and numeric copies of the data are separate fields. editData and rename replace
	 * only dDataArray, while AqdDescDisplay's Done replaces only strDataArray, so after either one
	 * the two copies can differ until the other is set.
	 */
	String[][]			strDataArray;
	double[][]			dDataArray;
	boolean				bFileChanged;
	
	/**
	 * Regression selections are stored exactly as given; nothing here checks them against the
	 * number of variables.
	 */
	int					iDependentVbl;
	int[]				iExplanatoryVbls;
	boolean				bConstant;
	boolean				bSelectObs;
	String				strSelectObsExpression;

	//	Results Variables
	int					iDegreesOfFreedom;
	/**
	 * Result fields are never cleared here: a new regression() call leaves the previous run's
	 * values in place until something sets them again.
	 */
	double				dSumSqrRes;
	int					iNbrOfObservationsUsed;
	double[]			dCoefficients;
	double[]			dStdErrors;
	double[]			dStudentTs;
	double[]			dSignificanceProbs;
	double				dFStatistic;
	double				dFProbability;

	/**
	 * Resolved once, when the controller is constructed, from the documents path;
	 * setStrAqdHistoryFilePath can replace it later. Example: a documents path of
	 * /home/u/Documents gives /home/u/Documents/Histories/AqdHistory.txt.
	 */
	String				strAqdHistoryFilePath = FileUtility.getDocumentsPath() + "/Histories/AqdHistory.txt";
	/**
	 * Extension without a leading dot, returned unchanged by getStrWflDataFileExt.
	 */
	String				strWflDataFileExt		= "wfl";
	/**
	 * Only exposed through getTempDataFileNamesSuffix; it is not applied anywhere in this class.
	 */
	String				strTempDataFileNamesSuffix	= "-Temp";

	// -----------------------------------------------------------------------

	public AqdController()
	{
		// The controller frame itself is not made visible here; the view created here is the
		// window that the dialog methods hide and show.
		view = new AqdView(this);
	}

	// -------------------------------------------------------------------------
	//	View Interface Reactions
	// -------------------------------------------------------------------------

	protected void createNewVbls()
	{
		// Every dialog method below follows the same pattern: hide the main view, run one modal
		// dialog, then show the view again.
		view.setVisible(false);

		AqdPrepNewVbls aqdPrepNewVbls = new AqdPrepNewVbls(this);
		aqdPrepNewVbls.setModal(true);
		// setModal(true) must come before this call. For a modal dialog, setVisible(true) blocks
		// until the dialog is hidden or disposed, so the main view stays hidden for exactly the
		// dialog's lifetime.
		aqdPrepNewVbls.setVisible(true);

		view.setVisible(true);
	}

	protected void renameVbls()
	{
		view.setVisible(false);

		// true selects renaming; deleteVbls passes false to the same dialog.
		AqdPrepRenameDeleteVbls aqdPrepRenameDeleteVbls = new AqdPrepRenameDeleteVbls(this, true);
		aqdPrepRenameDeleteVbls.setModal(true);
		aqdPrepRenameDeleteVbls.setVisible(true);

		view.setVisible(true);
	}

	protected void deleteVbls()
	{
		view.setVisible(false);

		// false selects deleting in the same dialog that renameVbls opens with true.
		AqdPrepRenameDeleteVbls aqdPrepRenameDeleteVbls = new AqdPrepRenameDeleteVbls(this, false);
		aqdPrepRenameDeleteVbls.setModal(true);
		aqdPrepRenameDeleteVbls.setVisible(true);

		view.setVisible(true);
	}

	protected void displayData()
	{
		view.setVisible(false);
		
		// false opens the data display read-only; editData passes true.
		AqdDescDisplayEditData aqdDescDisplayEditData = new AqdDescDisplayEditData(this, false);
		aqdDescDisplayEditData.setModal(true);
		aqdDescDisplayEditData.setVisible(true);

		view.setVisible(true);
	}

	protected void summaryStats()
	{
		view.setVisible(false);
		
		AqdDescSummaryStats aqdDescSummaryStats = new AqdDescSummaryStats(this);

		aqdDescSummaryStats.setModal(true);
		aqdDescSummaryStats.setVisible(true);

		view.setVisible(true);
	}

	protected void corrMatrix()
	{
		view.setVisible(false);
		
		AqdDescCorrMatrix aqdDescCorrMatrix = new AqdDescCorrMatrix(this);

		aqdDescCorrMatrix.setModal(true);
		aqdDescCorrMatrix.setVisible(true);

		view.setVisible(true);
	}

	protected void histogram() {
		view.setVisible(false);
		
		AqdDescHistogram aqdDescHistogram = new AqdDescHistogram(this);
		aqdDescHistogram.setModal(true);
		aqdDescHistogram.setVisible(true);

		view.setVisible(true);
	}

	protected void xyGraph() {
		view.setVisible(false);

		AqdDescXYGraph aqdDescXYGraph = new AqdDescXYGraph(this);
		aqdDescXYGraph.setModal(true);
		aqdDescXYGraph.setVisible(true);

		view.setVisible(true);
	}

	protected void editData()
	{
		view.setVisible(false);
		
		AqdDescDisplayEditData aqdDescDisplayEditData = new AqdDescDisplayEditData(this, true);
		aqdDescDisplayEditData.setModal(true);
		aqdDescDisplayEditData.setVisible(true);

		// Runs only after the modal dialog has closed. The dialog's table, converted to doubles,
		// replaces the controller's numeric data, and the dialog is disposed only after its edited
		// array has been taken.
		dDataArray = aqdDescDisplayEditData.getEditedArray();
		aqdDescDisplayEditData.dispose();
		
		view.setVisible(true);
	}

	protected void rename()
	{
		view.setVisible(false);

		AqdDescDisplayEditData aqdDescDisplayEditData = new AqdDescDisplayEditData(this, true);
		aqdDescDisplayEditData.setModal(true);
		aqdDescDisplayEditData.setVisible(true);

		// Same sequence as editData: the dialog opens editable, and its converted table replaces
		// dDataArray.
		dDataArray = aqdDescDisplayEditData.getEditedArray();
		aqdDescDisplayEditData.dispose();
		
		view.setVisible(true);
	}

	protected void regression()
	{
		view.setVisible(false);
		
		// The model is assigned before the view is built, so it is already on the controller when
		// the view's constructor runs. Both objects are new on every call, which discards the
		// previous pair.
		regressionModel = new AqdRegModel(this);
		regressionView = new AqdRegViewOls(this);
		regressionView.setModal(true);
		regressionView.setVisible(true);

		view.setVisible(true);
	}

	// -------------------------------------------------------------------------
	protected String getStrTitle() {
		return strTitle;
	}
	// -------------------------------------------------------------------------
	protected String getStrAqdHistoryFilePath() {
		return strAqdHistoryFilePath;
	}
	// -------------------------------------------------------------------------
	protected void setStrAqdHistoryFilePath(String strAqdHistoryFilePath) {
		this.strAqdHistoryFilePath = strAqdHistoryFilePath;
	}
	// -------------------------------------------------------------------------
	protected boolean isbFileChanged() {
		return bFileChanged;
	}
	// -------------------------------------------------------------------------
	protected void setbFileChanged(boolean bFileChanged) {
		this.bFileChanged = bFileChanged;
	}
	// -------------------------------------------------------------------------
	protected String getStrCsvDataFilePath() {
		return strCsvDataFilePath;
	}
	// -------------------------------------------------------------------------
	protected void setStrCsvDataFilePath(String strCsvDataFilePath) {
		this.strCsvDataFilePath = strCsvDataFilePath;
	}
	// -------------------------------------------------------------------------
	protected String getStrWflDataFilePath() {
		return strWflDataFilePath;
	}
	// -------------------------------------------------------------------------
	protected void setStrWflDataFilePath(String strWflDataFilePath) {
		this.strWflDataFilePath = strWflDataFilePath;
	}
	// -------------------------------------------------------------------------
	protected String getStrWflDataFileExt() {
		return strWflDataFileExt;
	}
	// -------------------------------------------------------------------------
	protected String getStrCsvDataFilePathOld() {
		return strCsvDataFilePathOld;
	}
	// -------------------------------------------------------------------------
	protected void setStrCsvDataFilePathOld(String strCsvDataFilePathOld) {
		this.strCsvDataFilePathOld = strCsvDataFilePathOld;
	}
	// -------------------------------------------------------------------------
	protected String[] getStrAllVblNames() {
		// The array getters and setters below pass references straight through. A caller that
		// changes an element therefore changes the data seen by every other holder of that array.
		return strAllVblNames;
	}
	// -------------------------------------------------------------------------
	protected void setStrAllVblNames(String[] strAllVblNames) {
		this.strAllVblNames = strAllVblNames;
	}
	// -------------------------------------------------------------------------
	protected String[] getStrAllVblDefs() {
		return strAllVblDefs;
	}
	// -------------------------------------------------------------------------
	protected void setStrAllVblDefs(String[] strAllVblDefs) {
		this.strAllVblDefs = strAllVblDefs;
	}
	// -------------------------------------------------------------------------
	protected String[][] getStrDataArray() {
		return strDataArray;
	}
	// -------------------------------------------------------------------------
	protected void setStrDataArray(String[][] strDataArray) {
		this.strDataArray = strDataArray;
	}
	// -------------------------------------------------------------------------
	protected double[][] getdDataArray() {
		// Callers such as AqdDescDisplay read this array directly and assume it has at least one
		// row.
		return dDataArray;
	}
	// -------------------------------------------------------------------------
	protected void setdDataArray(double[][] dDataArray) {
		this.dDataArray = dDataArray;
	}
	// -------------------------------------------------------------------------
	protected int getiDependentVbl() {
		return iDependentVbl;
	}
	// -------------------------------------------------------------------------
	protected void setiDependentVbl(int iDependentVbl) {
		this.iDependentVbl = iDependentVbl;
	}
	// -------------------------------------------------------------------------
	protected int[] getiExplanatoryVbls() {
		return iExplanatoryVbls;
	}
	// -------------------------------------------------------------------------
	protected void setiExplanatoryVbls(int[] iExplanatoryVbls) {
		// Stored as given, with no copy; nothing here checks that the indices fall within
		// strAllVblNames.
		this.iExplanatoryVbls = iExplanatoryVbls;
	}
	// -------------------------------------------------------------------------
	protected boolean isbConstant() {
		return bConstant;
	}
	// -------------------------------------------------------------------------
	protected void setbConstant(boolean bConstant) {
		this.bConstant = bConstant;
	}
	// -------------------------------------------------------------------------
	protected int getiDegreesOfFreedom() {
		return iDegreesOfFreedom;
	}
	// -------------------------------------------------------------------------
	protected void setiDegreesOfFreedom(int iDegreesOfFreedom) {
		this.iDegreesOfFreedom = iDegreesOfFreedom;
	}
	// -------------------------------------------------------------------------
	protected double getdSumSqrRes() {
		return dSumSqrRes;
	}
	// -------------------------------------------------------------------------
	protected void setdSumSqrRes(double dSumSqrRes) {
		this.dSumSqrRes = dSumSqrRes;
	}
	// -------------------------------------------------------------------------
	protected double[] getdCoefficients() {
		return dCoefficients;
	}
	// -------------------------------------------------------------------------
	protected void setdCoefficients(double[] dCoefficients) {
		this.dCoefficients = dCoefficients;
	}
	// -------------------------------------------------------------------------
	protected double[] getdStdErrors() {
		return dStdErrors;
	}
	// -------------------------------------------------------------------------
	protected void setdStdErrors(double[] dStdErrors) {
		this.dStdErrors = dStdErrors;
	}
	// -------------------------------------------------------------------------
	protected double[] getdStudentTs() {
		return dStudentTs;
	}
	// -------------------------------------------------------------------------
	protected void setdStudentTs(double[] dStudentTs) {
		this.dStudentTs = dStudentTs;
	}
	// -------------------------------------------------------------------------
	protected double[] getdSignificanceProbs() {
		return dSignificanceProbs;
	}
	// -------------------------------------------------------------------------
	protected void setdSignificanceProbs(double[] dSignificanceProbs) {
		this.dSignificanceProbs = dSignificanceProbs;
	}
	// -------------------------------------------------------------------------
	protected int getiNbrOfObservationsUsed() {
		return iNbrOfObservationsUsed;
	}
	// -------------------------------------------------------------------------
	protected void setiNbrOfObservationsUsed(int iNbrOfObservationsUsed) {
		this.iNbrOfObservationsUsed = iNbrOfObservationsUsed;
	}
	// -------------------------------------------------------------------------
	protected boolean isbSelectObs() {
		return bSelectObs;
	}
	// -------------------------------------------------------------------------
	protected void setbSelectObs(boolean bSelectObs) {
		this.bSelectObs = bSelectObs;
	}
	// -------------------------------------------------------------------------
	protected String getStrSelectObsExpression() {
		return strSelectObsExpression;
	}
	// -------------------------------------------------------------------------
	protected void setStrSelectObsExpression(String strSelectObsExpression) {
		this.strSelectObsExpression = strSelectObsExpression;
	}
	// -------------------------------------------------------------------------
	protected double getdFStatistic() {
		return dFStatistic;
	}
	// -------------------------------------------------------------------------
	protected void setdFStatistic(double dFStatistic) {
		this.dFStatistic = dFStatistic;
	}
	// -------------------------------------------------------------------------
	protected double getdFProbability() {
		return dFProbability;
	}
	// -------------------------------------------------------------------------
	protected void setdFProbability(double dFProbability) {
		this.dFProbability = dFProbability;
	}
	// -------------------------------------------------------------------------
	protected String getTempDataFileNamesSuffix() {
		return strTempDataFileNamesSuffix;
	}
	// -------------------------------------------------------------------------

	public static void main(String[] args)
	{
		// invokeLater runs the construction on the Swing event dispatch thread, where Swing
		// components are meant to be created.
		EventQueue.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					new AqdController();
				}
				catch (Exception e)
				{
					// An exception during construction is only printed to standard error; the
					// Runnable then returns normally and nothing is rethrown.
					e.printStackTrace();
				}
			}
		});
	}

	// -------------------------------------------------------------------------
}
