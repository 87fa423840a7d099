package jalridex;

class GalroRix2ndSymModel 
{
	GalroRix2ndSymController c; 

	double dAlpha1, dSubX1, dSubY1, dIncome1;
	double dAlpha2, dSubX2, dSubY2, dIncome2;
	double dUnitCost;
	
	// to get access to output portion of model
	GalroRix2ndSymModel(GalroRix2ndSymController _c)
	{	c = _c;
	}
	
	protected void calculateAll()
	{	// read inputs from gui
		// Fields must be filled before any calUtility or calProfit call below, since those methods
		// read them.
		dUnitCost = c.getdEconLabValueUnitCost();
		//house 1
		dAlpha1 = c.getdEconLabValueAlpha1();
		// Both subsistence levels come from the single XY offset, so they are always equal.
		dSubX1 = c.getdEconLabValueOffsetXY1();
		dSubY1 = c.getdEconLabValueOffsetXY1();
		dIncome1 = c.getdEconLabValueIncome1();
		
		// write inputs back to gui
		c.setdEconLabValueAlpha1(dAlpha1);
		c.setdEconLabValueSubX1(dSubX1);
		c.setdEconLabValueSubY1(dSubY1);
		c.setdEconLabValueIncome1(dIncome1);
		
		dAlpha2 = c.getdEconLabValueAlpha2();
		dSubX2 = c.getdEconLabValueOffsetXY2();
		dSubY2 = c.getdEconLabValueOffsetXY2();
		dIncome2 = c.getdEconLabValueIncome2();
		
		c.setdEconLabValueAlpha2(dAlpha2);
		c.setdEconLabValueSubX2(dSubX2);
		c.setdEconLabValueSubY2(dSubY2);
		c.setdEconLabValueIncome2(dIncome2);
		
		// read and set (*GUI round off)
		double dX1 = c.getdEconLabValueX1();
		double dY1 = c.getdEconLabValueY1();
		c.setdEconLabValueX1(dX1);
		c.setdEconLabValueY1(dY1);
		
		// calculate and set utility 1
		double dUtility1 = calUtility1(dX1, dY1);
		c.setdUtility1(dUtility1);
		
		// calculate and set profit 1
		double dProfit1 = calProfit1(dX1, dY1, dIncome1);
		c.setdProfit1(dProfit1);
	    System.out.println(dProfit1);
		
		double dX2 = c.getdEconLabValueX2();
		double dY2 = c.getdEconLabValueY2();
		c.setdEconLabValueX2(dX2);
		c.setdEconLabValueY2(dY2);
		
		double dUtility2 = calUtility2(dX2, dY2);
		c.setdUtility2(dUtility2);
		
		double dProfit2 = calProfit2(dX2, dY2, dIncome2);
		c.setdProfit2(dProfit2);

	}

    /**
     * (x - subX)^alpha * (y - subY)^(1 - alpha). With alpha 0.5 and zero offsets, (100, 400) gives
     * 10 * 20 = 200. If x or y is below its offset, Math.pow returns NaN.
     */
    protected double calUtility1(double dX1, double dY1)
	{	double dUtility1 = Math.pow((dX1 - dSubX1), dAlpha1) * Math.pow((dY1 -  dSubY1), (1 - dAlpha1));
		return dUtility1;
	}
	
	protected double calUtility2(double dX2, double dY2)
	{	double dUtility2 = Math.pow((dX2 - dSubX2), dAlpha2) * Math.pow((dY2 -  dSubY2), (1 - dAlpha2));
		return dUtility2;
	}
	
	// indifference curve: y for a given x and utility
	protected double calY1FromX1AndUtility(double dX1, double dUtility1)
	{	double dBase1 = dUtility1/ Math.pow((dX1 - dSubX1),  dAlpha1); 
		double dY1 = dSubY1 + Math.pow(dBase1,  (1/(1 - dAlpha1)));
		return dY1;
	}
	
	protected double calY2FromX2AndUtility(double dX2, double dUtility2)
	{	double dBase2 = dUtility2/ Math.pow((dX2 - dSubX2),  dAlpha2); 
		double dY2 = dSubY2 + Math.pow(dBase2,  (1/(1 - dAlpha2)));
		return dY2;
	}

	protected double calProfit1(double dX1, double dY1, double dIncome1)
	{	double dProfit1 = 0.0;
		// utility must be at least that of spending all income on Y; below a positive offset, at
		// X 0, that utility is NaN and spending all income on Y is no option
		double dUtility1AllOnY = calUtility1(0.0, dIncome1);
		if (Double.isNaN(dUtility1AllOnY)) dUtility1AllOnY = Double.NEGATIVE_INFINITY;
		if (((calUtility1(dX1, dY1)) - (dUtility1AllOnY) )>= 0.0)
		   // income left after paying for the Y bundle and the X bundle
			dProfit1 = dIncome1 - dY1 - (dUnitCost * dX1);
		System.out.println(dX1 + " " + dY1 + " " + dIncome1);
		return dProfit1;
	}
	
	// profit only when utility reaches the house 2 utility setting
	protected double calProfit2(double dX2, double dY2, double dIncome2)
	{	double dProfit2 = 0.0;
		if ((calUtility2(dX2, dY2) - c.getdEconLabValueUtil2()) >= 0.0)
			dProfit2 = dIncome2 - dY2 - (dUnitCost * dX2);
		return dProfit2;
	}

}
