package evaluator.stack;

class DumExpressions {
  /**
   * A strExpression that contains an inequality or an equality 
   * must have that argument embedded in a comma as an operand.
   */
  protected static String convertToDumExpression(String strExpression) throws Exception {
    // Wraps comparison operators in commas so that DUM(X>=2) becomes DUM(X,>=,2) and the operator
    // becomes its own argument. This applies to the whole expression. An operator as the last
    // character is refused.
    StringBuilder sb = new StringBuilder();
    char[] cTokens = strExpression.toCharArray();
    for (int i = 0; i < cTokens.length; i++) {
      if (cTokens[i] == '<' || cTokens[i] == '=' || 
          cTokens[i] == '!' || cTokens[i] == '>') {
        sb.append(',');
        sb.append(cTokens[i]);
        ++i;
        if (i == cTokens.length) {
          throw new Exception("A relational sign must be followed by a value.");
        }
        if (cTokens[i] == '=') {
          sb.append(cTokens[i]);
          sb.append(',');
        }
        else {
          sb.append(',');
          sb.append(cTokens[i]);
        }
      }
      else {
        sb.append(cTokens[i]);
      }
    }
    String strReturn = sb.toString();
    return strReturn;
  }
}
