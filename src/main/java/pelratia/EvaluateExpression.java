/*
 * Finds the V[n] terms an expression uses and reports whether any of those variables holds NaN,
 * the missing value.
 */
package pelratia;

import java.util.Vector;

class EvaluateExpression
{
    /**
     * Only variables named in the expression are checked, so a NaN elsewhere in dVbls does not
     * matter.
     */
    protected static boolean isMissingValuePresent (char[] cTokens, double[] dVbls)
    {
        String strExpression = String.valueOf(cTokens);
        int[] iVblIndexes = EvaluateExpression.getVblIndexes (strExpression);

        for (int i=0; i<iVblIndexes.length; i++)
        {
            int iIndex = iVblIndexes[i];
            if (Double.isNaN(dVbls[iIndex-1]))      //V[] indexes are 1-based
                return true;
        }
        return false;   //there are no "--" values
    }


    protected static int[] getVblIndexes (String strExpression)
    {
        Vector<Integer> vec = new Vector<Integer>();
        while (true)
        {
            // Each pass takes the first V[ and the first ] of what is left, parses the number
            // between them and drops everything up to that ]; "V[2]+LOG(V[10])" yields {2, 10},
            // and a variable used twice appears twice.
            int iLeftBracket = strExpression.indexOf("V[");
            if (iLeftBracket <0)
                break;
            else
            {
                int iRightBracket = strExpression.indexOf ("]");
                if (iRightBracket > 0)
                {
                    String strVbl = strExpression.substring (iLeftBracket+2, iRightBracket);
                    int iVbl = Integer.parseInt(strVbl);
                    vec.addElement (iVbl);
                    strExpression = strExpression.substring (iRightBracket+1);
                }
            }
        }
        int[] iVblIndexes = new int[vec.size()];
        for (int i=0; i<vec.size(); i++)
        {
            iVblIndexes[i] = vec.elementAt(i);
        }
        return iVblIndexes;
    }
}
