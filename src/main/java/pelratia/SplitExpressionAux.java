package pelratia;

import java.util.Vector;

/**
 * Used to split mathematical expression into lexillogical units,
 * These units are the names of explanatory variables, those names
 * are strings composed of alphanumeric characters and the period, 
 * as well as number strings, or separators such
 * as +, -. Used to substitute in explanatory variable string names
 * for there values. 
 */
public class SplitExpressionAux {

  /**
   * Creates a list of items splutted from the expression text.
   * <br>These alternate between alpha numeric words and separators.
   * 
   * @param strExpression expression in textual formate that is to be split
   * @return an array of tokens in sequence. 
   */
  protected static String[] splitExpression(String strExpression) {
    String strExp = new String(strExpression);
    char[] cExp = strExp.toCharArray();
    StringBuilder sb = new StringBuilder();
    Vector<String> vec = new Vector<String>();
    boolean bAlphaNum = false;
    if (cExp.length > 0) {
      bAlphaNum = isAlphaNum(cExp[0]);
      sb.append(cExp[0]);
    }
    // Tokens are maximal runs of one character class, so word and separator tokens alternate.
    // Example: "a.b+2*x" gives a.b, +, 2, *, x. Adjacent separators such as "+-" or spaces stay in
    // one token, and "1e-5" splits into 1e, -, 5.
    for (int i = 1; i < cExp.length; i++) {
      boolean bTemp = isAlphaNum(cExp[i]);
      if (bAlphaNum != bTemp) {
        String strTemp = sb.toString();
        vec.add(strTemp);
        sb = new StringBuilder();
        bAlphaNum = !bAlphaNum;
      } 
      sb.append(cExp[i]);
    }
    // The last run is always added, so an empty expression yields one zero-length token.
    String strTemp = sb.toString();
    vec.add(strTemp);
    String[] strSplitExp = new String[vec.size()];
    for (int i = 0; i < vec.size(); i++) {
      strSplitExp[i] = vec.get(i);
    }
    return strSplitExp;

  }

  /**
   * Returns true if the charecter is alpha numberic or a period.
   * 
   * @param c character to test
   * @return true if alpah numeric and false if a separator:
   */
  private static boolean isAlphaNum(char c) {
    // Character.isLetter and isDigit accept Unicode letters and digits, not only ASCII.
    boolean bAlphaNum = Character.isLetter(c) ||
        Character.isDigit(c) || c == '.';
    return bAlphaNum;
  }
}
