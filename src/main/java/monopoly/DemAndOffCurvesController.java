package monopoly;

/**
 * Holds the lab's inputs: the price of good X, the unit cost and the income from the sliders,
 * and the Good X and Good Y scroll bar values. It owns the view and the model and passes values
 * between them.
 */
class DemAndOffCurvesController {

	DemOffCurvesCES v;
	/**
	 * The field initializer runs before the constructor body, so the model already exists when the
	 * view is created and reads its specs.
	 */
	DemAndOffCurvesModel m = new DemAndOffCurvesModel(this);

	double dEconLabValuePriceX;
	double dEconLabValueUnitCost;
	double dEconLabValueIncome;
	double dGoodXScrollBarValue;
	double dGoodYScrollBarValue;

	/**
	 * Creates the view with this controller as its owner. The specs are then read into it before
	 * the first repaint.
	 */
	DemAndOffCurvesController(String strLabTitle, String strLabProjectName, String strSpecsFileNameExt,
			String strModuleName) {
		v = new DemOffCurvesCES(this, strLabTitle);
		v.initializeSpecs(strLabProjectName, strSpecsFileNameExt, strModuleName);
		v.repaint();
	}

	protected double getdEconLabValuePriceX() {
		return dEconLabValuePriceX;
	}

	protected void setdEconLabValuePriceX(double dEconLabValuePriceX) {
		this.dEconLabValuePriceX = dEconLabValuePriceX;
	}

	protected double getdEconLabValueUnitCost() {
		return dEconLabValueUnitCost;
	}

	protected void setdEconLabValueUnitCost(double dEconLabValueUnitCost) {
		this.dEconLabValueUnitCost = dEconLabValueUnitCost;
	}

	protected double getdEconLabValueIncome() {
		return dEconLabValueIncome;
	}

	protected void setdEconLabValueIncome(double dEconLabValueIncome) {
		this.dEconLabValueIncome = dEconLabValueIncome;
	}

	protected double getdGoodXScrollBarValue() {
		return dGoodXScrollBarValue;
	}

	protected void setdGoodXScrollBarValue(double dGoodXScrollBarValue) {
		this.dGoodXScrollBarValue = dGoodXScrollBarValue;
	}

	protected double getdGoodYScrollBarValue() {
		return dGoodYScrollBarValue;
	}

	protected void setdGoodYScrollBarValue(double dGoodYScrollBarValue) {
		this.dGoodYScrollBarValue = dGoodYScrollBarValue;
	}

	protected void calculateAll() {
		m.calculateAll();
	}
}
