/*
 * Builds and runs a two-household economics lab window whose parameters and results are shown
 * through scroll-bar sliders and labels placed at fixed pixel positions. Each slider's adjustment
 * listener sends the slider's double value to the controller c, notifies the fired helper, updates
 * the slider's value label and then repaints. Repainting recalculates through c and redraws
 * through vResults, but only once a problem's specs have been applied. The inner specs class reads
 * the specs file: lab specs configure all 17 sliders once, and each problem row then sets slider
 * visibility and defaults, label visibility and enabled state, the title and the dialogue text.
 * The frame must be constructed before initializeSpecs, because building the specs object
 * immediately configures the slider fields and shows problem 0.
 */
package galrorix;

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

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

////////////////////////////////////////////////////////////////////////////////////
// GalroRix2ndSymViewSpecs reads lab and problem specifications, which are used by
// GalroRix2ndSymViewResults.reportAndGraphResults() to report and graph the
// results.
//
// Among the key methods and variables we have:
//   GalroRix2ndSym.initializeSpecs          Locates the specs file and reads
//                                            the lab and problem specs.
//   GalroRix2ndSymViewSpecs.processLabSpecs	 Initializes all of the sliders
//                                            from the lab specs.
//   GalroRix2ndSymViewSpecs.processProbSpecs Sets up the sliders and labels for
//                                            the current problem.
////////////////////////////////////////////////////////////////////////////////////

class GalroRix2ndSym extends JFrame 
{
	
	// ViewController variables
	private static final long serialVersionUID = 1L;
	/**
	 * Controller that takes every slider value through its setdEconLabValue setters and whose
	 * calculateAll is run on each repaint once problem specs are applied.
	 */
	GalroRix2ndSymController          c;
	
	// Main window class scope variables
	GalroRix2ndSymViewSpecs 		    vSpecs;
	/**
	 * Results view built with this frame; its reportAndGraphResults is the last step of every
	 * repaint. The vSpecs field above stays null until initializeSpecs runs, and the Previous and
	 * Next handlers dereference it.
	 */
	GalroRix2ndSymViewResults         vResults;
	/**
	 * Per-slider hook object built with this frame; each adjustment listener calls its matching
	 * econBarXxxFired method after pushing the value into the controller and before repainting.
	 */
	GalroRix2ndSymFired				fired;
	/**
	 * Fixes the lab title, project name, specs file name and module name, then hands them to the
	 * controller, which is built on the event dispatch thread.
	 */
	public static void main(String[] args) 
	{

		final String strLabTitle = "GalroRix2ndSym Lab Name Placekeeper";
		final String strLabProjectName = "StoneGeary2ndSym";
		final String strSpecsFileNameExt = "GalroRix2ndSym.txt";
		final String strModuleName = "strModule0";
		// Creating the controller through invokeLater keeps all Swing construction on the event
		// dispatch thread; any exception it throws is only printed, so the window may simply not
		// appear.
		EventQueue.invokeLater(new Runnable() 
		{

			public void run() {
				try {
					new GalroRix2ndSymController(strLabTitle, strLabProjectName, strSpecsFileNameExt, strModuleName);
				} catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Gets the specs file path from EconLabJarInstallerUtility, passing this frame, and then
	 * builds the specs object. That constructor reads the file, initializes every slider and
	 * applies problem 0, so the slider fields must already exist.
	 */
	public void initializeSpecs(String strProjectName, String strSpecsFileNameExt, 
			                    String strModuleName)
	{
		String strSpecsFilePath =  
	        EconLabJarInstallerUtility.constructSpecsFilePathAndCheckForUpdate(
	        		                this, strProjectName, strSpecsFileNameExt);
		vSpecs = new GalroRix2ndSymViewSpecs(strSpecsFilePath, strModuleName);
	}

	/**
	 * Replaced in the constructor by a label that shows the lab title; each problem then
	 * overwrites its text with column 0 of that problem's row.
	 */
	JLabel labelProblemTitle = new JLabel();

	JScrollPane scrollPaneProblems;
	/**
	 * Wraps the small scroll pane above the Previous and Next buttons; each problem's last column,
	 * and the "Lab completed." message, are written through it.
	 */
	JEconLabDialogue econLabDialogue;

	/**
	 * Gate for repaint(): while false, slider changes update values but skip the calculation and
	 * graphing. processProbSpecs clears it at its start and sets it again at its end.
	 */
	boolean bProbSpecsRead = false;
	
	/**
	 * Slider wrappers that pair a JScrollBar with its value label and text prefix. Each is
	 * configured by one lab spec line through init and per problem through setSliderVisible and
	 * setSliderDefault.
	 */
	JEconLabScrollBar econBarAlpha1;
	JEconLabScrollBar econBarSubX1;
	JEconLabScrollBar econBarSubY1;
	JEconLabScrollBar econBarIncome1;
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
	/**
	 * Area laid out for the graph. Problem columns 21 and 23 both drive its visibility and enabled
	 * state, and because column 23 is applied later, its T or F takes effect whenever both columns
	 * give one.
	 */
	JLabel lblGraph;
	JEconLabScrollBar econBarY1;
	JEconLabScrollBar econBarY2;
	
	JEconLabScrollBar econBarOffsetXY1;
	JEconLabScrollBar econBarOffsetXY2;
	
	/**
	 * Vertical utility sliders. Note the order: Util2 comes before Util1 both in the lab spec
	 * lines (15, 16) and in the problem columns (27, 28).
	 */
	JEconLabScrollBar econBarUtil2;
	JEconLabScrollBar econBarUtil1;
	
	JLabel lblX1;
	JLabel lblX2;

	/////////////////////////////////////////////////////////////////////
	// Define the form of the simulation window
	/////////////////////////////////////////////////////////////////////

	public GalroRix2ndSym(GalroRix2ndSymController c, String strLabTitle) 
	{

		// The results view and the fired helper are created before any widget, because the
		// listeners attached below call fired as soon as a scroll bar's value changes.
		this.vResults = new GalroRix2ndSymViewResults(this);
		this.fired = new GalroRix2ndSymFired(this);
		this.c = c;

		setTitle(strLabTitle);
		// Closing the window exits the whole JVM.
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setBounds(0, 0, 850, 550);

		JPanel contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout, every component is placed only by its setBounds pixel rectangle, so
		// moving or resizing a widget means editing those numbers directly.
		contentPane.setLayout(null);

		labelProblemTitle = new JLabel(strLabTitle);
		labelProblemTitle.setFont(new Font("Lucida Grande", Font.BOLD, 13));
		labelProblemTitle.setHorizontalAlignment(SwingConstants.CENTER);
		labelProblemTitle.setBounds(0, 1, 670, 16);
		contentPane.add(labelProblemTitle);

		// The problem dialogue area is a local scroll pane that holds no horizontal scroll bar, so
		// long dialogue text must wrap or be cut off inside JEconLabDialogue.
		JScrollPane scrollPaneProblems = new JScrollPane();
		scrollPaneProblems.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPaneProblems.setBounds(21, 445, 233, 29);
		contentPane.add(scrollPaneProblems);
		econLabDialogue = new JEconLabDialogue(scrollPaneProblems);

		JButton buttonPrevious = new JButton("Previous");
		buttonPrevious.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				// Steps back one problem, clamped at 0, and reapplies that row; pressing it on
				// problem 0 re-runs problem 0, resetting the sliders that row names to their
				// defaults.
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
			@Override
			public void actionPerformed(ActionEvent e) {

				// Advances to the next problem. Past the last row, the index is pinned at the
				// array length, so with 3 problems a Next from index 2 gives 3, shows "Lab
				// completed." and any further Next keeps it at 3; a Previous then returns to index
				// 2.
				vSpecs.iProblem++;

				if (vSpecs.iProblem < vSpecs.strProbSpecs.length)
					vSpecs.processProbSpecs();
				else {
					econLabDialogue.setDialogueText("Lab completed.");
					// Resetting to the length instead of leaving the incremented value means one
					// Previous always goes back to the last real problem, however often Next was
					// pressed.
					vSpecs.iProblem = vSpecs.strProbSpecs.length;
				}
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
		scrollBarIncome1.setBounds(20, 70, 148, 15);
		contentPane.add(scrollBarIncome1);

		JLabel sbValIncome1 = new JLabel("Income1 = xxx");
		sbValIncome1.setBounds(180, 70, 117, 16);
		contentPane.add(sbValIncome1);

		// Each slider follows the same pattern: a wrapper joins the bar, its value label and a
		// prefix, and its listener sends getSliderDouble to the matching controller setter,
		// notifies fired, then calls repaint(slider) to refresh the label and results.
		econBarAlpha1 = new JEconLabScrollBar(scrollBarAlpha1, sbValAlpha1, "Alpha1 = ");
		scrollBarAlpha1.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueAlpha1(econBarAlpha1.getSliderDouble());
				fired.econBarAlpha1Fired();
				repaint(econBarAlpha1);
			}
		});

		econBarSubX1 = new JEconLabScrollBar(scrollBarSubX1, sbValSubX1, "SubX1 = ");
		scrollBarSubX1.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueSubX1(econBarSubX1.getSliderDouble());
				fired.econBarSubX1Fired();
				repaint(econBarSubX1);
			}
		});

		econBarSubY1 = new JEconLabScrollBar(scrollBarSubY1, sbValSubY1, "SubY1 = ");
		scrollBarSubY1.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueSubY1(econBarSubY1.getSliderDouble());
				fired.econBarSubY1Fired();
				repaint(econBarSubY1);
			}
		});

		econBarIncome1 = new JEconLabScrollBar(scrollBarIncome1, sbValIncome1, "Income1 = ");
		scrollBarIncome1.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueIncome1(econBarIncome1.getSliderDouble());
				fired.econBarIncome1Fired();
				repaint(econBarIncome1);
			}
		});

		// Widgets are built in locals that shadow the fields of the same name, then copied into
		// the fields here, since processProbSpecs reaches them only through the fields.
		this.lblHeader1 = lblHeader1;

		JScrollBar scrollBarX1 = new JScrollBar();
		scrollBarX1.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarX1.setBounds(388, 368, 133, 15);
		contentPane.add(scrollBarX1);

		JLabel sbValX1 = new JLabel("X1 = xxx");
		sbValX1.setForeground(Color.BLUE);
		sbValX1.setHorizontalAlignment(SwingConstants.CENTER);
		sbValX1.setBounds(424, 388, 61, 16);
		contentPane.add(sbValX1);

		JLabel lblY1 = new JLabel("Y1 = xxx");
		lblY1.setBounds(180, 110, 117, 16);
		contentPane.add(lblY1);

		JLabel lblProfit1 = new JLabel("Profit1 = xxx");
		lblProfit1.setBounds(21, 130, 148, 16);
		contentPane.add(lblProfit1);

		JLabel lblUtil1 = new JLabel("Util1 = xxx");
		lblUtil1.setBounds(180, 130, 117, 16);
		contentPane.add(lblUtil1);

		// X1 is a horizontal bar placed under the graph area with a blue centred value label,
		// matching the blue Y1 bar beside the graph.
		econBarX1 = new JEconLabScrollBar(scrollBarX1, sbValX1, "X1 = ");
		scrollBarX1.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueX1(econBarX1.getSliderDouble());
				fired.econBarX1Fired();
				repaint(econBarX1);
			}
		});

		this.lblY1 = lblY1;
		this.lblProfit1 = lblProfit1;
		this.lblUtil1 = lblUtil1;

		JLabel lblHeader2 = new JLabel("Type 2 Household");
		lblHeader2.setHorizontalAlignment(SwingConstants.CENTER);
		lblHeader2.setBounds(31, 180, 208, 16);
		contentPane.add(lblHeader2);

		JScrollBar scrollBarAlpha2 = new JScrollBar();
		scrollBarAlpha2.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarAlpha2.setBounds(20, 200, 148, 15);
		contentPane.add(scrollBarAlpha2);

		JLabel sbValAlpha2 = new JLabel("Alpha2 = xxx");
		sbValAlpha2.setBounds(180, 200, 117, 16);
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
		scrollBarIncome2.setBounds(20, 220, 148, 15);
		contentPane.add(scrollBarIncome2);

		JLabel sbValIncome2 = new JLabel("Income2 = xxx");
		sbValIncome2.setBounds(180, 220, 117, 16);
		contentPane.add(sbValIncome2);

		JScrollBar scrollBarX2 = new JScrollBar();
		scrollBarX2.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarX2.setBounds(545, 369, 133, 15);
		contentPane.add(scrollBarX2);

		JLabel sbValX2 = new JLabel("X2 = xxx");
		sbValX2.setForeground(Color.RED);
		sbValX2.setHorizontalAlignment(SwingConstants.CENTER);
		sbValX2.setBounds(581, 388, 61, 16);
		contentPane.add(sbValX2);

		JLabel lblProfit2 = new JLabel("Profit2 = xxx");
		lblProfit2.setBounds(20, 280, 148, 16);
		contentPane.add(lblProfit2);

		JLabel lblY2 = new JLabel("Y2 = xxx");
		lblY2.setBounds(180, 260, 117, 16);
		contentPane.add(lblY2);

		JLabel lblUtil2 = new JLabel("Util2 = xxx");
		lblUtil2.setBounds(180, 280, 117, 16);
		contentPane.add(lblUtil2);

		econBarAlpha2 = new JEconLabScrollBar(scrollBarAlpha2, sbValAlpha2, "Alpha2 = ");
		scrollBarAlpha2.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueAlpha2(econBarAlpha2.getSliderDouble());
				fired.econBarAlpha2Fired();
				repaint(econBarAlpha2);
			}
		});

		econBarSubX2 = new JEconLabScrollBar(scrollBarSubX2, sbValSubX2, "SubX2 = ");
		scrollBarSubX2.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueSubX2(econBarSubX2.getSliderDouble());
				fired.econBarSubX2Fired();
				repaint(econBarSubX2);
			}
		});

		econBarSubY2 = new JEconLabScrollBar(scrollBarSubY2, sbValSubY2, "SubY2 = ");
		scrollBarSubY2.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueSubY2(econBarSubY2.getSliderDouble());
				fired.econBarSubY2Fired();
				repaint(econBarSubY2);
			}
		});

		econBarIncome2 = new JEconLabScrollBar(scrollBarIncome2, sbValIncome2, "Income2 = ");
		scrollBarIncome2.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueIncome2(econBarIncome2.getSliderDouble());
				fired.econBarIncome2Fired();
				repaint(econBarIncome2);
			}
		});

		// X2 is the red counterpart of X1 under the graph area, paired with the red Y2 bar.
		econBarX2 = new JEconLabScrollBar(scrollBarX2, sbValX2, "X2 = ");
		scrollBarX2.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueX2(econBarX2.getSliderDouble());
				fired.econBarX2Fired();
				repaint(econBarX2);
			}
		});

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

		// The unit cost slider c sits below both household blocks; its listener pushes the value
		// into the controller like every other slider.
		econBarUnitCost = new JEconLabScrollBar(scrollBarUnitCost, sbValUnitCost, "c = ");
		scrollBarUnitCost.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueUnitCost(econBarUnitCost.getSliderDouble());
				fired.econBarUnitCostFired();
				repaint(econBarUnitCost);
			}
		});

		this.lblProfitTotal = lblProfitTotal;

		JLabel lblGraph = new JLabel("Graph label");
		lblGraph.setBounds(392, 27, 310, 329);
		contentPane.add(lblGraph);
		this.lblGraph = lblGraph;

		// No orientation is set, so this JScrollBar keeps the Swing default of vertical, as do the
		// Y2 and utility bars below.
		JScrollBar scrollBarY1 = new JScrollBar();
		scrollBarY1.setBounds(365, 218, 15, 126);
		contentPane.add(scrollBarY1);

		JLabel sbValY1 = new JLabel("Y1 = xxx");
		sbValY1.setForeground(Color.BLUE);
		sbValY1.setHorizontalAlignment(SwingConstants.RIGHT);
		sbValY1.setBounds(297, 196, 83, 16);
		contentPane.add(sbValY1);

		econBarY1 = new JEconLabScrollBar(scrollBarY1, sbValY1, "Y1 = ");
		scrollBarY1.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueY1(econBarY1.getSliderDouble());
				fired.econBarY1Fired();
				repaint(econBarY1);
			}
		});

		this.lblGraph = lblGraph;

		JScrollBar scrollBarY2 = new JScrollBar();
		scrollBarY2.setBounds(365, 50, 15, 126);
		contentPane.add(scrollBarY2);

		JLabel sbValY2 = new JLabel("Y2 = xxx");
		sbValY2.setForeground(Color.RED);
		sbValY2.setHorizontalAlignment(SwingConstants.RIGHT);
		sbValY2.setBounds(297, 29, 83, 16);
		contentPane.add(sbValY2);

		// The Y2 listener is attached a few statements later; the order does not matter because
		// every listener is in place before the constructor returns and before any specs are
		// applied.
		econBarY2 = new JEconLabScrollBar(scrollBarY2, sbValY2, "Y2 = ");

		JScrollBar scrollBarOffsetXY1 = new JScrollBar();
		scrollBarOffsetXY1.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarOffsetXY1.setBounds(21, 90, 148, 15);
		contentPane.add(scrollBarOffsetXY1);

		JLabel sbValOffsetXY1 = new JLabel("Offset1 = xxx");
		sbValOffsetXY1.setBounds(180, 89, 117, 16);
		contentPane.add(sbValOffsetXY1);

		scrollBarY2.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueY2(econBarY2.getSliderDouble());
				fired.econBarY2Fired();
				repaint(econBarY2);
			}
		});

		econBarOffsetXY1 = new JEconLabScrollBar(scrollBarOffsetXY1, sbValOffsetXY1, "Offset1 = ");

		JScrollBar scrollBarOffsetXY2 = new JScrollBar();
		scrollBarOffsetXY2.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarOffsetXY2.setBounds(21, 240, 148, 15);
		contentPane.add(scrollBarOffsetXY2);

		JLabel sbValOffsetXY2 = new JLabel("Offset2 = xxx");
		sbValOffsetXY2.setBounds(180, 239, 117, 16);
		contentPane.add(sbValOffsetXY2);

		scrollBarOffsetXY1.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueOffsetXY1(econBarOffsetXY1.getSliderDouble());
				fired.econBarOffsetXY1Fired();
				repaint(econBarOffsetXY1);
			}
		});

		econBarOffsetXY2 = new JEconLabScrollBar(scrollBarOffsetXY2, sbValOffsetXY2, "Offset2 = ");

		JLabel sbValUtil2 = new JLabel("Util2 = xxx");
		sbValUtil2.setHorizontalAlignment(SwingConstants.CENTER);
		sbValUtil2.setForeground(Color.RED);
		sbValUtil2.setBounds(714, 30, 105, 16);
		contentPane.add(sbValUtil2);

		JScrollBar scrollBarUtil2 = new JScrollBar();
		scrollBarUtil2.setBounds(759, 50, 15, 126);
		contentPane.add(scrollBarUtil2);

		scrollBarOffsetXY2.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueOffsetXY2(econBarOffsetXY2.getSliderDouble());
				fired.econBarOffsetXY2Fired();
				repaint(econBarOffsetXY2);
			}
		});

		econBarUtil2 = new JEconLabScrollBar(scrollBarUtil2, sbValUtil2, "Util2 = ");

		JLabel sbValUtil1 = new JLabel("Util2 = xxx");
		sbValUtil1.setHorizontalAlignment(SwingConstants.CENTER);
		sbValUtil1.setForeground(Color.BLUE);
		sbValUtil1.setBounds(714, 185, 105, 16);
		contentPane.add(sbValUtil1);

		JScrollBar scrollBarUtil1 = new JScrollBar();
		scrollBarUtil1.setBounds(759, 205, 15, 126);
		contentPane.add(scrollBarUtil1);

		scrollBarUtil2.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueUtil2(econBarUtil2.getSliderDouble());
				fired.econBarUtil2Fired();
				repaint(econBarUtil2);
			}
		});

		econBarUtil1 = new JEconLabScrollBar(scrollBarUtil1, sbValUtil1, "Util1 = ");

		JLabel lblX1 = new JLabel("X1 = xxx");
		lblX1.setBounds(21, 110, 117, 16);
		contentPane.add(lblX1);

		JLabel lblX2 = new JLabel("X2 = xxx");
		lblX2.setBounds(21, 260, 117, 16);
		contentPane.add(lblX2);

		scrollBarUtil1.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				c.setdEconLabValueUtil1(econBarUtil1.getSliderDouble());
				fired.econBarUtil1Fired();
				repaint(econBarUtil1);
			}
		});

		this.lblX1 = lblX1;
		this.lblX2 = lblX2;
		
		// The frame is sized and centered in the computer screen
		JWindowUtility.resizeAndCenterFrame(this);
	}
	
	/**
	 * Refreshes the changed slider's own value label through updateSliderValue, then runs the full
	 * recalculation in repaint().
	 */
	public void repaint(JEconLabScrollBar slider)
	{
		slider.updateSliderValue();
		repaint();
	}
	
	/**
	 * Overrides the frame's repaint without calling the superclass version: when problem specs are
	 * applied it asks the controller to recalculate everything and the results view to report and
	 * graph; otherwise it does nothing.
	 */
	public void repaint() {
		if (bProbSpecsRead)
		{
			c.calculateAll();
			vResults.reportAndGraphResults();
		}
	}

	////////////////////////////////////////////////////////////////////////////////////
	// Define various contents in the Lab Specification file
	////////////////////////////////////////////////////////////////////////////////////

	class GalroRix2ndSymViewSpecs 
	{

		/**
		 * Token array reused by processProbSpecs for each column it parses; it holds the split
		 * tokens of the last column read.
		 */
		String[] strVector;

		/**
		 * One line per slider in the fixed order used by processLabSpecs, with any "!!" prefix
		 * already stripped.
		 */
		String[] strLabSpecs;
		/**
		 * One row per problem: column 0 is the title, columns 1 to 30 are slider or label codes
		 * read by position, and the last element is the dialogue text.
		 */
		String[][] strProbSpecs;

		/**
		 * Index of the current problem row. Previous keeps it at 0 or above, and Next lets it
		 * reach strProbSpecs.length only as the "lab completed" state.
		 */
		int iProblem = 0;

		String[] strComboBoxLines;

		////////////////////////////////////////////////////////////////////////////////////
		// initialize all the strings with respect to the specs
		////////////////////////////////////////////////////////////////////////////////////

		GalroRix2ndSymViewSpecs(String strSpecsFilePath, String strModuleName) {

			// Reads the specs file for the given module and returns the lab lines and the
			// per-problem rows together.
			EconLabAndProbSpecsTuple GalroRix2ndSymTuple =
					EconLabAndProbSpecsTuple.EconLabAndProbSpecsUtility.readAndProcessFile(strSpecsFilePath, strModuleName);
			strLabSpecs = GalroRix2ndSymTuple.strLabSpecs;
			strProbSpecs = GalroRix2ndSymTuple.strProbSpecs;

			// Lab lines and each problem row are stripped of "!!" prefixes before use, so the
			// fixed index positions below refer to the cleaned text.
			strLabSpecs = extractSpecsFromTextSpecsLine(strLabSpecs);
			// Each problem row is cleaned separately; the arrays are changed in place, so the
			// tuple's arrays end up holding the cleaned text too.
			for (int i = 0; i < strProbSpecs.length; i++) 
			{
				strProbSpecs[i] = extractSpecsFromTextSpecsLine(strProbSpecs[i]);
			}

			// rest of initialization of sliders
			processLabSpecs();

			// Initialize the problem set
			processProbSpecs();

		}

		/**
		 * Removes a leading prefix from marked lines: only lines that start with "!!" are changed,
		 * and the others come back untouched.
		 */
		private String[] extractSpecsFromTextSpecsLine(String[] strInput) 
		{
			// Note that the input is passed in as a reference so the original input
			// will be destroyed by the subroutine
			//
			String[] strOutput = strInput;
			for (int i = 0; i < strInput.length; i++) 
			{
				// Example: "!! a b 0 1 2" splits into six tokens; dropping the first three and
				// rejoining the rest gives "0 1 2". A marked line with three tokens or fewer
				// becomes the empty string.
				if (strInput[i].startsWith("!!")) 
				{
					String[] strVector = Split.toString(strInput[i], " ");
					strOutput[i] = "";
					for (int j = 3; j < strVector.length; j++) {
						// Each kept token gets a trailing space, which the trim below removes from
						// the end of the line.
						strOutput[i] += strVector[j] + " ";
					}
					strOutput[i] = strOutput[i].trim();
				}
			}
			return strOutput;
		}  
		
		////////////////////////////////////////////////////////////////////////////////////
		// Initialize all the sliders from the lab specs.
		////////////////////////////////////////////////////////////////////////////////////

		public void processLabSpecs() {
			// Lab spec line i configures slider i in this fixed order; the file must list at least
			// 17 lines in exactly this sequence, or the wrong slider is configured or indexing
			// fails.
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
		}

		////////////////////////////////////////////////////////////////////////////////////
		// Initialize all the sliders and labels associated with each problem
		////////////////////////////////////////////////////////////////////////////////////

		public void processProbSpecs() 
		{
			// Clearing the flag first stops any adjustment events raised while sliders are reset
			// below from recalculating against a half-applied problem.
			bProbSpecsRead = false;
			int iProblemIndex = 0;

			// Column 0 is the problem title shown at the top of the window.
			labelProblemTitle.setText(strProbSpecs[iProblem][0]);
			iProblemIndex++;

			char[] cValues = null;
			boolean bValue = false;

			///////////////////////////////////////////////////////////////////////////////////
			// Initialize Sliders
			///////////////////////////////////////////////////////////////////////////////////

			strVector = Split.toString(strProbSpecs[iProblem][1].toUpperCase(), " ");
			// Slider columns use the first upper-cased token: "-" leaves the slider as the
			// previous problem left it, and any other token goes to setSliderVisible, after which
			// the slider is reset to its default.
			if (!strVector[0].equals("-")) {
				econBarAlpha1.setSliderVisible(strVector[0]);
				econBarAlpha1.setSliderDefault();
			}

			strVector = Split.toString(strProbSpecs[iProblem][2].toUpperCase(), " ");
			if (!strVector[0].equals("-")) {
				econBarSubX1.setSliderVisible(strVector[0]);
				econBarSubX1.setSliderDefault();
			}

			strVector = Split.toString(strProbSpecs[iProblem][3].toUpperCase(), " ");
			if (!strVector[0].equals("-")) {
				econBarSubY1.setSliderVisible(strVector[0]);
				econBarSubY1.setSliderDefault();
			}

			strVector = Split.toString(strProbSpecs[iProblem][4].toUpperCase(), " ");
			if (!strVector[0].equals("-")) {
				econBarIncome1.setSliderVisible(strVector[0]);
				econBarIncome1.setSliderDefault();
			}

			strVector = Split.toString(strProbSpecs[iProblem][5].toUpperCase(), " ");
			// Label columns use the first two characters of the first upper-cased token: the first
			// sets visibility and the second sets enabled state. For example "TF" shows the label
			// but disables it, and "-T" keeps its visibility and enables it. A token shorter than
			// two characters makes this indexing fail.
			cValues = strVector[0].toCharArray();
			// Only 'T' or 'F' changes a property; any other character leaves that property as it
			// was before this problem.
			if ((cValues[0] == 'F') || (cValues[0] == 'T')) {
				bValue = (cValues[0] == 'T') ? true : false;
				lblHeader1.setVisible(bValue);
			}
			if ((cValues[1] == 'F') || (cValues[1] == 'T')) {
				bValue = (cValues[1] == 'T') ? true : false;
				lblHeader1.setEnabled(bValue);
			}


			strVector = Split.toString(strProbSpecs[iProblem][6].toUpperCase(), " ");
			if (!strVector[0].equals("-")) {
				econBarX1.setSliderVisible(strVector[0]);
				econBarX1.setSliderDefault();
			}

			strVector = Split.toString(strProbSpecs[iProblem][7].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();
			if ((cValues[0] == 'F') || (cValues[0] == 'T')) {
				bValue = (cValues[0] == 'T') ? true : false;
				lblY1.setVisible(bValue);
			}
			if ((cValues[1] == 'F') || (cValues[1] == 'T')) {
				bValue = (cValues[1] == 'T') ? true : false;
				lblY1.setEnabled(bValue);
			}
			
			
			strVector = Split.toString(strProbSpecs[iProblem][8].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();
			if ((cValues[0] == 'F') || (cValues[0] == 'T')) {
				bValue = (cValues[0] == 'T') ? true : false;
				lblProfit1.setVisible(bValue);
			}
			if ((cValues[1] == 'F') || (cValues[1] == 'T')) {
				bValue = (cValues[1] == 'T') ? true : false;
				lblProfit1.setEnabled(bValue);
			}
			
			
			strVector = Split.toString(strProbSpecs[iProblem][9].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();
			if ((cValues[0] == 'F') || (cValues[0] == 'T')) {
				bValue = (cValues[0] == 'T') ? true : false;
				lblUtil1.setVisible(bValue);
			}
			if ((cValues[1] == 'F') || (cValues[1] == 'T')) {
				bValue = (cValues[1] == 'T') ? true : false;
				lblUtil1.setEnabled(bValue);
			}
			
			
			// Columns 10 to 18 repeat the household layout for type 2, except that the X2 slider
			// (14) comes right after income, before the header label (15).
			strVector = Split.toString(strProbSpecs[iProblem][10].toUpperCase(), " ");
			if (!strVector[0].equals("-")) {
				econBarAlpha2.setSliderVisible(strVector[0]);
				econBarAlpha2.setSliderDefault();
			}

			strVector = Split.toString(strProbSpecs[iProblem][11].toUpperCase(), " ");
			if (!strVector[0].equals("-")) {
				econBarSubX2.setSliderVisible(strVector[0]);
				econBarSubX2.setSliderDefault();
			}

			strVector = Split.toString(strProbSpecs[iProblem][12].toUpperCase(), " ");
			if (!strVector[0].equals("-")) {
				econBarSubY2.setSliderVisible(strVector[0]);
				econBarSubY2.setSliderDefault();
			}

			strVector = Split.toString(strProbSpecs[iProblem][13].toUpperCase(), " ");
			if (!strVector[0].equals("-")) {
				econBarIncome2.setSliderVisible(strVector[0]);
				econBarIncome2.setSliderDefault();
			}
			strVector = Split.toString(strProbSpecs[iProblem][14].toUpperCase(), " ");
			if (!strVector[0].equals("-")) {
				econBarX2.setSliderVisible(strVector[0]);
				econBarX2.setSliderDefault();
			}

			strVector = Split.toString(strProbSpecs[iProblem][15].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();
			if ((cValues[0] == 'F') || (cValues[0] == 'T')) {
				bValue = (cValues[0] == 'T') ? true : false;
				lblHeader2.setVisible(bValue);
			}
			if ((cValues[1] == 'F') || (cValues[1] == 'T')) {
				bValue = (cValues[1] == 'T') ? true : false;
				lblHeader2.setEnabled(bValue);
			}
			
			
			strVector = Split.toString(strProbSpecs[iProblem][16].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();
			if ((cValues[0] == 'F') || (cValues[0] == 'T')) {
				bValue = (cValues[0] == 'T') ? true : false;
				lblProfit2.setVisible(bValue);
			}
			if ((cValues[1] == 'F') || (cValues[1] == 'T')) {
				bValue = (cValues[1] == 'T') ? true : false;
				lblProfit2.setEnabled(bValue);
			}
			
			
			strVector = Split.toString(strProbSpecs[iProblem][17].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();
			if ((cValues[0] == 'F') || (cValues[0] == 'T')) {
				bValue = (cValues[0] == 'T') ? true : false;
				lblY2.setVisible(bValue);
			}
			if ((cValues[1] == 'F') || (cValues[1] == 'T')) {
				bValue = (cValues[1] == 'T') ? true : false;
				lblY2.setEnabled(bValue);
			}
			
			
			strVector = Split.toString(strProbSpecs[iProblem][18].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();
			if ((cValues[0] == 'F') || (cValues[0] == 'T')) {
				bValue = (cValues[0] == 'T') ? true : false;
				lblUtil2.setVisible(bValue);
			}
			if ((cValues[1] == 'F') || (cValues[1] == 'T')) {
				bValue = (cValues[1] == 'T') ? true : false;
				lblUtil2.setEnabled(bValue);
			}
			
			
			// Column 19 is the unit cost slider, shared by both households.
			strVector = Split.toString(strProbSpecs[iProblem][19].toUpperCase(), " ");
			if (!strVector[0].equals("-")) {
				econBarUnitCost.setSliderVisible(strVector[0]);
				econBarUnitCost.setSliderDefault();
			}
			
			
			strVector = Split.toString(strProbSpecs[iProblem][20].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();
			if ((cValues[0] == 'F') || (cValues[0] == 'T')) {
				bValue = (cValues[0] == 'T') ? true : false;
				lblProfitTotal.setVisible(bValue);
			}
			if ((cValues[1] == 'F') || (cValues[1] == 'T')) {
				bValue = (cValues[1] == 'T') ? true : false;
				lblProfitTotal.setEnabled(bValue);
			}
			
			
			strVector = Split.toString(strProbSpecs[iProblem][21].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();
			if ((cValues[0] == 'F') || (cValues[0] == 'T')) {
				bValue = (cValues[0] == 'T') ? true : false;
				lblGraph.setVisible(bValue);
			}
			if ((cValues[1] == 'F') || (cValues[1] == 'T')) {
				bValue = (cValues[1] == 'T') ? true : false;
				lblGraph.setEnabled(bValue);
			}
			
			
			// Column 22 is the vertical Y1 slider, and column 24 below is Y2.
			strVector = Split.toString(strProbSpecs[iProblem][22].toUpperCase(), " ");
			if (!strVector[0].equals("-")) {
				econBarY1.setSliderVisible(strVector[0]);
				econBarY1.setSliderDefault();
			}
			
			
			strVector = Split.toString(strProbSpecs[iProblem][23].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();
			if ((cValues[0] == 'F') || (cValues[0] == 'T')) {
				bValue = (cValues[0] == 'T') ? true : false;
				lblGraph.setVisible(bValue);
			}
			if ((cValues[1] == 'F') || (cValues[1] == 'T')) {
				bValue = (cValues[1] == 'T') ? true : false;
				lblGraph.setEnabled(bValue);
			}
			
			
			strVector = Split.toString(strProbSpecs[iProblem][24].toUpperCase(), " ");
			if (!strVector[0].equals("-")) {
				econBarY2.setSliderVisible(strVector[0]);
				econBarY2.setSliderDefault();
			}
			
			
			// Columns 25 to 28 are the two offset sliders and then the Util2 and Util1 sliders, in
			// that order.
			strVector = Split.toString(strProbSpecs[iProblem][25].toUpperCase(), " ");
			if (!strVector[0].equals("-")) {
				econBarOffsetXY1.setSliderVisible(strVector[0]);
				econBarOffsetXY1.setSliderDefault();
			}
			
			strVector = Split.toString(strProbSpecs[iProblem][26].toUpperCase(), " ");
			if (!strVector[0].equals("-")) {
				econBarOffsetXY2.setSliderVisible(strVector[0]);
				econBarOffsetXY2.setSliderDefault();
			}
			
			strVector = Split.toString(strProbSpecs[iProblem][27].toUpperCase(), " ");
			if (!strVector[0].equals("-")) {
				econBarUtil2.setSliderVisible(strVector[0]);
				econBarUtil2.setSliderDefault();
			}
			
			strVector = Split.toString(strProbSpecs[iProblem][28].toUpperCase(), " ");
			if (!strVector[0].equals("-")) {
				econBarUtil1.setSliderVisible(strVector[0]);
				econBarUtil1.setSliderDefault();
			}
			
			
			// Columns 29 and 30 control the X1 and X2 text labels in the household blocks, not the
			// X sliders under the graph.
			strVector = Split.toString(strProbSpecs[iProblem][29].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();
			if ((cValues[0] == 'F') || (cValues[0] == 'T')) {
				bValue = (cValues[0] == 'T') ? true : false;
				lblX1.setVisible(bValue);
			}
			if ((cValues[1] == 'F') || (cValues[1] == 'T')) {
				bValue = (cValues[1] == 'T') ? true : false;
				lblX1.setEnabled(bValue);
			}
			
			
			strVector = Split.toString(strProbSpecs[iProblem][30].toUpperCase(), " ");
			cValues = strVector[0].toCharArray();
			if ((cValues[0] == 'F') || (cValues[0] == 'T')) {
				bValue = (cValues[0] == 'T') ? true : false;
				lblX2.setVisible(bValue);
			}
			if ((cValues[1] == 'F') || (cValues[1] == 'T')) {
				bValue = (cValues[1] == 'T') ? true : false;
				lblX2.setEnabled(bValue);
			}
			
			
			///////////////////////////////////////////////////////////////////////////////////
			// The string in the final column is the initial dialogue message.
			///////////////////////////////////////////////////////////////////////////////////

			int iProbSpecsLastIndex = strProbSpecs[iProblem].length - 1;
			// The dialogue text is taken from the row's last element whatever the row length, so
			// any extra columns before it are ignored.
			econLabDialogue.setDialogueText(strProbSpecs[iProblem][iProbSpecsLastIndex]);
			
			// Setting the flag only after every column is applied means the first repaint that
			// runs sees the whole problem configuration.
			bProbSpecsRead = true;
		}
	}  // end GalroRix2ndSymViewSpecs

} // end GalroRix2ndSym
//:~
