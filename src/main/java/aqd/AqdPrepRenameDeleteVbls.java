/*
 * Shows a dialog for renaming or deleting variables, chosen by the constructor flag, over three
 * tables: a row-label column, the data grid and a name/definition list whose selected row is the
 * target. OK reads the selected row from tableVbls. Rename rewrites that name and every later
 * definition that mentions it. Delete gathers the row plus every later variable that depends on
 * it, asks for confirmation, then rebuilds the data, name and definition arrays on the controller.
 * After either action the data and variable tables are rebuilt from the controller's arrays.
 */
package aqd;

import fwgeneral.ColorAux;
import fwgeneral.FileUtility;
import fwgeneral.swing.JTableAux;
import fwgeneral.swing.JTableAuxInterface;
import fwgeneral.swing.JTextPaneOutput;
import fwgeneral.swing.JWindowUtility;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class AqdPrepRenameDeleteVbls extends JDialog implements
    JTableAuxInterface {

  private static final long serialVersionUID = 1L;
  
  private JPanel contentPane;
  AqdController aqdController;
  JScrollPane scrollPaneObs;
  JScrollPane scrollPaneData;
  String strScrollPaneObsWidth;
  JScrollPane scrollPaneVbls;
  /**
   * Copy of the controller's definitions, filled in the constructor and replaced after a deletion.
   */
  Vector <String> vecVblDefs = new Vector <String> (0);
  private JTextField textFieldNewVblName;
  JTableAux table;
  String[][] strTableArray;
  JLabel labelSyntaxError;
  String [][] strTableArrayObs;
  JTextPaneOutput textPaneOutput;
  Evaluator evaluator;
  /**
   * Holds the variable table so renameDeleteVbl can read its selected row; createTable reassigns
   * it each time that table is rebuilt.
   */
  Vector <Integer> vecNewVblTable = new Vector <Integer> ();
  JTableAux tableVbls = null;
  
  boolean bRenameVbl;
  /**
   * Row chosen in the variable table when OK is pressed; -1 until then. findAllVblsToBeDeleted
   * starts from it.
   */
  int iSelectedVbl = -1;

  /**
   * Create the dialog.
   */
  public AqdPrepRenameDeleteVbls(AqdController aqdController, boolean bRenameVbl) {
    this.aqdController = aqdController;
    this.bRenameVbl = bRenameVbl;
    // The window's close button does nothing; only Done hides and disposes the dialog.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    setBounds(100, 100, 640, 480);
    contentPane = new JPanel();
    contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
    contentPane.setLayout(null);
    setContentPane(contentPane);
    String strFileName = FileUtility.getFileName(aqdController.getStrCsvDataFilePath()); 
    setTitle(strFileName);

    JLabel labelNewVblName = new JLabel("New Variable Name");
    labelNewVblName.setHorizontalAlignment(SwingConstants.CENTER);
    labelNewVblName.setBounds(397, 225, 221, 16);
    contentPane.add(labelNewVblName);

    JButton buttonOK = new JButton ("OK");
    buttonOK.addActionListener ( new ActionListener () {
      public void actionPerformed (ActionEvent e) {
        renameDeleteVbl (bRenameVbl);
      }
    });
    buttonOK.setBounds(459, 291, 99, 29);
    contentPane.add(buttonOK);

    textFieldNewVblName = new JTextField();
    // Pressing Enter in the name field only moves focus to OK; the rename still needs the button.
    textFieldNewVblName.addActionListener ( new ActionListener () {
      public void actionPerformed (ActionEvent arg0) {
        buttonOK.requestFocus();
      }
    });
    textFieldNewVblName.setBounds(397, 245, 221, 26);
    contentPane.add(textFieldNewVblName);
    textFieldNewVblName.setColumns(10);

    labelSyntaxError = new JLabel ("Syntax Error");
    labelSyntaxError.setForeground(ColorAux.red);
    labelSyntaxError.setHorizontalAlignment(SwingConstants.CENTER);
    labelSyntaxError.setBounds(397, 332, 221, 16);
    contentPane.add(labelSyntaxError);

    scrollPaneData = new JScrollPane ();
    scrollPaneData.setBounds(75, 23, 365, 191);
    contentPane.add(scrollPaneData);
    
    scrollPaneObs = new JScrollPane ();
    scrollPaneObs.setBounds(150, 23, 60, 191);
    contentPane.add(scrollPaneObs);
    
    // Must run after both panes have their bounds and before createAndFillObsTable, which uses the
    // width string this sets.
    alignScrollPanes();
    
    scrollPaneVbls = new JScrollPane ();
    scrollPaneVbls.setBounds(17, 249, 329, 179);
    contentPane.add(scrollPaneVbls);

    String[] strCreatedVblDefs = aqdController.getStrAllVblDefs();
    for (int i=0; i<strCreatedVblDefs.length; i++) {
      vecVblDefs.addElement(strCreatedVblDefs[i]);
    }

    // The data table is built before the other two, so the shared table field ends up holding the
    // row-label table.
    createAndFillDataTable();
    createAndFillVblAndDefTable();
    createAndFillObsTable();

    JLabel labelVblsAndDefs = new JLabel("Variables and Definitions");
    labelVblsAndDefs.setHorizontalAlignment(SwingConstants.CENTER);
    labelVblsAndDefs.setBounds(17, 225, 329, 16);
    contentPane.add(labelVblsAndDefs);

    JButton buttonDone = new JButton("Done");
    buttonDone.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        done();
      }
    });
    buttonDone.setBounds(511, 332, 99, 29);
    contentPane.add(buttonDone);
    
    labelSyntaxError.setText("");

    JButton buttonSave = new JButton("Save");
    buttonSave.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent arg0) {
        aqdController.fileView.save();
      }
    });
    buttonSave.setBounds(389, 332, 99, 29);
    contentPane.add(buttonSave);
    
    if (bRenameVbl) {
      textFieldNewVblName.requestFocus();
    }
    else {
      labelNewVblName.setVisible(false);
      textFieldNewVblName.setVisible(false);
    }
 
    // The dialog starts hidden and centred; the caller is expected to show it.
    setVisible(false);
    JWindowUtility.center(this);
  }
  
  /**
   * Keeps the row labels lined up with the data rows. The data pane's vertical bar drives the
   * label pane's bar. Both panes always show a horizontal bar and the label pane has no vertical
   * bar, so their viewports are equally tall. The label pane is moved to sit just left of the data
   * pane, overlapping it by the border's left inset: 75 - 60 + 1 = 16 for a one-pixel inset.
   */
  private void alignScrollPanes () {
    final JScrollBar scrollBarObs;
    final JScrollBar scrollBarData;
    scrollBarObs = scrollPaneObs.getVerticalScrollBar();
    scrollBarData = scrollPaneData.getVerticalScrollBar();
    scrollBarData.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        int iScrollBarValueMaster = scrollBarData.getValue();
        scrollBarObs.setValue(iScrollBarValueMaster);
      }
    });
    
    int iScrollPaneObsWidth = scrollPaneObs.getWidth();
    strScrollPaneObsWidth = String.valueOf(iScrollPaneObsWidth);
    
    scrollPaneData.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    
    scrollPaneObs.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    scrollPaneObs.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    
    Border borderPaneData = scrollPaneData.getBorder();
    Insets insetsTableData = borderPaneData.getBorderInsets(scrollPaneData);
    int iObsPaneX = scrollPaneData.getX() - scrollPaneObs.getWidth();
    int iObsPaneY = scrollPaneData.getY();
    scrollPaneObs.setLocation(iObsPaneX + insetsTableData.left, iObsPaneY);
  }
  private void done () {
    setVisible(false);
    dispose();
  }
  
  /**
   * Required by JTableAuxInterface; clicks on the tables need no handling here.
   */
  public void cellClicked () {
    
  }
  
  /**
   * Reads the selected row, renames or deletes it, then rebuilds the data and variable tables. The
   * row-label table is left alone because neither action changes the number of observations.
   */
  private void renameDeleteVbl (boolean bRenameVbl) {
    String[] strCreatedVblNames = aqdController.getStrAllVblNames();

    iSelectedVbl = tableVbls.getSelectedRow();
    // With no row selected there is nothing to rename or delete.
    if (iSelectedVbl < 0) return;
    String strOldName = strCreatedVblNames[iSelectedVbl];
    if (bRenameVbl) {
      renameVbl(strOldName);
    }
    else {
      deleteVbl (strOldName);
    }
    createAndFillDataTable();
    createAndFillVblAndDefTable();
  }
  
  /**
   * Puts the field text into the selected name slot and replaces matching tokens in every
   * definition after that row. Definitions are split into tokens, tokens equal to the old name are
   * swapped and the pieces are joined again with no separator. Earlier rows are not searched,
   * since a definition only refers to variables before it.
   */
  private void renameVbl (String strOldName) {
    String[] strCreatedVblNames = aqdController.getStrAllVblNames();
    String[] strCreatedVblDefs = aqdController.getStrAllVblDefs();
    StringBuilder sb = new StringBuilder();

    iSelectedVbl = tableVbls.getSelectedRow();
    String strNewName = textFieldNewVblName.getText();
    strCreatedVblNames[iSelectedVbl] = strNewName;
    for (int i=iSelectedVbl+1; i<strCreatedVblNames.length; i++) {
      String[] strVblDefSplit = SplitExpressionAux.splitExpression(strCreatedVblDefs[i]);
      for (int j=0; j<strVblDefSplit.length; j++) {
        if (strVblDefSplit[j].equals(strOldName)) {
          strVblDefSplit[j] = strNewName;
        }
      }
      sb = new StringBuilder ();
      for (int j=0; j<strVblDefSplit.length; j++) {
        sb.append(strVblDefSplit[j]);
      }
      strCreatedVblDefs[i] = sb.toString();
    }
    aqdController.setStrAllVblNames(strCreatedVblNames);
    aqdController.setStrAllVblDefs(strCreatedVblDefs);
  }
  
  /**
   * Nothing changes unless the user picks Continue in a box that lists every variable to be
   * removed, including dependents.
   */
  private void deleteVbl (String strOldName) {
    int [] iVblsToBeDeleted = findAllVblsToBeDeleted();
    if (iVblsToBeDeleted.length == 0) {
      return;
    }
    String[] strVblNames = aqdController.getStrAllVblNames();
    String strMessage = "You have identified the following variables to be deleted:\n";
    for (int i=0; i<iVblsToBeDeleted.length; i++) {
      strMessage += "      " + strVblNames[iVblsToBeDeleted[i]] + "\n";
    }
    JFrame OptionBoxFrame = new JFrame ();
    int iOption = JWindowUtility.optionBox(OptionBoxFrame, "Confirmation", strMessage, 
        "Continue Cancel", 0);
    OptionBoxFrame.dispose();
    // Only Continue (option 0) deletes.
    if (iOption != 0) {
      return;
    }
    replaceVblDataNamesAndDefsArrays(iVblsToBeDeleted);
  }
  
  /**
   * Collects the selected row plus every later variable whose definition uses a name already
   * collected, so dependence cascades. Example: if row 2 is selected, row 3's definition uses row
   * 2 and row 4's uses row 3, the result is {2, 3, 4}. The indices come out in ascending order,
   * and a definition stops being scanned at its first match so no row is added twice.
   */
  private int [] findAllVblsToBeDeleted () {
    String[] strVblNames = aqdController.getStrAllVblNames();
    String[] strVblDefs = aqdController.getStrAllVblDefs();
    Vector <Integer> vecVblsToBeDeleted = new Vector <Integer> ();
    vecVblsToBeDeleted.add(iSelectedVbl);
    for (int i=iSelectedVbl+1; i<strVblDefs.length; i++) {
      String[] strVblDefSplit = SplitExpressionAux.splitExpression(strVblDefs[i]);
      outerloop:
      for (int j=0; j<strVblDefSplit.length; j++) {
        for (int k=0; k<vecVblsToBeDeleted.size(); k++) {
          String strVblToBeDeleted = strVblNames[vecVblsToBeDeleted.elementAt(k)];
          if (strVblDefSplit[j].equals(strVblToBeDeleted)) {
            vecVblsToBeDeleted.add(i);
            break outerloop;
          }
        }
      }
    }
    int [] iVblsToBeDeleted = new int [vecVblsToBeDeleted.size()];
    for (int i=0; i<iVblsToBeDeleted.length; i++) {
      iVblsToBeDeleted[i] = vecVblsToBeDeleted.elementAt(i);
    }
    return iVblsToBeDeleted;
  }
  
  /**
   * Builds shortened copies of the data columns, names and definitions, skipping the listed
   * indices. Definitions cover only the last variables; the difference between the name and
   * definition counts gives the number of data-file variables. Example: with 5 names and 2
   * definitions there are 3 file variables, so a kept variable at new index 3 takes definition
   * slot 0 from old definition i - 3. The dialog's definition copy and the controller's arrays are
   * then replaced together.
   */
  private void replaceVblDataNamesAndDefsArrays (int[] iVblsToBeDeleted) {
    String[] strVblNames = aqdController.getStrAllVblNames();
    double[][] dDataArray = aqdController.getdDataArray();
    double[][] dNewDataArray = new double [dDataArray.length][strVblNames.length-iVblsToBeDeleted.length];
    String[] strNewVblNames = new String [strVblNames.length - iVblsToBeDeleted.length];
    String[] strCreatedVblDefs = aqdController.getStrAllVblDefs();
    String[] strNewVblDefs = new String [strCreatedVblDefs.length - iVblsToBeDeleted.length];
    int iNewVblIndex = 0;
    outerloop:
    for (int i=0; i<strVblNames.length; i++) {
      for (int j=0; j<iVblsToBeDeleted.length; j++) {
        if (i == iVblsToBeDeleted[j]) {
          continue outerloop;
        }    
      }
      for (int k=0; k<dDataArray.length; k++) {
        dNewDataArray[k][iNewVblIndex] = dDataArray[k][i];
      }
      strNewVblNames[iNewVblIndex] = strVblNames[i];
      int iNbrOfCsvVbls = (strVblNames.length - strCreatedVblDefs.length);
      int iNewVblDefIndex = iNewVblIndex - iNbrOfCsvVbls;
      if (iNewVblDefIndex >= 0) {          // proceed if created variable (not a csv data variable)
        strNewVblNames[iNewVblIndex] = strVblNames[i];
        strNewVblDefs[iNewVblDefIndex] = strCreatedVblDefs[i-iNbrOfCsvVbls];
      }
      iNewVblIndex++;
    }
    
    vecVblDefs = new Vector <String> ();
    for (int iDef=0; iDef<strNewVblDefs.length; iDef++) {
      vecVblDefs.add(strNewVblDefs[iDef]);
    }
    aqdController.setdDataArray(dNewDataArray);
    aqdController.setStrAllVblNames(strNewVblNames);
    aqdController.setStrAllVblDefs(strNewVblDefs);
  }
  
  /**
   * Shows every variable as an 80-pixel column of formatted values. It reads row 0 to size the
   * grid, so the data needs at least one observation.
   */
  private void createAndFillDataTable () {
    String [] strVblNames = aqdController.getStrAllVblNames();
    double[][] dDataArray = aqdController.getdDataArray();
    int iColumnWidth = 80;
    int [] iColumnWidths = new int[strVblNames.length]; 
    String[][] strDataArray = new String[dDataArray.length][dDataArray[0].length];
    for (int i=0; i<iColumnWidths.length; i++) {
      iColumnWidths[i] = iColumnWidth;
      for (int j=0; j<strDataArray.length; j++) {
        strDataArray[j][i] = EconMetricsCreateNewVblsAux.convertDoubleToString(dDataArray[j][i]);
      }
    }
    createAndFillTable (scrollPaneData, strVblNames, iColumnWidths, strDataArray);
  }

  /**
   * Builds the 1-based "Obs n" labels, one per data row, in a single column whose width is the
   * label pane's width.
   */
  protected void createAndFillObsTable() {
    double [][] dDataArray =  aqdController.getdDataArray();
    strTableArrayObs = new String [dDataArray.length][1];     
    for (int i=0; i<strTableArrayObs.length; i++) {
      strTableArrayObs[i][0] = "Obs " + String.valueOf(i+1);
    }
    String [] strHeaderArray = new String [1];
    strHeaderArray[0] = "_";
    createTable (scrollPaneObs, strHeaderArray, strScrollPaneObsWidth, strTableArrayObs);
  }
  
  /**
   * Splits the pane's width, less the vertical scrollbar, evenly between the name and definition
   * columns. Each name's definition is taken from the same index.
   */
  protected void createAndFillVblAndDefTable() {
    String [] strColumnNames = {"Vbl", "Def"};
    int iWidthStrollPaneVbls = scrollPaneVbls.getWidth() - scrollPaneVbls.getVerticalScrollBar().getWidth();
    int iColumnWidth = iWidthStrollPaneVbls / strColumnNames.length;
    int [] iColumnWidths = new int [] {iColumnWidth, iColumnWidth};
    String [] strCreatedVblNames = aqdController.getStrAllVblNames();
    String [] strCreatedVblDefs = aqdController.getStrAllVblDefs();
    String [][] strVblNamesAndDefs = new String [strCreatedVblNames.length][2];
    for (int i=0; i<strCreatedVblNames.length; i++) {
      strVblNamesAndDefs[i][0] = strCreatedVblNames[i];
      strVblNamesAndDefs[i][1] = strCreatedVblDefs[i];
    }
    createAndFillTable(scrollPaneVbls, strColumnNames, iColumnWidths, strVblNamesAndDefs);
  }

  /**
   * Turns the widths into the space-separated string JTableAux takes, for example "80 80 80".
   */
  protected void createAndFillTable (JScrollPane scrollPaneTable,
      String [] strColumnNames,
      int [] iColumnWidths,
      String [][] strArray) {
    String strColumnWidthsString = "";
    for (int i=0; i<strColumnNames.length; i++) {
      strColumnWidthsString += iColumnWidths[i] + " ";
    }
    strColumnWidthsString = strColumnWidthsString.trim();
    createTable (scrollPaneTable, strColumnNames, strColumnWidthsString, strArray);
  }
  
  /**
   * Every call overwrites the table field. Only the variable table gets row selection and
   * red/black selection colours, and only it is stored in tableVbls.
   */
  protected void createTable (JScrollPane scrollPaneTable,
      String [] strVblNames,
      String strTableWidths,
      String [][] strTableArray) {
    table = new JTableAux (this, scrollPaneTable, strVblNames, strTableArray);
    table.setColumnWidthsString(strTableWidths);
    boolean bTable = false;
    table.setAutoResize(bTable);
    if (scrollPaneTable == scrollPaneVbls) {
      table.setSelectionMode("R");
      table.setSelectionColors (ColorAux.red, ColorAux.black);
      tableVbls = table;
    }
  }
}
