/*
 * Swing frame for trying encodeField, which fits a double into a given number of characters.
 * Pressing Go parses the value and width fields, shows Java's own string for the double, and shows
 * the encoded result. encodeField returns the plain string when it fits. Otherwise it rounds to
 * fewer decimal places or switches to E notation with a shortened mantissa.
 */
package test;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class EncodeFieldTest extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JTextField textFieldValue;
	private JTextField textFieldFieldLength;
	
	JLabel labelFormattedValue;
	private JLabel labelStringValueFromDouble;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// The frame is built and shown on the event dispatch thread, and any exception from its
		// construction is printed instead of rethrown.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					EncodeFieldTest frame = new EncodeFieldTest();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public EncodeFieldTest() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// With a null layout, each component below is placed only by its own setBounds call.
		contentPane.setLayout(null);
		setContentPane(contentPane);
		
		textFieldValue = new JTextField();
		textFieldValue.setText("1234.5678");
		textFieldValue.setBounds(138, 6, 130, 26);
		contentPane.add(textFieldValue);
		textFieldValue.setColumns(10);
		
		textFieldFieldLength = new JTextField();
		textFieldFieldLength.setText("6");
		textFieldFieldLength.setColumns(10);
		textFieldFieldLength.setBounds(138, 44, 130, 26);
		contentPane.add(textFieldFieldLength);
		
		JLabel labelValue = new JLabel("Value");
		labelValue.setBounds(23, 11, 103, 16);
		contentPane.add(labelValue);
		
		JLabel labelFieldLength = new JLabel("Field Length");
		labelFieldLength.setBounds(23, 49, 103, 16);
		contentPane.add(labelFieldLength);
		
		labelFormattedValue = new JLabel("Formatted Value");
		labelFormattedValue.setBounds(43, 91, 225, 16);
		contentPane.add(labelFormattedValue);
		
		JButton buttonGo = new JButton("Go");
		buttonGo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				roundPrep();
			}
		});
		buttonGo.setBounds(309, 86, 117, 29);
		contentPane.add(buttonGo);
		
		labelStringValueFromDouble = new JLabel("labelStringValueFromDouble");
		labelStringValueFromDouble.setBounds(280, 26, 146, 16);
		contentPane.add(labelStringValueFromDouble);
	}
	
	/**
	 * Runs on the event thread when Go is pressed. Double.valueOf and Integer.valueOf throw
	 * NumberFormatException on text that does not parse, and the formatted label then stays
	 * cleared.
	 */
	private void roundPrep() {
		// clear previous results
		labelFormattedValue.setText("");
		
		// get the input values
		String strValue = textFieldValue.getText();
		double dValue = Double.valueOf(strValue);		
		// Shows how Java itself renders the parsed double, for example 1234.5678, so it can be
		// compared with the encoded form.
		labelStringValueFromDouble.setText(String.valueOf(dValue));
		
		
		String strFieldLength = textFieldFieldLength.getText();
		int iFieldLength = Integer.valueOf(strFieldLength);
		
		String strFormattedValue = encodeField(dValue, iFieldLength);
		
		labelFormattedValue.setText( strFormattedValue);
		
	}
	
	/**
	 * The sign is taken off first and put back at the end, so iFieldLength counts only digits,
	 * point and exponent. A negative result can therefore be one character longer than the width.
	 */
	protected static String encodeField(double dValue, int iFieldLength) {
		String strFormattedValue = "";
		
		String strNegativeSign = "";
		if ( dValue < 0)
			strNegativeSign = "-";
		
		double dAbsValue = Math.abs(dValue);
		String strAbsValue = String.valueOf(dAbsValue);

		
		// Example: 12.5 at width 6 is 4 characters and comes back unchanged. 1234.5678 is 9
		// characters, so it goes on to be shortened.
		if( strAbsValue.length() <= iFieldLength)
			return strNegativeSign + strAbsValue;
		
		// Check if original has scientific notation
	    int iSciNotationE = strAbsValue.indexOf( "E") ;
	    // Values Java already prints in E form keep their exponent, and the mantissa gets the
	    // remaining width less its leading digit and its point. Example: 1.2345678E7 at width 6
	    // gives 6-2-2=2 places, so "1.23E7". A negative count makes the format string invalid and
	    // String.format rejects it.
	    if( iSciNotationE >= 0) {
	      // Split mantissa and exponent
	      String strMantissa = strAbsValue.substring( 0, iSciNotationE);
	      double dMantissa = Double.valueOf( strMantissa);
	      String strExponent = strAbsValue.substring( iSciNotationE);	
	      int iExponentLength = strExponent.length();
	      int iDecimalPlaces = iFieldLength - iExponentLength - 2;
	      
	      String strFormat = "%." + iDecimalPlaces + "f";
	      strFormattedValue = String.format( strFormat, dMantissa) + strExponent;
	      return strNegativeSign + strFormattedValue;
	    }
			
		// Find the location of the decimal point
		int iDecimalPoint = strAbsValue.indexOf( ".");
		
		// How many decimal places are possible
		int iDecimalPlaces = iFieldLength - iDecimalPoint - 1;
		
		// Example: 1234.5678 at width 6 has its point at index 4, so 6-4-1=1 place is left and the
		// value becomes 1234.6. When no place is left, as with 123456.7 at width 6 (6-6-1=-1), the
		// value is rewritten in E form instead.
		if( iDecimalPlaces <= 0) {
			// The exponent is one less than the count of whole digits, so exactly one digit stays
			// before the point. For 123456.7 this gives E5 and a mantissa of 1.234567.
			int iExp = iDecimalPoint - 1;
			String strExp = "E" + iExp;
			double dMantissa = dAbsValue / Math.pow( 10, iExp);
			
			// This is the width left after the exponent text, the leading digit and the point. For
			// 123456.7 at width 6 that is 6-2-2=2, giving 1.23E5.
			int iMantissaDecimalPlaces = iFieldLength - strExp.length() - 2;
			String strFormat = "%." + iMantissaDecimalPlaces + "f";
			strFormattedValue = String.format( strFormat, dMantissa);
			return strNegativeSign + strFormattedValue + strExp;
		}
		
		// String.format rounds half-up to the places left. The point index plus one plus those
		// places equals the width, for example "1234.6" at width 6.
		String strFormat = "%." + iDecimalPlaces + "f";
		strFormattedValue = String.format( strFormat, dAbsValue);
		return strNegativeSign + strFormattedValue ;
	}

}
