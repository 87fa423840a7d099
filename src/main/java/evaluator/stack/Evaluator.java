package evaluator.stack;

import java.util.ArrayDeque;

public class Evaluator {

  EvaluatorAux evaluatorAux = new EvaluatorAux();
  /**
   * Names must be upper case because the expression is upper-cased before they are matched.
   */
  String[] strFunctions = {"LOG10", "SQRT", "LOG", "POW", "MIN", "MAX", 
      "LAG", "EMU", "DUM", "PI", "E"};
  String strExpressionVNotation;
  char[] cTokens;
  
  /**
   * @param strExpression - the original string expression
   * @param strVblNames - the list of names in the expression
   */
  Evaluator(String strExpression, String[] strVblNames) throws Exception {
    String strExpressionUpperCase = strExpression.toUpperCase();
    String strDumExpression = DumExpressions.convertToDumExpression(strExpressionUpperCase);
    strExpressionVNotation =
        VNotation.replaceVblNamesWithVNotation(strDumExpression, strVblNames, strFunctions);
    cTokens = CharTokens.convertStringExpressionToCharTokens(strExpressionVNotation);
  }
  
  /**
   * Main method for parsing an expression.
   *
   * The method takes an input cTokens and processes from left to right.
   * 1. When it encounters a number, it pushes it onto a number stack.
   * 2. When it encounters a variable, it pushes V[i] onto a 
   *     number stack for the corresponding value of the ith variable.
   * 3. In encounters a numeric array value, it looks up the value and 
   *     pushes it onto a the value stack.
   * 4. When it encounters an open parentheses, it pushes it on the operand stack
   * 5. When it encounters an operator, it checks the operand stack.
   * If the stack is empty or
   *   contains an open parenthesis on top, it pushes it onto the stack.
   * Otherwise, it pops the operator from the operand stack and calls 
   *   this the new operator. 
   * It compares precedence of the old operator with the
   *   new operator.
   * 5a. If the old stack has lower precedence, it is pushed onto the 
   *   operand stack.
   * 5b. Otherwise, it calls the corresponding function with the values.
   * 6. When it encounters a close parentheses, it pops from the stack 
   *   until it encounters an open parentheses.
   *   These values are placed in a queue and then the stack is reveresed. 
   *   The oldest operator is popped from the reversed stack and processed 
   *   by looking at the corresponding number of values for that operator.  
   *   The newer operators are processed until the stack is empty.
   * @throws Exception 
   */
  protected double evaluateExpression(double[] dVbls) throws Exception {
    ArrayDeque<Double> stackValues = new ArrayDeque<Double>();
    ArrayDeque<Character> stackOperators = new ArrayDeque<Character>();
    
    /**
     * Check array of variables for any missing values, return if so.
     */
    int iLengthOfCTokers = cTokens.length;
    // Works on a copy so nothing done while parsing alters the tokens built once in the
    // constructor and reused by later calls.
    char[] cTokens = new char[iLengthOfCTokers];
    System.arraycopy(this.cTokens, 0, cTokens, 0, iLengthOfCTokers);
         
    boolean bVerified = EvaluateExpression.checkParenthesesAndBrackets(cTokens);  
    if (!bVerified) {
      return Double.NaN;
    }
    // A NaN in any referenced variable makes the whole result NaN.
    if (EvaluateExpression.isMissingValuePresent(cTokens, dVbls))  {
      return Double.NaN;
    }
    int i = 0;
    while (i < cTokens.length) {
      /**
       * Start by looking for numerical tokens.
       */
      i = evaluatorAux.parseNumericalValues(i, cTokens, dVbls, stackValues);
      
      /**
       * Look for array of values, if any.
       */
      i = evaluatorAux.parseArrayValues(i, cTokens, dVbls, stackValues);
      
      /**
       * Look for open parentheses,  operators, functions, close parentheses. 
       */
      i = evaluatorAux.parseOpenParentheses(i, cTokens, stackOperators);
      i = evaluatorAux.parseCloseParentheses(i, cTokens, stackValues, stackOperators);
      i = evaluatorAux.parseOperators(i, cTokens, stackValues, stackOperators);
      i = evaluatorAux.parseFunctions(i, cTokens, dVbls, stackValues);        
      ++i;
    }
    /**
     * At end of expression.
     * Process the remaining operators until stackOperators is empty 
     * and finally return the one value in stackValues.
     */
    evaluatorAux.parseRemainingOperators(cTokens, stackValues, stackOperators);
    // The single value left is the result. An expression that leaves no value makes pop throw
    // NoSuchElementException.
    double dResult = stackValues.pop();
    return dResult;
  }
  
}
