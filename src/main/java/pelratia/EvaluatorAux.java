/*
 * Evaluates prepared char tokens with a stack of values and a stack of pending operators and '('
 * marks. The caller offers one index to each parse method in turn; a method acts only when the
 * character there is its own kind and returns the index of that token's last character, so the
 * caller's increment reaches the next token. Numbers and V[n] terms push values, operators first
 * reduce stacked operators that go before them, ')' reduces back to its '(', and a function call
 * is evaluated whole and pushed as one value.
 */
package pelratia;

import java.util.Stack;
import java.util.Vector;

class EvaluatorAux
{
    /**
     * Evaluates a function once parseFunctions has gathered its name and arguments; the Evaluator
     * also reads its function list from here.
     */
    EvaluatorFunction evaluatorFunction = new EvaluatorFunction();

    protected int parseNumericalValues (int i, char[] cTokens, double[] dVbls, Stack<Double> stackValues) throws Exception
    {
        if (isTokenArrayCompletelyProcessed (i, cTokens))
            return i;
        if (isNumericalValue (i, cTokens))
        {
            i = getNumericalValue (i, cTokens, stackValues);
        }
        return i;
    }


    private int getNumericalValue (int i, char[] cTokens, Stack<Double> stackValues) throws Exception
    {
        StringBuilder sb = new StringBuilder();
        // '~' is the unary minus marker, so "~2.5" pushes -2.5.
        boolean bMinus = cTokens[i] == '~';
        if (bMinus)
                i++;
        while (isNumericalValue (i, cTokens))
        {
            sb.append (cTokens[i]);
            i++;
        }
        String strNumericalValue = sb.toString();
            stackValues.push (createDoubleValue (strNumericalValue, bMinus));
        // Steps back onto the number's last character; for "12.5+" starting at 0 the loop stops at
        // 4 and 3 is returned, so the caller's increment reaches the '+'.
        i--;
        return i;
    }


    protected int parseArrayValues (int i, char[] cTokens, double[] dVbls, Stack<Double> stackValues) throws Exception
    {
        if (isTokenArrayCompletelyProcessed (i, cTokens))
            return i;

        if (isArrayValue (i, cTokens))
        {
            i = getVblArrayValue (i, cTokens, dVbls, stackValues);
        }
        return i;
    }


    /**
     * Reads the 1-based index between [ and ] and pushes that variable's value, negated after '~';
     * i is returned on the ']' itself.
     */
    private int getVblArrayValue (int i, char[] cTokens, double[] dVbls, Stack<Double> stackValues) throws Exception
    //                                               cTokens: V[16]
    {
        StringBuilder sb = new StringBuilder();
        boolean bUnaryMinus = cTokens[i] == '~';
        if (bUnaryMinus)
              i++;
        while (cTokens[i] != '[')
        {
            i++;
        }
        i++;
        while (cTokens[i] != ']')
        {
            sb.append (cTokens[i]);
            i++;
        }
        String strVblIndex = sb.toString();

        int iVblIndex = Integer.valueOf(strVblIndex);
        // For example V[16] reads dVbls[15].
        double dValue = dVbls[iVblIndex-1];              //       V[] indexes are 1-based
        if (bUnaryMinus)
            dValue = -dValue;
        stackValues.push (dValue);
        return i;
    }


    /**
     * The sign is prepended to the text before parsing, so ("3", true) parses "-3" to -3.0.
     */
    private Double createDoubleValue (String strValue, boolean bMinus) throws Exception
    {
        if (bMinus)
            strValue = "-" + strValue;
        return Double.parseDouble(strValue);
    }


    /**
     * '(' is pushed only as a marker that later reductions stop at; it holds no value.
     */
    protected int parseOpenParentheses (int i, char[] cTokens, Stack<Character> stackOperators) throws Exception
    {
        if (isOpenParenthesis (i, cTokens))
            stackOperators.push (cTokens[i]);
        return i;
    }


    protected int parseCloseParentheses (int i, char[] cTokens, Stack<Double> stackValues, Stack<Character> stackOperators) throws Exception
    {
        if (isCloseParenthesis (i, cTokens))
        {
            // Reduces operators down to the matching '(' and then discards that marker, so the
            // bracketed part leaves one value on the stack.
            while (stackOperators.peek() != '(')
            {
                stackValues.push (applyOperator (stackOperators.pop(), stackValues.pop(), stackValues.pop()));
            }
            stackOperators.pop();
            return i;
        }
        else
            return i;
    }


    /**
     * Before pushing, applies each stacked operator that hasPrecedence says goes first; in 8-3-2
     * the second '-' first reduces 8-3 to 5, giving left-to-right order, while in 2+3*4 the '*'
     * waits above the '+'.
     */
    protected int parseOperators (int i, char[] cTokens, Stack<Double> stackValues, Stack<Character> stackOperators) throws Exception
    {
        if (isOperator (i, cTokens))
        {
            while (! stackOperators.isEmpty() && hasPrecedence (cTokens[i], stackOperators.peek()))
            {
                stackValues.push (applyOperator (stackOperators.pop(), stackValues.pop(), stackValues.pop()));
            }
            stackOperators.push (cTokens[i]);
        }
       return i;
    }


    /**
     * For an uppercase letter other than V, gathers letters up to '(' as the function name, then
     * reads arguments up to the first ')': numbers and V terms become double arguments and other
     * text up to ',' or ')' becomes a string argument. The result is pushed as one value and i is
     * returned on the ')', so the caller steps past it and parseCloseParentheses never sees it.
     */
    protected int parseFunctions (int i, char[] cTokens, double[] dVbls, Stack<Double> stackValues) throws Exception
    {
        try
        {
            if (isFunction (i, cTokens))
            {
                StringBuilder sb = new StringBuilder();
                do
                {
                    if (cTokens[i] == '(')
                    //  e.g. LOG(...)
                    {   /////////////////////////////////////////////
                        //  Get function
                        String strPrefix = sb.toString();
                        /////////////////////////////////////////////
                        i++;    //Shifts to the right of the left parenthesis
                        //  Get arguments
                        Vector<Double> vecDoubleArguments = new Vector<Double>();
                        Vector<String> vecStringArguments = new Vector<String>();
                        while (cTokens[i] != 41)
                        {
                            if (isNumericalValue (i, cTokens))
                            {
                                i = getNumericalValue (i, cTokens, stackValues);
                                // getNumericalValue pushes onto the value stack, so the value is
                                // popped straight back into the argument list; the i++ below moves
                                // off the number's last character.
                                double dFromStack = stackValues.pop();
                                vecDoubleArguments.addElement (dFromStack);
                                i++;
                            }
                            else if (isArrayValue (i, cTokens))
                            {
                                i = getVblArrayValue (i, cTokens, dVbls, stackValues);
                                double dFromStack = stackValues.pop();
                                vecDoubleArguments.addElement (dFromStack);
                                i++;
                            }
                            else
                            {
                                // Double and string arguments go into separate lists, so their
                                // relative order is not passed on; MIN(V[2],5) gives doubles
                                // {dVbls[1], 5.0} and no strings.
                                sb = new StringBuilder();
                                while (cTokens[i] != 41 && cTokens[i] != ',')
                                {
                                    sb.append (cTokens[i]);
                                    i++;
                                }
                                String strArgument = sb.toString();
                                vecStringArguments.addElement (strArgument);
                            }
                            // A ',' between arguments is skipped; the loop ends on the ')'.
                            if (cTokens[i]==',')
                                i++;
                        }
                        ///////////////////////
                        //  Evaluate function
                        double[] dArguments = new double[vecDoubleArguments.size()];
                        for (int j=0; j<dArguments.length; j++)
                        {
                            dArguments[j] = vecDoubleArguments.elementAt (j);
                        }
                        String[] strArguments = new String[vecStringArguments.size()];
                        for (int j=0; j<strArguments.length; j++)
                        {
                            strArguments[j] = vecStringArguments.elementAt (j);
                        }
                        double dFunctionValue = 0;
                        dFunctionValue = evaluatorFunction.evaluateFunction (i, strPrefix, dArguments, strArguments);
                        stackValues.push (dFunctionValue);
                        return i;
                    }
                    sb.append (cTokens[i]);
                    i++;
                }while (i < cTokens.length);
                // Reached when the letters run to the end of the tokens with no '(' after them.
                throw new Exception ("parseFunctions Error`Illegal algebraic expression.");

            }
            else
                return i;
        }
        catch (Exception e)
        {
            // The evaluator's own errors, such as a function's wrong argument count, keep their
            // message; a name that is not a variable ends in a runtime exception, given this one.
            if (!(e instanceof RuntimeException)) throw e;
            String strErrorMessage = "parseFunctions Error`Incorrect variable name in a function.";
            throw new Exception(strErrorMessage);
        }
    }


    /**
     * Applies what is still stacked once every token is read, top first; for 2+3*4 the '*' gives
     * 12 and then the '+' gives 14, the value the caller pops.
     */
    protected void parseRemainingOperators (char[] cTokens, Stack<Double> stackValues, Stack<Character> stackOperators) throws Exception
    {
        while (! stackOperators.isEmpty())
            stackValues.push (applyOperator (stackOperators.pop(), stackValues.pop(), stackValues.pop()));
    }


    /**
     * True when the stacked operator2 must be applied before operator1 is pushed: never across a
     * parenthesis, not when '*' or '/' meets a stacked '+' or '-', otherwise yes, so equal levels
     * reduce left to right.
     */
    private boolean hasPrecedence (char operator1, char operator2) throws Exception
    {   //1 operator   2 operator
        if (operator2 == '(' || operator2 == ')')
            return false;
        if ((operator1 == '*' || operator1 == '/') && (operator2 == '+' || operator2 == '-') )
            return false;
        else
            return true;
    }


    /**
     * Java evaluates the callers' arguments left to right, so the first pop, the top value,
     * becomes b, the right operand; with 8 then 3 pushed, '-' gives 8 - 3 = 5.
     */
    private double applyOperator (char operator, double b, double a) throws Exception
    {
        switch (operator)
        {
            case '+':
                return (a + b);
            case '-':
                return (a - b);
            case '*':
                return (a * b);
            case '/':
                // A divisor of exactly zero raises an error instead of producing an infinity.
                if (b == 0)
                    throw new Exception ("applyOperator Error`Cannot divide by zero.");
                return (a / b);
        }
        return 0;
    }


    private boolean isTokenArrayCompletelyProcessed (int i, char[] cTokens) throws Exception
    {
        boolean bAllProcessed = false;
        if (i >= cTokens.length)
            bAllProcessed = true;
        return bAllProcessed;
    }


    /**
     * Uppercase A to Z start a function name, except V, which starts a variable term.
     */
    private boolean isFunction (int i, char[] cTokens) throws Exception
    {
        if (i >= cTokens.length)
            return false;

        boolean bParseFunction =  i < cTokens.length    &&     cTokens[i] >= 65   &&  cTokens[i] <= 90;
        bParseFunction = bParseFunction && cTokens[i] != 86;        //86 is 'V'
        return bParseFunction;
    }


    /**
     * Looks past a '~' so a negative number is recognised at its sign; digits and '.' count as
     * numeric.
     */
    private boolean isNumericalValue (int i, char[] cTokens) throws Exception
    {
        if (isTokenArrayCompletelyProcessed (i, cTokens))
            return false;
        if (cTokens[i] == '~')
            i++;
        boolean bNumericalValue = (cTokens[i] >= 48 && cTokens[i] <= 57)     || cTokens[i] == 46 ;
        return bNumericalValue;
    }


    /**
     * Matches a V term at its V or at a '~' just before it.
     */
    private boolean isArrayValue (int i, char[] cTokens) throws Exception
    {
        boolean bVariable = cTokens[i] == 86    ||  (cTokens[i] == '~'  &&  cTokens[i+1] == 'V');
        return bVariable;
    }


    private boolean isOpenParenthesis (int i, char[] cTokens) throws Exception
    {
        if (i >= cTokens.length)
            return false;
        boolean bOpenParenthesis = i < cTokens.length && cTokens[i] == '(';
        return bOpenParenthesis;
    }


    private boolean isCloseParenthesis (int i, char[] cTokens) throws Exception
    {
        if (i >= cTokens.length)
            return false;
        boolean bCloseParenthesis = i < cTokens.length && cTokens[i] == ')';
        return bCloseParenthesis;
    }


    private boolean isOperator (int i, char[] cTokens) throws Exception
    {
        if (i >= cTokens.length)
            return false;
        boolean bOperator =  i < cTokens.length && cTokens[i] == '+' ||  cTokens[i] == '-'  ||  cTokens[i] == '*'  || cTokens[i] == '/';
        return bOperator;
    }
}
