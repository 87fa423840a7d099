package pelratia;

import fwgeneral.Split;

//  This class traps two numbers and/or variable names that are separated
//  only by spaces, such as
//
//          200 300 + 400 = 900
//
//  It must run before the spaces are removed and before replaceVblNamesWithVs
//  is executed.

class CheckSplitNumbers

{
    protected static void checkSplitNumbersAndVariableNames (String strTextFieldExpression) throws Exception
    {

        String[] strTempVec = Split.toString(strTextFieldExpression, " ");
        String strTemp = "";
        for (int i=0; i<strTempVec.length; i++)
        {
            strTemp += strTempVec[i] + " ";
        }
        strTemp = strTemp.trim();
        char[] cTemp = strTemp.toCharArray();

        // Looks for a single space with a letter, digit or '.' on each side. For example "200 300"
        // or "A B" fails, while "200 +300" passes. It needs the spaces, so it has to run before
        // they are removed.
        for (int i=2; i<cTemp.length; i++)
        {
            if (isDigitOrDecimalOrLetter(cTemp[i-2]) && cTemp[i-1]==' ' && isDigitOrDecimalOrLetter(cTemp[i]))
            {
                String strErrorMessage = "A two numbers and/or variable names do not have\n" +
                                   "an operator between them.";
                throw new Exception("checkSplitNumbers Error`" + strErrorMessage);
            }
        }
    }


    private static boolean isDigitOrDecimalOrLetter (char c)
    {
        boolean bDigitOrDecimal = Character.isLetterOrDigit(c) || c=='.';
        return bDigitOrDecimal;
    }
}
