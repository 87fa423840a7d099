/*
 * Rewrites an expression so that each comparison sign stands between commas, as in "X<=Y" to
 * "X,<=,Y" and "A=B" to "A,=,B", and copies every other character unchanged.
 */
package pelratia;

class ProcessEqualityInequalitySigns {

    protected static String addCommasToEqualityInequalityExpressions(String strExpression) {
        StringBuilder sb = new StringBuilder();
        char [] cTokens = strExpression.toCharArray();

        for(int iToken = 0; iToken < cTokens.length; iToken++) {
            if (   cTokens[iToken] == '<' || cTokens[iToken] == '='
                || cTokens[iToken] == '!' || cTokens[iToken] == '>') {
                sb.append(',');
                sb.append(cTokens[iToken]);
                // Consumes the next character: an '=' joins the sign, as in "!=" or "==", and
                // anything else follows the closing comma without being checked as a sign.
                iToken++;
                if (cTokens[iToken] == '=') {
                    sb.append(cTokens[iToken]);
                    sb.append(',');
                }
                else {
                    sb.append(',');
                    sb.append(cTokens[iToken]);
                }
            }
            else {
                sb.append(cTokens[iToken]);
            }
        }
        String strReturn = sb.toString();
        return strReturn;
    }
}
