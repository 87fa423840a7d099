/*
 * Builds and runs a Swing lab window in which sliders, labels, two check boxes, a problem title, a
 * dialogue pane and Previous/Next buttons sit at fixed pixel positions. A text specs file drives
 * it: lab specs configure each slider once, and each problem row sets which widgets show, which
 * are enabled, which sliders get setSliderDefault, and the dialogue text. Every slider or check
 * box change passes its value to c, calls the matching hook on fired, then runs repaint(), which
 * calls c.calculateAll and vResults.reportAndGraphResults only after a problem has been fully
 * applied. The constructor must finish before initializeSpecs, because applying specs dereferences
 * the widget fields it assigns.
 */
package drarofen;

import fweconlab.EconLabAndProbSpecsTuple;
import fweconlab.EconLabJarInstallerUtility;
import fweconlab.JEconLabDialogue;
import fweconlab.JEconLabScrollBar;

import fwgeneral.Split;
import fwgeneral.swing.JWindowUtility;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

class DraroFen extends JFrame
{ 
   private static final long serialVersionUID = 1L;  	
  	GalroRix2ndSymController c;
  	/**
  	 * Null until initializeSpecs runs; the Previous and Next handlers dereference it, so specs
  	 * must be initialized before those buttons are used.
  	 */
  	GalroRix2ndSymViewSpecs vSpecs;
  	/**
  	 * Used by repaint to report and graph results, so it is created at the very start of the
  	 * constructor, before any listener can call repaint.
  	 */
  	GalroRix2ndSymViewResults vResults;
  	/**
  	 * Every slider and check box handler calls a hook on this object, so it too is created before
  	 * any listener is registered.
  	 */
  	GalroRix2ndSymFired fired;

	 public static void main(String[] args) 
	 {
			// Declared final so the anonymous Runnable below can read these four values; they are
			// passed unchanged to the controller's constructor.
			final String strLabTitle = "DraroFen Lab Name Placekeeper";
			final String strLabProjectName = "DraroFen";	
			final String strSpecsFileNameExt = "DraroFen.txt";
			final String strModuleName = "strModule0";
			
			// Construction is queued on the AWT event dispatch thread, where Swing components are
			// created and used; main itself returns right away.
			EventQueue.invokeLater(new Runnable() 
	 		{
				public void run() 
				{
					try 
					{
						new GalroRix2ndSymController(strLabTitle, strLabProjectName, strSpecsFileNameExt, strModuleName);
					} 
					catch (Exception e) 
					{
						// An exception during construction is only printed; nothing is rethrown
						// and no message is shown to the user.
						e.printStackTrace();
					}
				}
			});
	}
      
  	/**
  	 * Replaced by a new label in the constructor; processProbSpecs writes field 0 of the current
  	 * problem row into it.
  	 */
  	JLabel labelProblemTitle = new JLabel();
  	JScrollPane scrollPaneProblems;
    /**
     * Shows the last field of the current problem row, or the text "Lab completed." once Next
     * passes the final problem.
     */
    JEconLabDialogue econLabDialogue;    
    /**
     * Starts false and is set true only at the end of processProbSpecs; repaint checks it, so no
     * calculation or drawing happens while widgets are half configured.
     */
    boolean bProbSpecsRead;
    /**
     * Each JEconLabScrollBar field wraps one JScrollBar with its value label and is assigned in
     * the constructor; processLabSpecs and processProbSpecs need every one of them non-null.
     */
    JEconLabScrollBar econBarAlpha1;
    JEconLabScrollBar econBarSubX1;
    JEconLabScrollBar econBarSubY1;
    JEconLabScrollBar econBarIncome1;
    /**
     * Plain label fields are filled from same-named locals in the constructor, so processProbSpecs
     * can change their visibility and enabled state.
     */
    JLabel lblHeader1;
	JEconLabScrollBar econBarX1;
	JLabel lblY1;
	JLabel lblProfit1;
	JLabel lblUtil1;
    JEconLabScrollBar econBarAlpha2;    
    JEconLabScrollBar econBarSubX2;
    JEconLabScrollBar econBarSubY2;
    JEconLabScrollBar econBarIncome2;
    JEconLabScrollBar econBarX2;
    JLabel lblHeader2;
    JLabel lblProfit2;
    JLabel lblY2;
	JLabel lblUtil2;
	JEconLabScrollBar econBarUnitCost;
	JLabel lblProfitTotal;
	JLabel lblGraph;
	JEconLabScrollBar econBarY1;
	JEconLabScrollBar econBarY2;
	JEconLabScrollBar econBarOffsetXY1;
	JEconLabScrollBar econBarOffsetXY2;
	JEconLabScrollBar econBarUtil2;
	JEconLabScrollBar econBarUtil1;
	JLabel lblX1;
	JLabel lblX2;
	JEconLabScrollBar econBarElastSub1;
	JEconLabScrollBar econBarElastSub2;
	JCheckBox chckbxFullInfo;
	JCheckBox chckbx2ndDegree;
	
	 /**
	  * Must run after the constructor: building vSpecs immediately initializes every slider and
	  * applies problem 0, so all widget fields must already exist.
	  */
	 public void initializeSpecs(String strProjectName, String strSpecsFileNameExt, String strModuleName)
	 {			
			// The returned path is the file readAndProcessFile opens next; this frame is passed
			// along with the project and file names.
			String strSpecsFilePath = EconLabJarInstallerUtility.constructSpecsFilePathAndCheckForUpdate(this, strProjectName, strSpecsFileNameExt);
			vSpecs = new GalroRix2ndSymViewSpecs(strSpecsFilePath, strModuleName);	
	 }

	 /**
	  * Holds the parsed specs and the index of the current problem and pushes them into the
	  * frame's widgets; as an inner class it reads and writes DraroFen's fields directly.
	  */
	 class GalroRix2ndSymViewSpecs
	 {
		 /**
		  * Scratch token array reused for each field in processProbSpecs; only element 0 is ever
		  * read.
		  */
		 String[] strVector; 
		 String[] strLabSpecs;
		 String[][] strProbSpecs;			
		 /**
		  * Index into strProbSpecs of the problem shown. It starts at 0, Previous never takes it
		  * below 0, and Next may set it to strProbSpecs.length to mark the lab completed.
		  */
		 int iProblem = 0;
		 String[] strComboBoxLines;		 
    		 
		 GalroRix2ndSymViewSpecs(String strSpecsFilePath, String strModuleName)
		 {								
			// readAndProcessFile returns both spec arrays in one tuple: the lab lines and one
			// array of fields per problem.
			EconLabAndProbSpecsTuple GalroRix2ndSymTuple = EconLabAndProbSpecsTuple.EconLabAndProbSpecsUtility.readAndProcessFile(strSpecsFilePath, strModuleName);
			strLabSpecs = GalroRix2ndSymTuple.strLabSpecs;
			strProbSpecs = GalroRix2ndSymTuple.strProbSpecs;			
				
			// Each array is rewritten in place, so afterwards strLabSpecs and every problem row
			// hold only the cleaned values.
			strLabSpecs = extractSpecsFromTextSpecsLine(strLabSpecs);
			for (int i=0; i<strProbSpecs.length; i++)
			{
				strProbSpecs[i] = extractSpecsFromTextSpecsLine(strProbSpecs[i]);
			}		
			
			// Lab specs go first so each slider is initialized before a problem sets its
			// visibility and default; iProblem is still 0 here, so problem 0 is shown on start.
			processLabSpecs();	
			processProbSpecs();							
		 }
		 
        /**
         * Cleans every line that begins with "!!" by dropping its first three space-separated
         * tokens and joining the rest with single spaces; other lines pass through untouched.
         * strOutput is the same array as strInput, so the caller's array is changed as well as
         * returned. Example: "!! p q r s" splits into !!, p, q, r, s and becomes "r s". A "!!"
         * line with three or fewer tokens becomes the empty string.
         */
        private String[] extractSpecsFromTextSpecsLine(String[] strInput)
        {
			String[] strOutput = strInput; 
			 
			for (int i=0; i<strInput.length; i++)
			{
				if (strInput[i].startsWith("!!"))
				{
					String[] strVector = Split.toString(strInput[i], " ");
					
					strOutput[i] = "";
					for (int j=3; j<strVector.length; j++)
					{
						// Each token is followed by a space, and the trim below removes the final
						// one.
						strOutput[i] += strVector[j] + " ";
					}									
					
					strOutput[i] = strOutput[i].trim();
				}
			}
			
			return strOutput;
		}
		 
		 /**
		  * Lab line i configures one fixed slider, so the file's order must match these indices
		  * and strLabSpecs needs at least 19 entries. Index 15 feeds econBarUtil2 and index 16
		  * feeds econBarUtil1.
		  */
		 public void processLabSpecs()
		    {
		    	econBarAlpha1.init(strLabSpecs[0]);
		    	econBarSubX1.init(strLabSpecs[1]);
		    	econBarSubY1.init(strLabSpecs[2]);
		    	econBarIncome1.init(strLabSpecs[3]);
		    	econBarX1.init(strLabSpecs[4]);
		    	econBarAlpha2.init(strLabSpecs[5]);
		    	econBarSubX2.init(strLabSpecs[6]);
		    	econBarSubY2.init(strLabSpecs[7]);
		    	econBarIncome2.init(strLabSpecs[8]);
		    	econBarX2.init(strLabSpecs[9]);		    	
		    	econBarUnitCost.init(strLabSpecs[10]);
		    	econBarY1.init(strLabSpecs[11]);
		    	econBarY2.init(strLabSpecs[12]);		    	
		    	econBarOffsetXY1.init(strLabSpecs[13]);
		    	econBarOffsetXY2.init(strLabSpecs[14]);
		    	econBarUtil2.init(strLabSpecs[15]);
		    	econBarUtil1.init(strLabSpecs[16]);
		    	econBarElastSub1.init(strLabSpecs[17]);
		    	econBarElastSub2.init(strLabSpecs[18]);
		    }

		 /**
		  * Applies problem iProblem. Field 0 is the title, and the dialogue is always the last
		  * field. Slider fields hold one token: "-" leaves the slider as it is, and anything else
		  * goes to setSliderVisible and resets the default. Flag fields are uppercased, so "t" and
		  * "f" work too. Character 0 sets visible and character 1 sets enabled, and the check
		  * boxes use character 2 for selected. Any other character leaves that property
		  * unchanged. A flag token shorter than the characters read throws
		  * ArrayIndexOutOfBoundsException.
		  */
		 public void processProbSpecs()
		 {
			// Cleared first so any repaint triggered while the widgets below change skips
			// calculation. If a field is absent or too short and this method throws, the flag
			// stays false and repaint does nothing until a later call succeeds.
			bProbSpecsRead = false;
			int iProblemIndex = 0; 	

			// The Next handler checks the bound before calling, because an iProblem past the last
			// row throws here.
			labelProblemTitle.setText(strProbSpecs[iProblem][0]);				//Problem Title						
			iProblemIndex++;
			char[] cValues = null;				
			boolean bValue = false;
			
			// Each field is uppercased, then split on spaces, and only token 0 is used. Fields 1
			// to 4 control the Alpha1, SubX1, SubY1 and Income1 sliders in that order.
			strVector = Split.toString(strProbSpecs[iProblem][1].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{				
				econBarAlpha1.setSliderVisible(strVector[0]);
				econBarAlpha1.setSliderDefault(); 
			}

			strVector = Split.toString(strProbSpecs[iProblem][2].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{				
				econBarSubX1.setSliderVisible(strVector[0]);
				econBarSubX1.setSliderDefault(); 
			}

			strVector = Split.toString(strProbSpecs[iProblem][3].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{				
				econBarSubY1.setSliderVisible(strVector[0]);
				econBarSubY1.setSliderDefault(); 
			}

			strVector = Split.toString(strProbSpecs[iProblem][4].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{				
				econBarIncome1.setSliderVisible(strVector[0]);
				econBarIncome1.setSliderDefault(); 
			}

			strVector = Split.toString(strProbSpecs[iProblem][5].toUpperCase(), " ");
			// Field 5 holds lblHeader1's flags: "TF" shows the header but disables it, while "-T"
			// leaves its visibility as it is and enables it.
			cValues = strVector[0].toCharArray();			
			if (cValues[0] == 'F' || cValues[0] == 'T')
			{			
				bValue = cValues[0] == 'T';					
				lblHeader1.setVisible(bValue);				
			}			
			if (cValues[1] == 'F' || cValues[1] == 'T')
			{								
				bValue = cValues[1] == 'T';				
				lblHeader1.setEnabled(bValue);				
			}

			// Field 6 controls the X1 slider; fields 7 to 9 hold flags for lblY1, lblProfit1 and
			// lblUtil1.
			strVector = Split.toString(strProbSpecs[iProblem][6].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{				
				econBarX1.setSliderVisible(strVector[0]);
				econBarX1.setSliderDefault(); 
			}

			strVector = Split.toString(strProbSpecs[iProblem][7].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();			
			if (cValues[0] == 'F' || cValues[0] == 'T')
			{			
				bValue = cValues[0] == 'T';					
				lblY1.setVisible(bValue);				
			}			
			if (cValues[1] == 'F' || cValues[1] == 'T')
			{								
				bValue = cValues[1] == 'T';				
				lblY1.setEnabled(bValue);				
			}

			strVector = Split.toString(strProbSpecs[iProblem][8].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();			
			if (cValues[0] == 'F' || cValues[0] == 'T')
			{			
				bValue = cValues[0] == 'T';					
				lblProfit1.setVisible(bValue);				
			}			
			if (cValues[1] == 'F' || cValues[1] == 'T')
			{								
				bValue = cValues[1] == 'T';				
				lblProfit1.setEnabled(bValue);				
			}

			strVector = Split.toString(strProbSpecs[iProblem][9].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();			
			if (cValues[0] == 'F' || cValues[0] == 'T')
			{			
				bValue = cValues[0] == 'T';					
				lblUtil1.setVisible(bValue);				
			}			
			if (cValues[1] == 'F' || cValues[1] == 'T')
			{								
				bValue = cValues[1] == 'T';				
				lblUtil1.setEnabled(bValue);				
			}

			// Fields 10 to 14 control the Alpha2, SubX2, SubY2, Income2 and X2 sliders, followed
			// by flag fields 15 to 18 for lblHeader2, lblProfit2, lblY2 and lblUtil2.
			strVector = Split.toString(strProbSpecs[iProblem][10].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{				
				econBarAlpha2.setSliderVisible(strVector[0]);
				econBarAlpha2.setSliderDefault(); 
			}

			strVector = Split.toString(strProbSpecs[iProblem][11].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{				
				econBarSubX2.setSliderVisible(strVector[0]);
				econBarSubX2.setSliderDefault(); 
			}

			strVector = Split.toString(strProbSpecs[iProblem][12].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{				
				econBarSubY2.setSliderVisible(strVector[0]);
				econBarSubY2.setSliderDefault(); 
			}

			strVector = Split.toString(strProbSpecs[iProblem][13].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{				
				econBarIncome2.setSliderVisible(strVector[0]);
				econBarIncome2.setSliderDefault(); 
			}

			strVector = Split.toString(strProbSpecs[iProblem][14].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{				
				econBarX2.setSliderVisible(strVector[0]);
				econBarX2.setSliderDefault(); 
			}

			strVector = Split.toString(strProbSpecs[iProblem][15].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();			
			if (cValues[0] == 'F' || cValues[0] == 'T')
			{			
				bValue = cValues[0] == 'T';					
				lblHeader2.setVisible(bValue);				
			}			
			if (cValues[1] == 'F' || cValues[1] == 'T')
			{								
				bValue = cValues[1] == 'T';				
				lblHeader2.setEnabled(bValue);				
			}

			strVector = Split.toString(strProbSpecs[iProblem][16].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();			
			if (cValues[0] == 'F' || cValues[0] == 'T')
			{			
				bValue = cValues[0] == 'T';					
				lblProfit2.setVisible(bValue);				
			}			
			if (cValues[1] == 'F' || cValues[1] == 'T')
			{								
				bValue = cValues[1] == 'T';				
				lblProfit2.setEnabled(bValue);				
			}

			strVector = Split.toString(strProbSpecs[iProblem][17].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();			
			if (cValues[0] == 'F' || cValues[0] == 'T')
			{			
				bValue = cValues[0] == 'T';					
				lblY2.setVisible(bValue);				
			}			
			if (cValues[1] == 'F' || cValues[1] == 'T')
			{								
				bValue = cValues[1] == 'T';				
				lblY2.setEnabled(bValue);				
			}

			strVector = Split.toString(strProbSpecs[iProblem][18].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();			
			if (cValues[0] == 'F' || cValues[0] == 'T')
			{			
				bValue = cValues[0] == 'T';					
				lblUtil2.setVisible(bValue);				
			}			
			if (cValues[1] == 'F' || cValues[1] == 'T')
			{								
				bValue = cValues[1] == 'T';				
				lblUtil2.setEnabled(bValue);				
			}

			// Field 19 controls the unit cost slider, field 20 holds the total profit label's
			// flags and field 21 the graph label's flags.
			strVector = Split.toString(strProbSpecs[iProblem][19].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{				
				econBarUnitCost.setSliderVisible(strVector[0]);
				econBarUnitCost.setSliderDefault(); 
			}

			strVector = Split.toString(strProbSpecs[iProblem][20].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();			
			if (cValues[0] == 'F' || cValues[0] == 'T')
			{			
				bValue = cValues[0] == 'T';					
				lblProfitTotal.setVisible(bValue);				
			}			
			if (cValues[1] == 'F' || cValues[1] == 'T')
			{								
				bValue = cValues[1] == 'T';				
				lblProfitTotal.setEnabled(bValue);				
			}

			strVector = Split.toString(strProbSpecs[iProblem][21].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();			
			if (cValues[0] == 'F' || cValues[0] == 'T')
			{			
				bValue = cValues[0] == 'T';					
				lblGraph.setVisible(bValue);				
			}			
			if (cValues[1] == 'F' || cValues[1] == 'T')
			{								
				bValue = cValues[1] == 'T';				
				lblGraph.setEnabled(bValue);				
			}

			
			
			// Field 22 controls the vertical Y1 slider.
			strVector = Split.toString(strProbSpecs[iProblem][22].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{				
				econBarY1.setSliderVisible(strVector[0]);
				econBarY1.setSliderDefault(); 
			}
			
			strVector = Split.toString(strProbSpecs[iProblem][23].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();			
			if (cValues[0] == 'F' || cValues[0] == 'T')
			{			
				bValue = cValues[0] == 'T';					
				lblGraph.setVisible(bValue);				
			}			
			if (cValues[1] == 'F' || cValues[1] == 'T')
			{								
				bValue = cValues[1] == 'T';				
				lblGraph.setEnabled(bValue);				
			}
			
			// Fields 24 to 28 control the Y2, OffsetXY1, OffsetXY2, Util2 and Util1 sliders in
			// that order.
			strVector = Split.toString(strProbSpecs[iProblem][24].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{				
				econBarY2.setSliderVisible(strVector[0]);
				econBarY2.setSliderDefault(); 
			}
			
			strVector = Split.toString(strProbSpecs[iProblem][25].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{				
				econBarOffsetXY1.setSliderVisible(strVector[0]);
				econBarOffsetXY1.setSliderDefault(); 
			}
			
			strVector = Split.toString(strProbSpecs[iProblem][26].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{				
				econBarOffsetXY2.setSliderVisible(strVector[0]);
				econBarOffsetXY2.setSliderDefault(); 
			}
			
			strVector = Split.toString(strProbSpecs[iProblem][27].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{				
				econBarUtil2.setSliderVisible(strVector[0]);
				econBarUtil2.setSliderDefault(); 
			}
			
			strVector = Split.toString(strProbSpecs[iProblem][28].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{				
				econBarUtil1.setSliderVisible(strVector[0]);
				econBarUtil1.setSliderDefault(); 
			}
			
			// Fields 29 and 30 hold flags for the lblX1 and lblX2 text labels; fields 31 and 32
			// control the two ElastSub sliders.
			strVector = Split.toString(strProbSpecs[iProblem][29].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();			
			if (cValues[0] == 'F' || cValues[0] == 'T')
			{			
				bValue = cValues[0] == 'T';					
				lblX1.setVisible(bValue);				
			}			
			if (cValues[1] == 'F' || cValues[1] == 'T')
			{								
				bValue = cValues[1] == 'T';				
				lblX1.setEnabled(bValue);				
			}
			
			strVector = Split.toString(strProbSpecs[iProblem][30].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();			
			if (cValues[0] == 'F' || cValues[0] == 'T')
			{			
				bValue = cValues[0] == 'T';					
				lblX2.setVisible(bValue);				
			}			
			if (cValues[1] == 'F' || cValues[1] == 'T')
			{								
				bValue = cValues[1] == 'T';				
				lblX2.setEnabled(bValue);				
			}
			
			strVector = Split.toString(strProbSpecs[iProblem][31].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{				
				econBarElastSub1.setSliderVisible(strVector[0]);
				econBarElastSub1.setSliderDefault(); 
			}
			
			strVector = Split.toString(strProbSpecs[iProblem][32].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{				
				econBarElastSub2.setSliderVisible(strVector[0]);
				econBarElastSub2.setSliderDefault(); 
			}
			
			strVector = Split.toString(strProbSpecs[iProblem][33].toUpperCase(), " ");
			// Three characters are read here, e.g. "TTT" means visible, enabled and selected.
			cValues = strVector[0].toCharArray();			
			if (cValues[0] == 'F' || cValues[0] == 'T')
			{			
				bValue = cValues[0] == 'T';					
				chckbxFullInfo.setVisible(bValue);				
			}			
			if (cValues[1] == 'F' || cValues[1] == 'T')
			{								
				bValue = cValues[1] == 'T';				
				chckbxFullInfo.setEnabled(bValue);				
			}
			// Changing the selection here fires the box's ItemListener, but bProbSpecsRead is
			// still false, so that listener's repaint skips calculation until this method
			// finishes.
			if (cValues[2] == 'F' || cValues[2] == 'T')
			{								
				bValue = cValues[2] == 'T';				
				chckbxFullInfo.setSelected(bValue);				
			}
			
			// Field 34 uses the same three-character form for the 2nd Degree box; for example,
			// "TFF" shows it, disables it and clears it.
			strVector = Split.toString(strProbSpecs[iProblem][34].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();			
			if (cValues[0] == 'F' || cValues[0] == 'T')
			{			
				bValue = cValues[0] == 'T';					
				chckbx2ndDegree.setVisible(bValue);				
			}			
			if (cValues[1] == 'F' || cValues[1] == 'T')
			{								
				bValue = cValues[1] == 'T';				
				chckbx2ndDegree.setEnabled(bValue);				
			}
			if (cValues[2] == 'F' || cValues[2] == 'T')
			{								
				bValue = cValues[2] == 'T';				
				chckbx2ndDegree.setSelected(bValue);				
			}

			// The dialogue comes from the last field rather than a fixed index, so a row needs at
			// least 36 fields for it to stay separate from field 34; with exactly 35, the check
			// box token would also be shown as the dialogue.
			int iProbSpecsLastIndex = strProbSpecs[iProblem].length - 1;
			econLabDialogue.setDialogueText(strProbSpecs[iProblem][iProbSpecsLastIndex]);	//Dialogue
			// Set only after every field has been applied, so the next repaint recalculates with
			// the whole problem in place.
			bProbSpecsRead = true;				
		 }
			
	 }

	
  	
	
	 /**
	  * Builds the frame on a null layout: every widget is created, positioned and added, and each
	  * slider is wrapped in a JEconLabScrollBar with its own listener. Locals that shadow label
	  * fields are copied into those fields afterwards, which processProbSpecs relies on.
	  */
	 public DraroFen(GalroRix2ndSymController c, String strLabTitle) 
	 {
	    vResults = new GalroRix2ndSymViewResults(this);
	    fired = new GalroRix2ndSymFired(this);
			
		// Inside this constructor, the c used by the listeners below is this parameter, the same
		// object stored in the field here.
		this.c = c;		
		
		setTitle(strLabTitle);
		// Closing the window ends the application.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(0, 0, 850, 550);
		
		JPanel contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With no layout manager, each component appears exactly at its setBounds rectangle; a
		// component added without bounds would have zero size.
		contentPane.setLayout(null);
		
	

		labelProblemTitle = new JLabel(strLabTitle);
		labelProblemTitle.setFont(new Font("Lucida Grande", Font.BOLD, 13));
		labelProblemTitle.setHorizontalAlignment(SwingConstants.CENTER);
		labelProblemTitle.setBounds(0, 1, 670, 16);
		contentPane.add(labelProblemTitle);	
		
		JScrollPane scrollPaneProblems = new JScrollPane();
        scrollPaneProblems.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPaneProblems.setBounds(21, 445, 233, 29);
        contentPane.add(scrollPaneProblems);
        
        // The dialogue is built on the pane just added, and processProbSpecs later writes each
        // problem's last field into it.
        econLabDialogue = new JEconLabDialogue(scrollPaneProblems);                	
		
		JButton buttonPrevious = new JButton("Previous");
		buttonPrevious.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{			
				
				// Clamped at 0, so Previous on the first problem applies it again, and every
				// slider whose field is not "-" gets setSliderDefault once more. After "Lab
				// completed.", this returns to the last problem.
				vSpecs.iProblem = Math.max(vSpecs.iProblem-1, 0);
				vSpecs.processProbSpecs();		
				repaint();
			}
		});
		buttonPrevious.setBounds(21, 473, 117, 29);
		contentPane.add(buttonPrevious);
		
		JButton buttonNext = new JButton("Next");
		buttonNext.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{	
			
				// Example with 3 problems: from index 2, Next makes it 3, which fails the bound,
				// so the completion text is shown and the index stays 3. A further Next again ends
				// at 3, and Previous then goes back to 2.
				vSpecs.iProblem += 1;
				if (vSpecs.iProblem < vSpecs.strProbSpecs.length)
				{
						//next problem					
					vSpecs.processProbSpecs();				
				}
				else	//Lab completed
				{
					econLabDialogue.setDialogueText("Lab completed.");
					vSpecs.iProblem = vSpecs.strProbSpecs.length;					
				}
				
				// Still recalculates after completion, because bProbSpecsRead remains true from
				// the last problem applied.
				repaint();
			}
		});
		buttonNext.setBounds(150, 473, 117, 29);
		contentPane.add(buttonNext);
		
		JLabel lblHeader1 = new JLabel("Type 1 Household");
		lblHeader1.setHorizontalAlignment(SwingConstants.CENTER);
		lblHeader1.setBounds(31, 30, 208, 16);
		contentPane.add(lblHeader1);
		
		JScrollBar scrollBarAlpha1 = new JScrollBar();
		scrollBarAlpha1.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarAlpha1.setBounds(20, 50, 148, 15);
		contentPane.add(scrollBarAlpha1);
		
		JLabel sbValAlpha1 = new JLabel("Alpha1 = xxx");
		sbValAlpha1.setBounds(180, 50, 117, 16);
		contentPane.add(sbValAlpha1);
		
		JScrollBar scrollBarSubX1 = new JScrollBar();
		scrollBarSubX1.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarSubX1.setBounds(554, 463, 148, 15);
		contentPane.add(scrollBarSubX1);
		
		JLabel sbValSubX1 = new JLabel("SubX1 = xxx");
		sbValSubX1.setBounds(714, 462, 105, 16);
		contentPane.add(sbValSubX1);
		
		JScrollBar scrollBarSubY1 = new JScrollBar();
		scrollBarSubY1.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarSubY1.setBounds(554, 483, 148, 15);
		contentPane.add(scrollBarSubY1);
		
		JLabel sbValSubY1 = new JLabel("SubY1 = xxx");
		sbValSubY1.setBounds(714, 482, 105, 16);
		contentPane.add(sbValSubY1);
		
		JScrollBar scrollBarIncome1 = new JScrollBar();
		scrollBarIncome1.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarIncome1.setBounds(21, 110, 148, 15);
		contentPane.add(scrollBarIncome1);
		
		JLabel sbValIncome1 = new JLabel("Income1 = xxx");
		sbValIncome1.setBounds(181, 110, 117, 16);
		contentPane.add(sbValIncome1);
				
		// Every slider handler follows the same order: the new value goes to c's setter, then the
		// matching fired hook runs, then repaint(slider) refreshes the value label and
		// recalculates. Keeping the setter first means the hook and calculateAll run only after c
		// has been given the value.
		econBarAlpha1 = new JEconLabScrollBar(scrollBarAlpha1, sbValAlpha1, "Alpha1 = ");
		scrollBarAlpha1.addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0) 
			{
				c.setdEconLabValueAlpha1(econBarAlpha1.getSliderDouble());
				fired.econBarAlpha1Fired();					
				repaint(econBarAlpha1);		
			}

		});

		econBarSubX1 = new JEconLabScrollBar(scrollBarSubX1, sbValSubX1, "SubX1 = ");
		scrollBarSubX1.addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0) 
			{
				c.setdEconLabValueSubX1(econBarSubX1.getSliderDouble());
				fired.econBarSubX1Fired();					
				repaint(econBarSubX1);		
			}

		});

		econBarSubY1 = new JEconLabScrollBar(scrollBarSubY1, sbValSubY1, "SubY1 = ");
		scrollBarSubY1.addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0) 
			{
				c.setdEconLabValueSubY1(econBarSubY1.getSliderDouble());
				fired.econBarSubY1Fired();					
				repaint(econBarSubY1);		
			}

		});

		econBarIncome1 = new JEconLabScrollBar(scrollBarIncome1, sbValIncome1, "Income1 = ");
		scrollBarIncome1.addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0) 
			{
				c.setdEconLabValueIncome1(econBarIncome1.getSliderDouble());
				fired.econBarIncome1Fired();					
				repaint(econBarIncome1);		
			}

		});
				
		
		
		JScrollBar scrollBarX1 = new JScrollBar();
		scrollBarX1.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarX1.setBounds(388, 368, 133, 15);
		contentPane.add(scrollBarX1);
		
		JLabel sbValX1 = new JLabel("X1 = xxx");
		// Blue marks the values suffixed 1 beside the graph (X1, Y1, Util1), and red marks those
		// suffixed 2 (X2, Y2, Util2).
		sbValX1.setForeground(Color.BLUE);
		sbValX1.setHorizontalAlignment(SwingConstants.CENTER);
		sbValX1.setBounds(406, 388, 97, 16);
		contentPane.add(sbValX1);
		
		// A text label separate from the Y1 slider's own value label sbValY1; problem field 7
		// controls it.
		JLabel lblY1 = new JLabel("Y1 = xxx");
		lblY1.setBounds(180, 130, 117, 16);
		contentPane.add(lblY1);
		
		JLabel lblProfit1 = new JLabel("Profit1 = xxx");
		lblProfit1.setBounds(21, 150, 148, 16);
		contentPane.add(lblProfit1);
		
		JLabel lblUtil1 = new JLabel("Util1 = xxx");
		lblUtil1.setBounds(180, 150, 117, 16);
		contentPane.add(lblUtil1);
		
		econBarX1 = new JEconLabScrollBar(scrollBarX1, sbValX1, "X1 = ");
		scrollBarX1.addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0) 
			{
				c.setdEconLabValueX1(econBarX1.getSliderDouble());
				fired.econBarX1Fired();					
				repaint(econBarX1);		
			}

		});
		
		// These locals shadow the fields of the same names; copying them here gives
		// processProbSpecs the widgets it shows, hides, enables and disables. Without these lines
		// the fields would stay null and applying a problem would throw NullPointerException.
		this.lblHeader1 = lblHeader1;
		this.lblY1 = lblY1;
		this.lblProfit1 = lblProfit1;
		this.lblUtil1 = lblUtil1;
						
		
		JLabel lblHeader2 = new JLabel("Type 2 Household");
		lblHeader2.setHorizontalAlignment(SwingConstants.CENTER);
		lblHeader2.setBounds(32, 218, 208, 16);
		contentPane.add(lblHeader2);
		
		JScrollBar scrollBarAlpha2 = new JScrollBar();
		scrollBarAlpha2.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarAlpha2.setBounds(21, 238, 148, 15);
		contentPane.add(scrollBarAlpha2);
		
		JLabel sbValAlpha2 = new JLabel("Alpha2 = xxx");
		sbValAlpha2.setBounds(181, 238, 117, 16);
		contentPane.add(sbValAlpha2);
		
		JScrollBar scrollBarSubX2 = new JScrollBar();
		scrollBarSubX2.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarSubX2.setBounds(276, 463, 148, 15);
		contentPane.add(scrollBarSubX2);
		
		JLabel sbValSubX2 = new JLabel("SubX2 = xxx");
		sbValSubX2.setBounds(436, 462, 105, 16);
		contentPane.add(sbValSubX2);
		
		JScrollBar scrollBarSubY2 = new JScrollBar();
		scrollBarSubY2.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarSubY2.setBounds(276, 483, 148, 15);
		contentPane.add(scrollBarSubY2);
		
		JLabel sbValSubY2 = new JLabel("SubY2 = xxx");
		sbValSubY2.setBounds(436, 482, 105, 16);
		contentPane.add(sbValSubY2);
		
		JScrollBar scrollBarIncome2 = new JScrollBar();
		scrollBarIncome2.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarIncome2.setBounds(21, 299, 148, 15);
		contentPane.add(scrollBarIncome2);
		
		JLabel sbValIncome2 = new JLabel("Income2 = xxx");
		sbValIncome2.setBounds(181, 298, 117, 16);
		contentPane.add(sbValIncome2);
		
		JScrollBar scrollBarX2 = new JScrollBar();
		scrollBarX2.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarX2.setBounds(593, 368, 133, 15);
		contentPane.add(scrollBarX2);
		
		JLabel sbValX2 = new JLabel("X2 = xxx");
		sbValX2.setForeground(Color.RED);
		sbValX2.setHorizontalAlignment(SwingConstants.CENTER);
		sbValX2.setBounds(611, 388, 97, 16);
		contentPane.add(sbValX2);
		
		JLabel lblProfit2 = new JLabel("Profit2 = xxx");
		lblProfit2.setBounds(21, 338, 148, 16);
		contentPane.add(lblProfit2);
		
		JLabel lblY2 = new JLabel("Y2 = xxx");
		lblY2.setBounds(181, 318, 117, 16);
		contentPane.add(lblY2);
		
		JLabel lblUtil2 = new JLabel("Util2 = xxx");
		lblUtil2.setBounds(181, 338, 117, 16);
		contentPane.add(lblUtil2);

		econBarAlpha2 = new JEconLabScrollBar(scrollBarAlpha2, sbValAlpha2, "Alpha2 = ");
		scrollBarAlpha2.addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0) 
			{
				c.setdEconLabValueAlpha2(econBarAlpha2.getSliderDouble());
				fired.econBarAlpha2Fired();					
				repaint(econBarAlpha2);		
			}

		});

		econBarSubX2 = new JEconLabScrollBar(scrollBarSubX2, sbValSubX2, "SubX2 = ");
		scrollBarSubX2.addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0) 
			{
				c.setdEconLabValueSubX2(econBarSubX2.getSliderDouble());
				fired.econBarSubX2Fired();					
				repaint(econBarSubX2);		
			}

		});
		
		econBarSubY2 = new JEconLabScrollBar(scrollBarSubY2, sbValSubY2, "SubY2 = ");
		scrollBarSubY2.addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0) 
			{
				c.setdEconLabValueSubY2(econBarSubY2.getSliderDouble());
				fired.econBarSubY2Fired();					
				repaint(econBarSubY2);		
			}

		});
		
		econBarIncome2 = new JEconLabScrollBar(scrollBarIncome2, sbValIncome2, "Income2 = ");
		scrollBarIncome2.addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0) 
			{
				c.setdEconLabValueIncome2(econBarIncome2.getSliderDouble());
				fired.econBarIncome2Fired();					
				repaint(econBarIncome2);		
			}

		});

		econBarX2 = new JEconLabScrollBar(scrollBarX2, sbValX2, "X2 = ");
		scrollBarX2.addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0) 
			{
				c.setdEconLabValueX2(econBarX2.getSliderDouble());
				fired.econBarX2Fired();					
				repaint(econBarX2);		
			}

		});
		
		// The same copy step for the second set of labels, which fields 15 to 18 control.
		this.lblHeader2 = lblHeader2;
		this.lblProfit2 = lblProfit2;
		this.lblY2 = lblY2;
		this.lblUtil2 = lblUtil2;
		
		JScrollBar scrollBarUnitCost = new JScrollBar();
		scrollBarUnitCost.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarUnitCost.setBounds(21, 387, 148, 15);
		contentPane.add(scrollBarUnitCost);
		
		JLabel sbValUnitCost = new JLabel("c = xxx");
		sbValUnitCost.setBounds(181, 386, 105, 16);
		contentPane.add(sbValUnitCost);
		
		JLabel lblProfitTotal = new JLabel("Total Profit = xxx");
		lblProfitTotal.setBounds(21, 417, 218, 16);
		contentPane.add(lblProfitTotal);
		
		// The unit cost slider follows the common handler order: value to c, then the fired hook,
		// then repaint(slider).
		econBarUnitCost = new JEconLabScrollBar(scrollBarUnitCost, sbValUnitCost, "c = ");
		scrollBarUnitCost.addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0) 
			{
				c.setdEconLabValueUnitCost(econBarUnitCost.getSliderDouble());
				fired.econBarUnitCostFired();					
				repaint(econBarUnitCost);		
			}

		});		
	
		this.lblProfitTotal = lblProfitTotal;
		
		// Covers the 310 by 329 pixel region between the vertical Y1 and Util1 bars on the left,
		// at x 365, and the Y2 and Util2 bars on the right, at x 714, with the X1 and X2 bars
		// below it.
		JLabel lblGraph = new JLabel("Graph label");
		lblGraph.setBounds(392, 27, 310, 329);
		contentPane.add(lblGraph);
		this.lblGraph = lblGraph;
		
		
		// No orientation is set, so this JScrollBar keeps Swing's default vertical orientation;
		// the same holds for the Y2, Util1 and Util2 bars.
		JScrollBar scrollBarY1 = new JScrollBar();			
		scrollBarY1.setBounds(365, 218, 15, 126);
		contentPane.add(scrollBarY1);
		
		JLabel sbValY1 = new JLabel("Y1 = xxx");
		sbValY1.setForeground(Color.BLUE);
		sbValY1.setHorizontalAlignment(SwingConstants.RIGHT);
		sbValY1.setBounds(297, 196, 83, 16);
		contentPane.add(sbValY1);
		
		econBarY1 = new JEconLabScrollBar(scrollBarY1, sbValY1, "Y1 = ");
		scrollBarY1.addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0) 
			{
				c.setdEconLabValueY1(econBarY1.getSliderDouble());
				fired.econBarY1Fired();					
				repaint(econBarY1);		
			}

		});		
		
		this.lblGraph = lblGraph;
		
		JScrollBar scrollBarY2 = new JScrollBar();
		scrollBarY2.setBounds(714, 218, 15, 126);
		contentPane.add(scrollBarY2);	
		
		JLabel sbValY2 = new JLabel("Y2 = xxx");
		sbValY2.setForeground(Color.RED);
		sbValY2.setHorizontalAlignment(SwingConstants.LEFT);
		sbValY2.setBounds(714, 185, 83, 16);
		contentPane.add(sbValY2);
		// The Y2 wrapper is built here and its listener attached further down; the listener reads
		// the econBarY2 field when an event arrives, so the field must be assigned before the bar
		// can change.
		econBarY2 = new JEconLabScrollBar(scrollBarY2, sbValY2, "Y2 = ");
		
		JScrollBar scrollBarOffsetXY1 = new JScrollBar();
		scrollBarOffsetXY1.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarOffsetXY1.setBounds(21, 90, 148, 15);
		contentPane.add(scrollBarOffsetXY1);
		
		JLabel sbValOffsetXY1 = new JLabel("Offset1 = xxx");
		sbValOffsetXY1.setBounds(180, 91, 117, 16);
		contentPane.add(sbValOffsetXY1);
		
		scrollBarY2.addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0) 
			{
				c.setdEconLabValueY2(econBarY2.getSliderDouble());
				fired.econBarY2Fired();					
				repaint(econBarY2);		
			}

		});		
		
	
		
		econBarOffsetXY1 = new JEconLabScrollBar(scrollBarOffsetXY1, sbValOffsetXY1, "Offset1 = ");
		
		JScrollBar scrollBarOffsetXY2= new JScrollBar();
		scrollBarOffsetXY2.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarOffsetXY2.setBounds(21, 278, 148, 15);
		contentPane.add(scrollBarOffsetXY2);
		
		JLabel sbValOffsetXY2= new JLabel("Offset2 = xxx");
		sbValOffsetXY2.setBounds(181, 278, 117, 16);
		contentPane.add(sbValOffsetXY2);
		
		// The OffsetXY1, OffsetXY2, Util2 and Util1 listeners are each attached after the next
		// widgets are created, and each reads its econBar field only at event time.
		scrollBarOffsetXY1.addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0) 
			{
				c.setdEconLabValueOffsetXY1(econBarOffsetXY1.getSliderDouble());
				fired.econBarOffsetXY1Fired();					
				repaint(econBarOffsetXY1);		
			}

		});		
		
		
		
		econBarOffsetXY2 = new JEconLabScrollBar(scrollBarOffsetXY2, sbValOffsetXY2, "Offset2 = ");
		
		JLabel sbValUtil2 = new JLabel("Util2 = xxx");
		sbValUtil2.setHorizontalAlignment(SwingConstants.LEFT);
		sbValUtil2.setForeground(Color.RED);
		sbValUtil2.setBounds(714, 30, 105, 16);
		contentPane.add(sbValUtil2);
		
		JScrollBar scrollBarUtil2 = new JScrollBar();
		scrollBarUtil2.setBounds(714, 50, 15, 126);
		contentPane.add(scrollBarUtil2);
		scrollBarOffsetXY2.addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0) 
			{
				c.setdEconLabValueOffsetXY2(econBarOffsetXY2.getSliderDouble());
				fired.econBarOffsetXY2Fired();					
				repaint(econBarOffsetXY2);					
			}

		});	
		
		econBarUtil2 = new JEconLabScrollBar(scrollBarUtil2, sbValUtil2, "Util2 = ");
		
		JLabel sbValUtil1 = new JLabel("Util1 = xxx");
		sbValUtil1.setHorizontalAlignment(SwingConstants.RIGHT);
		sbValUtil1.setForeground(Color.BLUE);
		sbValUtil1.setBounds(275, 30, 105, 16);
		contentPane.add(sbValUtil1);
		
		JScrollBar scrollBarUtil1 = new JScrollBar();
		scrollBarUtil1.setBounds(365, 50, 15, 126);
		contentPane.add(scrollBarUtil1);
		scrollBarUtil2.addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0) 
			{
				c.setdEconLabValueUtil2(econBarUtil2.getSliderDouble());
				fired.econBarUtil2Fired();					
				repaint(econBarUtil2);				
			}

		});			
		
		econBarUtil1 = new JEconLabScrollBar(scrollBarUtil1, sbValUtil1, "Util1 = ");
		
		JLabel lblX1 = new JLabel("X1 = xxx");
		lblX1.setBounds(21, 130, 117, 16);
		contentPane.add(lblX1);
		
		JLabel lblX2 = new JLabel("X2 = xxx");
		lblX2.setBounds(22, 318, 117, 16);
		contentPane.add(lblX2);
		scrollBarUtil1.addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0) 
			{
				c.setdEconLabValueUtil1(econBarUtil1.getSliderDouble());
				fired.econBarUtil1Fired();					
				repaint(econBarUtil1);					
			}

		});		
		
		// lblX1 and lblX2 are text labels separate from the X1 and X2 slider value labels; problem
		// fields 29 and 30 control them.
		this.lblX1 = lblX1;
		this.lblX2 = lblX2;
		
		JScrollBar scrollBarElastSub1 = new JScrollBar();
		scrollBarElastSub1.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarElastSub1.setBounds(20, 70, 148, 15);
		contentPane.add(scrollBarElastSub1);
		
		JLabel sbValElastSub1 = new JLabel("ElastSub1 = xxx");
		sbValElastSub1.setBounds(180, 70, 117, 16);
		contentPane.add(sbValElastSub1);
		
		JScrollBar scrollBarElastSub2 = new JScrollBar();
		scrollBarElastSub2.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarElastSub2.setBounds(21, 258, 148, 15);
		contentPane.add(scrollBarElastSub2);
		
		JLabel sbValElastSub2 = new JLabel("ElastSub2 = xxx");
		sbValElastSub2.setBounds(180, 258, 117, 16);
		contentPane.add(sbValElastSub2);
		
		econBarElastSub1 = new JEconLabScrollBar(scrollBarElastSub1, sbValElastSub1, "ElastSub1 = ");
		scrollBarElastSub1.addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0) 
			{
				c.setdEconLabValueElastSub1(econBarElastSub1.getSliderDouble());
				fired.econBarElastSub1Fired();					
				repaint(econBarElastSub1);					
			}

		});		
		
		econBarElastSub2 = new JEconLabScrollBar(scrollBarElastSub2, sbValElastSub2, "ElastSub2 = ");
		
		// Which boxes start ticked comes from the problem specs, fields 33 and 34.
		JCheckBox chckbxFullInfo = new JCheckBox("Full Information");
		// The two boxes share the row just below the X1 and X2 sliders.
		chckbxFullInfo.setBounds(416, 416, 141, 23);
		contentPane.add(chckbxFullInfo);
		
		JCheckBox chckbx2ndDegree = new JCheckBox("2nd Degree");
		chckbx2ndDegree.setBounds(593, 416, 141, 23);
		contentPane.add(chckbx2ndDegree);
		
		scrollBarElastSub2.addAdjustmentListener(new AdjustmentListener() 
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0) 
			{
				c.setdEconLabValueElastSub2(econBarElastSub2.getSliderDouble());
				fired.econBarElastSub2Fired();					
				repaint(econBarElastSub2);					
			}

		});		
		
		// ItemListener also fires when a problem's specs tick or clear a box, so the controller
		// always holds the boxes' state.
		chckbxFullInfo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				c.setbCheckBoxFullInfo(chckbxFullInfo.isSelected());
				fired.chckbxFullInfoFired();
				// A plain repaint, since a check box has no slider value label to refresh.
				repaint();
			}
		});
		this.chckbxFullInfo = chckbxFullInfo;
		
		chckbx2ndDegree.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				c.setbCheckBox2ndDegree(chckbx2ndDegree.isSelected());
				fired.chckbx2ndDegreeFired();
				repaint();
			}
		});
		this.chckbx2ndDegree = chckbx2ndDegree;

		JWindowUtility.resizeAndCenterFrame(this);
	}
			
	/**
	 * Calls updateSliderValue on the slider first, so its value label changes, then recalculates
	 * and redraws through repaint(); every slider event goes through here.
	 */
	public void repaint(JEconLabScrollBar slider)
	{			
		slider.updateSliderValue();
		repaint();
	}
	

	/**
	 * Replaces the inherited repaint, so every redraw request in this class, from buttons, sliders
	 * or check boxes, recalculates and reports all results, but only after a problem has been
	 * fully applied.
	 */
	@Override
	public void repaint()
	{			
		if (bProbSpecsRead)
		{							
			// Each caller in this class is a Swing event handler or the button code, so
			// calculation and reporting run on the event dispatch thread.
			c.calculateAll();
			vResults.reportAndGraphResults();	
		}
    }	
}
