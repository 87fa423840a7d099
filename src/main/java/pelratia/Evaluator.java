/*
 * Prepares an expression once and then evaluates it against any number of value arrays. The
 * constructor checks the raw text, uppercases it, strips spaces, replaces variable names with V[n]
 * terms, checks the order of operands and operators and stores the resulting char tokens.
 * evaluateExpression walks those tokens through EvaluatorAux's parse methods over a value stack
 * and an operator stack, returning NaN when a variable it uses is NaN.
 */
package pelratia;

import java.util.Stack;

public class Evaluator
{
    EvaluatorAux evaluatorAux = new EvaluatorAux();
    /**
     * Declared after evaluatorAux so that field is already built when its function list is read.
     */
    String[] strFunctions = evaluatorAux.evaluatorFunction.strFunctions;
    char[] cTokens;
    String strCreateVblsVNotation;

    protected Evaluator (String strTextFieldExpression, String[] strVblNames) throws Exception
    {
        // The check needs the spaces between terms, which the replaceAll below removes.
        CheckSplitNumbers.checkSplitNumbersAndVariableNames (strTextFieldExpression);   //Must be first
        //Preprocessing
        String strWorkingExpression = strTextFieldExpression.toUpperCase();
        strWorkingExpression = strWorkingExpression.replaceAll(" ", "");
        CheckParentheses.checkParentheses (strWorkingExpression);
        strWorkingExpression = ProcessEqualityInequalitySigns.addCommasToEqualityInequalityExpressions (strWorkingExpression);
        //Variable names are replaced with the V[] notation
        strWorkingExpression = ProcessVariableNames.replaceVblNamesWithVs (strWorkingExpression,strVblNames, strFunctions);
        
        // Keeps the V-notation form of the expression before it is turned into char tokens.
        strCreateVblsVNotation = strWorkingExpression;

        CheckExpression.checkOrdering (strTextFieldExpression, strWorkingExpression, strFunctions);
        cTokens = ProcessCharTokens.convertStringExpressionToCharTokens (strWorkingExpression);
    }

    protected double evaluateExpression (double[] dVbls) throws Exception
    {
        Stack<Double> stackValues = new Stack<Double>();
        Stack<Character> stackOperators = new Stack<Character>();
            //  Copy cTokens
        int iLengthOfCTokers = cTokens.length;
        // Evaluation works on a local copy, leaving the field as the constructor built it for
        // later calls.
        char[] cTokens = new char[iLengthOfCTokers];
        System.arraycopy (this.cTokens, 0, cTokens, 0, iLengthOfCTokers);
        if (EvaluateExpression.isMissingValuePresent (cTokens, dVbls))
            return Double.NaN;
        int i = 0;
        while (i < cTokens.length)
        {
            i = evaluatorAux.parseNumericalValues (i, cTokens, dVbls, stackValues);
            i = evaluatorAux.parseArrayValues (i, cTokens, dVbls, stackValues);
            i = evaluatorAux.parseOpenParentheses (i, cTokens, stackOperators);
            i = evaluatorAux.parseCloseParentheses (i, cTokens, stackValues, stackOperators);
            i = evaluatorAux.parseOperators (i, cTokens, stackValues, stackOperators);
            i = evaluatorAux.parseFunctions (i, cTokens, dVbls, stackValues);
            // Each parse step leaves i on the last character it consumed, so this increment moves
            // to the next token.
            i++;
        }
        evaluatorAux.parseRemainingOperators (cTokens, stackValues, stackOperators);
        double dResult = stackValues.pop();
        return dResult;
    }
}
