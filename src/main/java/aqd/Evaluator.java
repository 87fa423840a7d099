/*
 * Tokenizes an algebraic expression once, then evaluates those tokens for any number of
 * variable-value vectors. The constructor normalizes and checks the text and keeps the tokens.
 * evaluateExpression walks the tokens with a value stack and an operator stack, handing each
 * position to the EvaluatorAux parsers in a fixed order. OBS and LAG state in the shared
 * EvaluatorFunction carries over from one evaluation to the next.
 */
package aqd;

import java.util.Stack;

/**
 * This class parses and evaluates algebraic expressions.
 */
public class Evaluator {
    EvaluatorAux evaluatorAux = new EvaluatorAux();
    String[] strFunctions = evaluatorAux.evaluatorFunction.strFunctions;
    //cTokens are the translated algebraic expression: variables appear as [index]
    char[] cTokens;
    String strCreateVblsVNotation;

protected Evaluator(String strTextFieldExpression, String[] strVblNamesInput) throws Exception {
    // This check runs on the text as typed, so it sees the case and spacing that the next two
    // steps erase.
    CheckSplitNumbers.checkSplitNumbersAndVariableNames(strTextFieldExpression);
    // Uppercasing lets lowercase function names match, because a function name is recognized only
    // by the letters A to Z.
    String strWorkingExpression = strTextFieldExpression.toUpperCase();
    strWorkingExpression = strWorkingExpression.replaceAll(" ", "");
    //checking number of parentheses etc
    CheckParentheses.checkParentheses(strWorkingExpression);
    ProcessCharTokens.convertStringExpressionToCharTokens(strWorkingExpression, strVblNamesInput);
    strWorkingExpression = ProcessEqualityInequalitySigns.addCommasToEqualityInequalityExpressions(strWorkingExpression);
    //Translate the expression, including the equality and inequality information, into tokens
    char[] cTemp = ProcessCharTokens.convertStringExpressionToCharTokens(strWorkingExpression, strVblNamesInput);
    strWorkingExpression = String.valueOf(cTemp);
    strCreateVblsVNotation = strWorkingExpression;
    CheckExpression.checkOrdering(strTextFieldExpression, strWorkingExpression, strFunctions );
    cTokens = strWorkingExpression.toCharArray();
}



protected double evaluateExpression(double[] dVbls) throws Exception {
    Stack<Double> stackValues = new Stack<Double>();//Values and Operators stacks
    Stack<Character> stackOperators = new Stack<Character>();
    int iLengthOfCTokers = cTokens.length;
    char[] cTokens = new char[iLengthOfCTokers];
    System.arraycopy(this.cTokens, 0, cTokens, 0, iLengthOfCTokers);
    if(EvaluateExpression.isMissingValuePresent(cTokens, dVbls)) {
        return Double.NaN;
    }
    // Each parser returns the index of the last token it consumed, or i unchanged, and the loop's
    // increment then moves past that token. parseFunctions must run after parseCloseParentheses
    // because it returns the index of its own ')'. If it ran earlier, the close-parenthesis parser
    // would try to match that ')' against the operator stack.
    for (int i = 0; i < cTokens.length; i++) {
        i = evaluatorAux.parseNumericalValues(i, cTokens, dVbls, stackValues);
        i = evaluatorAux.parseArrayValues(i, cTokens, dVbls, stackValues);
        i = evaluatorAux.parseOpenParentheses(i, cTokens, stackOperators);
        i = evaluatorAux.parseCloseParentheses(i, cTokens, stackValues, stackOperators);
        i = evaluatorAux.parseOperators(i, cTokens, stackValues, stackOperators);
        i =  evaluatorAux.parseFunctions(i, cTokens, dVbls, stackValues);
    }
    evaluatorAux.parseRemainingOperators(cTokens, stackValues, stackOperators);
    double dResult = stackValues.pop();
    return dResult;
}

}
