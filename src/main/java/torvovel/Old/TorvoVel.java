/*
 * Standalone Swing frame that assigns players parsed from clipboard text to a fixed list of teams
 * over iNbrOfRounds rounds, following a per-round position strategy typed for each team and capped
 * by a maximum number of slots per position. The combo box and the strategies text area share one
 * editor, with each team's lines kept in strStrategies; Save or Go stores the shown team's text.
 * On Go, draft resets every team's slot counts, parses the clipboard with TorvoVelInputData, picks
 * round by round in team index order, and appends the rosters to the input text area.
 */
package torvovel.Old;

import fwgeneral.Clipboard;
import fwgeneral.swing.JWindowUtility;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class TorvoVel extends JFrame{

    private static final long serialVersionUID = 1L;
    private JPanel contentPane;

    /**
     * Builds and shows the frame on the event dispatch thread; the constructor itself does not
     * make it visible.
     */
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                    try {
                        TorvoVel frame = new TorvoVel();
                        frame.setVisible(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        });
    }

    String strVersion="2025.08.15";
    JTextArea textAreaInput;
	JButton buttonClear;

	/**
	 * Position names split on backticks; index i here lines up with index i of iMaxNbrOfPositions
	 * and of each team's row in iTeamNbrOfPositionsAvailable.
	 */
	String strPositionsString="QB`RB`WR`TE`D/ST`K";
	String strPositions[] =strPositionsString.split("`");

	String strTeamNamesString="Team1`Team2`Team3";
	String strTeamNames[] = strTeamNamesString.split("`");

	/**
	 * With the six positions above this gives QB 2, RB 4, WR 5, TE 2, D/ST 2 and K 2; a pick
	 * lowers the team's count for the player's position.
	 */
	int iMaxNbrOfPositions[]={2,4,5,2,2,2};							// maximum number of positions per team at each position
	int [][]iTeamNbrOfPositionsAvailable = new int[strTeamNames.length][iMaxNbrOfPositions.length]; //number of positions that each team still needs
	
	TorvoVelInputData inputData;
	JComboBox<String> comboBoxTeamNames;
	JTextArea	textAreaStrategies;

    int iNbrOfRounds=5;
	/**
	 * One row per team, one entry per round; rows are later replaced by the text area's lines and
	 * may become shorter or longer than iNbrOfRounds.
	 */
	String [][]strStrategies = new String[strTeamNames.length][iNbrOfRounds];
	/**
	 * Overwritten with -1 in the constructor before the combo box gets items, so the first
	 * selection saves nothing.
	 */
	int iPreviousTeam=0;

    public TorvoVel() {

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setBounds(100, 100, 508, 480);
        contentPane = new JPanel();
        contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
        contentPane.setLayout(null);
        setContentPane(contentPane);
        setTitle("Nfl Draft Version: "+strVersion);         

         
        // initialize the input and strategies JTextAreas
		
         iPreviousTeam=-1;
        
        JScrollPane	 scrollPaneInput = new JScrollPane();
        scrollPaneInput.setBounds(29, 38, 231, 206);
        contentPane.add(scrollPaneInput);
        
        textAreaInput = new JTextArea();
        textAreaInput.setTabSize(4);
        textAreaInput.setSize(61, 202);
        scrollPaneInput.setViewportView(textAreaInput);

        
        JScrollPane scrollPanePositions = new JScrollPane();
        scrollPanePositions.setBounds(272,38,64, 206);
        contentPane.add(scrollPanePositions);
        
       JScrollPane scrollPaneOrder = new JScrollPane();
       scrollPaneOrder.setBounds(348, 96, 107, 148);
       contentPane.add(scrollPaneOrder);
        
        textAreaStrategies = new JTextArea();
        scrollPaneOrder.setViewportView(textAreaStrategies);
        
        // initialize label for the infamous text area
        
        JLabel labelInput = new JLabel("Input");
        labelInput.setHorizontalAlignment(SwingConstants.CENTER);
        labelInput.setBounds(59, 10, 135, 16);
        contentPane.add(labelInput);
        
        // initialize label for positions
        
   		JLabel labelPositions = new JLabel("Positions");
   		labelPositions.setHorizontalAlignment(SwingConstants.CENTER);
   		labelPositions.setBounds(272, 10, 61, 16);
   		contentPane.add(labelPositions);
		
        // initialize the go/draft button
        JButton buttonDraft = new JButton("Go");
        // Saves the shown team's strategies before drafting, since the combo listener only saves
        // on a team change.
        buttonDraft.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
            		saveTeamStrategies();
            		draft();
            }
        });
        buttonDraft.setBounds(50, 256, 87, 29);
        contentPane.add(buttonDraft);

        
		// team names combo box
		comboBoxTeamNames = new JComboBox<String>();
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
         
   		// Stores the shown team's text without switching teams or drafting.
   		JButton buttonSavePositions = new JButton("Save");
		buttonSavePositions.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				saveTeamStrategies();
			}
		});

		buttonSavePositions.setBounds(348, 65, 117, 29);
		contentPane.add(buttonSavePositions);

   		// initialize strategies for Any for each team
   		
        for (int i=0;i<strTeamNames.length;i++) {
        		// The first iNbrOfRounds entries of every team start as "Any".
        		for (int j=0;j<iNbrOfRounds;j++) {   // initialize strategies for each round
        			strStrategies[i][j]="Any";
        		}

        		comboBoxTeamNames.addItem(strTeamNames[i]);
        		// draft resets these counts on each Go, so these starting values only matter
        		// before the first draft.
        		for (int j=0;j< iMaxNbrOfPositions.length;j++) // initialize the number of positions available per team per positions  
            	iTeamNbrOfPositionsAvailable[i][j]=iMaxNbrOfPositions[j];
        }

		// Made after all rows are filled so the listener can show team 0's strategies.
		comboBoxTeamNames.setSelectedIndex(0);
		JWindowUtility.center(this);
        
    }

    /**
     * The text on screen belongs to iPreviousTeam, so it is stored into that row before the area
     * is refilled with the selected team's lines; a negative index skips the save.
     */
    private void displayPreviousAndWriteTeamStrategy() {
		if (iPreviousTeam>=0)
			strStrategies[iPreviousTeam]=textAreaStrategies.getText().split("\n");

		int iTeam=comboBoxTeamNames.getSelectedIndex();
		textAreaStrategies.setText("");
		for (int iStrategy=0;iStrategy<strStrategies[iTeam].length;iStrategy++) {
			textAreaStrategies.append( strStrategies[iTeam][iStrategy]+"\n");
		}
    	iPreviousTeam=iTeam;
	}

    /**
     * Unlike the listener, this saves under the currently selected index; splitting drops trailing
     * empty lines, so "QB\nRB\n" stores two entries and an empty area stores one empty string.
     */
    private void saveTeamStrategies	() {
		int iTeam=comboBoxTeamNames.getSelectedIndex();
		strStrategies[iTeam]=textAreaStrategies.getText().split("\n");
	}


	/**
	 * Picks run round-major: in each round team 0 picks, then team 1, and so on, in the same order
	 * every round. A pick takes the first unused matching player in data order, records the name
	 * from column 1, and marks the row used so no later pick can take it.
	 */
	private void draft() {
			// Every Go drafts against the full slot counts.
			for (int i=0;i<strTeamNames.length;i++)
				iTeamNbrOfPositionsAvailable[i]=iMaxNbrOfPositions.clone();
			// Each clipboard line is one entry; processEspnData groups the lines into one row per
			// player, using strPositions to name each player's position.
			String strEspnDataString = Clipboard.pasteText(this);
			String []strEspnData = strEspnDataString.split("\n");
 			String [][]strEspnPlayerData=TorvoVelInputData.processEspnData(strEspnData, strPositions);

			// Entries for rounds where a team gets no pick stay null and are printed as the text
			// null by writeRosters.
			String [][]strTeamRosters= new String[strTeamNames.length][iNbrOfRounds];
			int iPlayer;								// index to matched player
			for (int iRound=0;iRound<iNbrOfRounds;iRound++) {
				for (int iTeam=0;iTeam<strTeamNames.length;iTeam++) {
					// A round past the lines the user left for the team takes any position.
					String strPlayerPosition=iRound<strStrategies[iTeam].length ? strStrategies[iTeam][iRound] : "Any";
				
					// The strategy is checked against the team's open slots first; when that fails
					// the round is skipped for that team, not filled with another position.
					if (isTeamSlotOpenAtThisPosition(iTeam,strPlayerPosition)) {
						iPlayer=findPlayerAndPositionMatchInPlayerData(strEspnPlayerData,iTeam,strPlayerPosition);

						if (iPlayer>=0) {
							strTeamRosters[iTeam][iRound]=strEspnPlayerData[iPlayer][1];
							// Marks the row as taken: findPlayerAndPositionMatchInPlayerData skips
							// names starting with an underscore.
							strEspnPlayerData[iPlayer][1]="______";
						}
					}
				}
			}
			
			// Appends to whatever the input area already holds; nothing is cleared between runs.
			writeRosters(strTeamRosters);
    }

	/**
	 * For "Any", true when any position still has a slot; otherwise true only when the name equals
	 * an entry of strPositions whose count is above zero, so a name not in the list, such as
	 * lowercase "wr", gives false.
	 */
	boolean isTeamSlotOpenAtThisPosition(int iTeam,String strPosition) {
		boolean bPositionAvailable=false;

		if (strPosition.equals("Any")) {
			for (int iPosition=0;iPosition<strPositions.length;iPosition++) {
				if (iTeamNbrOfPositionsAvailable[iTeam][iPosition]>0) {
					bPositionAvailable=true;
				}
			}
			return bPositionAvailable;
		}
		// if the team needs this position 
		for (int iPosition=0;iPosition<strPositions.length;iPosition++) {
			if (strPosition.equals(strPositions[iPosition]))
				if (iTeamNbrOfPositionsAvailable[iTeam][iPosition]>0)
					bPositionAvailable=true;
		}
		return bPositionAvailable;
	}

	/**
	 * Returns the first unused player in data order whose position matches, or any unused player
	 * for "Any", among the positions with a slot still open. Returns -1 when none is found.
	 */
	private int findPlayerAndPositionMatchInPlayerData(String [][]strEspnPlayerData,int iTeam, String strPosition) {
		// Column 2 of a parsed row holds the position; a position not in strPositions, such as
		// "XX" from the parser, gives index -1 and is skipped.
		final int iPlayerPositionIndex=2;
		boolean bAnyPosition=strPosition.equals("Any");
		
		for (int iEspnPlayer=0;iEspnPlayer<strEspnPlayerData.length;iEspnPlayer++) {
			// A pick uses up a slot of the player's own position, so only a player whose position
			// still has a slot open can be taken.
			int iPosition=Arrays.asList(strPositions).indexOf(strEspnPlayerData[iEspnPlayer][iPlayerPositionIndex]);
			if (!strEspnPlayerData[iEspnPlayer][1].startsWith("_") && // used player names are replaced by underscores
					iPosition>=0 && iTeamNbrOfPositionsAvailable[iTeam][iPosition]>0 &&
					(bAnyPosition || strEspnPlayerData[iEspnPlayer][iPlayerPositionIndex].equals(strPosition))){
				// The slot of the player's own position is used up, so an "Any" pick of a WR
				// lowers the WR count: with one WR slot left, a later "WR" round finds
				// isTeamSlotOpenAtThisPosition false.
				iTeamNbrOfPositionsAvailable[iTeam][iPosition]=iTeamNbrOfPositionsAvailable[iTeam][iPosition]-1;
				return iEspnPlayer;
			}
		}
		return -1;
	}

	/**
	 * Joins each row's fields with tabs and appends one trimmed line per row to the input area.
	 */
	private void writePlayerData(String [][]strEspnPlayerData) {
		for (int iEspnPlayer=0;iEspnPlayer<strEspnPlayerData.length;iEspnPlayer++) {
			String strLine="";
			for (int j=0;j<strEspnPlayerData[iEspnPlayer].length;j++) {
				strLine+=strEspnPlayerData[iEspnPlayer][j]+"\t";
			}
			textAreaInput.append(strLine.trim()+"\n");
		}
	}

	/**
	 * Prints each team name followed by its picks, one round per line, then a blank line.
	 */
	private void writeRosters(String [][]strTeamRosters) {
		for (int iTeam=0;iTeam<strTeamNames.length;iTeam++) {
			textAreaInput.append(strTeamNames[iTeam]+"\n");
			for (int iRound=0;iRound<iNbrOfRounds;iRound++) {
				textAreaInput.append(strTeamRosters[iTeam][iRound]+"\n");
			}
			textAreaInput.append("\n");
		}
	}
}
