/*
 * Evaluates a token array with two stacks. Numbers and variable values go on a value stack, while
 * '(' and the four arithmetic operators go on an operator stack. An operator is applied when a
 * later operator of equal or lower precedence, a ')' or the end of the tokens pops it. Each parse
 * method takes the current index, acts only if the token there starts its kind of item, and
 * returns the index of the last token it used. A function call is parsed whole, its arguments are
 * passed to EvaluatorFunction, and the result is pushed as one value.
 */
package aqd;

import java.util.Stack;
import java.util.Vector;

class EvaluatorAux {
 EvaluatorFunction evaluatorFunction = new EvaluatorFunction();

protected int parseNumericalValues(int i, char[] cTokens, double[] dVbls, Stack<Double> stackValues) throws Exception {
    if(isTokenArrayCompletelyProcessed(i, cTokens)) return i;
    if (isNumericalValue(i, cTokens)) {
        i = getNumericalValue(i, cTokens, stackValues);
    }
    return i;
}

 /**
  * Reads an optional '~' and then the run of digits and dots, pushes the parsed value, and returns
  * the index of the last digit. Example: for the tokens ~2.5+ starting at 0, it pushes -2.5 and
  * returns 3.
  */
 private int getNumericalValue(int i, char[] cTokens, Stack<Double> stackValues) throws Exception{
    StringBuilder sb = new StringBuilder();
    boolean bMinus = cTokens[i] == '~';
    if (bMinus) i++;
    while (isNumericalValue(i, cTokens)) {
        sb.append(cTokens[i++]);
    }
    String strNumericalValue = sb.toString();
    stackValues.push(convertStringToDoubleValue(strNumericalValue, bMinus));
    i--; // Since we've gone one character too far, go back one step
    return i;
}

/**
 * The sign is prefixed as text, so Double.parseDouble throws NumberFormatException on a malformed
 * run such as 1.2.3.
 */
private Double convertStringToDoubleValue(String strValue, boolean bMinus) throws Exception {
    if (bMinus) strValue = "-" + strValue;
    return Double.parseDouble(strValue);
}

protected int parseArrayValues(int i, char[] cTokens, double[] dVbls, Stack<Double> stackValues) throws Exception {
    if(isTokenArrayCompletelyProcessed(i, cTokens)) {
        return i;
    }
    if (isArrayValue(i, cTokens)) {
        i = getVblArrayValue(i, cTokens, dVbls, stackValues);
    }
    return i;
}

/**
 * Skips to '[', reads the digits up to ']' as an index into dVbls, and pushes that value, negated
 * after a '~'. It returns the index of ']'. Example: ~[1] with dVbls {4, 7} pushes -7, and an
 * index outside dVbls throws.
 */
private int getVblArrayValue(int i, char[] cTokens, double[] dVbls, Stack<Double> stackValues) throws Exception {
    StringBuilder sb = new StringBuilder();
    boolean bUnaryMinus = cTokens[i] == '~';
    if (bUnaryMinus) i++;
    while (cTokens[i] != '[') i++;
    i++;
    while (cTokens[i] != ']') {
        sb.append(cTokens[i++]);
    }
    String strVblIndex = sb.toString();
    int iVblIndex = Integer.parseInt(strVblIndex);
    if (iVblIndex >= 0 && iVblIndex < dVbls.length) {
        double dValue = dVbls[iVblIndex];
        if (bUnaryMinus) {
            dValue = -dValue;
        }
        stackValues.push(dValue);
        return i;
    } else {
        throw new Exception("EvaluatorAux`getVblArrayValue: Vbl index "+iVblIndex+"incorrect.");
    }
}

protected int parseOpenParentheses(int i, char[] cTokens, Stack<Character> stackOperators) throws Exception {
    if (isOpenParenthesis(i, cTokens))
    stackOperators.push(cTokens[i]);
    return i;
}

/**
 * Applies stacked operators until the matching '(' is on top, then discards it, leaving the
 * bracketed group as one value. Example: with values 2, 3 and operators (, + on entry, it pushes 5
 * and removes the '('.
 */
protected int parseCloseParentheses(int i, char[] cTokens, Stack<Double> stackValues, Stack<Character> stackOperators) throws Exception {
    if (isCloseParenthesis(i, cTokens)) {
        while (stackOperators.peek() != '(') {
            // Java evaluates arguments left to right, so the first pop is the right operand b and
            // the second is the left operand a.
            stackValues.push(applyOperator(stackOperators.pop(), stackValues.pop(), stackValues.pop()));
        }
        stackOperators.pop();
    }     
    return i;
}

protected int parseOperators(int i, char[] cTokens, Stack<Double> stackValues, Stack<Character> stackOperators) throws Exception {
    if (isOperator(i, cTokens)) {
            // While top of 'stackOperators' has same or greater precedence to current token, which
            // is an operator. Apply operator on top of stack to first two elements in stackValues.
        while (!stackOperators.isEmpty() && hasPrecedence(cTokens[i],stackOperators.peek()))
            stackValues.push(applyOperator(stackOperators.pop(),stackValues.pop(),stackValues.pop()));
            // Push current token to stack
    stackOperators.push(cTokens[i]);
    }
    return i;
}

/**
 * Applies whatever operators remain, newest first. Example: for 2+3*4 the stack holds + and *, so
 * 3*4=12 is applied first and then 2+12=14.
 */
protected void parseRemainingOperators(char[] cTokens, Stack<Double> stackValues, Stack<Character> stackOperators) throws Exception {
    while (!stackOperators.isEmpty()) {
        stackValues.push(applyOperator(stackOperators.pop(), stackValues.pop(), stackValues.pop()));
    }
}

/**
 * Returns true when operator2, the stack top, must be applied before operator1 is pushed. That is
 * never the case for a parenthesis, so operators are never applied across a '('. It is also not
 * the case for '*' or '/' arriving over '+' or '-'. Equal precedence returns true, which makes the
 * operators left-associative: 8-3-2 applies 8-3 first and gives 3.
 */
private boolean hasPrecedence(char operator1, char operator2) throws Exception {
    if (operator2 == '(' || operator2 == ')')
        return false;
    if ((operator1 == '*' || operator1 == '/') && (operator2 == '+' || operator2 == '-'))
        return false;
    else
        return true;
    }

/**
 * Division throws only when the divisor is exactly zero; a tiny nonzero divisor still divides.
 */
private double applyOperator(char operator, double b, double a) throws Exception {
    switch (operator) {
        case '+':
            return a+b;
        case '-':
            return a-b;
        case '*':
            return a*b;
        case '/':
            if (b == 0)
                throw new Exception("EvaluatorAux`applyOperator: Cannot divide by zero.");
            return a/b;
    }
    return 0.0;
}

private boolean isTokenArrayCompletelyProcessed(int i, char[] cTokens) throws Exception {
    boolean bAllProcessed = false;
    if(i >= cTokens.length ) bAllProcessed = true;
    return  bAllProcessed;
}

/**
 * Parses NAME(args) and returns the index of ')'. Numbers and variables become double arguments,
 * in order. Any other text up to ',' or ')' becomes a string argument. A name with no '(' before
 * the end throws, so constants are written as PI(). A runtime exception inside is rethrown with
 * the variable-name message.
 */
protected  int parseFunctions(int  i, char[] cTokens, double[] dVbls, Stack<Double> stackValues) throws Exception {
    try {
    if (isFunction(i, cTokens)) {
        // sb first gathers the function name, one character at a time, until the '(' is reached.
        StringBuilder sb = new StringBuilder();
        do {
            if (cTokens[i] == '(') {
                String strFunction = sb.toString();
                i++;
                Vector<Double> vecDoubleArguments = new Vector<Double>();
                Vector<String> vecStringArguments = new Vector<String>();
                // Arguments are never evaluated as expressions, so a nested call or a bracketed
                // sum ends up as text cut at its first ',' or ')'. The two lists are kept apart,
                // so their interleaving is lost. Example: DUM([0],<=,5) yields doubles {value of
                // variable 0, 5} and strings {"<="}.
                while (cTokens[i] != ')') {
                    if (isNumericalValue(i, cTokens)) {
                        i = getNumericalValue(i, cTokens, stackValues);
                        double dFromStack = stackValues.pop();
                        vecDoubleArguments.addElement(dFromStack);
                        // getNumericalValue leaves i on the last digit, and this step moves it to
                        // the ',' or ')' that follows.
                        i++;
                    } else {
                        if (isArrayValue(i, cTokens)) {
                                i = getVblArrayValue(i, cTokens, dVbls, stackValues);
                                double dFromStack = stackValues.pop();
                                vecDoubleArguments.addElement(dFromStack);
                                // Moves from ']' to the ',' or ')' that follows.
                                i++;
                        } else {
                            // The name is already held in strFunction, so sb can be replaced to
                            // collect the text argument.
                            sb = new StringBuilder();
                            while (cTokens[i] != ')' && cTokens[i] != ',') {
                                sb.append(cTokens[i++]);
                            }
                            String strArgument = sb.toString();
                            vecStringArguments.addElement(strArgument);
                        }
                    }
                    // Text arguments stop on the ',' itself and numbers and variables were
                    // advanced onto it, so one skip serves all three kinds.
                    if (cTokens[i] == ',') {
                        i++;
                    }
                }
                double[] dArguments = new double[vecDoubleArguments.size()];
                for (int j = 0; j < dArguments.length; j++) {
                    dArguments[j] = vecDoubleArguments.elementAt(j);
                }
                String[] strArguments = new String[vecStringArguments.size()];
                for (int j = 0; j < strArguments.length; j++) {
                        strArguments[j] = vecStringArguments.elementAt(j);
                    }
                    // i is the index of the closing ')', which LAG uses as its key; the main
                    // loop's increment steps past it.
                    double dFunctionValue = evaluatorFunction.evaluateFunction( i, strFunction, dArguments, strArguments);
                    stackValues.push( dFunctionValue);
                    return i;
            }
            sb.append(cTokens[i]);
            i++;
        } while (i < cTokens.length);
        // Reached when letters run to the end of the tokens without a '('.
        throw new Exception("EvaluatorAux`parseFunctions: Illegal algebraic expression.");
    }
    }catch (Exception e) {
            // The evaluator's own errors, such as a function's wrong argument count, keep their
            // message; a name that is not a variable ends in a runtime exception, given this one.
            if (!(e instanceof RuntimeException)) throw e;
            String strErrorMessage = "EvaluatorAux`parseFunctions: Incorrect variable name in a function.";
            throw new Exception(strErrorMessage);
        }
    return i;
    }

/**
 * Any capital letter starts a function call.
 */
private boolean isFunction(int  i, char[] cTokens) throws Exception {
    if(i >= cTokens.length) return false;
    boolean bFunction = (i < cTokens.length) && (cTokens[i] >= 'A') && (cTokens[i] <= 'Z');
    return bFunction;}

/**
 * A '~' counts here only when a digit or '.' follows it, so a negated variable such as ~[ is left
 * to isArrayValue.
 */
private boolean isNumericalValue(int i, char[] cTokens) throws Exception {
    if(isTokenArrayCompletelyProcessed(i, cTokens)) return false;
    if (cTokens[i] == '~') i++;
    boolean bNumericalValue = (((cTokens[i] >= '0') && (cTokens[i] <= '9')) || (cTokens[i] == '.'));
    return bNumericalValue;
}

private boolean isArrayValue(int i, char[] cCharExpression) throws Exception {
    boolean bVariable = ((cCharExpression[i] == '[') || ((cCharExpression[i] == '~') && (cCharExpression[i + 1] == '[')));
    return bVariable;
}

private boolean isOpenParenthesis(int i, char[] cTokens) throws Exception {
    if(i >= cTokens.length) return false;
    boolean bOpenParenthesis = (i < cTokens.length) && (cTokens[i] == '(');
    return bOpenParenthesis;
}

private boolean isCloseParenthesis(int i, char[] cTokens) throws Exception {
    if(i >= cTokens.length) return false;
    boolean bCloseParenthesis = (i < cTokens.length) && (cTokens[i] == ')');
    return bCloseParenthesis;
}

private boolean isOperator(int i, char[] cTokens) throws Exception {
    if(i >= cTokens.length) return false;
    boolean bOperator = ((i < cTokens.length) && (cTokens[i] == '+')) || (cTokens[i] == '-') || (cTokens[i] == '*') || (cTokens[i] == '/');
    return bOperator;
}
}
