package evaluator;

import java.util.Stack;
import java.util.Vector;

/**
 * Shunting-yard helpers over one token array, with numbers on stackValues and operators on
 * stackOperators. Each parse method returns the index of the last token it consumed, so the
 * caller's loop must advance past it.
 */
class EvaluatorAux
{
	EvaluatorFunction evaluatorFunction = new EvaluatorFunction();
	
	protected int parseNumericalValues(int i,
						 char[] cTokens,
						 double[] dVbls,
						 Stack<Double> stackValues) throws Exception
	{
		if ( isTokenArrayCompletelyProcessed(i, cTokens) )
			return i;

		if ( isNumericalValue(i, cTokens) )
			i = getNumericalValue(i, cTokens, stackValues);

		return i;
	}

	private int getNumericalValue(int i,
							char[] cTokens,
							Stack<Double> stackValues) throws Exception
	{
		StringBuilder sb = new StringBuilder();
		// '~' is the unary minus mark set by ProcessCharTokens.convertUnaryTokens.
		boolean bMinus = (cTokens[i] == '~');
		if (bMinus) i++;
		
		while ( isNumericalValue(i, cTokens) )
		{
			sb.append(cTokens[i]);
			i++;
		}
		String strNumericalValue = sb.toString();
	
		// Push the value onto the stack.
		stackValues.push( convertStringToDoubleValue(strNumericalValue, bMinus) );

		// Step back onto the last digit, because the caller increments i after every parse.
		i--; // Next token will be an operator.
		return i;
	}

	private Double convertStringToDoubleValue(String strValue, boolean bMinus) throws Exception
	{
		if (bMinus) strValue = "-" + strValue;
		// With bMinus, "3.5" becomes -3.5. Malformed text such as "1.2.3" makes Double.parseDouble
		// throw NumberFormatException.
		return Double.parseDouble(strValue);
	}
	
	protected int parseArrayValues(int i,
							char[] cTokens,
							double[] dVbls,
							Stack<Double> stackValues) throws Exception
	{
		if ( isTokenArrayCompletelyProcessed(i, cTokens) )
			return i;

		if ( isArrayValue(i, cTokens) )	// Example: [0]
			i = getVblArrayValue(i, cTokens, dVbls, stackValues);

		return i;
	}

	private int getVblArrayValue(int i,
							char[] cTokens,
							double[] dVbls,
							Stack<Double> stackValues) throws Exception
	{
		StringBuilder sb = new StringBuilder();

		boolean bUnaryMinus = (cTokens[i] == '~');
		if (bUnaryMinus) i++;
		
		// Variables arrive as "[n]" or "~[n]". The returned i is the index of ']'.
		while (cTokens[i] != '[') // x[0]
			i++;
		i++; // Skip '['.
		
		while (cTokens[i] != ']') // 0
		{
			sb.append(cTokens[i]);
			i++;
		}
		String strVblIndex = sb.toString();
		// A non-integer index such as "[a]" throws NumberFormatException here.
		int iVblIndex = Integer.valueOf(strVblIndex);

		// Index must lie in 0..dVbls.length-1. For a length of 3, only [0]..[2] are accepted.
		if (iVblIndex >= 0 && iVblIndex < dVbls.length)
		{
			double dValue = dVbls[iVblIndex];
			if (bUnaryMinus)
				dValue = -dValue;

			stackValues.push(dValue);
		}	
		else
			throw new Exception("EvaluatorAux`getVblArrayValue:" +
				" Vbl index " + iVblIndex + "incorrect.");

		return i;
	}
	
	protected int parseOpenParentheses(int i, char[] cTokens, Stack<Character> stackOperators) throws Exception
	{
		if ( isOpenParenthesis(i, cTokens ) )
			// Always push to operator stack.
			stackOperators.push(cTokens[i]);

		return i;
	}

	protected int parseCloseParentheses(int i, char[] cTokens,
			Stack<Double> stackValues,
			Stack<Character> stackOperators) throws Exception
	{
		// Reduces everything back to the matching '('. If no '(' is on the stack, peek throws
		// EmptyStackException.
		if ( isCloseParenthesis(i, cTokens ) )
		{
			// Until the matching open parenthesis is reached:
			while (stackOperators.peek() != '(')
			{
				//  > Apply last operator: stackValue1 OP stackValue0
				//  > e.g. X_1 + X_2
				//  > e.g. X_1 * X_2
				stackValues.push
				(
					applyOperator
					(
						stackOperators.pop(),		// operator
						stackValues.pop(),			// right-most value on stackValues
						stackValues.pop()     		// second value on stackValues
					)
				);
			}
			// Get rid of the open parenthesis still on stack.
			stackOperators.pop();
		}

		return i;
	}

	/**
	 * Before the new operator is pushed, stacked operators of equal or higher precedence are
	 * applied first.
	 */
	protected int parseOperators(int i,
						char[] cTokens,
						Stack<Double> stackValues,
						Stack<Character> stackOperators) throws Exception
	{
		if ( isOperator(i, cTokens ) )
		{
			while ( !stackOperators.isEmpty() )
			{
				if ( hasPrecedence(cTokens[i], stackOperators.peek()) )
				{
					//  > Apply last operator: stackValue1 OP stackValue0
					//  > e.g. X_1 + X_2
					//  > e.g. X_1 * X_2
					stackValues.push
					(
						applyOperator
						(
							stackOperators.pop(),		// operator
							stackValues.pop(),			// right-most value on stackValues
							stackValues.pop()     		// second value on stackValues
						)
					);
				}
				else
					break;
			}

			// Always push the operator to the stack
			// once the values above are processed.
			stackOperators.push(cTokens[i]);
		}

		return i;
	}

	/**
	 * Runs after all tokens are read. For a well-formed expression this leaves the result as the
	 * only value on stackValues.
	 */
	protected void parseRemainingOperators(char[] cTokens,
									Stack<Double> stackValues,
									Stack<Character> stackOperators) throws Exception
	{
		while ( !stackOperators.isEmpty() )
		{
			stackValues.push(
				applyOperator
				(
					stackOperators.pop(),		// stackOperator POP
					stackValues.pop(),			// right-most value on stackValues
					stackValues.pop()     		// second value on stackValues
				)
			);
		}
	}

	/**
	 * True when the stacked operator2 must be applied before operator1 is pushed. Returning false
	 * at '(' stops the reduction there. Equal precedence gives true, so "8-3-2" is (8-3)-2 = 3.
	 * For "2+3*4" the '+' stays pending, giving 14.
	 */
	private boolean hasPrecedence(char operator1, char operator2) throws Exception
	{
		if (operator2 == '(' || operator2 == ')')
			return false;

		if ( (operator1 == '*' || operator1 == '/') &&
			 (operator2 == '+' || operator2 == '-') )
			return false;

		return true;
	}
	
	/**
	 * Callers pass stackValues.pop() twice. Java evaluates arguments left to right, so the first
	 * pop is the right operand b. Swapping the parameters would turn 8-3 into 3-8.
	 */
	private double applyOperator(char operator,
						double b,
						double a) throws Exception
	{
		switch (operator)
		{
			case '+':
				return a + b;

			case '-':
				return a - b;

			case '*':
				return a * b;

			case '/':
				// Division by zero throws instead of yielding infinity.
				if (b == 0) throw new Exception
				(
					"EvaluatorAux`applyOperator: Cannot divide by zero."
				);
				return a / b;

			default:
				return 0;
		}
	}

	private boolean isTokenArrayCompletelyProcessed(int i,
										  char[] cTokens) throws Exception
	{
		boolean bAllProcessed = false;

		// Make sure that we didn't go past the end of the array.
		if (i >= cTokens.length)
			bAllProcessed = true;

		return bAllProcessed;
	}

	/**
	 * A function is an uppercase name followed by "(args)". Arguments separated by ',' are read as
	 * numbers, "[n]" variables or plain strings. The returned i points at ')'.
	 */
	protected int parseFunctions(int i, char[] cTokens, double[] dVbls, Stack<Double> stackValues) throws Exception
	{

		try
		{

			if ( isFunction(i, cTokens) )
			{
				// Function names.
				StringBuilder sb = new StringBuilder();
				do
				{
					// Find the function name.

					if ( cTokens[i] == '(' )
					{
						String strFunction = sb.toString();
						i++; // .move beyond '('.

						Vector <Double> vecDoubleArguments = new Vector <Double> ();
						Vector <String> vecStringArguments = new Vector <String> ();
						while ( cTokens[i] != ')' )
						{
							// Get the arguments.
							if ( isNumericalValue(i, cTokens) )
							{
								// getNumericalValue pushes onto stackValues, and the value is
								// popped at once, so the shared stack is left unchanged.
								i = getNumericalValue(i, cTokens, stackValues);
								double dFromStack = stackValues.pop();
								vecDoubleArguments.addElement(dFromStack);
								// i sat on the last digit; move onto the ',' or ')'.
								i++;
							}
							else
								if ( isArrayValue(i, cTokens) )
								{
									i = getVblArrayValue(i, cTokens, dVbls, stackValues);

									// Get the value from the stack and put on vecDouble arguments:
									double dFromStack = stackValues.pop();
									vecDoubleArguments.addElement(dFromStack);
									i++;
								}
								else
								{
									// String argument.
									sb = new StringBuilder();
									// Anything else, such as a comparison sign placed between
									// commas, is kept as a string argument.
									while ( cTokens[i] != ')' && cTokens[i] != ',' )
									{
										sb.append(cTokens[i]);
										i++;
									}
									String strArgument = sb.toString();
									vecStringArguments.addElement(strArgument);

								}
							if ( cTokens[i] == ',' )
								i++; // Skip separator.
						}

						// Convert and load argument vectors into arrays.
						double []dArguments = new double[vecDoubleArguments.size()];
						for (int j = 0; j < dArguments.length; j++)
							dArguments[j] = vecDoubleArguments.elementAt(j);

						String []strArguments = new String[vecStringArguments.size()];
						for (int j = 0; j < strArguments.length; j++)
							strArguments[j] = vecStringArguments.elementAt(j);

						// Use the evaluator function class to compute value of the function:
						double dFunctionValue = 0;	// Return value.
						dFunctionValue =
								evaluatorFunction.evaluateFunction(i, strFunction, dArguments, strArguments);

						// Put the function value into the stack:
						stackValues.push(dFunctionValue);

						return i;
					}
					else
						sb.append(cTokens[i]);

					i++;
				}
				while (i < cTokens.length);

				// There were no brackets to start the argument list:
				throw new Exception("EvaluatorAux`parseFunctions: Illegal algebraic expression.");
			}
			return i;
		}
		catch (Exception e)
		{
			// The evaluator's own errors, such as a function's wrong argument count, keep their
			// message; a name that is not a variable ends in a runtime exception, given this one.
			if (!(e instanceof RuntimeException)) throw e;
			String strErrorMessage = "EvaluatorAux`parseFunctions: Incorrect variable name in a function.";
			throw new Exception(strErrorMessage);
		}
	}

	private boolean isFunction(int i, char[] cTokens) throws Exception
	{
		// make sure we didn't go past the end of the array
		if (i >= cTokens.length)
			return false;

		boolean bFunction = false;

		bFunction = (i < cTokens.length) && (cTokens[i] >= 'A' && cTokens[i] <= 'Z');

		return bFunction;
	}

	private boolean isNumericalValue(int i, char[] cTokens) throws Exception
	{
		if ( isTokenArrayCompletelyProcessed(i, cTokens) )
			return false;

		// A '~' directly before a digit still counts, so negated literals are recognised.
		if (cTokens[i] == '~')
			i++;
		
		boolean bNumericalValue = ((cTokens[i] >= '0' && cTokens[i] <= '9') || cTokens[i] == '.');

		return bNumericalValue;
	}

	private boolean isArrayValue(int i, char[] cTokens) throws Exception
	{
		boolean bVariable = (cTokens[i] == '[') || (cTokens[i] == '~' && cTokens[i+1] == '[');

		return bVariable;
	}

	private boolean isOpenParenthesis(int i, char[] cTokens) throws Exception
	{
		// Make sure we didn't go past the end of the array.
		if (i >= cTokens.length)
			return false;

		boolean bOpenParenthesis = false;

		bOpenParenthesis = (i < cTokens.length) && (cTokens[i] == '(');

		return bOpenParenthesis;
	}

	private boolean isCloseParenthesis(int i, char[] cTokens) throws Exception
	{
		// Make sure we didn't go past the end of the array.
		if (i >= cTokens.length)
			return false;

		boolean bCloseParenthesis = false;

		bCloseParenthesis = (i < cTokens.length) && (cTokens[i] == ')');

		return bCloseParenthesis;
	}

	private boolean isOperator(int i, char[] cTokens) throws Exception
	{
		// Make sure we didn't go past the end of the array.
		if (i >= cTokens.length)
			return false;

		boolean bOperator = false;

		bOperator = (i < cTokens.length) && (
													(cTokens[i] == '+') ||
														(cTokens[i] == '-') ||
														(cTokens[i] == '*') ||
														(cTokens[i] == '/')
												);

		return bOperator;
	}
}
