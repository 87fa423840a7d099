package evaluator.array;

class VNotation {
  /**
   * Order matters. Function names followed by "(" are lowered first so the case-sensitive
   * replacement of upper-case variable names skips them; for example, a variable named S would
   * otherwise change "SQRT(" into "V[1]QRT(". The final upper-casing then restores the function
   * names and the V of V[...].
   */
  protected static String replaceVblNamesWithVNotation(String strExpression,
      String[] strVblNames, String[] strFunctions) {
    String strLowerCaseFunctions = convertFunctionsToLowerCase(strExpression, strFunctions);
    String strVNotation = convertVblNamesToVNotation(strLowerCaseFunctions, strVblNames);
    String strReplacedVblNamesWithVNotation = strVNotation.toUpperCase();  // Don't change this line!! 
    return strReplacedVblNamesWithVNotation;
  }

  /**
  * Convert function names that are followed by an open parenthesis
  * to lower case.
  */
  private static String convertFunctionsToLowerCase(String strExpression, String[] strFunctions) {
    String strConvertedExpression;
    char[] cTConvertedExpression;
    strConvertedExpression = new String(strExpression);
    cTConvertedExpression = strConvertedExpression.toCharArray();
    int i = 0;
    while (i < cTConvertedExpression.length) {
      for (int j = 0; j < strFunctions.length; j++) {
        // indexOf finds the first upper-case occurrence at or after i. A lowered occurrence no
        // longer matches, and one not followed by "(" is passed once i is beyond it, so later
        // passes of the while loop reach the next one. That loop stops once i, which advances
        // once per pass, reaches the expression length.
        int iStartLowerCase = strConvertedExpression.indexOf(strFunctions[j], i);  
        if (iStartLowerCase < 0) {
          continue;
        } else {
          int iLastLowerCase = iStartLowerCase + strFunctions[j].length();
          int iTest = iLastLowerCase;
          if (iTest < cTConvertedExpression.length && 
              cTConvertedExpression[iTest] == '(') {
            for (int k = iStartLowerCase; k < iLastLowerCase; k++) {
              cTConvertedExpression[k] = Character.toLowerCase(cTConvertedExpression[k]);
            }
            // Refreshed so the next indexOf sees the letters already lowered.
            strConvertedExpression = String.valueOf(cTConvertedExpression);
          } 
        }
      }
      i++;
    }
    strConvertedExpression = String.valueOf(cTConvertedExpression);
    
    return strConvertedExpression;
  }
  
  /**
   * Replace variable names with V[i] notation. 
   */
  private static String convertVblNamesToVNotation(String strExpression, 
      String[] strVblNames) {
    
    // Names are replaced longest first so that a name that is a substring of another (A inside AB)
    // cannot replace part of it. The numbering is 1-based: V[1] is strVblNames[0].
    String[] strVblNamesSorted = new String[strVblNames.length]; 
    int[] iVblIndices = new int[strVblNames.length];
    int[] iVblLengths = new int[strVblNames.length];
    /**
     * First create the arrays for the variable indices and their lengths.
     * Next, sort by descending size of the variable name.
     * This gets around the problem that one variable may be a substring 
     * of another variable. 
     */
    for (int i = 0; i < strVblNames.length; i++) {
      iVblIndices[i] = i;
      iVblLengths[i] = strVblNames[i].length();
    }
    for (int i = 0; i < strVblNames.length; i++) {
      for (int j = i + 1; j < strVblNames.length; j++) {
        if (iVblLengths[j] > iVblLengths[i]) {
          int iTempIndices = iVblIndices[i];
          iVblIndices[i] = iVblIndices[j];
          iVblIndices[j] = iTempIndices;
          int iTempLengths = iVblLengths[i];
          iVblLengths[i] = iVblLengths[j];
          iVblLengths[j] = iTempLengths;
        }
      }
      int iSortedIndex = iVblIndices[i];
      // After the inner loop, position i holds the longest remaining name, so it can be fixed
      // here.
      strVblNamesSorted[i] = strVblNames[iSortedIndex].toUpperCase();
    }
    String strConvertedExpression = new String(strExpression);
    for (int i = 0; i < strVblNames.length; i++) {
      // Written with a lower-case v, which the final upper-casing restores, so that a variable
      // named V cannot match it.
      String strVNotation = "v[" + (iVblIndices[i] + 1) + "]";
      // replaceAll reads each name as a regular expression.
      strConvertedExpression = strConvertedExpression.replaceAll(strVblNamesSorted[i], strVNotation);
    }
    return strConvertedExpression;
  }

}
