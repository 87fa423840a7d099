/*
 * Stores the lab's slider inputs, computed results and boolean label flags as plain fields, one
 * set per person plus shared fields, and reads and writes them through protected getters and
 * setters. The constructor builds a CyveZa with this object and the title, then calls
 * initializeSpecs and repaint on it, in that order. calculateAll only forwards to m.calculateAll,
 * so recalculation happens only when something calls that method, never inside a setter.
 */
package cyveza;

/**
 * Holds every EconLab input value, computed result and label flag for the two-person module. It
 * owns the view and the model and passes values between them.
 */
class GalroRix2ndSymController {

	/**
	 * Assigned only in the constructor body, so it is still null while the initializer for m runs;
	 * code reached from that initializer cannot use it.
	 */
	CyveZa v;
	/**
	 * The field initializer runs before the constructor body, so the model already exists when the
	 * view is created and reads its specs.
	 */
	GalroRix2ndSymModel m = new GalroRix2ndSymModel(this);

	/**
	 * Inputs for person 1; fields ending in 2 mirror them for person 2. Java starts every field in
	 * this class at 0.0 or false until its setter writes it.
	 */
	double dEconLabValueAlpha1;
   double dEconLabValueSubX1;
   double dEconLabValueSubY1;
   double dEconLabValueIncome1;

   /**
    * Label flags sit between the person-1 inputs, but nothing in this class reads them except
    * their own getters.
    */
   boolean bLabelHeader1;
   double dEconLabValueX1;
   boolean bLabelY1;
   boolean bLabelProfit1; 
   boolean bLabelUtil1;

   double dEconLabValueAlpha2;
   double dEconLabValueSubX2;
   double dEconLabValueSubY2;
   double dEconLabValueIncome2;

   double dEconLabValueX2;
   boolean bLabelHeader2;
   boolean bLabelProfit2;
   boolean bLabelY2;
   boolean bLabelUtil2;
   
   double dEconLabValueUnitCost;
   
   boolean bLabelProfitTotal;
   boolean bLabelNewLabel;
   double dEconLabValueY1;

   boolean bLabelGraph;
   double dEconLabValueY2;
   
   /**
    * Result fields with no input of their own. Each changes only through its setter and holds 0.0
    * until the first write.
    */
   double dUtility1;
   double dUtility2;
   double dTotalRev1;
   double dTotalCost1;
   double dProfit1;
   double dTotalRev2;
   double dTotalCost2;
   double dProfit2;
   
   /**
    * Not summed here from dProfit1 and dProfit2. It changes only through setdProfitTotal, so it
    * can disagree with them until that setter is called.
    */
   double dProfitTotal;
   
   double dEconLabValueOffsetXY1;
   double dEconLabValueOffsetXY2;
   
   double dEconLabValueUtil2;
   double dEconLabValueUtil1;

   boolean bLabelX1;
   boolean bLabelX2;
   
   double dEconLabValueElastSub1;
   double dEconLabValueElastSub2; 
   
   /**
    * Creates the view with this controller as its owner. The specs are then read into it before
    * the first repaint.
    */
   GalroRix2ndSymController(String strLabTitle, String strLabProjectName, 
		String strSpecsFileNameExt, String strModuleName) {
	    // Passes this while every field except m still holds its default, so the CyveZa
	    // constructor sees an empty controller.
	    v = new CyveZa(this,strLabTitle); 
	    // Runs after v is assigned and before the first repaint below, so the first repaint comes
	    // after initializeSpecs has finished.
	    v.initializeSpecs(strLabProjectName,strSpecsFileNameExt,strModuleName);
	    v.repaint();
	 }

	 /**
	  * The getters and setters below store and return plain fields without validation. Any double,
	  * including NaN or a negative value, passes through unchanged.
	  */
	 protected double getdEconLabValueAlpha1() {
		return dEconLabValueAlpha1;
	}

	/**
	 * Writes straight to the field and triggers nothing. Stored results stay as they were until
	 * calculateAll runs.
	 */
	protected void setdEconLabValueAlpha1(double dEconLabValueAlpha1) {
		this.dEconLabValueAlpha1 = dEconLabValueAlpha1;
	}

	protected double getdEconLabValueSubX1() {
		return dEconLabValueSubX1;
	}

	protected void setdEconLabValueSubX1(double dEconLabValueSubX1) {
		this.dEconLabValueSubX1 = dEconLabValueSubX1;
	}

	protected double getdEconLabValueSubY1() {
		return dEconLabValueSubY1;
	}

	protected void setdEconLabValueSubY1(double dEconLabValueSubY1) {
		this.dEconLabValueSubY1 = dEconLabValueSubY1;
	}

	protected double getdEconLabValueIncome1() {
		return dEconLabValueIncome1;
	}

	protected void setdEconLabValueIncome1(double dEconLabValueIncome1) {
		this.dEconLabValueIncome1 = dEconLabValueIncome1;
	}

	/**
	 * Boolean getters report false until their setter has been called with true.
	 */
	protected boolean getbLabelHeader1() {
		return bLabelHeader1;
	}

	protected void setbLabelHeader1(boolean bLabelHeader1) {
		this.bLabelHeader1 = bLabelHeader1;
	}

	protected double getdEconLabValueX1() {
		return dEconLabValueX1;
	}

	protected void setdEconLabValueX1(double dEconLabValueX1) {
		this.dEconLabValueX1 = dEconLabValueX1;
	}

	protected boolean getbLabelY1() {
		return bLabelY1;
	}

	protected void setbLabelY1(boolean bLabelY1) {
		this.bLabelY1 = bLabelY1;
	}

	protected boolean getbLabelProfit1() {
		return bLabelProfit1;
	}

	protected void setbLabelProfit1(boolean bLabelProfit1) {
		this.bLabelProfit1 = bLabelProfit1;
	}

	protected boolean getbLabelUtil1() {
		return bLabelUtil1;
	}

	protected void setbLabelUtil1(boolean bLabelUtil1) {
		this.bLabelUtil1 = bLabelUtil1;
	}

	protected double getdEconLabValueAlpha2() {
		return dEconLabValueAlpha2;
	}

	protected void setdEconLabValueAlpha2(double dEconLabValueAlpha2) {
		this.dEconLabValueAlpha2 = dEconLabValueAlpha2;
	}

	protected double getdEconLabValueSubX2() {
		return dEconLabValueSubX2;
	}

	protected void setdEconLabValueSubX2(double dEconLabValueSubX2) {
		this.dEconLabValueSubX2 = dEconLabValueSubX2;
	}

	protected double getdEconLabValueSubY2() {
		return dEconLabValueSubY2;
	}

	protected void setdEconLabValueSubY2(double dEconLabValueSubY2) {
		this.dEconLabValueSubY2 = dEconLabValueSubY2;
	}

	protected double getdEconLabValueIncome2() {
		return dEconLabValueIncome2;
	}

	protected void setdEconLabValueIncome2(double dEconLabValueIncome2) {
		this.dEconLabValueIncome2 = dEconLabValueIncome2;
	}

	protected double getdEconLabValueX2() {
		return dEconLabValueX2;
	}

	protected void setdEconLabValueX2(double dEconLabValueX2) {
		this.dEconLabValueX2 = dEconLabValueX2;
	}

	protected boolean getbLabelHeader2() {
		return bLabelHeader2;
	}

	protected void setbLabelHeader2(boolean bLabelHeader2) {
		this.bLabelHeader2 = bLabelHeader2;
	}

	protected boolean getbLabelProfit2() {
		return bLabelProfit2;
	}

	protected void setbLabelProfit2(boolean bLabelProfit2) {
		this.bLabelProfit2 = bLabelProfit2;
	}

	protected boolean getbLabelY2() {
		return bLabelY2;
	}

	protected void setbLabelY2(boolean bLabelY2) {
		this.bLabelY2 = bLabelY2;
	}

	protected boolean getbLabelUtil2() {
		return bLabelUtil2;
	}

	protected void setbLabelUtil2(boolean bLabelUtil2) {
		this.bLabelUtil2 = bLabelUtil2;
	}

	/**
	 * The same unit cost applies to both people.
	 */
	protected double getdEconLabValueUnitCost() {
		return dEconLabValueUnitCost;
	}

	protected void setdEconLabValueUnitCost(double dEconLabValueUnitCost) {
		this.dEconLabValueUnitCost = dEconLabValueUnitCost;
	}

	protected boolean getbLabelProfitTotal() {
		return bLabelProfitTotal;
	}

	protected void setbLabelProfitTotal(boolean bLabelProfitTotal) {
		this.bLabelProfitTotal = bLabelProfitTotal;
	}

	protected boolean getbLabelNewLabel() {
		return bLabelNewLabel;
	}

	protected void setbLabelNewLabel(boolean bLabelNewLabel) {
		this.bLabelNewLabel = bLabelNewLabel;
	}

	protected double getdEconLabValueY1() {
		return dEconLabValueY1;
	}

	protected void setdEconLabValueY1(double dEconLabValueY1) {
		this.dEconLabValueY1 = dEconLabValueY1;
	}

	protected boolean getbLabelGraph() {
		return bLabelGraph;
	}

	protected void setbLabelGraph(boolean bLabelGraph) {
		this.bLabelGraph = bLabelGraph;
	}

	protected double getdEconLabValueY2() {
		return dEconLabValueY2;
	}

	protected void setdEconLabValueY2(double dEconLabValueY2) {
		this.dEconLabValueY2 = dEconLabValueY2;
	}

	protected double getdTotalRev1() {
		return dTotalRev1;
	}

	protected void setdTotalRev1(double dTotalRev1) {
		this.dTotalRev1 = dTotalRev1;
	}

	protected double getdTotalCost1() {
		return dTotalCost1;
	}

	protected void setdTotalCost1(double dTotalCost1) {
		this.dTotalCost1 = dTotalCost1;
	}

	/**
	 * Returns the stored value only. It is not worked out here from dTotalRev1 and dTotalCost1, so
	 * the three agree only if whatever writes them keeps them in step.
	 */
	protected double getdProfit1() {
		return dProfit1;
	}

	protected void setdProfit1(double dProfit1) {
		this.dProfit1 = dProfit1;
	}

	protected double getdTotalRev2() {
		return dTotalRev2;
	}

	protected void setdTotalRev2(double dTotalRev2) {
		this.dTotalRev2 = dTotalRev2;
	}

	protected double getdTotalCost2() {
		return dTotalCost2;
	}

	protected void setdTotalCost2(double dTotalCost2) {
		this.dTotalCost2 = dTotalCost2;
	}

	protected double getdProfit2() {
		return dProfit2;
	}

	protected void setdProfit2(double dProfit2) {
		this.dProfit2 = dProfit2;
	}

	/**
	 * Like the other result getters, this returns the last value set, or 0.0 if none was.
	 */
	protected double getdProfitTotal() {
		return dProfitTotal;
	}

	protected void setdProfitTotal(double dProfitTotal) {
		this.dProfitTotal = dProfitTotal;
	}

	/**
	 * Separate from dEconLabValueUtil1: setting either one leaves the other unchanged.
	 */
	protected double getdUtility1() {
		return dUtility1;
	}

	protected void setdUtility1(double dUtility1) {
		this.dUtility1 = dUtility1;
	}

	protected double getdUtility2() {
		return dUtility2;
	}

	protected void setdUtility2(double dUtility2) {
		this.dUtility2 = dUtility2;
	}

	protected double getdEconLabValueOffsetXY1() {
		return dEconLabValueOffsetXY1;
	}

	protected void setdEconLabValueOffsetXY1(double dEconLabValueOffsetXY1) {
		this.dEconLabValueOffsetXY1 = dEconLabValueOffsetXY1;
	}

	protected double getdEconLabValueOffsetXY2() {
		return dEconLabValueOffsetXY2;
	}

	protected void setdEconLabValueOffsetXY2(double dEconLabValueOffsetXY2) {
		this.dEconLabValueOffsetXY2 = dEconLabValueOffsetXY2;
	}

	/**
	 * Util2 is an input level rather than a result; dUtility2 holds person 2's computed utility.
	 */
	protected double getdEconLabValueUtil2() {
		return dEconLabValueUtil2;
	}

	protected void setdEconLabValueUtil2(double dEconLabValueUtil2) {
		this.dEconLabValueUtil2 = dEconLabValueUtil2;
	}

	protected double getdEconLabValueUtil1() {
		return dEconLabValueUtil1;
	}

	protected void setdEconLabValueUtil1(double dEconLabValueUtil1) {
		this.dEconLabValueUtil1 = dEconLabValueUtil1;
	}

	protected boolean getbLabelX1() {
		return bLabelX1;
	}

	protected void setbLabelX1(boolean bLabelX1) {
		this.bLabelX1 = bLabelX1;
	}

	protected boolean getbLabelX2() {
		return bLabelX2;
	}

	protected void setbLabelX2(boolean bLabelX2) {
		this.bLabelX2 = bLabelX2;
	}

	protected double getdEconLabValueElastSub1() {
		return dEconLabValueElastSub1;
	}

	protected void setdEconLabValueElastSub1(double dEconLabValueElastSub1) {
		this.dEconLabValueElastSub1 = dEconLabValueElastSub1;
	}

	protected double getdEconLabValueElastSub2() {
		return dEconLabValueElastSub2;
	}

	protected void setdEconLabValueElastSub2(double dEconLabValueElastSub2) {
		this.dEconLabValueElastSub2 = dEconLabValueElastSub2;
	}

	   /**
	    * The view calls this to recompute; it hands all work to the model.
	    */
	   protected void calculateAll() { // Calculate all related values
	      // Adds no guard or state of its own. Whatever m.calculateAll does happens in full on
	      // every call, including repeated calls with unchanged inputs.
	      m.calculateAll();
	}
}
