package evaluator.stack;

import java.util.ArrayList;

class EvaluateExpression {

  protected static boolean isMissingValuePresent(char[] cTokens, double[] dVbls) {
    String strExpression = new String(cTokens);
    int[] iVblIndexes = getVblIndexes(strExpression);
    for (int i = 0; i < iVblIndexes.length; i++) {
      int iIndex = iVblIndexes[i];
      // V notation is 1-based: V[1] is dVbls[0].
      if (Double.isNaN(dVbls[iIndex - 1])) {
        return true;
      }
    }
    return false;
  }

  /**
   * Get the indexes of variable names used in the expressions.
   */  
  protected static int[] getVblIndexes(String strExpression) {

    // Returns the numbers written inside V[...] in order of appearance, duplicates included.
    ArrayList<Integer> vec = new ArrayList<Integer>();
    while (true) {
      int iLeftBracket = strExpression.indexOf("V[");  
        // No need to test for substrings because of the notation.
      if (iLeftBracket < 0) {
        break;
      }
      // Searches from the start of the remaining text, since everything up to the previous ']' has
      // been cut off.
      int iRightBracket = strExpression.indexOf("]");  
      if (iRightBracket > 0) {
        String strVbl = strExpression.substring(iLeftBracket + 2, iRightBracket);
        // Throws NumberFormatException if the bracket does not hold an integer.
        int iVbl = Integer.parseInt(strVbl);
        vec.add(iVbl);
        strExpression = strExpression.substring(iRightBracket + 1);
      }
    }
    int[] iVblIndexes = new int[vec.size()];
    for (int i = 0; i < vec.size(); i++) {
      iVblIndexes[i] = vec.get(i);
    }
    return iVblIndexes;
  } 

  /**
   * Verify that parentheses and brackets balance
   * and the names of variables start with 'V' 
   * followed by '['.
   * Throws an exception for improperly formed strExpression.  
   */
  protected static boolean checkParenthesesAndBrackets(char[] cTokens) 
      throws Exception {
    boolean bParenthesesAndBracketsBalenced = true;
    int iParentheses = 0;
    int iBrackets = 0;
    // Only the net counts are compared, so the order of opening and closing marks is not checked.
    for (int i = 0; i < cTokens.length; i++) {
      if (cTokens[i] == '(') {
        ++iParentheses;
      }
      else if (cTokens[i] == ')') {
        --iParentheses;
      }
      else if (cTokens[i] == '[') {
        ++iBrackets;
      }
      else if (cTokens[i] == ']') {
        --iBrackets;
      }
    }
    String strMessage = "";
    if (iParentheses != 0) {
      strMessage = strMessage + "Unbalanced parentheses.";
    }
    if (iBrackets != 0) {
      strMessage = strMessage + "\nUnbalanced brackets.";
    }
    if (!strMessage.equals("")) {
      bParenthesesAndBracketsBalenced = false;
      // This method either returns true or throws.
      throw new Exception(strMessage);
    }

    for (int i = 0; i < cTokens.length; i++) {
      // The expression is upper-cased, so any V, whatever its origin, must start V[.
      if (cTokens[i] == 'V') {
        if (i == cTokens.length - 1 || cTokens[i + 1] != '[') {
          throw new Exception("Variable name incorrect.\nCheck variable names.");
        }
      }
    }
    return bParenthesesAndBracketsBalenced;  
  }
}
