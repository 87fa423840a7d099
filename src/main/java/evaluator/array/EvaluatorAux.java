/*
 * Evaluates a token array with two stacks owned by the caller: one of values, one of pending
 * operators and open parentheses. The caller runs the parse methods in a fixed order at each
 * index. Each returns the index of the last character it consumed, or the same index if the token
 * is not its kind, and the caller's i++ then moves on. Numbers (optionally led by '~' for unary
 * minus) and V[n] references into the 1-based dVbls go to the value stack; uppercase names other
 * than V are evaluated through evaluatorFunction; leftover operators are applied at the end.
 */
package evaluator.array;

import java.util.ArrayDeque;
import java.util.ArrayList;

class EvaluatorAux {

	EvaluatorFunction evaluatorFunction = new EvaluatorFunction();


	protected int parseNumericalValues(int i, char[] cTokens, double[] dVbls, ArrayDeque<Double> stackValues) throws Exception {
		if (isTokenArrayCompletelyProcessed(i, cTokens)) { return i; }
        if (isNumericalValue(i, cTokens)) {
			i = getNumericalValue(i, cTokens, stackValues);
        }
		return i;
	} // parseNumericalValues
	
	
	/**
	 * Collects the digits and points after an optional '~', e.g. "~3.5*2" pushes -3.5; i-- leaves
	 * i on the last digit, so the caller's increment lands on the '*'.
	 */
	private int getNumericalValue(int i, char[] cTokens, ArrayDeque<Double> stackValues) throws Exception {
		StringBuilder sb = new StringBuilder();
		boolean bMinus = false;
		if (cTokens[i]=='~') {
			bMinus = true;
			i++;
		}
		for ( ; isNumericalValue(i, cTokens); i++) {
			sb.append(cTokens[i]);
		}
		String strNumericalValue = sb.toString();
		stackValues.push(createDoubleValue(strNumericalValue, bMinus));
		i--;
		return i;
	} // getNumericalValue
	
	
	protected int parseArrayValues(int i, char[] cTokens, double[] dVbls, ArrayDeque<Double> stackValues) throws Exception {
		if (isTokenArrayCompletelyProcessed(i, cTokens)) { return i; }
        if (isArrayValue(i, cTokens)) {
    		i = getVblArrayValue(i, cTokens, dVbls, stackValues);
        }
		return i;
	} // parseArrayValues
	
	
	/**
	 * Skips to '[', reads the index up to ']' and returns the position of ']'; e.g. "~V[2]" with
	 * dVbls {100, 200} pushes -200.
	 */
	private int getVblArrayValue(int i, char[] cTokens, double[] dVbls, ArrayDeque<Double> stackValues) throws Exception {
		StringBuilder sb = new StringBuilder();
		boolean bUnaryMinus = false;
		if (cTokens[i]=='~') {
			bUnaryMinus = true;
			i++;
		}
		for ( ; cTokens[i] != '['; i++) {
		}
		i++;
		for ( ; cTokens[i] != ']'; i++) {
			sb.append(cTokens[i]);
		}
		String strVblIndex = sb.toString();
		int iVblIndex = Integer.valueOf(strVblIndex);
		double dValue = dVbls[iVblIndex-1];
		if (bUnaryMinus) {
			dValue = - dValue;  // apply unary minus
		}
		stackValues.push(dValue);
		return i;
	} // getVblArrayValue
	
	
	/**
	 * The sign is applied as text before parsing, so "-" + "3.5" parses to -3.5; a malformed
	 * literal such as "1.2.3" makes Double.parseDouble throw NumberFormatException.
	 */
	private Double createDoubleValue(String strValue, boolean bMinus) throws Exception {
		if (bMinus) {
			strValue = "-" + strValue;
		}
		return Double.parseDouble(strValue);
	} // createDoubleValue

	
	/**
	 * The '(' goes onto the operator stack as a barrier that hasPrecedence never reduces past; i
	 * is not advanced.
	 */
	protected int parseOpenParentheses(int i, char[] cTokens, ArrayDeque<Character> stackOperators) throws Exception {
		if (isOpenParenthesis(i, cTokens)) {
			stackOperators.push(cTokens[i]);  // push open parenthesis to operators stack
		}
		return i;
	} // parseOpenParentheses
	
	
    protected int parseCloseParentheses(int i, char[] cTokens, ArrayDeque<Double> stackValues, ArrayDeque<Character> stackOperators) throws Exception {
        // Each stacked operator is applied to the top two values until the '(' is reached, e.g. in
        // "(1+2)" the ')' pops '+', 2 and 1 and pushes 3.
        if (isCloseParenthesis(i, cTokens)) {
            // pop values and operators, until open parenthesis is found
            while (stackOperators.peek() != '(') {
            	char cOperator = stackOperators.pop();  // pop operator
            	double dValueRight = stackValues.pop();
            	double dValueLeft = stackValues.pop();
                stackValues.push(applyOperator(cOperator, dValueRight, dValueLeft));
            }
            stackOperators.pop(); // Remove open parenthesis
            return i;
        }
        return i;  // none of the above (e.g., operator); return same i
    } // parseCloseParentheses 

    
    protected int parseOperators(int i, char[] cTokens, ArrayDeque<Double> stackValues, ArrayDeque<Character> stackOperators) throws Exception {
        // Before an operator is pushed, stacked operators that bind at least as tightly are
        // applied, giving left-to-right order: in "8-3-2" the second '-' first reduces 8-3 to 5,
        // giving 5-2 = 3, while in "1+2*3" the '*' waits above '+'.
        if (isOperator(i, cTokens)) {
            // Process operators with higher or equal precedence on the stack
            while (!stackOperators.isEmpty() && hasPrecedence(cTokens[i], stackOperators.peek())) {
            	double dValueRight = stackValues.pop();
            	double dValueLeft = stackValues.pop();
            	char cOperator = stackOperators.pop();  // pop operator
                stackValues.push(applyOperator(cOperator, dValueRight, dValueLeft));
            }
            // Push the current operator to the stack
            stackOperators.push(cTokens[i]);
        }
        return i;  // none of the above (e.g., sign); return same i
    } // parseOperators


    /**
     * Reads the name up to '(' and then the arguments up to ')'. Numbers and V[n] become double
     * arguments; any other text up to the next ',' or ')' becomes a string argument. For example,
     * "DUM(100,>=,V[1])" gives doubles {100, dVbls[0]} and strings {">="}. Each list keeps only
     * its own order. The index of ')' is returned, so the caller moves past the call, and the
     * result is pushed as one value.
     */
    protected int parseFunctions(int i, char[] cTokens, double[] dVbls, ArrayDeque<Double> stackValues) throws Exception {

    	// check if function
        if (isFunction(i, cTokens)) {
                // function with left-justified name (e.g., LOG(2))
                // start processing function

        		// construct prefix (i.e., function name) 
            	StringBuilder sb = new StringBuilder();
            	for (;;i++) {
                    if (cTokens[i]=='(') {
            			String strPrefix = sb.toString();
            			
            			// construct function call arguments
            			i++; // skip open parenthesis
            			ArrayList<Double> vecDoubleArguments = new ArrayList<Double>();
            			ArrayList<String> vecStringArguments = new ArrayList<String>();
            			for (;;) {
            				if (cTokens[i] == ')') {
            					break;
            				}
            				if (isNumericalValue(i, cTokens)) {
            					// The literal goes through the value stack and is popped straight
            					// back, so the stack ends unchanged; i then steps off the last
            					// digit.
            					i = getNumericalValue(i, cTokens, stackValues);
                            	double dFromStack = stackValues.pop();
            					vecDoubleArguments.add(dFromStack);
            					i++; // move past value
            				}
            				else if (isArrayValue(i, cTokens)) {
            					i = getVblArrayValue(i, cTokens, dVbls, stackValues);
                            	double dFromStack = stackValues.pop();
            					vecDoubleArguments.add(dFromStack);
            					i++; // move past close bracket
            				}
            				else {  // string argument
            					sb = new StringBuilder();
            					for (;;i++) {
            						if (cTokens[i] == ')' || cTokens[i] == ',') {
            							break;
            						}
            						sb.append(cTokens[i]);
            					}
            					String strArgument = sb.toString();
            					vecStringArguments.add(strArgument);
            				}
            				if (cTokens[i] == ',') {
            					i++; // skip comma
            				}
            			}
                    	// convert vec arguments to array
                    	double[] dArguments = new double[vecDoubleArguments.size()];
                    	for (int j = 0; j < dArguments.length; j++) {
                    		dArguments[j] = vecDoubleArguments.get(j);
                    	}
                    	String[] strArguments = new String[vecStringArguments.size()];
                    	for (int j = 0; j < strArguments.length; j++) {
                    		strArguments[j] = vecStringArguments.get(j);
                    	}
                        // derive function value
                        double dFunctionValue = 0;
                        dFunctionValue = evaluatorFunction.evaluateFunction(i, strPrefix, dArguments, strArguments);
                        // push function result to values stack
                        stackValues.push(dFunctionValue);
                        return i;  // indicate normal return
            		}
            		else {
                        sb.append(cTokens[i]);
                        // A name that reaches the end of the array without a '(' cannot be a call,
                        // so it is rejected.
                        if (i + 1 < cTokens.length) {
                        	continue;
                        }
                        else {
                            throw new Exception ("Syntax or vbl name error.");
                        }
            		}
            	}  // for (;;i++) {
        }
        return i; // indicate not parsed as function
    } // parseFunctions

    
    /**
     * Applies what is left from the top down, so for "1+2*3" the '*' gives 6 before '+' gives 7.
     */
    protected void parseRemainingOperators(char[] cTokens, ArrayDeque<Double> stackValues, ArrayDeque<Character> stackOperators) throws Exception {
        // Parse remaining operators on the stack
        while (!stackOperators.isEmpty()) {
        	double dValueRight = stackValues.pop();
        	double dValueLeft = stackValues.pop();
        	char cOperator = stackOperators.pop();
            stackValues.push(applyOperator(cOperator, dValueRight, dValueLeft));
        }
    } // parseRemainingOperators

    
    /**
     * True means the stacked operator2 should be applied before operator1 is pushed. A parenthesis
     * on top acts as a barrier, and '*' or '/' waits above '+' or '-'. Every other pair, including
     * operators of equal level, reduces first.
     */
    private boolean hasPrecedence(char operator1, char operator2) throws Exception {
        if (operator2 == '(' || operator2 == ')') {
            return false;
        }
        if ((operator1 == '*' || operator1 == '/') && (operator2 == '+' || operator2 == '-')) {
            return false;
        }
        return true;
    } // hasPrecedence

    
    /**
     * b is the right operand because it was popped first, so a stack holding 8 then 3 with '-'
     * gives 8-3 = 5; a zero divisor throws, and a character other than the four operators yields
     * 0.
     */
    private double applyOperator(char operator, double b, double a) throws Exception {
        switch (operator) {
            case '+':
                return a + b;
            case '-':
                return a - b;
            case '*':
                return a * b;
            case '/':
                if (b == 0) {
                    throw new ArithmeticException("Cannot divide by zero");
                }
                return a / b;
        }
        return 0;
    } // applyOperator


	private boolean isTokenArrayCompletelyProcessed(int i, char[] cTokens) throws Exception {
	    boolean bAllProcessed = false;
	    if (i >= cTokens.length) {
	        bAllProcessed = true;
	    }
	    return bAllProcessed;
	} // isTokenArrayCompletelyProcessed


    /**
     * Any uppercase letter except V starts a function name; the Evaluator upper-cases the
     * expression, so lowercase input also matches.
     */
    private boolean isFunction(int i, char[] cTokens) throws Exception {
    	if (i >= cTokens.length) {
    		return false;
    	}
        boolean bParseFunction = i < cTokens.length && (cTokens[i] >= 'A' && cTokens[i] <= 'Z');
        bParseFunction = bParseFunction && cTokens[i] != 'V';
        return bParseFunction;
    } // isFunction

    
    /**
     * A leading '~' is looked past, so "~5" counts as a number and getNumericalValue applies the
     * sign.
     */
    private boolean isNumericalValue(int i, char[] cTokens) throws Exception {
		if (isTokenArrayCompletelyProcessed(i, cTokens)) {
			return false;
		}		
		if (cTokens[i]=='~') {
			i++;
		}
        boolean bNumericalValue = cTokens[i] >= '0' && cTokens[i] <= '9' || cTokens[i] == '.';
        return bNumericalValue;
    } // isNumericalValue 
    
    
    private boolean isArrayValue(int i, char[] cTokens) throws Exception {
        boolean bVariable = cTokens[i] == 'V' || cTokens[i]=='~' && cTokens[i+1] == 'V';
        return bVariable;
    } // isArrayValue

    
    private boolean isOpenParenthesis(int i, char[] cTokens) throws Exception {
    	if (i >= cTokens.length) {
    		return false;
    	}
        boolean bOpenParenthesis = i < cTokens.length && cTokens[i] == '(';
        return bOpenParenthesis;
    } // isOpenParenthesis  

    
    private boolean isCloseParenthesis(int i, char[] cTokens) throws Exception {
    	if (i >= cTokens.length) {
    		return false;
    	}
        boolean bCloseParenthesis = i < cTokens.length && cTokens[i] == ')';
        return bCloseParenthesis;
    } // isCloseParenthesis  
    
    
    /**
     * '~' is not among the four signs, so a unary minus is never pushed as an operator; the early
     * return covers the end of the array.
     */
    private boolean isOperator(int i, char[] cTokens) throws Exception {
    	if (i >= cTokens.length) {
    		return false;
    	}
        boolean bOperator = i < cTokens.length && cTokens[i] == '+' || cTokens[i] == '-' || cTokens[i] == '*' || cTokens[i] == '/';
        return bOperator;
    } // isOperator
    
    
} // EvaluatorAux
