/*
 * Holds the state of one lab screen: the inputs for two participants, flags for check boxes and
 * labels, and the results calculated from them. All of these are package-visible fields with
 * get/set pairs. The constructor builds the DraroFen view and gives it a reference to this
 * controller, loads the specs into it and repaints it. Helper classes then reach these values
 * through view.c. calculateAll hands the work to the GalroRix2ndSymModel held in m, which was
 * given this controller when it was created, so the model and the view share the values stored
 * here.
 */
package drarofen;

class GalroRix2ndSymController {
    
    /**
     * Assigned only in the constructor body, so it is still null while field initializers run,
     * including when m is created below; the model's constructor would find no view if it reached
     * for one through this controller.
     */
    DraroFen v;

    //----------------------------------------------------------------------
    // The model that performs the calculations.
    
    GalroRix2ndSymModel m = new GalroRix2ndSymModel(this);
    
    //----------------------------------------------------------------------
    // Problem inputs for participant 1
    double dEconLabValueAlpha1;
    /**
     * Participant 1 inputs start at 0.0 until their setters are called; nothing in this class
     * checks ranges, so a zero or negative value passes unchanged to whatever reads it.
     */
    double dEconLabValueSubX1;
    double dEconLabValueSubY1;
    double dEconLabValueIncome1;
    double dEconLabValueX1;
    double dEconLabValueY1;
    
    // Problem inputs for participant 2
    double dEconLabValueAlpha2;
    /**
     * Participant 2 has the same set of inputs as participant 1, one for one; the graph draws
     * participant 1 in blue and participant 2 in red.
     */
    double dEconLabValueSubX2;
    double dEconLabValueSubY2;
    double dEconLabValueIncome2;
    double dEconLabValueX2;
    double dEconLabValueY2;
    
    // Utility and elasticity inputs
    double dEconLabValueUtil1;
    /**
     * dEconLabValueUtil2 is the level the graph uses for participant 2's curve, while participant
     * 1's curve level is computed by the model from income instead of read from
     * dEconLabValueUtil1.
     */
    double dEconLabValueUtil2;
    double dEconLabValueElastSub1;
    double dEconLabValueElastSub2;
    
    // Check boxes and label switches
    boolean bCheckBoxFullInfo;
    /**
     * Every flag starts false; this class only stores and returns them and takes no action when
     * one changes.
     */
    boolean bCheckBox2ndDegree;
    boolean bLabelHeader1;
    boolean bLabelHeader2;
    boolean bLabelNewLabel;
    boolean bLabelX1;
    boolean bLabelX2;
    boolean bLabelY1;
    boolean bLabelY2;
    
    boolean bLabelMRS1;
    boolean bLabelMRS2;
    boolean bLabelLotPrice1;
    boolean bLabelLotPrice2;
    boolean bLabelCost1;
    boolean bLabelCost2;
    boolean bLabelGraph;
   
    boolean bLabelProfit1;
    boolean bLabelProfit2;
    boolean bLabelProfitTotal;
    boolean bLabelUtil1;
    boolean bLabelUtil2;
    
    // Unit cost
    double dEconLabValueUnitCost;

    // ---------------------------------------------------------------------
    // Calculated results.
    
    // Utilities
    double dUtility1;
    /**
     * Calculated results start at 0.0, and nothing in this class fills them except their own
     * setters, so reading one before anything has written it returns zero.
     */
    double dUtility2;
    
    // MRS
    double dMRS1;
    double dMRS2;
    
    // Revenues, costs, prices and profits
    double dTotalRev1;
    /**
     * dProfitTotal is a separate field and is not derived here from dProfit1 and dProfit2; the
     * results report adds the two profits itself rather than reading this field.
     */
    double dTotalCost1;
    double dLotPrice1;
    double dCost1;
    double dProfit1;
    double dTotalRev2;
    double dTotalCost2;
    double dLotPrice2;
    double dCost2;
    double dProfit2;
    double dProfitTotal;
    
    // Curve parameters
    double dEconLabValueOffsetXY1;
    /**
     * These offsets are set and read only through their accessors; no code shown here changes
     * them.
     */
    double dEconLabValueOffsetXY2;

    //----------------------------------------------------------------------
    // Constructors
    //----------------------------------------------------------------------
  
    GalroRix2ndSymController(
        String strLabTitle, String strLabProjectName, 
        String strSpecsFileNameExt, String strModuleName) {
        // The view gets this controller so that its helpers can call back through view.c; v must
        // be assigned before initializeSpecs is called on it, and the repaint is requested only
        // after the specs are loaded.
        v = 
            new DraroFen(this, strLabTitle);
        v.initializeSpecs(strLabProjectName, strSpecsFileNameExt, strModuleName);
        v.repaint();
        
    }
    
    //----------------------------------------------------------------------
    // Accessors for the problem inputs and settings
    //----------------------------------------------------------------------    
    
    protected double getdEconLabValueAlpha1() {
        // Each accessor in this block is a plain read or write with no validation, event or
        // recalculation, so changing an input leaves every stored result as it was.
        return dEconLabValueAlpha1;
    }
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
    
    /**
     * Participant 2 accessors have the same shape as participant 1's; a value set on one
     * participant never touches the other's fields.
     */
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
     * A single unit cost serves both participants: the graph negates it and passes it to drawLine
     * at each participant's point.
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

    //----------------------------------------------------------------------
    // Accessors for data that are calculated as part of the solution process.
    //----------------------------------------------------------------------
    protected double getdTotalRev1() {
        // These setters are how calculated values get into this object, and the report and graph
        // read them back through the matching getters.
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
    
    protected double getdLotPrice1() {
        return dLotPrice1;
    }
    /**
     * The parameter is named dPrice1, but the value is stored in dLotPrice1.
     */
    protected void setdLotPrice1(double dPrice1) {
        this.dLotPrice1 = dPrice1;
    }
    protected double getdLotPrice2() {
        return dLotPrice2;
    }
    protected void setdLotPrice2(double dPrice2) {
        this.dLotPrice2 = dPrice2;
    }
    
    protected double getdCost1() {
        return dCost1;
    }
    protected void setdCost1(double dCost1) {
        this.dCost1 = dCost1;
    }
    protected double getdCost2() {
        return dCost2;
    }
    protected void setdCost2(double dCost2) {
        this.dCost2 = dCost2;
    }
    
    protected double getdProfit2() {
        return dProfit2;
    }
    
    protected void setdProfit2(double dProfit2) {
        this.dProfit2 = dProfit2;
    }
    protected double getdProfitTotal() {
        return dProfitTotal;
    }
    protected void setdProfitTotal(double dProfitTotal) {
        this.dProfitTotal = dProfitTotal;
    }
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
     * The graph reads this getter for the level of participant 2's curve.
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
     * The check box states are stored here for other code to read; setting them does not trigger
     * any calculation.
     */
    protected boolean getbCheckBoxFullInfo() {
        return bCheckBoxFullInfo;
    }
    protected void setbCheckBoxFullInfo(boolean bCheckBoxFullInfo) {
        this.bCheckBoxFullInfo = bCheckBoxFullInfo;
    }
    protected boolean getbCheckBox2ndDegree() {
        return bCheckBox2ndDegree;
    }
    protected void setbCheckBox2ndDegree(boolean bCheckBox2ndDegree) {
        this.bCheckBox2ndDegree = bCheckBox2ndDegree;
    }
    
    protected boolean getbLabelMRS2() {
        return bLabelMRS2;
    }
    protected void setbLabelMRS2(boolean bLabelMRS2) {
        this.bLabelMRS2 = bLabelMRS2;
    }
    protected boolean getbLabelMRS1() {
        return bLabelMRS1;
    }
    protected void setbLabelMRS1(boolean bLabelMRS1) {
        this.bLabelMRS1 = bLabelMRS1;
    }
    /**
     * MRS results are plain stored values; this class does not derive them from the inputs.
     */
    protected double getdMRS1() {
        return dMRS1;
    }
    protected void setdMRS1(double dMRS1) {
        this.dMRS1 = dMRS1;
    }
    protected double getdMRS2() {
        return dMRS2;
    }
    protected void setdMRS2(double dMRS2) {
        this.dMRS2 = dMRS2;
    }
    protected boolean getbLabelLotPrice1() {
        return bLabelLotPrice1;
    }
    protected void setbLabelLotPrice1(boolean bLabelLotPrice1) {
        this.bLabelLotPrice1 = bLabelLotPrice1;
    }
    protected boolean getbLabelLotPrice2() {
        return bLabelLotPrice2;
    }
    protected void setbLabelLotPrice2(boolean bLabelLotPrice2) {
        this.bLabelLotPrice2 = bLabelLotPrice2;
    }
    protected boolean getbLabelCost1() {
        return bLabelCost1;
    }
    protected void setbLabelCost1(boolean bLabelCost1) {
        this.bLabelCost1 = bLabelCost1;
    }
    protected boolean getbLabelCost2() {
        return bLabelCost2;
    }
    protected void setbLabelCost2(boolean bLabelCost2) {
        this.bLabelCost2 = bLabelCost2;
    }
    
    //----------------------------------------------------------------------
    // Functional methods:
    //----------------------------------------------------------------------
    
    //=====================================================================
    protected void calculateAll() {
        // Delegates entirely to the model; the controller's fields change only if the model writes
        // back to this controller, which it holds from its construction.
        m.calculateAll();
    }
}
