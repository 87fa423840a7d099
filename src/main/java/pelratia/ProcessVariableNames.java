package pelratia;

class ProcessVariableNames {
	
		/**
		 * These steps must run in this order. Functions go to lower case so the upper-case name
		 * search skips them. Names then become lower-case v markers. The final toUpperCase
		 * restores the function names. Example with names {Y, Y1}: "LOG(Y1)+Y" becomes
		 * "log(Y1)+Y", then "log(v[2])+v[1]", then "LOG(V[2])+V[1]".
		 */
		protected static String replaceVblNamesWithVs(String strExpression, 
												String [] strVblNames,
												String [] strFunctions) throws Exception {
		//
		//	A variable name can be the subset of a different name; for example,
		//		the following two names need to be differentiated
		//				Y, Y1
		//	For this reason careful coding is required.
		//
			String strLowerCaseFunctions = 
				convertFunctionsToLowerCase(strExpression, strFunctions);
			String strVNotation = 
				convertVblNamesToVNotation(strLowerCaseFunctions, strVblNames);
			String strReplacedVblNamesWithVNotation = strVNotation.toUpperCase();
		
			return strReplacedVblNamesWithVNotation;
		}
		/**
		 * Pass i lowers at most the first upper-case occurrence of each name at or after i, because
		 * indexOf searches the refreshed string from i. The while loop repeats the passes, and i
		 * advances once per pass, so every occurrence is looked at.
		 */
		private static String convertFunctionsToLowerCase(
												String strExpression,
												String [] strFunctions){
		//
		// Function names that are followed by a left parenthesis are
		// converted to lower case so that they are not replaced as
		// variable names.
		//
			String strConvertedExpression = new String(strExpression);
			char [] cTConvertedExpression = strConvertedExpression.toCharArray();
			int i = 0;
			while(i<cTConvertedExpression.length){
				for(int j=0; j<strFunctions.length; j++){
					int iStartLowerCase = strConvertedExpression.indexOf(strFunctions[j], i);
					if(iStartLowerCase >= 0){
//
// Is the function name followed by a left parenthesis?
//
						int iLastLowerCase = iStartLowerCase 
												+ strFunctions[j].length();
						int iTest = iLastLowerCase;
						if (iTest < cTConvertedExpression.length
								&& cTConvertedExpression[iTest] == '(') {
//
//	There is a fully qualified function expression; change the 
//       entire function name to lower case.
//
							for(int k=iStartLowerCase; k<iLastLowerCase; k++){
		                        cTConvertedExpression[k] = 
		                                Character.toLowerCase(cTConvertedExpression[k]);
							}
							// The string is refreshed so the next indexOf no longer sees the
							// lowered name.
							strConvertedExpression = String.valueOf(cTConvertedExpression);
						}
					}
				}
				i++;
			}
			strConvertedExpression = String.valueOf(cTConvertedExpression);
			return strConvertedExpression;
		}
		private static String convertVblNamesToVNotation(
												String strExpression,
												String [] strVblNames)
												throws Exception {
		/*
		 * convertVblNamesToVNotation
		 *
		 * This method
		 *              - Replaces variable names with v notation, v[n], where n
		 *                is the index of the variable name plus one.
		 *
		 * The names are replaced in order of descending variable name 
		 * 		lengths; for example, Y1 is replaced before Y, so that Y1 is
		 * 		not altered by an earlier replacement of Y.
		 */

			int [] iSortedIndicesOfVblNames = sortIndicesOfVblNames(strVblNames);
		
			String strConvertedExpression = new String(strExpression);
			for(int i=0; i<strVblNames.length; i++){
				String strVNotation = 
						"v[" + (iSortedIndicesOfVblNames[i]+1) + "]";
				String strVblNameUppercase = strVblNames[iSortedIndicesOfVblNames[i]].toUpperCase();
				// String.replace is case sensitive, so names are matched only in upper case. The
				// inserted 'v' is lower case, which keeps later upper-case names from matching it.
				strConvertedExpression = strConvertedExpression.replace(strVblNameUppercase, strVNotation);
			}
			checkForValidVblNames(strConvertedExpression);
			
			return strConvertedExpression;
		}
		/**
		 * This is an exchange sort on length, longest first. Only a strictly longer name triggers
		 * a swap. Names {Y, Y1, Y12} give indices {2, 1, 0}.
		 */
		protected static int [] sortIndicesOfVblNames(String [] strVblNames){
		/*
		 * Important:  Set up temporary arrays with the strVblNames sorted in 
		 * 		order of decreasing length.  This array must start with the 
		 * 		highest number of characters and gradually work down to the 
		 * 		lowest number of characters
		 */ 
			String [] strVblNamesSorted = new String[strVblNames.length];
			int [] iSortedIndicesOfVblNames = new int[strVblNames.length];
			int [] iVblLengths = new int[strVblNames.length];
		
			for(int i=0; i<strVblNames.length; i++){
				iSortedIndicesOfVblNames[i] = i;
				iVblLengths[i] = strVblNames[i].length();
			}
			for(int i=0; i<strVblNames.length; i++){
				for(int j=i+1; j<strVblNames.length; j++){
//
//				Here the strVblNames are sorted in order of decreasing length.
//		 			Important here is the array of integers iSortedIndicesOfVblNames not
//		 				the array of names, strVblNamesSorted.
//
					if(iVblLengths[j]>iVblLengths[i]){
						int iTempIndices = iSortedIndicesOfVblNames[i];
						iSortedIndicesOfVblNames[i] = iSortedIndicesOfVblNames[j];
						iSortedIndicesOfVblNames[j] = iTempIndices;
//
//						Match the switch in the array containing the lengths 
//						of the names
//
						int iTempLengths = iVblLengths[i];
						iVblLengths[i] = iVblLengths[j];
						iVblLengths[j] = iTempLengths;
					}
				}
				int iSortedIndex = iSortedIndicesOfVblNames[i];
		        strVblNamesSorted[i] = strVblNames[iSortedIndex].toUpperCase();
			}
		    return iSortedIndicesOfVblNames;
		}
		/**
		 * A letter or digit directly before a marker, or directly after its ']', means a name was
		 * replaced inside a longer word. With the single name Y, "XY" becomes "Xv[1]" and is
		 * rejected. Blanks are dropped first, so "X v[1]" is rejected too.
		 */
		private static void checkForValidVblNames(String strExpression)throws Exception{

			char [] cTokens = strExpression.toCharArray();
			StringBuilder sb = new StringBuilder();
		
			for(int iToken = 0; iToken < cTokens.length; iToken++) {
				if (cTokens[iToken] == ' ') {
	                // Remove all blanks;
	                continue;
	            }
				sb.append(cTokens[iToken]);
			}
			String strExpressionNoBlanks = sb.toString();
			
			char [] cTokensNoBlanks = strExpressionNoBlanks.toCharArray();
	        for(int iToken = 0; iToken < cTokensNoBlanks.length; iToken++) {
	            if (cTokensNoBlanks[iToken] == 'v') {
	                if (iToken>0 && isLetterOrDigit(cTokensNoBlanks[iToken-1])) {
	                    String strMessage = "Invalid variable name.";
	                	throw new Exception("checkForValidVblNames Error`" + strMessage);
	                }
	                int iRightBracketIndex = strExpressionNoBlanks.indexOf(']', iToken);
	                // A ']' at the very end has no following character to test.
	                if (iRightBracketIndex !=  cTokensNoBlanks.length-1) {
	                	if (isLetterOrDigit(cTokensNoBlanks[iRightBracketIndex+1])) {
	                        String strMessage = "Invalid variable name.";
	                    	throw new Exception("checkForValidVblNames Error`" + strMessage);
	                	}
	                }
	            }
	        }
		}
		private static boolean isLetterOrDigit(char cToken) {
	    // isAlphabetic also accepts letters outside ASCII.
	    boolean bAlphaOfDigit = 
	    				Character.isAlphabetic(cToken) || Character.isDigit(cToken);
	    	return bAlphaOfDigit;
		}

}
