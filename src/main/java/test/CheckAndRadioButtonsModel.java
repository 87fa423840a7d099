/*
 * Prints the selected state of the view's two check boxes and two radio buttons, one line each in
 * that order, reaching the view through the controller's v field.
 */
package test;

class CheckAndRadioButtonsModel {
	CheckAndRadioButtonsController c;
	
	CheckAndRadioButtonsModel(CheckAndRadioButtonsController c) {
		this.c = c;
	}

	
	protected void calculateAll() {
		System.out.println("CheckBox1 " + c.v.chckbx1.isSelected());
		System.out.println("CheckBox2 " + c.v.chckbx2.isSelected());
		System.out.println("RadioButton1 " + c.v.rdbtn1.isSelected());
		System.out.println("RadioButton2 " + c.v.rdbtn2.isSelected());

	}
	

	
}
