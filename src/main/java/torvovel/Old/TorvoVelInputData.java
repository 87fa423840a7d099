package torvovel.Old;

import java.util.Vector;

// all the functions to do ESPN input

class TorvoVelInputData {

	
	/**
	 * A line starting with "PLAYER" begins a record that takes lines +1, +3 and +4 (position). The
	 * line before " PROJECTIONS" is also added. The line before " OUTLOOK" is added and closes the
	 * record; the last line closes a record the data ends in.
	 */
	protected static String[][] processEspnData(String []strEspnData,String []strPositions) { 	// returns EspnPlayerData,
		Vector<String[]> vecEspnPlayerData=new Vector<String[]>(0);
		String strLine="";
		int iLine=0;
		int iLastLine=strEspnData.length;
		for (;iLine<iLastLine;iLine++) {
			// A "PLAYER" line among the last four lines is too near the end to begin a record.
			if (strEspnData[iLine].startsWith("PLAYER") && iLine+4<iLastLine) {
				strLine+=strEspnData[iLine+1];
				strLine+="\t"+strEspnData[iLine+3];
				strLine+="\t"+parsePosition(strEspnData[iLine+4],strPositions);			// position
			}
			else if (strEspnData[iLine].indexOf(" PROJECTIONS")>=0){
				strLine+="\t"+strEspnData[iLine-1] ;
			}
			else if (strEspnData[iLine].indexOf(" OUTLOOK")>=0) {
				strLine+="\t"+strEspnData[iLine-1] ;
				// Splits a D/ST entry's name and position into separate fields.
				strLine = strLine.replace(" D/ST", "\tD/ST");
				String strOnePlayerData[] = strLine.split("\t");
				vecEspnPlayerData.addElement(strOnePlayerData);
				strLine="";
			}
		}
		if (strLine.equals(""))
			;
		else {
			// A record the data ends in before its OUTLOOK line is kept, with the last line.
			strLine+="\t"+strEspnData[iLine-1] ;
			strLine = strLine.replace(" D/ST", "\tD/ST");
			vecEspnPlayerData.addElement(strLine.split("\t"));
		}
		
		String[][]strEspnPlayerData = new String[vecEspnPlayerData.size()][];

		for (int iEspnPlayer=0;iEspnPlayer<strEspnPlayerData.length;iEspnPlayer++)
			strEspnPlayerData[iEspnPlayer]= vecEspnPlayerData.elementAt(iEspnPlayer);	
		
		return strEspnPlayerData;
	}

	/**
	 * Returns the first position in array order that ends the line, or "XX" when none does.
	 */
	private static String parsePosition(String strTeamPositionLine,String []strPositions) {
		
		for (int iPosition=0;iPosition<strPositions.length;iPosition++) {
			if (strTeamPositionLine.endsWith(strPositions[iPosition]))
					return strPositions[iPosition];
		}
		return "XX";
	}
}
