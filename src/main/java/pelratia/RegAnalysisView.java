/*
 * Main window whose File, Data and Regression menus send actions to the controller and its
 * fileView. openFile gets a CSV path from a file selector and derives the matching wfl path next
 * to it. The Data and Regression items call openFile in open mode first, which returns at once
 * when a CSV file is already active, and they act only when a wfl path is set afterwards.
 * setEnables switches between the Open item and the Save, SaveAs and Close items depending on
 * whether a CSV path is held; it runs at construction, after Close and after a completed openFile.
 */
package pelratia;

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

public class RegAnalysisView extends JFrame {

	private static final long serialVersionUID  = 1L;
	private JPanel contentPane;
	RegAnalysisController c;
	JMenuItem menuOpen;
	JMenuItem menuSave;
	JMenuItem menuSaveAs;
	JMenuItem menuClose;
	JMenuItem menuExit;
	JMenuItem menuDisplay;
	JMenuItem menuEdit;
	JMenuItem menuCreateVbl;
	JMenuItem menuOLSReg;

	public RegAnalysisView(RegAnalysisController c) {
		this.c = c;
		// Closing this window ends the application, unlike the regression dialog, which is only
		// disposed.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		this.contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		setContentPane(contentPane);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(83, 53, 298, 153);
		contentPane.add(scrollPane);

		String strTitle = c.getStrTitle();
		setTitle(strTitle);
 
        JMenuBar menuBar = new JMenuBar();
        setJMenuBar(menuBar);

        JMenu menuFile = new JMenu("File");
        menuFile.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent event) {
				
			}
		});
        menuBar.add(menuFile);

        this.menuOpen = new JMenuItem("Open");
        menuOpen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
   		 		// setEnables enables Open only while no CSV path is set, so this save branch runs
   		 		// only if a path appeared after the last refresh.
   		 		if (c.getStrCsvDataFilePath() != null) {
   		 			c.fileView.save();
   		 		}
   		 		if (c.getStrCsvDataFilePath() == null) {
   		 			// Bring up dialog box; openFile opens the CSV data file chosen
   		 			openFile("O", "csv");
   		 		}
            }
        });
        menuFile.add(menuOpen);
		this.menuSave = new JMenuItem("Save");
        menuSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                c.fileView.save();
            }
        });
        menuFile.add(menuSave);
		this.menuSaveAs = new JMenuItem("SaveAs");
         menuSaveAs.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	// Save strCsvDataFilePath in strCsvDataFilePathOld
            	c.setStrCsvDataFilePathOld(c.getStrCsvDataFilePath());
                // Get new CSV file path and save under it; a cancel saves nothing
                openFile("S", "csv");
            }
        });
        menuFile.add(menuSaveAs);
		this.menuClose = new JMenuItem("Close");
        menuClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
       		 	c.fileView.close();
       		 	// Menu states are recomputed from whatever CSV path close leaves behind.
       		 	setEnables();
            }
        });
        menuFile.add(menuClose);
		this.menuExit = new JMenuItem("Exit");
        menuExit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
       		 	c.fileView.exit();
            }
        });
        menuFile.add(menuExit);



        JMenu menuData = new JMenu("Data");
        menuFile.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent event) {
				
			}
		});
        menuBar.add(menuData);
		this.menuDisplay = new JMenuItem("Display Data");
        menuDisplay.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
   		 			openFile("O", "csv");
   		 			// A cancelled selector clears the wfl path, so the data display is skipped.
   		 			String strWflDataFilePath = c.getStrWflDataFilePath();
   		 			if (strWflDataFilePath != null) {
	   		 			c.displayData();
   		 			}
            }
        });
        menuData.add(menuDisplay);
		this.menuEdit = new JMenuItem("Edit Data");
        menuEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
			 			openFile("O", "csv");
			 			String strWflDataFilePath = c.getStrWflDataFilePath();
			 			if (strWflDataFilePath != null) {
				 		 	c.editData();
			 			}
            }
        });
        menuData.add(menuEdit);
		this.menuCreateVbl = new JMenuItem("Create Variables");
        menuCreateVbl.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
   		 			openFile("O", "csv");
   		 			String strWflDataFilePath = c.getStrWflDataFilePath();
   		 			if (strWflDataFilePath != null) {
	   		 			c.createNewVbls();
   		 			}
            }
        });
        menuData.add(menuCreateVbl);



        JMenu menuRegression = new JMenu("Regression");
        menuFile.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent event) {
				
			}
		});
        menuBar.add(menuRegression);
		this.menuOLSReg = new JMenuItem("OLS");
    	menuOLSReg.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent e) {
	   			openFile("O", "csv");
	   			String strWflDataFilePath = c.getStrWflDataFilePath();
	   			if (strWflDataFilePath != null) {
		   		 	c.regression();
	   			}
    		}
       	});
        menuRegression.add(menuOLSReg);


        setEnables();
		JWindowUtility.center(this);
		setVisible(true);
	}

	/**
	 * With a CSV path set, Open is disabled and Save, SaveAs and Close are enabled; with none, it
	 * is the reverse.
	 */
	private void setEnables() {
		boolean bEnableFlag = false;
		if (c.getStrCsvDataFilePath() == null) bEnableFlag = true;
		menuOpen.setEnabled(bEnableFlag);
		menuSave.setEnabled(!bEnableFlag);
		menuSaveAs.setEnabled(!bEnableFlag);
		menuClose.setEnabled(!bEnableFlag);
	}

	private void openFile(String strMode, String strFileExtension) {
		// strMode is either "O" or "S" (for Open or Save, respectively.)
		String strSelectorDefaultDirectory = c.strSelectorDefaultDirectory;
    	String strCsvDataFilePath = c.getStrCsvDataFilePath();
		// Null and the empty string both mean no active file. Save mode always asks for a name.
		if (strMode.equals("O") && strCsvDataFilePath != null && !strCsvDataFilePath.equals("")) {
			return;  // if there's a data file active, we've already done this.
		}
		JDialogFileSelector fileDialogSelector =
			new JDialogFileSelector(this, strMode, strFileExtension);
		fileDialogSelector.setDirectory(strSelectorDefaultDirectory);
		// The selector is modal, so getFilePaths is read only after the user has closed it.
		fileDialogSelector.setModal(true);
		fileDialogSelector.setVisible(true);
		String[] strFilePaths = fileDialogSelector.getFilePaths();
		// A cancelled Open clears both paths, so callers checking the wfl path skip their action.
		if (strFilePaths == null) {
			fileDialogSelector.dispose();
			// canceled; a cancelled SaveAs keeps the active file
			if (strMode.equals("S")) return;
			c.setStrCsvDataFilePath(null);
			c.setStrWflDataFilePath(null);
			return;
		}
    	strCsvDataFilePath = strFilePaths[0];
		int iLastIndexOfPeriod = strCsvDataFilePath.lastIndexOf(".");
		// Replace csv w/ wfl as extension
		String strWflDataFileExtension = c.getStrWflDataFileExt();
		// Everything up to and including the last period is kept and the controller's wfl
		// extension is appended, so "C:/d/sales.csv" becomes "C:/d/sales." followed by that
		// extension.
		String strWflDataFilePath = strCsvDataFilePath.substring(0, iLastIndexOfPeriod+1) + strWflDataFileExtension;
		c.setStrCsvDataFilePath(strCsvDataFilePath);
		c.setStrWflDataFilePath(strWflDataFilePath);
		// The selector is disposed before fileView opens or saves, so its window is gone while
		// that work runs.
		fileDialogSelector.dispose();
		// The file is opened in open mode and saved under the new name in save mode.
		if (strMode.equals("O")) {
			c.fileView.open();
		} else {
			c.fileView.saveAs();
		}
		// Only a completed selection reaches this refresh; both cancel paths return before it.
		setEnables();
	}

	/**
	 * Returns the empty string when no CSV path is set, otherwise what getFileName gives for that
	 * path.
	 */
	protected String getFileTitle() {
		String strFileTitle = "";
		// Get data file name
		String strCsvDataFilePath = c.getStrCsvDataFilePath();
		if (strCsvDataFilePath != null) {
			strFileTitle = FileUtility.getFileName(strCsvDataFilePath);
		}
		return strFileTitle;
	}

	protected void exceptionErrorMessage(Exception e) {
		// An exception without a message is shown by its name.
		String strErrorHeaderAndMessage = e.getMessage() != null ? e.getMessage() : e.toString();
		String strErrorHeader = "";
		String strErrorMessage = "";
		// A message in the form "Header`Text" is split at the first grave accent, for example
		// "Singular`Columns are collinear" gives the title "Singular" and the text "Columns are
		// collinear"; without one the title is "Error" and the whole message is shown.
		int iIndexGraveAccent = strErrorHeaderAndMessage.indexOf("`");
		if (iIndexGraveAccent < 0) {
			strErrorHeader = "Error";
			strErrorMessage = strErrorHeaderAndMessage;
		} else {
			strErrorHeader = strErrorHeaderAndMessage.substring(0, iIndexGraveAccent);
			strErrorMessage =
				strErrorHeaderAndMessage.substring(iIndexGraveAccent+1);
		}
		JWindowUtility.reportMessage(this, strErrorHeader, strErrorMessage);
	}
}
