package pelratia;

/**
 * Reduces an expression to one-letter token classes (f function, v variable, n number, o
 * operator), then checks that operands and operators alternate.
 */
class CheckExpression
{
    //    This method sends the working expression to processFunctionsAndVariables, which
    //    truncates functions and variables, so that their non-words
    //    can be easily checked. When the non-words are processed for the correct order of operators
    //    and operands, these truncated functions and variables are viewed as single entities and do not
    //    require individual parsing. Hence, the variables/functions can contain words and
    //    still be processed for syntax error due to consecutive operators.
    protected static void checkOrdering (String strTextFieldExpression, String strWorkingExpression, String[] strFunctions) throws Exception
    //        strWorkingExpression is all uppercase, all spaces removed
    {
        // Functions go first: everything from a function code to its first ')' becomes one 'f', so
        // any V[..] terms inside the arguments disappear with it.
        String strTokens = processFunctionsAndVariables (strWorkingExpression, strFunctions, ')');   //truncates functions
        String [] strVNotation = {"V["};                  //truncation code for the V[ terms
        // Each V[k] becomes 'v', e.g. "V[3]*V[12]" becomes "v*v".
        strTokens = processFunctionsAndVariables (strTokens, strVNotation, ']');         //truncates variables (Between V[ ])
        strTokens = removeUnarySigns (strTokens);
        strTokens = removeParentheses (strTokens);
        strTokens = replaceOperators (strTokens);
        strTokens = truncateNumbers (strTokens);
        checkOrderOfTerms (strTextFieldExpression, strTokens);
    }


    protected static String processFunctionsAndVariables (String strTokens, String[] strCodeToBeReplaced, char cLastCharacter) throws Exception
    {
        String strReturn = truncateFunctionsAndVbls (strTokens, strCodeToBeReplaced, cLastCharacter);
        return strReturn;
    }



    /**
     * Characters from each match up to the next cLastCharacter are marked '~' and dropped at the
     * end. The closing character itself becomes the single letter. strTokens is rebuilt after each
     * match so indexOf no longer finds the marked code.
     */
    private static String truncateFunctionsAndVbls (String strTokens, String[] strCodeToBeReplaced, char cLastCharacter) throws Exception
    {
        char[] cTokens = strTokens.toCharArray();
        for (int i=0; i<strCodeToBeReplaced.length; i++)
        {
            int j=0;
            while (true)
            {
                j = strTokens.indexOf (strCodeToBeReplaced[i]);
                if (j<0)
                    break;
                while (true)
                {
                    // A code with no cLastCharacter after it is never closed.
                    if (j == cTokens.length)
                        throw new Exception ("Missing " + cLastCharacter + " after " + strCodeToBeReplaced[i]);
                    if (cTokens[j] == cLastCharacter)
                    {
                        if (cLastCharacter == ')')
                            cTokens[j] = 'f';
                        else
                            cTokens[j] = 'v';
                        strTokens = String.valueOf(cTokens);
                        break;
                    }
                    else
                        cTokens[j] = '~';
                    j++;
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int k=0; k<cTokens.length; k++)
        {
            if (cTokens[k] != '~')
                sb.append (cTokens[k]);
        }
        String strCodeReplaced = sb.toString(); 
        return strCodeReplaced;
    }

  
    /**
     * A '-' counts as unary only at the start or right after '(', e.g. "-v*(-2)" becomes "v*(2)".
     * This must run before replaceOperators turns every '-' into 'o'.
     */
    private static String removeUnarySigns (String strTokens)
    {
        StringBuilder sb = new StringBuilder();
        char[] cTokens = strTokens.toCharArray();
        boolean bPossibleUnary = true;
        for (int i=0; i<cTokens.length; i++)
        {
            if (bPossibleUnary == true && cTokens[i] == '-')
                {;}
            else
                sb.append (cTokens[i]);
            bPossibleUnary = cTokens[i] == '(';
        }
        strTokens = sb.toString();
        return strTokens;
    }


    /**
     * Also drops '.', so "2.5" reaches truncateNumbers as "25".
     */
    private static String removeParentheses (String strInput)
    {
        String strOutput = "";
        StringBuilder sb = new StringBuilder();
        char[] cInput = strInput.toCharArray();
        for (int i=0; i<cInput.length; i++)
        {
            if (cInput[i] == '(' || cInput[i] == ')' || cInput[i] == '.')
                {;}
            else
                sb.append (cInput[i]);
        }
        strOutput = sb.toString();
        return strOutput;
    }


    /**
     * Each run of digits and dots becomes one 'n'. The character after the run is copied and
     * skipped, e.g. "12o3" becomes "non".
     */
    private static String truncateNumbers (String strInput)
    {
        String strOutput = "";
        StringBuilder sb = new StringBuilder();
        char[] cInput = strInput.toCharArray();
        int i;
        i=0;
        while (i<cInput.length)
        {
            if (Character.isDigit(cInput[i]) || cInput[i] == '.')
            {
                sb.append ('n');
                for (i=i+1; i<cInput.length; i++)
                {
                    if (Character.isDigit(cInput[i]) )
                        {;}
                    else if (cInput[i] == '.')
                        {;}
                    else
                    {
                        sb.append (cInput[i]);
                        i++;
                        break;
                    }
                }
            }
            else
            {
                sb.append (cInput[i]);
                i++;
            }
        }
        strOutput = sb.toString();
        return strOutput;
    }


    private static String replaceOperators (String strExpression)
    //      replaces + - * / with 'o'
    {
        String strReturn = "";
        char[] cTokens = strExpression.toCharArray();
        for (int i=0; i<cTokens.length; i++)
        {
            char c = cTokens[i];
            if (c == '+' || c == '-' || c == '*' || c == '/')
                cTokens[i] = 'o';
        }
        strReturn = String.valueOf (cTokens);

        return strReturn;
    }



    /**
     * Every character must be f, v, n or o. An empty token string is an arithmetic error.
     */
    private static void checkOrderOfTerms (String strTextFieldExpression, String strTokens) throws Exception
    {
        char[] cTokens = strTokens.toCharArray();
        for (int i=0; i<cTokens.length; i++)
        {
            if (cTokens[i] == 'f' || cTokens[i] == 'v' || cTokens[i]=='n' || cTokens[i] == 'o')
                {;}
            else
                throw new Exception ("Invalid variable name:\n     " + strTextFieldExpression);
        }

        if (cTokens.length == 0 || cTokens[0] == 'o' || (cTokens[cTokens.length-1] == 'o'))
            throw new Exception ("Arithmetic error:\n     " + strTextFieldExpression);
        else             //operands and operators must alternate
            for (int i=1; i<cTokens.length; i+=2)
            {
                // Odd positions must hold 'o' with operands on both sides, e.g. "nofov" passes and
                // "noon" fails; so does "vovv", whose last odd position holds an operand.
                if (cTokens[i] == 'o' && cTokens[i-1] != 'o' && cTokens[i+1] != 'o')
                    {;}
                else
                    throw new Exception ("Invalide arithmetic observation:\n     " + strTextFieldExpression);
            }
    }
}
