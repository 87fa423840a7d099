/*
 * Swing window that keeps a per-round position strategy for each team and, on Go, turns clipboard
 * text into player rows, hands them to c and calls draft on c.m; writeRostersWithPlayerInfo then
 * prints rosters passed in, with point totals. The combo box and the strategies text area share
 * one editor: switching teams saves the text into the previous team's row of
 * strRotissStrategiesForEachRotissTeam before showing the new team's row, and Go saves the current
 * team first. Team names, the strategies array and the round count come from c in the constructor.
 */
package torvovel;

import fwgeneral.Clipboard;
import fwgeneral.FormattedOutput;
import fwgeneral.swing.JWindowUtility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class DraftView extends JFrame {

    private static final long serialVersionUID = 1L;
    private JPanel contentPane;
    DraftController c;
    int[] iRequiredRotissPositions;
    JTextArea textAreaOutput;
    JComboBox<String> comboBoxTeamNames;
    JTextArea	textAreaStrategies;

    String strRotissTeamNames[];
    String [][]strRotissStrategiesForEachRotissTeam;   
    int iNbrOfRounds;
    int [][]iPositionsAvailableForEachRotissTeam;
  	/**
  	 * Index of the team whose row the strategies area currently shows; -1 until the first
  	 * selection, which tells saveTeamStrategies there is nothing to save yet.
  	 */
  	int iPreviousTeam;
    
     public DraftView(DraftController c) {
         	this.c=c;
            strRotissTeamNames=c.getStrRotissTeamNames();
            strRotissStrategiesForEachRotissTeam=c.getStrRotissStrategiesForEachRotissTeam();
            iNbrOfRounds = c.getiNbrOfRounds();

            setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            setBounds(100, 100, 508, 480);
            contentPane = new JPanel();
            contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
            contentPane.setLayout(null);
            setContentPane(contentPane);
            setTitle("Nfl Draft Version: "+c.getStrVersion());         

            // Must be -1 before the combo box gets items, because the listener saves into
            // iPreviousTeam before it shows anything, and the first selection has no earlier team.
            iPreviousTeam=-1;
            
            // initialize the infamous TextAreaOutput
    		
            JScrollPane	 scrollPaneOutput = new JScrollPane();
            scrollPaneOutput.setBounds(29, 38, 231, 206);
            contentPane.add(scrollPaneOutput);
            
            textAreaOutput = new JTextArea();
            textAreaOutput.setTabSize(4);
            textAreaOutput.setSize(61, 202);
            scrollPaneOutput.setViewportView(textAreaOutput);

            // initialize the positions scroll pane
            
            JScrollPane scrollPanePositions = new JScrollPane();
            scrollPanePositions.setBounds(272,38,64, 206);
            contentPane.add(scrollPanePositions);
            
            // initialize the team strategies JTextArea
            
           JScrollPane scrollPaneOrder = new JScrollPane();
           scrollPaneOrder.setBounds(348, 75, 107, 169);
           contentPane.add(scrollPaneOrder);
            
            textAreaStrategies = new JTextArea();
            scrollPaneOrder.setViewportView(textAreaStrategies);
              
            // initialize label for the infamous text area
            
            JLabel labelTextArea = new JLabel("Text Area");
            labelTextArea.setHorizontalAlignment(SwingConstants.CENTER);
            labelTextArea.setBounds(59, 10, 135, 16);
            contentPane.add(labelTextArea);
            
            // initialize label for positions
            
           JLabel labelPositions = new JLabel("Positions");
           labelPositions.setHorizontalAlignment(SwingConstants.CENTER);
           labelPositions.setBounds(272, 10, 61, 16);
           contentPane.add(labelPositions);
            
           // initialize the go/draft button
            JButton buttonDraft = new JButton("Go");
            // Go reads the player data from the clipboard, not from the text area, and clears the
            // text area before the draft.
            buttonDraft.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    go();
                }
            });
            buttonDraft.setBounds(50, 256, 87, 29);
            contentPane.add(buttonDraft);
            
            // team names combo box
            comboBoxTeamNames = new JComboBox<String>();
            // Fires on each selection, including the one made at the end of the constructor, to
            // swap the strategies area to the newly chosen team.
            comboBoxTeamNames.addActionListener(new ActionListener() {
        			public void actionPerformed(ActionEvent event) {
        				displayPreviousAndWriteTeamStrategy();
        			}
    		});

            comboBoxTeamNames.setBounds(348, 36, 107, 27);
            contentPane.add(comboBoxTeamNames);
            
            // initialize the strategies label
            
            JLabel labelStrategies = new JLabel("Strategies");
            labelStrategies.setHorizontalAlignment(SwingConstants.CENTER);
            labelStrategies.setBounds(348, 10, 107, 16);
            contentPane.add(labelStrategies);
           
            // initialize all team options
            for (int iTeam=0;iTeam<strRotissTeamNames.length;iTeam++) {
	     		// Only the first iNbrOfRounds entries of each row are written, so each row
	     		// returned by c must be at least that long, and there must be a row for each team
	     		// name.
	     		for (int j=0;j<iNbrOfRounds;j++) {   				// initialize strategies to "Any" for each round
	     			strRotissStrategiesForEachRotissTeam[iTeam][j]="Any";
	     		}
	           	// Names are added in the same order as the strategy rows, so a combo index is also
	           	// a team's row index.
	           	comboBoxTeamNames.addItem(strRotissTeamNames[iTeam]);
            }
            
            // Done after every row is filled, so the listener run by this selection shows team 0's
            // rounds, one "Any" per line.
            comboBoxTeamNames.setSelectedIndex(0);

            setVisible(true);
            JWindowUtility.center(this);
    }

	/**
	 * Order matters: the current team's edits are saved first, since the combo listener only saves
	 * on a team change; then the clipboard text is split into lines, parsed with c's position
	 * names into one row per player, optionally sorted, handed to c, and draft is called on c.m.
	 */
	private void go() {
    		int iTeam = comboBoxTeamNames.getSelectedIndex();
            saveTeamStrategies(iTeam);

			String strEspnDataString = Clipboard.pasteText(this);
			String []strEspnData = strEspnDataString.split("\n");
 			String [][]strEspnPlayerData=DraftModelFile.processEspnData(strEspnData,c.getStrRotissPositions());

			// Sorting happens before setStrEspnPlayerData, so c receives the rows in the chosen
			// order.
			rankOption(strEspnPlayerData);
		
			textAreaOutput.setText("");
			c.setStrEspnPlayerData(strEspnPlayerData);
			
			c.m.draft();
    }

    /**
     * The text still on screen belongs to iPreviousTeam, so it is saved to that row before the
     * area is cleared and refilled with the selected team's row, one entry per line.
     */
    private void displayPreviousAndWriteTeamStrategy() {
		saveTeamStrategies	(iPreviousTeam);
		int iTeam=comboBoxTeamNames.getSelectedIndex();
		textAreaStrategies.setText("");
		for (int iStrategy=0;iStrategy<strRotissStrategiesForEachRotissTeam[iTeam].length;iStrategy++) {
			textAreaStrategies.append( strRotissStrategiesForEachRotissTeam[iTeam][iStrategy]+"\n");
		}
    	// Remembered so the next switch knows whose text to save.
    	iPreviousTeam=iTeam;
	}
  
    
	/**
	 * Sorts the parsed rows in place with DraftModel.sortArray by the chosen column: option 1 uses
	 * column 3, option 2 column 4, and any other result leaves the pasted order unchanged.
	 */
	private void rankOption(String [][]strEspnPlayerData) {
		String strOptionQuery="Do you wish to sort the data by,\n     rank\n     previous year\n     projections\n";
		int iOption = JWindowUtility.optionBox("Sort Option", strOptionQuery, "Rank Previous_Year Projections", 2);
		
		if (iOption==1) {
			DraftModel.sortArray(strEspnPlayerData,3);
	    }
	    else if (iOption==2) {
			DraftModel.sortArray(strEspnPlayerData,4);
		}
	}

	/**
	 * For each team, appends a header line with the name and two totals to two decimals, then one
	 * line per round with fields 2, 1, 3 and 4 tab separated, and a blank line; each round row
	 * needs at least five fields and each team needs iNbrOfRounds rounds.
	 */
	protected void writeRostersWithPlayerInfo(String [][][]strTeamRostersWithPlayerInfo){
         // Column 0 sums field 3 of each round, column 1 sums field 4.
         double[][]dTeamPoints = new double[strRotissTeamNames.length][2];		// store total team points for each team

		for (int iTeam=0;iTeam<strRotissTeamNames.length;iTeam++) {
			dTeamPoints[iTeam][0]=0;													//initialize the totalPoints for each team to zero
			dTeamPoints[iTeam][1]=0.0;
			String strLinePlayer="";
			String strLineTeam="";
			for(int iRound=0;iRound<iNbrOfRounds;iRound++) {
				strLinePlayer+=strTeamRostersWithPlayerInfo[iTeam][iRound][2]+"\t"+strTeamRostersWithPlayerInfo[iTeam][iRound][1]
						+"\t" + strTeamRostersWithPlayerInfo[iTeam][iRound][3] + "\t" + strTeamRostersWithPlayerInfo[iTeam][iRound][4]+"\n";
				// A field 3 containing "--" adds nothing; for example rounds with 12.5, -- and 7
				// give a total of 19.50.
				if (strTeamRostersWithPlayerInfo[iTeam][iRound][3].indexOf("--")<0) {
					try {
						// Double.valueOf ignores leading and trailing whitespace, so the appended
						// tab does not change the parse; a value that still fails is printed to
						// standard output with its row and left out of the total.
						dTeamPoints[iTeam][0]+=Double.valueOf(strTeamRostersWithPlayerInfo[iTeam][iRound][3]+"\t");
					}
					catch (NumberFormatException e) {System.out.println(iTeam+" "+iRound+" "+ strTeamRostersWithPlayerInfo[iTeam][iRound][0] +" "
							+ strTeamRostersWithPlayerInfo[iTeam][iRound][1] +" "+strTeamRostersWithPlayerInfo[iTeam][iRound][2]+" "+strTeamRostersWithPlayerInfo[iTeam][iRound][3] + " "
							+ strTeamRostersWithPlayerInfo[iTeam][iRound][4]);}
				}	
				// Field 4 has no catch, so a value there that is not a number throws
				// NumberFormatException out of this method, after earlier teams were already
				// appended.
				dTeamPoints[iTeam][1]+=Double.valueOf(strTeamRostersWithPlayerInfo[iTeam][iRound][4]);
			}
			strLineTeam+=FormattedOutput.encode(dTeamPoints[iTeam][0],2)+"\t";
			strLineTeam+=FormattedOutput.encode(dTeamPoints[iTeam][1],2);
			textAreaOutput.append(strRotissTeamNames[iTeam] + "\t" + strLineTeam+"\n");
			textAreaOutput.append( strLinePlayer+"\n");
		}
	}

	/**
	 * Replaces the team's whole row with the text area split on newlines, so the row length is the
	 * number of lines the user left, not iNbrOfRounds: "WR\nRB\n" gives two entries since trailing
	 * empty strings are dropped, and an empty area gives one empty entry.
	 */
	private void saveTeamStrategies	(int iTeam) {
		// A negative index, as iPreviousTeam holds before the first selection, saves nothing.
		if (iTeam>=0)
			strRotissStrategiesForEachRotissTeam[iTeam]=textAreaStrategies.getText().split("\n");
	}
}
