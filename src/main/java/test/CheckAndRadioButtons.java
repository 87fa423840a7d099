package test;

import fweconlab.EconLabAndProbSpecsTuple;
import fweconlab.EconLabJarInstallerUtility;
import fweconlab.JEconLabDialogue;
import fweconlab.JEconLabScrollBar;

import fwgeneral.Split;
import fwgeneral.swing.JWindowUtility;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Lab frame whose check boxes, radio buttons and button are set by each problem's spec row, with
 * Previous and Next to move between problems.
 */
class CheckAndRadioButtons extends JFrame {

	private static final long serialVersionUID = 1L;
	CheckAndRadioButtonsController c;
	CheckAndRadioButtonsViewSpecs vSpecs;
	CheckAndRadioButtonsViewResults vResults;
	CheckAndRadioButtonsFired fired;
	
	public static void main(String[] args) {
		
		final String strLabTitle = "CheckAndRadioButtons Lab Name Placekeeper";	//Used by constructor
		final String strLabProjectName = "CheckAndRadioButtons";
		String strSpecsFileNameExt = "CheckAndRadioButtons.txt";
		String strModuleName = "strModule0";
		
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					new CheckAndRadioButtonsController(strLabTitle, strLabProjectName, strSpecsFileNameExt, strModuleName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	JLabel labelProblemTitle = new JLabel();
	JScrollPane scrollPaneProblems;
	JEconLabDialogue econLabDialogue;
	boolean bProbSpecsRead = false;
	/**
	 * Grouping the check boxes makes them mutually exclusive, as the radio buttons in
	 * buttonGroup_1 are.
	 */
	private final ButtonGroup buttonGroup = new ButtonGroup();
	private final ButtonGroup buttonGroup_1 = new ButtonGroup();
	JCheckBox chckbx1, chckbx2;
	JRadioButton rdbtn1, rdbtn2;
	JButton btnNewButton;
	
	public void initializeSpecs(String strProjectName, String strSpecsFileNameExt, String strModuleName) {
		
		String strSpecsFilePath = EconLabJarInstallerUtility.constructSpecsFilePathAndCheckForUpdate(this, strProjectName, strSpecsFileNameExt);
		
		vSpecs = new CheckAndRadioButtonsViewSpecs(strSpecsFilePath, strModuleName);
	}
	
	public CheckAndRadioButtons(CheckAndRadioButtonsController c, String strLabTitle) {
		vResults = new CheckAndRadioButtonsViewResults(this);
		fired = new CheckAndRadioButtonsFired(this);
		this.c = c;
		this.setTitle(strLabTitle);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(0, 0, 680, 550);
		JPanel contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		labelProblemTitle = new JLabel(strLabTitle);
		labelProblemTitle.setFont(new Font("Lucida Grande", Font.BOLD, 13));
		labelProblemTitle.setHorizontalAlignment(SwingConstants.CENTER);
		labelProblemTitle.setBounds(0, 1, 670, 16);
		contentPane.add(labelProblemTitle);
		
		JScrollPane scrollPaneProblems = new JScrollPane();
		scrollPaneProblems.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPaneProblems.setBounds(20, 305, 233, 144);
		contentPane.add(scrollPaneProblems);
		econLabDialogue = new JEconLabDialogue(scrollPaneProblems);
				
		JButton buttonPrevious = new JButton("Previous");
		buttonPrevious.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Clamped so Previous on the first problem stays at 0.
				vSpecs.iProblem = Math.max(vSpecs.iProblem - 1, 0);
				vSpecs.processProbSpecs();
				repaint();
			}
		});
		buttonPrevious.setBounds(20, 461, 117, 29);
		contentPane.add(buttonPrevious);
				
		JButton buttonNext = new JButton("Next");
		buttonNext.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Past the last problem, iProblem is pinned at length, so with 5 problems repeated
				// Next stays at 5 and Previous then returns to problem 4.
				vSpecs.iProblem++;
				if (vSpecs.iProblem < vSpecs.strProbSpecs.length) {
					vSpecs.processProbSpecs();
				} else  {
					econLabDialogue.setDialogueText("Lab completed.");
					vSpecs.iProblem = vSpecs.strProbSpecs.length;
				}
				repaint();
			}
		});
		buttonNext.setBounds(149, 461, 117, 29);
		contentPane.add(buttonNext);
		
		JCheckBox chckbx1 = new JCheckBox("Check Box 1");
		buttonGroup.add(chckbx1);
		chckbx1.setBounds(45, 55, 98, 22);
		contentPane.add(chckbx1);
		
		JCheckBox chckbx2 = new JCheckBox("Check Box 2");
		buttonGroup.add(chckbx2);
		chckbx2.setBounds(186, 55, 98, 22);
		contentPane.add(chckbx2);
		
		JRadioButton rdbtn1 = new JRadioButton("Radio Button 1");
		buttonGroup_1.add(rdbtn1);
		rdbtn1.setBounds(33, 108, 110, 22);
		contentPane.add(rdbtn1);
		
		JRadioButton rdbtn2 = new JRadioButton("Radio Button 2");
		buttonGroup_1.add(rdbtn2);
		rdbtn2.setBounds(186, 108, 110, 22);
		contentPane.add(rdbtn2);
		
		JButton btnNewButton = new JButton("New button");
		
		btnNewButton.setBounds(124, 176, 88, 22);
		contentPane.add(btnNewButton);
		
		chckbx1.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				repaint();
				fired.chckbx1Fired();
			}
		});
		// processProbSpecs reads these fields, not the locals, so they must be assigned before any
		// specs are processed.
		this.chckbx1 = chckbx1;
		chckbx2.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				repaint();
				fired.chckbx2Fired();
			}
		});
		this.chckbx2 = chckbx2;
		rdbtn1.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				repaint();
				fired.rdbtn1Fired();
			}
		});
		this.rdbtn1 = rdbtn1;
		rdbtn2.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent arg0) {
				repaint();
				fired.rdbtn2Fired();
			}
		});
		this.rdbtn2 = rdbtn2;
		
		btnNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fired.btnNewButtonFired();
				repaint();
			}
		});
		this.btnNewButton = btnNewButton;
		
		JWindowUtility.resizeAndCenterFrame(this);
	}
	
	/**
	 * The slider value is updated first so the recalculation sees it.
	 */
	public void repaint(JEconLabScrollBar slider) {
		slider.updateSliderValue();
		this.repaint();
	}
	
	/**
	 * Does not repaint the component tree. It recalculates through the controller and reports
	 * results, and does nothing until the current problem's specs are applied.
	 */
	@Override
	public void repaint() {
		if (bProbSpecsRead) {
			c.calculateAll();
			vResults.reportAndGraphResults();
		}
	}
	
	/**
	 * Reads the spec file for one module, strips "!!" prefixes, then applies the current problem's
	 * row to the widgets.
	 */
	class CheckAndRadioButtonsViewSpecs {
		
		String[] strVector;
		String[] strLabSpecs;	
		String[][] strProbSpecs;
		int iProblem = 0; 		
		String[] strComboBoxLines;
		
		CheckAndRadioButtonsViewSpecs(String strSpecsFilePath, String strModuleName) {
			EconLabAndProbSpecsTuple CheckAndRadioButtonsTuple = EconLabAndProbSpecsTuple.EconLabAndProbSpecsUtility.readAndProcessFile(strSpecsFilePath, strModuleName);
				
			strLabSpecs = CheckAndRadioButtonsTuple.strLabSpecs;
			strProbSpecs = CheckAndRadioButtonsTuple.strProbSpecs;
			
			strLabSpecs = extractSpecsFromTextSpecsLine(strLabSpecs);
			
			for (int i=0; i<strProbSpecs.length; i++) {
				strProbSpecs[i] = extractSpecsFromTextSpecsLine(strProbSpecs[i]);
			}
			processLabSpecs();
			processProbSpecs();
		}
		
		/**
		 * Works in place: strOutput is the input array itself. With one word per space, "!! a b T
		 * F T" becomes "T F T"; a "!!" line with three or fewer words becomes "", and other lines
		 * pass through unchanged.
		 */
		private String[] extractSpecsFromTextSpecsLine(String[] strInput) {
			String[] strOutput = strInput;
			for (int i = 0; i<strInput.length; i++) {												//go through all the lines											
				if (strInput[i].startsWith("!!")) {																//find the lines with !!
					String[] strVector = Split.toString(strInput[i], " ");											//split by spaces/words
					strOutput[i] = "";																				//create a string to stick specs back together into
					for (int j = 3; j<strVector.length; j++) {														//for every line of specs ignore the first three words
						strOutput[i] += strVector[j] + " ";	//add remaining specs together with only a space between them
					}
					strOutput[i] = strOutput[i].trim();																//get rid of extra spaces
				}
			}
			return strOutput;
		}
		
		public void processLabSpecs() {
			
		}
		
		/**
		 * Layout of a spec row: 0 is the title, 1 to 4 are flags for check box 1, check box 2,
		 * radio 1 and radio 2, 5 is the button, and the last is the dialogue text.
		 */
		public void processProbSpecs() {
			// Keep this false while the widgets are set: setSelected fires the item listeners,
			// whose repaint calls must not calculate on half-applied specs.
			bProbSpecsRead = false;
			int iProblemIndex = 0;
			// iProblem must be within strProbSpecs; the Next handler keeps the value past the end
			// from reaching here.
			labelProblemTitle.setText(strProbSpecs[iProblem][iProblemIndex]);	iProblemIndex++;
			
			char[] cValues = null;
			boolean bValue = false;
			
			// The first word needs at least three characters, or two for the button line. For
			// example, "tft" becomes "TFT": shown, disabled, selected; "T-F" leaves enabled
			// unchanged.
			strVector = Split.toString(strProbSpecs[iProblem][iProblemIndex].toUpperCase(), " "); //choose convert to Upper Case to avoid errors
			cValues = strVector[0].toCharArray(); 								//turn first word into an array of characters
			
			if (cValues[0] ==  'F' || cValues[0] == 'T')  {          				//First character - 'T' or 'F' sets visibility, anything else leaves it unchanged
				bValue = (cValues[0] == 'T') ? true: false;						//'T' gives true, 'F' gives false
				chckbx1.setVisible(bValue);
			}
			if (cValues[1] ==  'F' || cValues[1] == 'T')  {          				//Second character - 'T' or 'F' sets enabled state, anything else leaves it unchanged
				bValue = (cValues[1] == 'T') ? true: false;						//'T' gives true, 'F' gives false
				chckbx1.setEnabled(bValue);
			}
			// Each pair is in a ButtonGroup, so 'F' cannot clear a selected member, and 'T'
			// deselects its partner. If both are given 'T', the later line wins.
			if (cValues[2] ==  'F' || cValues[2] == 'T')  {          			//Third character - 'T' or 'F' sets selection, anything else leaves it unchanged
				bValue = (cValues[2] == 'T') ? true: false;						//'T' gives true, 'F' gives false
				chckbx1.setSelected(bValue);
			}
			iProblemIndex++;
			
			
			strVector = Split.toString(strProbSpecs[iProblem][iProblemIndex].toUpperCase(), " "); //choose convert to Upper Case to avoid errors
			cValues = strVector[0].toCharArray(); 	
			
			if (cValues[0] ==  'F' || cValues[0] == 'T')  {          				//First character - 'T' or 'F' sets visibility, anything else leaves it unchanged
				bValue = (cValues[0] == 'T') ? true: false;						//'T' gives true, 'F' gives false
				chckbx2.setVisible(bValue);
			}
			if (cValues[1] ==  'F' || cValues[1] == 'T')  {          				//Second character - 'T' or 'F' sets enabled state, anything else leaves it unchanged
				bValue = (cValues[1] == 'T') ? true: false;						//'T' gives true, 'F' gives false
				chckbx2.setEnabled(bValue);
			}
			if (cValues[2] ==  'F' || cValues[2] == 'T')  {          			//Third character - 'T' or 'F' sets selection, anything else leaves it unchanged
				bValue = (cValues[2] == 'T') ? true: false;						//'T' gives true, 'F' gives false
				chckbx2.setSelected(bValue);
			}
			iProblemIndex++;
			
			
			strVector = Split.toString(strProbSpecs[iProblem][iProblemIndex].toUpperCase(), " "); //choose convert to Upper Case to avoid errors
			cValues = strVector[0].toCharArray(); 	
			
			if (cValues[0] ==  'F' || cValues[0] == 'T')  {          				//First character - 'T' or 'F' sets visibility, anything else leaves it unchanged
				bValue = (cValues[0] == 'T') ? true: false;						//'T' gives true, 'F' gives false
				rdbtn1.setVisible(bValue);
			}
			if (cValues[1] ==  'F' || cValues[1] == 'T')  {          				//Second character - 'T' or 'F' sets enabled state, anything else leaves it unchanged
				bValue = (cValues[1] == 'T') ? true: false;						//'T' gives true, 'F' gives false
				rdbtn1.setEnabled(bValue);
			}
			if (cValues[2] ==  'F' || cValues[2] == 'T')  {          			//Third character - 'T' or 'F' sets selection, anything else leaves it unchanged
				bValue = (cValues[2] == 'T') ? true: false;						//'T' gives true, 'F' gives false
				rdbtn1.setSelected(bValue);
			}
			iProblemIndex++;
			
			
			strVector = Split.toString(strProbSpecs[iProblem][iProblemIndex].toUpperCase(), " "); //choose convert to Upper Case to avoid errors
			cValues = strVector[0].toCharArray(); 	
			
			if (cValues[0] ==  'F' || cValues[0] == 'T')  {          				//First character - 'T' or 'F' sets visibility, anything else leaves it unchanged
				bValue = (cValues[0] == 'T') ? true: false;						//'T' gives true, 'F' gives false
				rdbtn2.setVisible(bValue);
			}
			if (cValues[1] ==  'F' || cValues[1] == 'T')  {          				//Second character - 'T' or 'F' sets enabled state, anything else leaves it unchanged
				bValue = (cValues[1] == 'T') ? true: false;						//'T' gives true, 'F' gives false
				rdbtn2.setEnabled(bValue);
			}
			if (cValues[2] ==  'F' || cValues[2] == 'T')  {          			//Third character - 'T' or 'F' sets selection, anything else leaves it unchanged
				bValue = (cValues[2] == 'T') ? true: false;						//'T' gives true, 'F' gives false
				rdbtn2.setSelected(bValue);
			}
			iProblemIndex++;
			
			strVector = Split.toString(strProbSpecs[iProblem][iProblemIndex].toUpperCase(), " "); //choose convert to Upper Case to avoid errors
			cValues = strVector[0].toCharArray(); 	
			
			if (cValues[0] ==  'F' || cValues[0] == 'T')  {          				//First character - 'T' or 'F' sets visibility, anything else leaves it unchanged
				bValue = (cValues[0] == 'T') ? true: false;						//'T' gives true, 'F' gives false
				btnNewButton.setVisible(bValue);
			}
			if (cValues[1] ==  'F' || cValues[1] == 'T')  {          				//Second character - 'T' or 'F' sets enabled state, anything else leaves it unchanged
				bValue = (cValues[1] == 'T') ? true: false;						//'T' gives true, 'F' gives false
				btnNewButton.setEnabled(bValue);
			}
			
			// The dialogue text is always the row's last element, whatever the row's length.
			int iProbSpecsLastIndex = strProbSpecs[iProblem].length - 1;
			econLabDialogue.setDialogueText(strProbSpecs[iProblem][iProbSpecsLastIndex]);
			
			// Set only at the end, so calculation resumes once every widget reflects the new
			// problem.
			bProbSpecsRead = true;
		}
		
	}		
}
