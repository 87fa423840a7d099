package torvovel;

import java.util.Vector;

public class DraftModelFile {

	/////// PROCESS ESPN DATA //////////////////////////////////////////////
	protected static String[][] processEspnData( String[] strEspnData, String[] strRotissPositions )
	{
		String[]             strOnePlayerData;
		Vector<String[]>   vecEspnPlayerData = new Vector<String[]>(0);
		String[][]           strEspnPlayerData;

			String strLine="";
			int	i = 0;
			int iLastLine = strEspnData.length;
			
			if ( strEspnData[i].indexOf( "D/ST" ) >= 0 )
			{
				// A first line holding a defense's name has lost its PLAYER line above it, so the
				// index stays on the first line and the scan below skips to the next player.
				i = Math.max( i - 2, 0 );
			}
			
			while ( i < iLastLine )
			{	
				// This is not driven by the number of rounds -- just scrape data from each line with appropriate label, ignoring order.
				while ( i < iLastLine && strEspnData[i].indexOf( "PLAYER" ) < 0 )
				{
					i++;
				}
				// The lines after the last player's OUTLOOK label hold no further player, nor does a
				// PLAYER line too near the end for its name and position lines.
				if ( i + 4 >= iLastLine )
				{
					break;
				}
				// For a defense, the name line ends in "D/ST" and no position line is read.
				if ( strEspnData[i+3].endsWith( "D/ST" ) )
				{
					i++;
					strLine += strEspnData[i];
					i+=2;
					strLine += "\t" + strEspnData[i];
				}
				else
				{
					i++;
					strLine += strEspnData[i];

					i+=2;
					strLine += "\t" + strEspnData[i];

					i++;
					strLine += "\t" + parsePosition( strEspnData[i], strRotissPositions );
				}

				// The projections value is on the line before the PROJECTIONS label.
				while ( i < iLastLine - 1 && strEspnData[i].indexOf( " PROJECTIONS" ) < 0 )
				{
					i++;
				}
				strLine += "\t" + strEspnData[i-1]; 
				
				while ( i < iLastLine - 1 && strEspnData[i].indexOf( " OUTLOOK" ) < 0 )
				{
					i++;
				}
				strLine += "\t" + strEspnData[i-1]; // Line before the OUTLOOK label

				// Split the D/ST suffix of a defense/special teams name into its own field
				strLine = strLine.replace( " D/ST", "\tD/ST" );
								
				strOnePlayerData  = strLine.split("\t");

				vecEspnPlayerData.addElement( strOnePlayerData );
				strLine = "";
				// Moves past the OUTLOOK label so the next search starts after it.
				i++;
			}
			
			if ( ! strLine.equals( "" ) )
			{
				strLine += "\t" + strEspnData[i-1];
			}
			
			strEspnPlayerData = new String[vecEspnPlayerData.size()][];
			for ( int iEspnPlayer = 0; iEspnPlayer < strEspnPlayerData.length; iEspnPlayer++ )
			{
				strEspnPlayerData[iEspnPlayer] = vecEspnPlayerData.elementAt(iEspnPlayer);
			}
			
			return strEspnPlayerData;
	}

	/////// PARSE POSITION //////////////////////////////////////////////
	private static String parsePosition( String strTeamPositionLine, String[] strPositions )
	{
		// Positions are tested in list order; the first suffix match wins.
		for ( int i = 0; i < strPositions.length; i++ )
		{
			if ( strTeamPositionLine.endsWith( strPositions[i] ) )
			{
				return strPositions[i];
			}
		}
		// Any name not in the position list makes the player unpickable in DraftModel.
		return "XX";
	}
	
}
