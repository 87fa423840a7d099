/*
 * Evaluates arithmetic over a char array of tokens with a value stack and an operator stack, in
 * the manner of the shunting-yard method. Each parse method looks at position i, acts only if the
 * token there is its kind, and returns the index of the last character it consumed, so the methods
 * can be called in turn at each position. Numbers, V[n] variable references and function calls
 * push values. Operators and parentheses go through the operator stack, and
 * parseRemainingOperators folds whatever is left at the end. A '~' marks a unary minus before a
 * number or a variable.
 */
package evaluator.stack;

import java.util.ArrayDeque;
import java.util.ArrayList;

class EvaluatorAux
{
	/**
	 * Lives as long as this object, so the LAG queues it holds persist across every function call
	 * parsed through it.
	 */
	EvaluatorFunction	evaluatorFunction = new EvaluatorFunction();
	
	// parse [number]
	protected int parseNumericalValues(int i, char[] cTokens, double[] dVbls,
			ArrayDeque<Double> stackValues) throws Exception
	{
		// Past the end of the tokens nothing is parsed and i comes back unchanged.
		if (isTokenArrayCompletelyProcessed(i, cTokens)) return i;
		if (isNumericalValue(i, cTokens))
		{
			i = getNumericalValue(i, cTokens, stackValues);
		}
		return i;
	}
	private int getNumericalValue(int i, char[] cTokens, 
			ArrayDeque<Double> stackValues) throws Exception
	{
		StringBuilder	sb = new StringBuilder();
		// For "~2.5" the '~' is skipped, "2.5" is gathered and -2.5 is pushed.
		boolean			bMinus = cTokens[i] == '~';
		if (bMinus) i++;
		while (isNumericalValue(i, cTokens))
		{
			sb.append(cTokens[i]);
			i++;
		}
		String	strNumericalValue = sb.toString();
		stackValues.push(createDoubleValue(strNumericalValue, bMinus));
		// Steps back so i ends on the last digit rather than past it, matching the other parse
		// methods, which return the last consumed index.
		i--;
		return i;
	}
	
	// parse V[number]
	protected int parseArrayValues(int i, char cTokens[], double dVbls[],
			   ArrayDeque<Double> stackValues) throws Exception
	{
			 	if (isTokenArrayCompletelyProcessed(i, cTokens)) return i;
			 	if (isArrayValue(i, cTokens))
			 	{
			 		i = getVblArrayValue(i, cTokens, dVbls, stackValues);	
			 	}
			 	return i;
	}
	private int	getVblArrayValue(int i, char[] cTokens, double[] dVbls,
								ArrayDeque<Double> stackValues) throws Exception
	{
		StringBuilder	sb = new StringBuilder();
		boolean			bUnaryMinus = cTokens[i] == '~';
		
		if (bUnaryMinus) i++;
		while (cTokens[i] != '[') i++;
		// Skips the '[' so the loop gathers only the index text; i is returned resting on the ']'.
		i++;
		while (cTokens[i] != ']')
		{
			sb.append(cTokens[i]);
			i++;
		}
		String		strVblIndex = sb.toString();
		int			iVblIndex = Integer.valueOf(strVblIndex);
		// The index is 1-based: V[1] reads dVbls[0], and "~V[3]" pushes -dVbls[2]. V[0] or an
		// index past the array throws ArrayIndexOutOfBoundsException, and non-digit index text
		// throws NumberFormatException.
		double 		dValue = dVbls[iVblIndex-1];
		if (bUnaryMinus) dValue = -dValue;
		stackValues.push(dValue);
		return  i;
	}
	
	private Double createDoubleValue(String strValue, boolean bMinus) throws Exception
	{
		if (bMinus) strValue = "-" + strValue;
		Double doubleValue = Double.parseDouble(strValue);
		return doubleValue;
	}
	
	// parse ( 
	protected int parseOpenParentheses(int i, char cTokens[], 
					ArrayDeque<Character> stackOperators) throws Exception
	{
		if (isOpenParenthesis(i, cTokens)) 
		{
			stackOperators.push(cTokens[i]);
		}
		return i;
	}
	
	// parse )
	protected int parseCloseParentheses(int i, char cTokens[], 
			ArrayDeque<Double> stackValues, ArrayDeque<Character> stackOperators) 
			throws Exception
	{
		if (isCloseParenthesis(i, cTokens))
		{
			// Applies pending operators down to the matching '(' and then discards it; for "(2+3)"
			// the '+' yields 5 at this point.
			while (stackOperators.peek() != '(')
			{
			    // The first pop is the right operand b and the second is the left operand a,
			    // because Java evaluates arguments left to right; swapping them would turn 7-2
			    // into 2-7.
			    stackValues.push(applyOperator(stackOperators.pop(),
							       stackValues.pop(), stackValues.pop()));
			}
			stackOperators.pop();
			return i;
		}
		return i;
	}
	
	// parse {+, -, *, /}
	protected int parseOperators(int i, char cTokens[], 
			   ArrayDeque<Double> stackValues,
			   ArrayDeque<Character> stackOperators) throws Exception
	{
		 if (isOperator(i, cTokens))
		 {
		 	// Folds the stack top first whenever it binds at least as tightly, so equal levels run
		 	// left to right. In "2-3+4" the '-' gives -1 before '+' is pushed, while in "2+3*4"
		 	// the '*' is simply pushed over '+'.
		 	while (!stackOperators.isEmpty()
				   && hasPrecedence(cTokens[i], stackOperators.peek()))
			{
			    stackValues.push(applyOperator(stackOperators.pop(),
							       stackValues.pop(), stackValues.pop()));
			}
			stackOperators.push(cTokens[i]);
		}
		return i;
	}	
		
	// parse [functionName]([number])
	protected int parseFunctions(int i, char cTokens[], double dVbls[],
						     ArrayDeque<Double> stackValues) throws Exception
	{
		if (isFunction(i, cTokens))
		{
			do
			{
				StringBuilder sb = new StringBuilder();
				// Gathers the function name up to '('; running off the end without finding one
				// throws.
				while (cTokens[i] != '(')
				{
					sb.append(cTokens[i]);
					i++;
					if (i >= cTokens.length) throw new Exception("Syntax or vbl name error.");
				}
				String strPrefix = sb.toString();
				// vector with all the arguments
				i++;
				ArrayList<Double>	vecDoubleArguments = new ArrayList<>();
				ArrayList<String>	vecStringArguments = new ArrayList<>();
				// Each argument is a number, a V[n] reference, or else raw text up to the next ','
				// or ')', which DUM uses for its comparison sign. The value helpers leave i on the
				// last consumed character, so i++ moves it to the separator.
				while(cTokens[i] != ')')
				{
					if (isNumericalValue(i, cTokens))
					{
						i = getNumericalValue(i, cTokens, stackValues);
						double dFromStack = stackValues.pop();
						vecDoubleArguments.add(dFromStack);
						i++;
					}
					else if (isArrayValue(i, cTokens))
					{
						i = getVblArrayValue(i, cTokens, dVbls, stackValues);
						double dFromStack = stackValues.pop();
						vecDoubleArguments.add(dFromStack);
						i++;
					}
					else
					{// parse STRING in function arguments
						sb = new StringBuilder();
						while (cTokens[i] != ')' && cTokens[i] != ',')
						{
							sb.append(cTokens[i]);
							i++;
						}
						String strArgument = sb.toString();
						vecStringArguments.add(strArgument);
					}
					if (cTokens[i] == ',')
					{
						i++;
					}
				}

				// convert vector of double into array of double
				double	dArguments[] = new double[vecDoubleArguments.size()];
				int j;
				for (j = 0; j < dArguments.length; j++)
				{
					dArguments[j] = vecDoubleArguments.get(j);
				}
				// convert vector of String into array of String
				String strArguments[] = new String[vecStringArguments.size()];
				for (j = 0; j < strArguments.length; j++)
				{
					strArguments[j] = vecStringArguments.get(j);
				}

				double	dFunctionValue = 0.0;
				// i now rests on the closing ')' and is passed on as the key that keeps each LAG
				// call site's queue apart.
				dFunctionValue = evaluatorFunction.evaluateFunction(
						i, strPrefix, dArguments, strArguments);
				stackValues.push(dFunctionValue);
				return i;
			}
			while (i < cTokens.length);
		}
		return i;
	}
		
	// parse potential remaining {+, -, *, / }
	protected void parseRemainingOperators(char cTokens[],
				       ArrayDeque<Double> stackValues,
				       ArrayDeque<Character> stackOperators) throws Exception
	{
	 	// Applies what remains from the top down; for "2+3*4" the stacked '*' gives 12, then '+'
	 	// gives 14.
	 	while (!stackOperators.isEmpty())
		{
		    stackValues.push(applyOperator(stackOperators.pop(),
						   stackValues.pop(), stackValues.pop()));
		}

	}

	private boolean hasPrecedence(char operator1, char operator2) throws Exception
	{
	    // True means the stacked operator2 should be applied before operator1 is pushed. A
	    // parenthesis on the stack blocks this, so the grouping holds.
	    if (operator2 == '(' || operator2 == ')')
		return false;
	    if ((operator1 == '*' || operator1 == '/') && (operator2 == '+' || operator2 == '-'))
		return false;
	    else
		return true;
	}

	// A utility method to apply an operator 'operator' on operands 'a' 
	// and 'b'. Return the result.
	private double applyOperator(char operator, double b, double a) throws Exception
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
				// Only an exact zero divisor is rejected; a divisor that is merely close to zero
				// divides normally.
				if (b == 0) throw new ArithmeticException("Cannot divide by zero");
				else return a / b;
		}
		// Reached only for a character other than the four operators.
		return 0;
	}
		
	private boolean isTokenArrayCompletelyProcessed(int i, char cTokens[]) throws Exception
	{
		boolean	bAllProcessed = false;
		if (i >= cTokens.length) bAllProcessed = true;
		return bAllProcessed;
	}
	private boolean isFunction(int i, char cTokens[]) throws Exception
	{	
		if (i >= cTokens.length) return false;
		boolean bParseFunction;
		// An upper-case letter starts a function name, except 'V', which starts a variable
		// reference.
		bParseFunction = i < cTokens.length &&
						     cTokens[i] >= 'A' && cTokens[i] <= 'Z';
		bParseFunction = bParseFunction && cTokens[i] != 'V';
		return bParseFunction;
	}
	private boolean isNumericalValue(int i, char cTokens[]) throws Exception
	{
		if (isTokenArrayCompletelyProcessed(i, cTokens)) return false;
		// A leading '~' is looked past, so "~5" counts as a number.
		if (cTokens[i] == '~') i++;
		boolean	bNumericalValue = 
			(cTokens[i] >= '0' && cTokens[i] <= '9') || cTokens[i] == '.' ;
		return bNumericalValue;
	}
	private boolean	isArrayValue(int i, char cTokens[]) throws Exception
	{
		boolean	bVariable = cTokens[i] == 'V' ||
							(cTokens[i] == '~' && cTokens[i + 1] == 'V');
		return bVariable;
	}
	private boolean	isOpenParenthesis(int i, char cTokens[]) throws Exception
	{
		if (i >= cTokens.length) return false;
		boolean bOpenParenthesis;
		bOpenParenthesis = i < cTokens.length && cTokens[i] == '(';
		return bOpenParenthesis;
	}
	private boolean	isCloseParenthesis(int i, char cTokens[]) throws Exception
	{
		if (i >= cTokens.length) return false;
		boolean bCloseParenthesis;
		bCloseParenthesis = i < cTokens.length && cTokens[i] == ')';
		return bCloseParenthesis;
	}
	private boolean	isOperator(int i, char cTokens[]) throws Exception
	{
		if (i >= cTokens.length) return false;
		boolean bOperator;
		bOperator = i < cTokens.length && 
				   (cTokens[i] == '+' || cTokens[i] == '-' || 
			        cTokens[i] == '*' || cTokens[i] == '/');
		return bOperator;
	}

}
