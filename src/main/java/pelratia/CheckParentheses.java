/*
 * Rejects an expression whose number of '(' differs from its number of ')', reporting both counts;
 * only the totals are compared, not where the parentheses stand.
 */
package pelratia;

class CheckParentheses
{
    protected static void checkParentheses (String strTokens) throws Exception
    {
        int iOpenParentheses = 0;
        int iCloseParentheses = 0;
        char[] cTokens = strTokens.toCharArray();
        for (int i=0; i<cTokens.length; i++)
        {
            if (cTokens[i] == '(')
                iOpenParentheses++;
            else if (cTokens[i] == ')')
                iCloseParentheses++;
        }
        if (iOpenParentheses != iCloseParentheses)
        {
            String strMessage = "Unbalanced parentheses:\n" +
                                "     " + iOpenParentheses + " open parentheses\n" +
                                "and\n" +
                                "     " + iCloseParentheses + " close parentheses.";
            // As with the other errors here, the backtick separates a label naming this check from
            // the message text.
            throw new Exception("checkParentheses Error`" + strMessage);
        }
    }
}
