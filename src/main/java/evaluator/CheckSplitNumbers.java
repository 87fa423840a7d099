/*
 * Rejects an expression in which two operands stand next to each other with only a space between
 * them, such as "A 5", by throwing an Exception.
 */
package evaluator;

import fwgeneral.Split;

class CheckSplitNumbers {

   protected static void checkSplitNumbersAndVariableNames(String strTextFieldExpression) throws Exception {

      String strTemp = "";
      String[] strTempVec = Split.toString(strTextFieldExpression, " ");
      // The pieces from Split are rejoined with a space after each, and the trailing space is
      // trimmed.
      for (int i=0; i<strTempVec.length; i++) strTemp += strTempVec[i] + " ";
      strTemp = strTemp.trim();
      
      char[] cTemp = strTemp.toCharArray();
      // Each window of three characters is tested for operand, space, operand: "X1 2" fails at
      // '1', ' ', '2', while "X1 +2" passes.
      for (int i=2; i<cTemp.length; i++)
         if (isDigitOrDecimalOrLetter(cTemp[i-2])
               && cTemp[i-1]==' '
               && isDigitOrDecimalOrLetter(cTemp[i]))
         {
            String strErrorMessage = "A two numbers and/or variable names do not have\n"
               + "an operator between them.";

            throw new Exception("checkSplitNumbers Error`checkSplitNumbersAndVariableNames: "
	            + strErrorMessage);
         }
          
   }
   
   private static boolean isDigitOrDecimalOrLetter(char c){
	   
	   boolean bDigitOrDecimal = (Character.isLetterOrDigit(c) || c == '.');
	   
	   return bDigitOrDecimal;
   }

}
