package evaluator.array;

import java.util.ArrayDeque;

public class Evaluator {
	
	EvaluatorAux evaluatorAux = new EvaluatorAux();
	String[] strFunctions = { "LOG10", "SQRT", "LOG", "POW", "MIN", "MAX", "LAG", "EMU", "DUM", "PI", "E" };
	String strExpressionVNotation;
	
	
	char[] cTokens;

	
    /**
     * The steps run in this order. First uppercase, so later letter tests only see 'A' to 'Z'.
     * Then split relational operators into comma-separated parts, then replace variable names.
     * Spaces and signs are handled last.
     */
    Evaluator(String strExpression, String[] strVblNames) throws Exception {
        String strExpressionUpperCase = strExpression.toUpperCase();
        String strDumExpression = DumExpressions.convertToDumExpression(strExpressionUpperCase);
        strExpressionVNotation = VNotation.replaceVblNamesWithVNotation(strDumExpression, strVblNames, strFunctions);
    	cTokens = CharTokens.convertStringExpressionToCharTokens(strExpressionVNotation);
    } // Evaluator
    
    
	protected double evaluateExpression(double[] dVbls) throws Exception {
		ArrayDeque<Double> stackValues = new ArrayDeque<Double>();
		ArrayDeque<Character> stackOperators = new ArrayDeque<Character>();

		// copy original char token array for processing so that token array can be used again when evaluating
		int iLengthOfCTokers = this.cTokens.length;
		char[] cTokens = new char[iLengthOfCTokers]; 
		System.arraycopy(this.cTokens, 0, cTokens, 0, iLengthOfCTokers);
		
		// check parentheses and brackets
		if ( ! EvaluateExpression.checkParenthesesAndBrackets(cTokens)) {
			return Double.NaN;
		}

		// check for missing value
		if (EvaluateExpression.isMissingValuePresent(cTokens, dVbls)) {
			// A NaN in any referenced variable makes the whole result NaN without parsing.
			return Double.NaN;
		}

		// parse the token array
		for (int i = 0; i < cTokens.length; i++) {
			// Each parser returns the index of the last character it consumed, or i unchanged.
			// Later parsers in the same pass see that character and do not match it, and the loop
			// increment then moves past it.
			i = evaluatorAux.parseNumericalValues(i, cTokens, dVbls, stackValues);
			i = evaluatorAux.parseArrayValues(i, cTokens, dVbls, stackValues);
			i = evaluatorAux.parseOpenParentheses(i, cTokens, stackOperators);
			i = evaluatorAux.parseCloseParentheses(i, cTokens, stackValues, stackOperators);
			i = evaluatorAux.parseOperators(i, cTokens, stackValues, stackOperators);
			i = evaluatorAux.parseFunctions(i, cTokens, dVbls, stackValues);
		}

		// expression processed, now apply remaining operators on the stack
		evaluatorAux.parseRemainingOperators(cTokens, stackValues, stackOperators);

		// now the only value left on the stack is the result of the expression
		double dResult = stackValues.pop();
		return dResult;
	} // evaluateExpression

	
} // Evaluator
