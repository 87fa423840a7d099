/*
 * Gives one handler for each economic input bar: alpha, offsets, income, quantities, unit cost,
 * utilities and elasticity for both houses. Every handler checks view.bProbSpecsRead and returns
 * at once while it is false, and has no further statements after that check.
 */
package jalridex;

class GalroRix2ndSymFired 
{
	/**
	 * The shared view whose bProbSpecsRead flag gates every handler below; it is set once by the
	 * constructor.
	 */
	JalriDex view;
	
	// register the view
	GalroRix2ndSymFired(JalriDex _view)
	{this.view = _view; }

	/**
	 * Returning early means any bar change made before the problem specs are read has no effect.
	 */
	protected void econBarAlpha1Fired()
	{	if (!view.bProbSpecsRead)
			return;
		

	}

	protected void econBarSubX1Fired()
	{	if (!view.bProbSpecsRead)
			return;


	}

	protected void econBarSubY1Fired()
	{	if (!view.bProbSpecsRead)
			return;


	}

	protected void econBarIncome1Fired()
	{	if (!view.bProbSpecsRead)
			return;

	}

	protected void econBarX1Fired()
	{	if (!view.bProbSpecsRead)
			return;

	}

	protected void econBarAlpha2Fired()
	{	if (!view.bProbSpecsRead)
			return;


	}

	protected void econBarSubX2Fired()
	{	if (!view.bProbSpecsRead)
			return;


	}

	protected void econBarSubY2Fired()
	{	if (!view.bProbSpecsRead)
			return;


	}

	protected void econBarIncome2Fired()
	{	if (!view.bProbSpecsRead)
			return;

	}

	protected void econBarX2Fired()
	{	if (!view.bProbSpecsRead)
			return;

	}

	protected void econBarUnitCostFired()
	{	if (!view.bProbSpecsRead)
			return;


	}

	protected void econBarY1Fired()
	{	if (!view.bProbSpecsRead)
			return;
		
	}

	protected void econBarY2Fired()
	{	if (!view.bProbSpecsRead)
			return;

	}

	protected void econBarOffsetXY1Fired()
	{	if (!view.bProbSpecsRead)
			return;
		
	}

	protected void econBarOffsetXY2Fired()
	{	if (!view.bProbSpecsRead)
			return;
		
	}

	protected void econBarUtil2Fired()
	{	if (!view.bProbSpecsRead)
			return;
		
	}

	protected void econBarUtil1Fired()
	{	if (!view.bProbSpecsRead)
			return;
		
	}

	protected void econBarElastSub1Fired()
	{	if (!view.bProbSpecsRead)
			return;

	}

	protected void econBarElastSub2Fired()
	{	if (!view.bProbSpecsRead)
			return;

	}

	

}
