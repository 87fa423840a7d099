package evaluator.stack;

class CharTokens {
  /**
   * Drops spaces and unary plus and rewrites unary minus as '~'. A sign counts as unary only at
   * index 0 or directly after "(" in the input as given, spaces included.
   */
  protected static char[] convertStringExpressionToCharTokens(String strExpression) {
    StringBuilder sb = new StringBuilder();
    char[] cTokens = strExpression.toCharArray();
    for (int i = 0; i < cTokens.length; i++) {
      if (isUnaryPlus(i, cTokens) || cTokens[i] == ' ')
        ; // Don't keep the unary plus, don't keep the space.
      else { 
        if (isUnaryMinus(i, cTokens)) {
          cTokens[i] = '~';
        }
        sb.append(cTokens[i]);
      }
    }
    strExpression = sb.toString();
    
    // Redo cTokens.
    cTokens = strExpression.toCharArray();
    return cTokens;
  }

  /**
   * Check if the plus is at the beginning or preceded by (
   * in which case there is no operand, so it has to be a unary plus.
   * Do not add to the string builder. 
   */
  private static boolean isUnaryPlus(int i, char[] cTokens) {
    boolean bPlus = cTokens[i] == '+';
    boolean bFirstToken = i == 0;
    boolean bPreOpenParenthesis = i > 0 && cTokens[i - 1] == '('; 
    boolean bUnaryPlus = bPlus && (bFirstToken || bPreOpenParenthesis);
    return bUnaryPlus;
  }
  
  /**
   * Check if the minus is at the beginning or preceded by (
   * in which case there is no operand, so it has to be a unary minus.
   * If so, convert it to a tilde. 
   */
  
  private static boolean isUnaryMinus(int i, char[] cTokens) {
    boolean bMinus = cTokens[i] == '-';
    boolean bFirstToken = i == 0;
    boolean bPreOpenParenthesis = i > 0 && cTokens[i - 1] == '(';
    boolean bUnaryMinus = bMinus && (bFirstToken || bPreOpenParenthesis);
    return bUnaryMinus;
  }

}
