package evaluator;

class CheckExpression {

	
	protected static void checkOrdering(String strTextFieldExpression, String strWorkingExpression, String[] strFunctions) throws Exception {

		
		// In order to find out if there is an operator mistake in an expression,
		// say 5/6*Z+* +~Z, the problematic part of the expression would be detected
		// by looking at the order of the terms within the expression. Thus,
		// the expression is converted into a map. The operators are converted into
		// 'o', the functions into 'f', variable names into 'v', numbers into
		// 'n', and the order of these terms is then checked.
		
		
		String strTokens = processFunctionsAndVariables(strWorkingExpression, strFunctions, ')');
		// The second pass collapses each "[...]" variable reference to 'v'.
		String[] strVNotation = {"["};
		
		// Functions are collapsed first. Everything from a function name up to its first ')'
		// becomes a single 'f', so any variables inside the arguments vanish before this pass.
		strTokens = processFunctionsAndVariables(strTokens, strVNotation, ']');
		strTokens = removeUnarySigns(strTokens);
		strTokens = removeParentheses(strTokens);
		strTokens = replaceOperators(strTokens);
		strTokens = replaceNumbers(strTokens);

		checkOrderOfTerms(strTextFieldExpression, strTokens);
	}

	private static String processFunctionsAndVariables(String strTokens, String[] strCodeToBeReplaced, char cLastCharacter) throws Exception {
		
		String strReturn= replaceFunctionsAndVbls(strTokens, strCodeToBeReplaced, cLastCharacter);
		
		return strReturn;
	}
	
	/**
	 * Repeatedly finds the first occurrence of each code, overwrites it up to the next
	 * cLastCharacter with '~', marks that end character 'f' or 'v', then drops every '~'. For
	 * example, "[12]+3" gives "v+3". Any '~' already present, such as a unary minus marker, is
	 * dropped too.
	 */
	private static String replaceFunctionsAndVbls(String strTokens, String[] strCodeToBeReplaced, char cLastCharacter) throws Exception {
		
		char[] cTokens = strTokens.toCharArray();
		int j = 0;
		
		for (int i = 0; i < strCodeToBeReplaced.length; i++)
			
			while(true){
				
				j = strTokens.indexOf(strCodeToBeReplaced[i]);

				if (j < 0) break;
				
				while (true) {

					// A name with no cLastCharacter after it, such as "A+LOG", is not a function call.
					if (j == cTokens.length)
						throw new Exception("EvaluatorCheckExpression`Missing " + cLastCharacter + " after " + strCodeToBeReplaced[i]);

					if (cTokens[j] == cLastCharacter) {

						if (cLastCharacter == ')')
							cTokens[j] = 'f';
						else
							cTokens[j] = 'v';
						
						strTokens = String.valueOf(cTokens);
						break;
					} else {

						cTokens[j] = '~';
						j++;
					}
				}
			}
		
		StringBuilder sb = new StringBuilder();
		
		for (int i = 0; i<cTokens.length; i++){
			if(cTokens[i]!='~')
				sb.append(cTokens[i]);
		}
		
		String strCodeReplaced = sb.toString();

		return strCodeReplaced;
	}
	
	private static String removeUnarySigns(String strTokens) {

		StringBuilder sb = new StringBuilder();
		char[] cTokens = strTokens.toCharArray();
		boolean bPossibleUnary = true;
		
		for (int i = 0; i < cTokens.length; i++) {
			
			if (!(bPossibleUnary && (cTokens[i] == '-')))
				sb.append(cTokens[i]);
			
			// Only a character directly after '(' can be a unary sign, or the first character.
			bPossibleUnary = (cTokens[i]=='(');
		}
		
		strTokens = sb.toString();
		
		return strTokens;
	}

	/**
	 * Also drops '.', so "1.5" becomes "15" and replaceNumbers still yields a single 'n'.
	 */
	private static String removeParentheses(String strInput) {
		
		//Assume that the parentheses are balanced

		String strOutput = "";
		StringBuilder sb = new StringBuilder();
		
		char[] cInput = strInput.toCharArray();
		
		for(int i =0; i<cInput.length;i++)
			if(cInput[i]=='('||cInput[i]==')'||cInput[i]=='.'){
				
			} else
				sb.append(cInput[i]);
		
		strOutput=sb.toString();

		return strOutput;
	}
	
	/**
	 * Each run of digits becomes one 'n', and the character after the run is copied unchanged. For
	 * example, "12o3" gives "non".
	 */
	private static String replaceNumbers(String strInput) {

		// Convert all adjulcant numbers to single characters
		String strOutput = "";
		StringBuilder sb = new StringBuilder();

		char[] cInput = strInput.toCharArray();
		
		int i = 0;
		
		while(i<cInput.length){
			
			if(Character.isDigit(cInput[i])||cInput[i]=='.'){
				sb.append('n');
				i++;
				
				while(i<cInput.length){
					if(Character.isDigit(cInput[i])||cInput[i]=='.'){
						i++;
					} else {
						sb.append(cInput[i]);
						i++;
						break;
					}
				}
				
			} else {
				sb.append(cInput[i]);
				i++;
				continue;
				
			}
		}
		
		strOutput=sb.toString();

		return strOutput;
	}


	private static String replaceOperators(String strExpression) {
		String strReturn = "";
		char[] cTokens = strExpression.toCharArray();

		for (int i = 0; i < cTokens.length; i++) {
			
			char c=cTokens[i];
			if (c == '+' ||	c == '-' ||	c == '*' || c == '/')
				cTokens[i] = 'o';
		}
		
		strReturn = String.valueOf(cTokens);

		return strReturn;
	}
	
	/**
	 * Valid maps alternate operand and 'o': "nov" passes, while "noov", "on", "vv" and an empty map
	 * fail.
	 */
	private static void checkOrderOfTerms(String strTextFieldExpression, String strTokens) throws Exception {
		
		// Check validity of order in the expression.

		char[] cTokens = strTokens.toCharArray();
		
		// Every character, the last included, must be a symbol.
		for (int i = 0; i < cTokens.length; i++)
			if (cTokens[i] != 'f' && cTokens[i] != 'v' && cTokens[i] != 'n'	&& cTokens[i] != 'o') {
				throw new Exception("EvaluatorCheckExpression`Invalid variable name: " + strTextFieldExpression);
			}

		if (cTokens.length == 0 || cTokens[0] == 'o' || cTokens[cTokens.length - 1] == 'o') {
			throw new Exception("EvaluatorCheckExpression`Arithmetic error: " + strTextFieldExpression);

		} else {
			
			// An even map, such as "vovv", ends with an operand at an odd position, which fails.
			for (int i = 1; i < cTokens.length; i += 2)
				// Arithmetic error
				if (cTokens[i] != 'o' || cTokens[i - 1] == 'o' || cTokens[i + 1] == 'o' ) throw new Exception("EvaluatorCheckExpression`Invalide arithmetic observation: " + strTextFieldExpression);
		}
		
	}

}
