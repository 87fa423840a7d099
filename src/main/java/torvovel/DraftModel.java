package torvovel;

import fwgeneral.swing.JWindowUtility;

/**
 * <p> DraftModel reads ESPN data and initiates creation of the draft.
 */
public class DraftModel {
	DraftController c;
	int iNbrOfRounds;
	String[] strRotissTeamNames;
	int iNbrOfRotissTeams;
	String[][] strRotissStrategiesForEachRotissTeam; // Round-Position,for-each- drafter;
	String[] strRotissPositions; // positions names array;
	int iNbrOfRotissPositions;
	int[][] iPositionsAvailableForEachRotissTeam; // row=drafter team, col = position remaining to be drafted
	String[][] strEspnPlayerData;
	int iNbrOfEspnPlayers;
	boolean[] bEspnPlayerAssigned;

	////// CONSTRUCTOR //////////////////////////////////////////////
	public DraftModel( DraftController c )
	{
		this.c = c;
		
		iNbrOfRounds                      = c.getiNbrOfRounds();
		strRotissTeamNames                = c.getStrRotissTeamNames();
		iNbrOfRotissTeams                 = strRotissTeamNames.length;
		strRotissStrategiesForEachRotissTeam = c.getStrRotissStrategiesForEachRotissTeam();
		strRotissPositions                = c.getStrRotissPositions();
		iNbrOfRotissPositions             = strRotissPositions.length;
	}

	/////// DRAFT //////////////////////////////////////////////
	protected void draft()
	{
		strEspnPlayerData = c.getStrEspnPlayerData();
		iNbrOfEspnPlayers  = strEspnPlayerData.length;
		
		// The counts are copied on every call, and assignments are reset below, so draft() starts
		// from the full requirements each time.
		int[][] iPositionsAvailableForEachRotissTeam = c.getiTeamNbrOfPositionsAvailable();
		
		// Takes the column count from row 0, so at least one team is required.
		this.iPositionsAvailableForEachRotissTeam = new int[iNbrOfRotissTeams][iPositionsAvailableForEachRotissTeam[0].length];
		// Copy initial position requirements
		for ( int iPositions = 0; iPositions < iPositionsAvailableForEachRotissTeam.length; iPositions++ )
		{
			System.arraycopy( iPositionsAvailableForEachRotissTeam[iPositions], 0, this.iPositionsAvailableForEachRotissTeam[iPositions], 0, 
				iPositionsAvailableForEachRotissTeam[iPositions].length );
		}
		
		bEspnPlayerAssigned = new boolean[iNbrOfEspnPlayers]; 
		
		String[][][] strRostersWithPlayerInfo = new String[iNbrOfRotissTeams][iNbrOfRounds][]; 

		// Round is the outer loop: every team picks once per round, in the same team order each
		// round.
		for ( int iRound = 0; iRound < iNbrOfRounds; iRound++ )
		{	
			for ( int iTeam = 0; iTeam < iNbrOfRotissTeams; iTeam++ )
			{						
				// A round past the lines the user left for the team takes any position.
				String strPlayerPositionToBeAdded = iRound < strRotissStrategiesForEachRotissTeam[iTeam].length
						? strRotissStrategiesForEachRotissTeam[iTeam][iRound] : "Any";
				
				int iEspnPlayer = getEspnPlayerAssignedToRotissTeam( iTeam, strPlayerPositionToBeAdded );
				
				// Stores a reference to the player row, not a copy.
				strRostersWithPlayerInfo[iTeam][iRound] = strEspnPlayerData[iEspnPlayer];
			}
		}

		c.v.writeRostersWithPlayerInfo( strRostersWithPlayerInfo );
	}
	
	
	/////// GET ESPN PLAYER ASSIGNED TO ROTISS TEAM //////////////////////////////////////////////
	private int getEspnPlayerAssignedToRotissTeam( int iTeam, String strPlayerPositionToBeAdded )
	{
		// Column 2 of each player row holds the position.
		int iIndexOfPlayerPositionInSourceArray = 2;
		
		boolean bAnyPosition = strPlayerPositionToBeAdded.equals( "Any" );
		
		String strThisPlayerPosition = "";
		// Players are scanned in array order, so the earliest unassigned matching row is taken.
		for ( int iEspnPlayer = 0; iEspnPlayer < iNbrOfEspnPlayers; iEspnPlayer++ )
		{
			if ( ! bEspnPlayerAssigned[iEspnPlayer] )
			{
				strThisPlayerPosition     = strEspnPlayerData[iEspnPlayer][iIndexOfPlayerPositionInSourceArray];
				int iThisPlayerPositionIndex = getPlayerPositionIntIndex( strThisPlayerPosition );
				
				// Players whose position is not in the list, such as "XX", are never picked.
				if ( iThisPlayerPositionIndex >= 0 )
				{
					// If the number of available positions at this position for this team is non-zero.
					if ( iPositionsAvailableForEachRotissTeam[iTeam][iThisPlayerPositionIndex] > 0 )
					{
						// and if any position is OK
						if ( bAnyPosition ||
								// or if desired position matches available position...
							strEspnPlayerData[iEspnPlayer][iIndexOfPlayerPositionInSourceArray].equals( strPlayerPositionToBeAdded ) )
						{
							// and if the count at this position is not negative
							if ( iPositionsAvailableForEachRotissTeam[iTeam][iThisPlayerPositionIndex] >= 0 )
							{
								bEspnPlayerAssigned[iEspnPlayer] = true;
								// Reduce number of available positions for this position.
									iPositionsAvailableForEachRotissTeam[iTeam][iThisPlayerPositionIndex]--;
								return iEspnPlayer;
							}
						}
					}
				}
			}
		}
		
		// No unassigned player fits; the program exits, so the return only satisfies the compiler.
		String strMessage = "No unassigned player at this position: " + strPlayerPositionToBeAdded + ".";
		JWindowUtility.reportMessage( "Error", strMessage );
		System.exit(0);
		return -1;
	}
	private int getPlayerPositionIntIndex( String strThisPlayerPosition )
	{
		for ( int iPlayerPosition = 0; iPlayerPosition < c.strRotissPositions.length; iPlayerPosition++ )
		{
			if ( strThisPlayerPosition.equals( c.strRotissPositions[iPlayerPosition] ) )
			{
				return iPlayerPosition;
			}
		}
		return -1; // Unknown position
	}

	/////// SORT METHOD //////////////////////////////////////////////
	protected static void sortArray(String[][] strArray, int iSortColumn)
	{
		// Sorts the rows in descending order of the numeric value in iSortColumn (0-based).

		int iArrayLength = strArray.length;

		for (int i = 0; i < iArrayLength; i++ )
		{
			for(int j=i+1; j<iArrayLength; j++ )
			{
				double dArrayValueI = convertToNumber( strArray[i][iSortColumn] );
				double dArrayValueJ = convertToNumber( strArray[j][iSortColumn] );
							
                if(dArrayValueI<dArrayValueJ)
                {
                   String[] strTemp = strArray[i];
                   strArray[i]      = strArray[j];
                   strArray[j]      = strTemp;
                }
			}
		}
	}
	
	/**
	 * Only NumberFormatException is caught, so a null cell still throws NullPointerException.
	 */
	private static double convertToNumber( String strNumber )
	{
		double dNumber;
		
  		try {
  			dNumber = Double.valueOf( strNumber );
		} catch (NumberFormatException e) {
			// Non-numeric values become the smallest number, so those rows sink to the end.
			dNumber = Double.NEGATIVE_INFINITY;
		}
  		
  		return dNumber;
	}
}
