/*
 * Validates a text expression once in the constructor and stores it as a character token array;
 * evaluateExpression then computes that expression for one array of variable values. The
 * constructor runs its steps in order: operand-spacing check, upper-casing and space removal,
 * parenthesis count, comparison commas, tokenization, then the check on the order of terms.
 * Evaluation walks a copy of the tokens with a value stack and an operator stack, letting
 * EvaluatorAux parse each kind of token before the remaining operators are applied.
 */
package evaluator;

import java.util.Stack;

public class Evaluator{
	
	EvaluatorAux evaluatorAux = new EvaluatorAux();
	String[] strFunctions = evaluatorAux.evaluatorFunction.strFunctions;
	char[] cTokens;

	protected Evaluator(String strTextFieldExpression, String[] strVblNamesInput) throws Exception {
		
		CheckSplitNumbers.checkSplitNumbersAndVariableNames(strTextFieldExpression);

		String strWorkingExpression = strTextFieldExpression.toUpperCase();

		// ****** NOTE ****** Spaces between input characters are ignored.	
		strWorkingExpression = strWorkingExpression.replaceAll(" ", "");
		
		CheckParentheses.checkParentheses(strWorkingExpression);
		
		ProcessCharTokens.convertStringExpressionToCharTokens(strWorkingExpression,	strVblNamesInput);
		
		strWorkingExpression = ProcessEqualityInequalitySigns.addCommasToEqualityInequalityExpressions(strWorkingExpression);
		
		char[] cTemp = ProcessCharTokens.convertStringExpressionToCharTokens(strWorkingExpression,	strVblNamesInput);
		strWorkingExpression = String.valueOf(cTemp);

		CheckExpression.checkOrdering(strTextFieldExpression, strWorkingExpression, strFunctions);
		
		cTokens = strWorkingExpression.toCharArray();	

	}

	protected double evaluateExpression(double[] dVbls) throws Exception {

		Stack<Double> stackValues = new Stack<Double>();
		Stack<Character> stackOperators = new Stack<Character>();

		int iLengthOfCTokers = cTokens.length;
		char[] cTokens = new char[iLengthOfCTokers];
		// Each call hands the parse steps a fresh copy, so the stored tokens are never passed to
		// them.
		System.arraycopy(this.cTokens, 0, cTokens, 0, iLengthOfCTokers);
		
		// A NaN in any variable the expression uses makes the result NaN without evaluating.
		if (EvaluateExpression.isMissingValuePresent(cTokens, dVbls)) return Double.NaN;		
		
		int i=0;
		// Each pass offers position i to every parser in turn, and each returns the index it
		// reached; i++ then moves past it.
		while (i<cTokens.length) {

			i = evaluatorAux.parseNumericalValues(i, cTokens, dVbls, stackValues);
			i = evaluatorAux.parseArrayValues(i, cTokens, dVbls, stackValues);
			i = evaluatorAux.parseOpenParentheses(i, cTokens, stackOperators);
			i = evaluatorAux.parseCloseParentheses(i, cTokens, stackValues, stackOperators);
			i = evaluatorAux.parseOperators(i, cTokens, stackValues, stackOperators);
			i = evaluatorAux.parseFunctions(i, cTokens, dVbls, stackValues);

			i++;
		}

		evaluatorAux.parseRemainingOperators(cTokens, stackValues, stackOperators);

		double dResult = stackValues.pop();
		
		return dResult;
	}

}
