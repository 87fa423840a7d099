package monopoly;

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
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Main lab window. A seller sets the price of good X for a consumer with CES preferences; the lab
 * reports the consumer's bundle, the seller's revenue, cost and profit, and graphs demand and
 * marginal revenue, and the offer curve with the indifference curve through the chosen bundle.
 * Widgets are placed by absolute bounds. Each problem in the specs file switches sliders on or
 * off and sets their defaults.
 */
class DemOffCurvesCES extends JFrame
{
	private static final long serialVersionUID = 1L;
	DemAndOffCurvesController c;
	DemOffCurvesCESViewSpecs vSpecs;
	DemAndOffCurvesViewResults vResults;

	public static void main(String[] args)
	{
		final String strLabTitle = "DemOffCurvesCES Lab Name Placekeeper";
		final String strLabProjectName = "DemOffCurvesCES";
		final String strSpecsFileNameExt = "DemOffCurvesCES.txt";
		final String strModuleName = "strModule0";

		// The controller is built on the event dispatch thread because it creates Swing
		// components. A failure here is only printed, so no window appears.
		EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				try
				{
					new DemAndOffCurvesController(strLabTitle, strLabProjectName, strSpecsFileNameExt, strModuleName);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	JLabel labelProblemTitle = new JLabel();
	JEconLabDialogue econLabDialogue;
	boolean bProbSpecsRead = false;

	JEconLabScrollBar econBarPriceX;
	JEconLabScrollBar econBarUnitCost;
	JEconLabScrollBar econBarIncome;
	/**
	 * The report copies this value label's text into lblPriceX1.
	 */
	JLabel sbValPriceX;

	JLabel lblPriceX1;
	JLabel lblMRDemand;
	JLabel lblMC;
	JLabel lblTR;
	JLabel lblTC;
	JLabel lblProfit;
	JLabel lblSlopeOffer;
	JLabel lblMRS;
	JLabel lblGoodUtil;
	JLabel lblUtilIcome;
	JLabel lblGoodX;
	JLabel lblGoodY;
	JLabel lblGraphPrice;
	JLabel lblGraphGoods;

	/**
	 * processLabSpecs and processProbSpecs write to the sliders. This must run only after the
	 * constructor has created every slider, or they are still null.
	 */
	public void initializeSpecs(String strProjectName, String strSpecsFileNameExt, String strModuleName)
	{
		String strSpecsFilePath = EconLabJarInstallerUtility.constructSpecsFilePathAndCheckForUpdate(this, strProjectName, strSpecsFileNameExt);
		vSpecs = new DemOffCurvesCESViewSpecs(strSpecsFilePath, strModuleName);
	}

	class DemOffCurvesCESViewSpecs
	{
		String[] strVector;
		String[] strLabSpecs;
		String[][] strProbSpecs;
		/**
		 * Index into strProbSpecs. After the lab is completed it is pinned at
		 * strProbSpecs.length, one past the last problem.
		 */
		int iProblem = 0;

		/**
		 * Reads the lab line and the problem lines, strips any "!!" prefix, then applies the lab
		 * specs once and problem iProblem, which is the first one.
		 */
		DemOffCurvesCESViewSpecs(String strSpecsFilePath, String strModuleName)
		{
			EconLabAndProbSpecsTuple DemOffCurvesCESTuple = EconLabAndProbSpecsTuple.EconLabAndProbSpecsUtility.readAndProcessFile(strSpecsFilePath, strModuleName);
			strLabSpecs = DemOffCurvesCESTuple.strLabSpecs;
			strProbSpecs = DemOffCurvesCESTuple.strProbSpecs;

			strLabSpecs = extractSpecsFromTextSpecsLine(strLabSpecs);
			for (int i=0; i<strProbSpecs.length; i++)
			{
				strProbSpecs[i] = extractSpecsFromTextSpecsLine(strProbSpecs[i]);
			}

			processLabSpecs();
			processProbSpecs();
		}

		/**
		 * Changes the array in place: strOutput is the same array as strInput. A line starting
		 * with "!!" keeps only the tokens after its third space-separated token. For example, "!!
		 * a b 0 1 0.5" becomes "0 1 0.5". With fewer than four tokens it becomes "". Other lines
		 * pass through unchanged.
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
						strOutput[i] += strVector[j] + " ";
					}

					strOutput[i] = strOutput[i].trim();
				}
			}

			return strOutput;
		}

		/**
		 * strLabSpecs needs at least 3 entries in this fixed order: PriceX, UnitCost, Income.
		 */
		public void processLabSpecs()
		{
			econBarPriceX.init(strLabSpecs[0]);
			econBarUnitCost.init(strLabSpecs[1]);
			econBarIncome.init(strLabSpecs[2]);
		}

		/**
		 * Applies problem iProblem. Field 0 is the title, fields 1 to 3 are the PriceX, UnitCost
		 * and Income sliders, and the dialogue is always the last field. Slider fields hold one
		 * token: "-" leaves the slider as it is, and anything else goes to setSliderVisible and
		 * resets the default.
		 */
		public void processProbSpecs()
		{
			// Cleared first so repaints caused by the slider resets below skip calculateAll.
			bProbSpecsRead = false;

			labelProblemTitle.setText(strProbSpecs[iProblem][0]);

			strVector = Split.toString(strProbSpecs[iProblem][1].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{
				econBarPriceX.setSliderVisible(strVector[0]);
				econBarPriceX.setSliderDefault();
			}

			strVector = Split.toString(strProbSpecs[iProblem][2].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{
				econBarUnitCost.setSliderVisible(strVector[0]);
				econBarUnitCost.setSliderDefault();
			}

			strVector = Split.toString(strProbSpecs[iProblem][3].toUpperCase(), " ");
			if (!strVector[0].equals("-"))
			{
				econBarIncome.setSliderVisible(strVector[0]);
				econBarIncome.setSliderDefault();
			}

			// Dialogue is taken from the last field whatever the line's length.
			int iProbSpecsLastIndex = strProbSpecs[iProblem].length - 1;
			econLabDialogue.setDialogueText(strProbSpecs[iProblem][iProbSpecsLastIndex]);	//Dialogue
			bProbSpecsRead = true;
		}
	}

	public DemOffCurvesCES(DemAndOffCurvesController c, String strLabTitle)
	{
		vResults = new DemAndOffCurvesViewResults(this);
		this.c = c;

		setTitle(strLabTitle);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(0, 0, 850, 550);

		JPanel contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// Null layout: every component below depends on its setBounds call to appear.
		contentPane.setLayout(null);

		// processProbSpecs later overwrites the text with each problem's title.
		labelProblemTitle = new JLabel(strLabTitle);
		labelProblemTitle.setFont(new Font("Lucida Grande", Font.BOLD, 13));
		labelProblemTitle.setHorizontalAlignment(SwingConstants.CENTER);
		labelProblemTitle.setBounds(0, 1, 850, 16);
		contentPane.add(labelProblemTitle);

		JScrollPane scrollPaneProblems = new JScrollPane();
		scrollPaneProblems.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPaneProblems.setBounds(21, 380, 260, 80);
		contentPane.add(scrollPaneProblems);

		// Dialogue text for each problem and the "Lab completed." message are shown in this pane.
		econLabDialogue = new JEconLabDialogue(scrollPaneProblems);

		JButton buttonPrevious = new JButton("Previous");
		buttonPrevious.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Clamped at 0. From the completed state this returns to the last problem.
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
				// Past the last problem, the current slider setup is kept and only the dialogue
				// changes.
				vSpecs.iProblem += 1;
				if (vSpecs.iProblem < vSpecs.strProbSpecs.length)
				{
					vSpecs.processProbSpecs();
				}
				else	//Lab completed
				{
					econLabDialogue.setDialogueText("Lab completed.");
					vSpecs.iProblem = vSpecs.strProbSpecs.length;
				}

				repaint();
			}
		});
		buttonNext.setBounds(150, 473, 117, 29);
		contentPane.add(buttonNext);

		JScrollBar scrollBarPriceX = new JScrollBar();
		scrollBarPriceX.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarPriceX.setBounds(20, 30, 148, 15);
		contentPane.add(scrollBarPriceX);

		sbValPriceX = new JLabel("Px = xxx");
		sbValPriceX.setBounds(180, 30, 117, 16);
		contentPane.add(sbValPriceX);

		// Every slider listener pushes the new value to the controller, then refreshes the value
		// label and recalculates.
		econBarPriceX = new JEconLabScrollBar(scrollBarPriceX, sbValPriceX, "Px = ");
		scrollBarPriceX.addAdjustmentListener(new AdjustmentListener()
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0)
			{
				c.setdEconLabValuePriceX(econBarPriceX.getSliderDouble());
				repaint(econBarPriceX);
			}
		});

		JScrollBar scrollBarUnitCost = new JScrollBar();
		scrollBarUnitCost.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarUnitCost.setBounds(20, 50, 148, 15);
		contentPane.add(scrollBarUnitCost);

		JLabel sbValUnitCost = new JLabel("c = xxx");
		sbValUnitCost.setBounds(180, 50, 117, 16);
		contentPane.add(sbValUnitCost);

		econBarUnitCost = new JEconLabScrollBar(scrollBarUnitCost, sbValUnitCost, "c = ");
		scrollBarUnitCost.addAdjustmentListener(new AdjustmentListener()
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0)
			{
				c.setdEconLabValueUnitCost(econBarUnitCost.getSliderDouble());
				repaint(econBarUnitCost);
			}
		});

		JScrollBar scrollBarIncome = new JScrollBar();
		scrollBarIncome.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarIncome.setBounds(20, 70, 148, 15);
		contentPane.add(scrollBarIncome);

		JLabel sbValIncome = new JLabel("Income = xxx");
		sbValIncome.setBounds(180, 70, 117, 16);
		contentPane.add(sbValIncome);

		econBarIncome = new JEconLabScrollBar(scrollBarIncome, sbValIncome, "Income = ");
		scrollBarIncome.addAdjustmentListener(new AdjustmentListener()
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0)
			{
				c.setdEconLabValueIncome(econBarIncome.getSliderDouble());
				repaint(econBarIncome);
			}
		});

		lblPriceX1 = new JLabel("Px = xxx");
		lblPriceX1.setBounds(21, 110, 260, 16);
		contentPane.add(lblPriceX1);

		lblMRDemand = new JLabel("Monop MR = xxx");
		lblMRDemand.setBounds(21, 130, 140, 16);
		contentPane.add(lblMRDemand);

		lblMC = new JLabel("MC = xxx");
		lblMC.setBounds(170, 130, 120, 16);
		contentPane.add(lblMC);

		lblTR = new JLabel("TR = xxx");
		lblTR.setBounds(21, 150, 140, 16);
		contentPane.add(lblTR);

		lblTC = new JLabel("TC = xxx");
		lblTC.setBounds(170, 150, 120, 16);
		contentPane.add(lblTC);

		lblProfit = new JLabel("Profit = xxx");
		lblProfit.setBounds(21, 170, 260, 16);
		contentPane.add(lblProfit);

		lblSlopeOffer = new JLabel("Slope Off = xxx");
		lblSlopeOffer.setBounds(21, 200, 140, 16);
		contentPane.add(lblSlopeOffer);

		lblMRS = new JLabel("MRS = xxx");
		lblMRS.setBounds(170, 200, 120, 16);
		contentPane.add(lblMRS);

		lblGoodUtil = new JLabel("U(X, Y) = xxx");
		lblGoodUtil.setBounds(21, 220, 260, 16);
		contentPane.add(lblGoodUtil);

		lblUtilIcome = new JLabel("U(0, Income) = xxx");
		lblUtilIcome.setBounds(21, 240, 260, 16);
		contentPane.add(lblUtilIcome);

		// Demand and marginal revenue: quantity across, price up.
		lblGraphPrice = new JLabel("Graph label");
		lblGraphPrice.setBounds(300, 27, 260, 300);
		contentPane.add(lblGraphPrice);

		// Offer curve and indifference curve: good X across, good Y up.
		lblGraphGoods = new JLabel("Graph label");
		lblGraphGoods.setBounds(575, 27, 260, 300);
		contentPane.add(lblGraphGoods);

		// Good X and Good Y are plain scroll bars over the goods graph's axes, 0 to 200.
		JScrollBar scrollBarGoodX = new JScrollBar(JScrollBar.HORIZONTAL, 0, 0, 0, 200);
		scrollBarGoodX.setBounds(575, 335, 125, 15);
		contentPane.add(scrollBarGoodX);

		lblGoodX = new JLabel("X = xxx");
		lblGoodX.setHorizontalAlignment(SwingConstants.CENTER);
		lblGoodX.setBounds(575, 355, 125, 16);
		contentPane.add(lblGoodX);

		scrollBarGoodX.addAdjustmentListener(new AdjustmentListener()
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0)
			{
				c.setdGoodXScrollBarValue(scrollBarGoodX.getValue());
				repaint();
			}
		});

		JScrollBar scrollBarGoodY = new JScrollBar(JScrollBar.HORIZONTAL, 0, 0, 0, 200);
		scrollBarGoodY.setBounds(710, 335, 125, 15);
		contentPane.add(scrollBarGoodY);

		lblGoodY = new JLabel("Y = xxx");
		lblGoodY.setHorizontalAlignment(SwingConstants.CENTER);
		lblGoodY.setBounds(710, 355, 125, 16);
		contentPane.add(lblGoodY);

		scrollBarGoodY.addAdjustmentListener(new AdjustmentListener()
		{
			public void adjustmentValueChanged(AdjustmentEvent arg0)
			{
				c.setdGoodYScrollBarValue(scrollBarGoodY.getValue());
				repaint();
			}
		});

		// Runs last, after all components have their bounds.
		JWindowUtility.resizeAndCenterFrame(this);
	}

	/**
	 * Refreshes the given slider before the full recalculation below.
	 */
	public void repaint(JEconLabScrollBar slider)
	{
		slider.updateSliderValue();
		repaint();
	}

	/**
	 * Overrides the frame's repaint, so every repaint() call also recalculates and redraws
	 * results. While problem specs are being applied, only the flag check runs.
	 */
	@Override
	public void repaint()
	{
		if (bProbSpecsRead)
		{
			// Order matters: results are reported and graphed from values calculateAll has just
			// computed.
			c.calculateAll();
			vResults.reportAndGraphResults();
		}
	}
}
