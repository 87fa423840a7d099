/*
 * Wraps each comparison sign of an expression in commas, so a comparison such as "A<=B" becomes
 * "A,<=,B" before the expression is turned into tokens.
 */
package aqd;

class ProcessEqualityInequalitySigns {

    protected static String addCommasToEqualityInequalityExpressions(String strExpression) {
    
        StringBuilder sb =new StringBuilder();
        char[] cTokens = strExpression.toCharArray();
        for (int i = 0; i<cTokens.length; i++){
            if(cTokens[i]=='<'||cTokens[i]=='='||cTokens[i]=='!'||cTokens[i]=='>'){
                sb.append(',');
                sb.append(cTokens[i]);
                i++;
                // A two-character sign ends with '='; otherwise the character after a
                // one-character sign is copied after the closing comma, so "A<B" gives "A,<,B" and
                // "A==B" gives "A,==,B".
                if (cTokens[i]=='='){   sb.append(cTokens[i]); sb.append(',');}
                else                 { sb.append(','); sb.append(cTokens[i]);}
            } else {
                sb.append(cTokens[i]);
            }
        }
        
        String strReturn = sb.toString();

        return strReturn;
    
    
    }
    

}
