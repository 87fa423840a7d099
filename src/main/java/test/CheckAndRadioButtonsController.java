/*
 * Keeps the view and the model for a form with two check boxes, two radio buttons and a button,
 * and keeps one boolean flag per control that is read and set only through the accessors below.
 * The constructor builds the view, passes it the spec names and repaints it. calculateAll hands
 * off to the model, which reaches the controls through field v.
 */
package test;

class CheckAndRadioButtonsController {
	CheckAndRadioButtons v;
	/**
	 * The model is built by this field initializer, before the constructor body runs, so v is
	 * still null here; the model only touches v when calculateAll is called.
	 */
	CheckAndRadioButtonsModel m = new CheckAndRadioButtonsModel(this);
	
    /**
     * calculateAll reports the selection state of the view's controls themselves, not these flags,
     * so setting a flag does not change what it prints.
     */
    boolean bCheckBox1;
    boolean bCheckBox2;
    boolean bRadioButton1;
    boolean bRadioButton2;
    boolean bButtonNewButton;
    
	CheckAndRadioButtonsController(String strLabTitle, String strLabProjectName, String strSpecsFileNameExt, String strModuleName) {
		v = new CheckAndRadioButtons(this, strLabTitle);
		v.initializeSpecs(strLabProjectName, strSpecsFileNameExt, strModuleName);	
		v.repaint();
	}
	
    protected boolean getbCheckBox1() {
		return bCheckBox1;
	}
	protected void setbCheckBox1(boolean bCheckBox1) {
		this.bCheckBox1 = bCheckBox1;
	}
	protected boolean getbCheckBox2() {
		return bCheckBox2;
	}
	protected void setbCheckBox2(boolean bCheckBox2) {
		this.bCheckBox2 = bCheckBox2;
	}
	protected boolean getbRadioButton1() {
		return bRadioButton1;
	}
	protected void setbRadioButton1(boolean bRadioButton1) {
		this.bRadioButton1 = bRadioButton1;
	}
	protected boolean getbRadioButton2() {
		return bRadioButton2;
	}
	protected void setbRadioButton2(boolean bRadioButton2) {
		this.bRadioButton2 = bRadioButton2;
	}
	protected boolean getbButtonNewButton() {
		return bButtonNewButton;
	}
	protected void setbButtonNewButton(boolean bButtonNewButton) {
		this.bButtonNewButton = bButtonNewButton;
	}
	
	protected void calculateAll() {
		m.calculateAll();
	}

}
