/*
 * Computes utility and profit for two people from parameters kept on the controller. calculateAll
 * copies the parameters into this object's fields, evaluates each person's point, and writes
 * utility and profit back through the controller's setters. The utility and inverse methods read
 * the copied fields, so calculateAll must have run before they are used.
 */
package cyveza;

/**
 * Stone-Geary utility and profit calculations.
 */
class GalroRix2ndSymModel {

   GalroRix2ndSymController c;
   double dAlpha1;
   double dSubX1;
   double dSubY1;
   double dIncome1;
   double dAlpha2;
   double dSubX2;
   double dSubY2;
   double dIncome2;
   double dUnitCost;
   
   GalroRix2ndSymModel(GalroRix2ndSymController c) {
      this.c = c;
   }
   
   protected void calculateAll() {
	   
	  // Unit cost is copied first because both profit methods below read dUnitCost.
	  dUnitCost = c.getdEconLabValueUnitCost();
	  
      dAlpha1              = c.getdEconLabValueAlpha1();
      // Both subsistence levels come from the one OffsetXY1 value, and the controller's SubX1 and
      // SubY1 are overwritten with it below.
      dSubX1               = c.getdEconLabValueOffsetXY1();
      dSubY1               = c.getdEconLabValueOffsetXY1();
      dIncome1             = c.getdEconLabValueIncome1();
      c.setdEconLabValueAlpha1(dAlpha1);
      c.setdEconLabValueSubX1(dSubX1);
      c.setdEconLabValueSubY1(dSubY1);
      c.setdEconLabValueIncome1(dIncome1);
              
      dAlpha2              = c.getdEconLabValueAlpha2();
      dSubX2               = c.getdEconLabValueOffsetXY2();
      dSubY2               = c.getdEconLabValueOffsetXY2();
      dIncome2             = c.getdEconLabValueIncome2();
      c.setdEconLabValueAlpha2(dAlpha2);
      c.setdEconLabValueSubX2(dSubX2);
      c.setdEconLabValueSubY2(dSubY2);
      c.setdEconLabValueIncome2(dIncome2);
      
      double dUtility1;
      double dProfit1;
      double dX1   = c.getdEconLabValueX1();
      double dY1   = c.getdEconLabValueY1(); 
      c.setdEconLabValueX1(dX1);
      c.setdEconLabValueY1(dY1);
      
      dUtility1             = calUtility1(dX1,dY1);
      c.setdUtility1(dUtility1); 
      dProfit1              = calProfit1(dX1,dY1,dIncome1);
      c.setdProfit1(dProfit1); 

      double dUtility2;
      double dProfit2;
      double dX2   = c.getdEconLabValueX2();
      double dY2   = c.getdEconLabValueY2(); 
      c.setdEconLabValueX2(dX2);
      c.setdEconLabValueY2(dY2);
      
      dUtility2             = calUtility2(dX2,dY2);
      c.setdUtility2(dUtility2);
      dProfit2              = calProfit2(dX2,dY2,dIncome2);     
      c.setdProfit2(dProfit2);
   } 
   
   /**
    * Returns (X1 − SubX1)^Alpha1 · (Y1 − SubY1)^(1 − Alpha1). With Alpha1 0.5, offsets 0, X1 100
    * and Y1 400, that is 10 · 20 = 200. Below an offset the base is negative, and a fractional
    * exponent makes Math.pow return NaN.
    */
   protected double calUtility1(double dX1, double dY1) {
	   double dUtility1 = 
	      Math.pow((dX1 - dSubX1),dAlpha1) * 
	      Math.pow((dY1 - dSubY1),(1-dAlpha1));
	   
	   return dUtility1;
   }
   
   protected double calUtility2(double dX2, double dY2) {
	   double dUtility2 = 
	      Math.pow((dX2 - dSubX2),dAlpha2) * 
	      Math.pow((dY2 - dSubY2),(1-dAlpha2));
	   
	   return dUtility2;
   }

   /**
    * Solves the utility for Y: Y1 = SubY1 + (U / (X1 − SubX1)^Alpha1)^(1/(1 − Alpha1)). With
    * Alpha1 0.5, offsets 0, U 200 and X1 100, the base is 20 and Y1 is 400, matching the example
    * above.
    */
   protected double calY1FromX1AndUtility(double dX1,double dUtility1) {
	   double dBase1 = dUtility1 / Math.pow((dX1 - dSubX1),dAlpha1);   
	   double dY1 = dSubY1 + Math.pow(dBase1,(double)1/(1-dAlpha1));   
	   return dY1;
   }

   protected double calY2FromX2AndUtility(double dX2,double dUtility2) {
	   double dBase2 = dUtility2 / Math.pow((dX2 - dSubX2),dAlpha2);   
	   double dY2 = dSubY2 + Math.pow(dBase2,(double)1/(1-dAlpha2));   
	   return dY2;
   }
   
   /**
    * Profit is Income1 − Y1 − UnitCost · X1, but only when the point's utility reaches the utility
    * at X 0 and Y Income1, less a 1e-7 tolerance; otherwise it stays 0. For example, Income1 1000,
    * UnitCost 2, X1 100 and Y1 400 give 400.
    */
   protected double calProfit1(double dX1, double dY1, double dIncome1) {

	   double dProfit1 = 0;
	   
	   // Below a positive offset, at X 0, the reference utility is NaN: spending all income on Y is
	   // then no option.
	   double dUtility1AllOnY = this.calUtility1(0,dIncome1);
	   if (Double.isNaN(dUtility1AllOnY)) dUtility1AllOnY = Double.NEGATIVE_INFINITY;
	   // A NaN utility at the point fails this comparison, so a point below the offset yields
	   // profit 0.
	   if (this.calUtility1(dX1, dY1) > (dUtility1AllOnY-.0000001))
		   dProfit1 = dIncome1 - dY1 - (dUnitCost * dX1);
	   
			   return dProfit1;
   } 

   protected double calProfit2(double dX2, double dY2, double dIncome2) {

	   double dProfit2 = 0;
	   
	   // Person 2's threshold is the controller's Util2 value, read at each call rather than
	   // copied.
	   if (this.calUtility2(dX2,dY2) > (c.getdEconLabValueUtil2() -.0000001))
		   dProfit2 = dIncome2 - dY2 - (dUnitCost * dX2);
	   
			   return dProfit2;
   }   
}
