package aqd;

import fwgeneral.FileUtility;
import fwgeneral.swing.JDialogFileSelector;
import fwgeneral.swing.JWindowUtility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

/**
 * Main frame. The chosen CSV path and the derived working-file path are kept in the controller,
 * and every menu handler reads them from there.
 */
public class AqdView extends JFrame
{
	private static final long serialVersionUID = 1L;

	private JPanel contentPane;
	
	/* Controller  -------------------------------------------------------- */
	AqdController aqdController = null;

	/* File Menu Items   -------------------------------------------------- */
	JMenuItem menuItemOpen;
	JMenuItem menuItemSave;
	JMenuItem menuItemSaveAs;
	JMenuItem menuItemClose;
	JMenuItem menuItemExit;

	/* Prep Data Menu Items  ---------------------------------------------- */
	JMenuItem menuItemEditValues;
	JMenuItem menuItemCreateVbl;
	JMenuItem menuItemRenameVbl;
	JMenuItem menuItemDeleteVbl;
	JMenuItem menuItemImportVbl;

	/* Explore Data Menu Items   ------------------------------------------ */
	JMenuItem menuItemViewData;
	JMenuItem menuItemSumStats;
	JMenuItem menuItemCorrMatrix;
	JMenuItem menuItemHistogram;
	JMenuItem menuItemXYGraph;

	/* Regression Menu Items   -------------------------------------------- */
	JMenuItem menuItemOLSReg;

	/* --------------------------------------------------------------------
	   Constructor
	   -------------------------------------------------------------------- */
	public AqdView(AqdController aqdController)
	{
		//--- Initialize variables.
		this.aqdController = aqdController;

		////---// Default close operation.//-////////////////////////////////////////////////////
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 300);

		////---// Set content pane with empty border and null layout.//-///////////////////////
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// With a null layout, children get no size from the pane, so each one added needs explicit
		// bounds.
		contentPane.setLayout(null);
		setContentPane(contentPane);

		////---// Central scroll panel.//-/////////////////////////////////////////////////////
		JScrollPane scrollPane = new JScrollPane();
		// These bounds are required: under the null layout, a scroll pane without them has zero
		// size and does not appear.
		scrollPane.setBounds(83, 53, 298, 153);
		contentPane.add(scrollPane);

		////---// Add title.//-////////////////////////////////////////////////////////////////
		String strTitle = aqdController.getStrTitle();
		setTitle(strTitle);

		////---// Create the menu bar. //-/////////////////////////////////////////////////////
		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);

		//--- Build the File menu.
		JMenu menuFile = new JMenu("File");
		menuFile.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent event) {
			}
		});
		menuBar.add(menuFile);

		//--- Open
		menuItemOpen = new JMenuItem("Open");
		menuItemOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				// When a path is already set, this saves it and stops, because the second check
				// below then fails. The dialog is shown only when no path is set.
				if (aqdController.getStrCsvDataFilePath() != null)
				{
					aqdController.fileView.save();
				}
				if (aqdController.getStrCsvDataFilePath() == null)
				{
					// openFile opens the chosen file itself; on cancel it leaves the path null.
					openFile("O", "csv");
				}
			}
		});
		menuFile.add(menuItemOpen);

		//--- Save
		menuItemSave = new JMenuItem("Save");
		menuItemSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				aqdController.fileView.save();
			}
		});
		menuFile.add(menuItemSave);

		//--- SaveAs
		menuItemSaveAs = new JMenuItem("SaveAs");
		menuItemSaveAs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				//--- Save reference to old file.
				aqdController.setStrCsvDataFilePathOld(
						aqdController.getStrCsvDataFilePath());

				// The old path is recorded first because openFile replaces the controller's path
				// on a selection and then saves; a cancel keeps the path and saves nothing.
				openFile("S", "csv");
			}
		});
		menuFile.add(menuItemSaveAs);

		//--- Close
		menuItemClose = new JMenuItem("Close");
		menuItemClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				aqdController.fileView.close();
				// Refresh after closing so the menu follows whatever path close leaves in the
				// controller.
				setEnables();
			}
		});
		menuFile.add(menuItemClose);

		//--- Import New Variables
		menuItemImportVbl = new JMenuItem("Import New Variables");
		menuItemImportVbl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				// openFile returns at once when a CSV path is set, so the dialog appears only when
				// none is. A cancel nulls the working-file path, which skips the import.
				openFile("O", "csv");

				String strWflDataFilePath = aqdController.getStrWflDataFilePath();
				if (strWflDataFilePath != null)
				{
					aqdController.fileView.importer();
					// A failed read during the import closes the file.
					setEnables();
				}
			}
		});
		menuFile.add(menuItemImportVbl);

		//--- Exit
		menuItemExit = new JMenuItem("Exit");
		menuItemExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				aqdController.fileView.exit();
			}
		});
		menuFile.add(menuItemExit);

		//--- Build the PrepData menu.
		JMenu menuPrepData = new JMenu("PrepData");
		menuFile.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent event) {
			}
		});
		menuBar.add(menuPrepData);

		//--- Edit data values
		menuItemEditValues = new JMenuItem("Edit Data Values");
		menuItemEditValues.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				openFile("O", "csv");

				String strWflDataFilePath = aqdController.getStrWflDataFilePath();
				if (strWflDataFilePath != null)
				{
					aqdController.editData();
				}
			}
		});
		menuPrepData.add(menuItemEditValues);

		//--- Create new variables
		menuItemCreateVbl = new JMenuItem("Create Variables");
		menuItemCreateVbl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				openFile("O", "csv");

				String strWflDataFilePath = aqdController.getStrWflDataFilePath();
				if (strWflDataFilePath != null)
				{
					aqdController.createNewVbls();
				}
			}
		});
		menuPrepData.add(menuItemCreateVbl);

		//--- Rename variables
		menuItemRenameVbl = new JMenuItem("Rename Variables");
		menuItemRenameVbl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				openFile("O", "csv");

				String strWflDataFilePath = aqdController.getStrWflDataFilePath();
				if (strWflDataFilePath != null)
				{
					aqdController.renameVbls();
				}
			}
		});
		menuPrepData.add(menuItemRenameVbl);

		//--- Delete variables
		menuItemDeleteVbl = new JMenuItem("Delete Variables");
		menuItemDeleteVbl.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				openFile("O", "csv");

				String strWflDataFilePath = aqdController.getStrWflDataFilePath();
				if (strWflDataFilePath != null)
				{
					aqdController.deleteVbls();
				}
			}
		});
		menuPrepData.add(menuItemDeleteVbl);

		//--- Build the ExamineData menu.
		JMenu menuExamData = new JMenu("ExamineData");
		menuFile.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent event) {
			}
		});
		menuBar.add(menuExamData);

		//--- View data
		menuItemViewData = new JMenuItem("View Data");
		menuItemViewData.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				openFile("O", "csv");

				String strWflDataFilePath = aqdController.getStrWflDataFilePath();
				if (strWflDataFilePath != null)
				{
					aqdController.displayData();
				}
			}
		});
		menuExamData.add(menuItemViewData);

		//--- Summary stats
		menuItemSumStats = new JMenuItem("Summary Stats");
		menuItemSumStats.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				openFile("O", "csv");

				String strWflDataFilePath = aqdController.getStrWflDataFilePath();
				if (strWflDataFilePath != null)
				{
					aqdController.summaryStats();
				}
			}
		});
		menuExamData.add(menuItemSumStats);

		//--- Corr matrix
		menuItemCorrMatrix = new JMenuItem("Corr Matrix");
		menuItemCorrMatrix.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				openFile("O", "csv");

				String strWflDataFilePath = aqdController.getStrWflDataFilePath();
				if (strWflDataFilePath != null)
				{
					aqdController.corrMatrix();
				}
			}
		});
		menuExamData.add(menuItemCorrMatrix);

		//--- Histogram
		menuItemHistogram = new JMenuItem("Histogram");
		menuItemHistogram.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				openFile("O", "csv");

				String strWflDataFilePath = aqdController.getStrWflDataFilePath();
				if (strWflDataFilePath != null)
				{
					aqdController.histogram();
				}
			}
		});
		menuExamData.add(menuItemHistogram);

		//--- XY Graph
		menuItemXYGraph = new JMenuItem("XY Graph");
		menuItemXYGraph.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				openFile("O", "csv");

				String strWflDataFilePath = aqdController.getStrWflDataFilePath();
				if (strWflDataFilePath != null)
				{
					aqdController.xyGraph();
				}
			}
		});
		menuExamData.add(menuItemXYGraph);

		//--- Build the Regression menu.
		JMenu menuRegression = new JMenu("Regression");
		menuFile.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent event) {
			}
		});
		menuBar.add(menuRegression);

		//--- OLS regression
		menuItemOLSReg = new JMenuItem("OLS");
		menuItemOLSReg.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event)
			{
				openFile("O", "csv");

				String strWflDataFilePath = aqdController.getStrWflDataFilePath();
				if (strWflDataFilePath != null)
				{
					aqdController.regression();
				}
			}
		});
		menuRegression.add(menuItemOLSReg);

		//--- Disable or enable menu items.
		setEnables();

		//--- Center the frame on the screen.
		JWindowUtility.center(this);

		//--- Make frame visible.
		setVisible(true);
	}

	/* -----------------------------------------------------------
	   setEnables
	   ----------------------------------------------------------- */
	private void setEnables()
	{
		//--- Open is enabled only if no file has been chosen;
		//    Save, SaveAs and Close only if one has.
		boolean bEnableFlag = false;
		// Only null counts as "no file" here. An empty string disables Open, while openFile treats
		// "" as not open.
		if (aqdController.getStrCsvDataFilePath() == null)
		{
			bEnableFlag = true;
		}
		menuItemOpen.setEnabled(bEnableFlag);
		menuItemSave.setEnabled(!bEnableFlag);
		menuItemSaveAs.setEnabled(!bEnableFlag);
		menuItemClose.setEnabled(!bEnableFlag);
	}

	/* -----------------------------------------------------------
	   openFile - This method displays the dialog to choose a file.
	   @arg strMode - "O" to open, "S" to save
	   @arg strFileExtension - extension of the files to choose from
	   ----------------------------------------------------------- */
	private void openFile(
			String strMode,
			String strFileExtension)
	{
		//--- If a CSV file is already open, do nothing, unless a new name is asked for.
		String strCsvDataFilePath = aqdController.getStrCsvDataFilePath();
		// Null and "" both mean no file is open, so the dialog is shown.
		if (strMode.equals("O") && strCsvDataFilePath != null && !strCsvDataFilePath.equals(""))
		{
			return;
		}

		//--- Get path to data file if data file has previously been read.
		String strLastCsvFolder = aqdController.fileModel.readHistoryFile();

		//--- Instantiate JDialogFileSelector.
		JDialogFileSelector fileDialogSelector =
				new JDialogFileSelector(this, strMode, strFileExtension);

		//--- Set the initial file directory using the path provided
		//    in the history file if it exists, i.e., the most recently
		//    used path.
		fileDialogSelector.setDirectory(strLastCsvFolder);
		// Modal, so setVisible blocks until the dialog closes, and getFilePaths below reads the
		// final choice.
		fileDialogSelector.setModal(true);
		fileDialogSelector.setVisible(true);

		//--- Get the file path entered or selected by the user.
		String[] strFilePaths = fileDialogSelector.getFilePaths();

		//--- If the user 'cancelled', then the array is null.
		if (strFilePaths == null)
		{
			fileDialogSelector.dispose();
			//--- A cancelled SaveAs keeps the open file.
			if (strMode.equals("S")) return;
			//--- Reset file names.
			aqdController.setStrCsvDataFilePath(null);
			// Clearing both paths makes every caller that checks the working-file path skip its
			// action.
			aqdController.setStrWflDataFilePath(null);
			return;
		}

		//--- The expectation is that there is only one file path.
		strCsvDataFilePath = strFilePaths[0];

		// The working-file path keeps everything up to and including the last period and appends
		// the extension. For example, "data/wages.csv" with extension "xyz" gives
		// "data/wages.xyz". With no period, lastIndexOf is -1, so the path becomes the bare
		// extension.
		int iLastIndexOfPeriod = strCsvDataFilePath.lastIndexOf(".");
		String strWflDataFileExtension = aqdController.getStrWflDataFileExt();
		String strWflDataFilePath =
				strCsvDataFilePath.substring(0, iLastIndexOfPeriod + 1)
				+ strWflDataFileExtension;

		// Both paths are set together so they always name the same base file.
		aqdController.setStrCsvDataFilePath(strCsvDataFilePath);
		aqdController.setStrWflDataFilePath(strWflDataFilePath);

		//--- Release the dialog.
		fileDialogSelector.dispose();

		//--- Open the data file if "Open" has been selected.
		if (strMode.equals("O"))
		{
			aqdController.fileView.open();
		}
		//--- Save under the new name if "SaveAs" has been selected.
		else
		{
			aqdController.fileView.saveAs();
		}

		//--- Enables menu items.
		setEnables();
	}

	/* -----------------------------------------------------------
	   getFileTitle
	   ----------------------------------------------------------- */
	protected String getFileTitle()
	{
		// Returns "" when no file has been chosen.
		String strFileTitle = "";
		String strCsvDataFilePath = aqdController.getStrCsvDataFilePath();
		if (strCsvDataFilePath != null)
		{
			strFileTitle = FileUtility.getFileName(strCsvDataFilePath);
		}
		return strFileTitle;
	}

	/* --------------------------------------------------------------------
	   exceptionErrorMessage

	   @arg e - exception containing an error message in the following
	   format:

	   ERROR HEADER
	   `
	   ERROR MESSAGE

	   Example:

	   Illegal Character`If Month(date) = 2 Then [var1]= 0
	   -------------------------------------------------------------------- */
	protected void exceptionErrorMessage(Exception e)
	{
		//--- Get the error header and error message.
		// An exception without a message, such as an EmptyStackException, is shown by its name.
		String strErrorHeaderAndMessage = e.getMessage() != null ? e.getMessage() : e.toString();
		String strErrorHeader = "";
		String strErrorMessage = "";
		// Only the first grave accent splits. Any later ones stay in the message body. For
		// example, "Illegal Character`If ..." gives the header "Illegal Character".
		int iIndexGraveAccent = strErrorHeaderAndMessage.indexOf("`");
		if (iIndexGraveAccent < 0)
		{
			strErrorHeader = "Error";
			strErrorMessage = "AqdView:\n" + strErrorHeaderAndMessage;
		}
		else
		{
			// The accent itself is dropped from both parts.
			strErrorHeader = strErrorHeaderAndMessage.substring(0, iIndexGraveAccent);
			strErrorMessage = strErrorHeaderAndMessage.substring(iIndexGraveAccent + 1);
		}

		//--- Report message.
		JWindowUtility.reportMessage(this, strErrorHeader, strErrorMessage);

	}

}
