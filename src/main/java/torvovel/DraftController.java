/*
 * Holds the draft settings and starts the application: rounds, team names, position names,
 * per-position roster limits, per-team round strategies and the scraped player rows. The
 * constructor creates a DraftModel, which copies rounds, team names, strategies and positions
 * through the getters at that moment. It then creates a DraftView and fills each team's position
 * counts. DraftModel.draft later reads the player rows and position counts, so both must be set
 * before it runs.
 */
package torvovel;

import java.awt.EventQueue;

/**
 * <p> DraftController takes user input and initiates creation of the draft.
 * Interactions between the view and the model in MVC are performed through the controller (c).
 */
public class DraftController {
	DraftModel m;
	DraftView v;
	
	String strVersion = "2025.08.23";
	int iNbrOfRounds = 17;
	String strRotissTeamNamesString = "Team1`Team2`Team3";
	/**
	 * Split once, at field initialization, from the backtick-joined string; the string setter does
	 * not split it again.
	 */
	String[] strRotissTeamNames = strRotissTeamNamesString.split("`");
	String strRotissPositionsString = "QB`RB`WR`TE`D/ST`K";
	String[] strRotissPositions = strRotissPositionsString.split("`");
	/**
	 * Parallel to strRotissPositions by index; the limits add up to 17, the same as iNbrOfRounds.
	 */
	int[] iRequiredRotissPositions = { 2, 4, 5, 2, 2, 2 };  // = 17
	int[][] iPositionsAvailableForEachRotissTeam;
	/**
	 * Sized from the team count and round count at field initialization, so changing either later
	 * does not resize it; entries start null and hold one position name per round.
	 */
	String[][] strRotissStrategiesForEachRotissTeam = new String[strRotissTeamNames.length][iNbrOfRounds];
	
	/**
	 * Null until set; DraftModel reads each row's position from index 2.
	 */
	String[][] strEspnPlayerData;


	
	/**
	 * Creates the model and the view, then sets up the position counts.
	 */
	public DraftController() {
		
		// The model is built before initialize runs; it reads the position counts only in draft(),
		// so this order is enough.
		m = new DraftModel( this );
		v = new DraftView( this );
		
		initialize();
		
	}
	private void initialize() {
		iPositionsAvailableForEachRotissTeam = new int[strRotissTeamNames.length][iRequiredRotissPositions.length];
		// Copy initial position requirements
		for ( int i = 0; i < iPositionsAvailableForEachRotissTeam.length; i++ )
		{
			// Each team gets its own copy; without it every row would be the same array.
			System.arraycopy( iRequiredRotissPositions, 0, iPositionsAvailableForEachRotissTeam[i], 0, iRequiredRotissPositions.length );
		}

		
	}
	
	//////////////////////////////////////////////////////////////////////////
	////// GETTERS AND SETTERS //////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////
	protected int getiNbrOfRounds() {
		return iNbrOfRounds;
	}
	protected String getStrVersion() {
		return strVersion;
	}
	protected void setStrVersion( String strVersion ) {
		this.strVersion = strVersion;
	}
	protected void setiNbrOfRounds( int iNbrOfRounds ) {
		this.iNbrOfRounds = iNbrOfRounds;
	}
	protected String getstrRotissPositionsString() {
		return strRotissPositionsString;
	}
	protected void setstrRotissPositionsString( String strRotissPositionsString ) {
		// Changes only the string; strRotissPositions keeps its earlier split.
		this.strRotissPositionsString = strRotissPositionsString;
	}
	protected String[] getStrRotissPositions() {
		return strRotissPositions;
	}
	protected void setStrRotissPositions( String[] strRotissPositions ) {
		this.strRotissPositions = strRotissPositions;
	}
	protected String getStrTeamNamesString() {
		return strRotissTeamNamesString;
	}
	protected void setStrTeamNamesString( String strTeamNamesString ) {
		// Changes only the string; strRotissTeamNames keeps its earlier split.
		strRotissTeamNamesString = strTeamNamesString;
	}
	protected String[] getStrRotissTeamNames() {
		return strRotissTeamNames;
	}
	protected void setStrRotissTeamNames( String[] strRotissTeamNames ) {
		this.strRotissTeamNames = strRotissTeamNames;
	}
	protected int[] getiRequiredRotissPositions() {
		return iRequiredRotissPositions;
	}
	protected void setiRequiredRotissPositions( int[] iRequiredRotissPositions ) {
		this.iRequiredRotissPositions = iRequiredRotissPositions;
	}
	protected int[][] getiTeamNbrOfPositionsAvailable() {
		// Returns the array itself; draft() copies its rows before counting down, so these
		// starting counts stay unchanged.
		return iPositionsAvailableForEachRotissTeam;
	}
	protected void setiTeamNbrOfPositionsAvailable( int[][] iTeamNbrOfPositionsAvailable ) {
		this.iPositionsAvailableForEachRotissTeam = iTeamNbrOfPositionsAvailable;
	}
	
	protected String[][] getStrRotissStrategiesForEachRotissTeam() {
		return strRotissStrategiesForEachRotissTeam;
	}
	protected void setStrRotissStrategiesForEachRotissTeam( String[][] strRotissStrategiesForEachRotissTeam ) {
		this.strRotissStrategiesForEachRotissTeam = strRotissStrategiesForEachRotissTeam;
	}

	protected String[][] getStrEspnPlayerData() {
		return strEspnPlayerData;
	}
	protected void setStrEspnPlayerData( String[][] strEspnPlayerData ) {
		this.strEspnPlayerData = strEspnPlayerData;
	}

	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Creates the controller on the Swing event dispatch thread.
		EventQueue.invokeLater(
				new Runnable() {
					public void run() {
						try {
							new DraftController();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			);
	}
	
}
