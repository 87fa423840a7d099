/*
 * Holds the help text that lists the expression constants and functions, and formats values for
 * display, with a missing value shown as "--".
 */
package pelratia;

class EconMetricsCreateNewVblsAux
{
    /**
     * Tab-indented lines sit under the Constants and Functions headings, and blank lines split the
     * groups, for example Min and Max from the rest.
     */
    static String strFunction = "Constants" + "\n" + 
                               "\t" + "E(): Value of e"   + "\n" +
                               "\t" + "Pi(): Value of Pi"      + "\n"+"\n" +
                               "Functions"     +           "\n" + 
                               "\t" + "Log(...)"                  + "\n" +
                               "\t" + "Log10(...)"                + "\n" +
                               "\t" + "Sqrt(...)"                 + "\n" +
                               "\t" + "Lag(...)"                  +         "\n"+"\n" +
                               "\t" + "Min(..., 5)"               + "\n" +
                               "\t" + "Max(..., 5)"               +      "\n"+"\n" + 
                               "\t" + "Dum(... >=  5)"                    + "\n" ;

    protected static String getFunction()
    {
        return strFunction;
    }

    protected static String convertDoubleToString (double dValue)
    {
        String strValue = "";
        // NaN is the missing-value marker, so 2.5 gives "2.5" while NaN gives "--".
        if (! Double.isNaN(dValue))
            strValue = String.valueOf (dValue);
        else 
            strValue = "--";
        return strValue;
    }

}
