package com.solrotro.output.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;

public class StockAccountOpeningCustomOutput extends BaseGsonOutput {

	public Stage stage;

	public boolean conformityWarning;

	/**
	 * The step of the stock account opening flow the confirm page was reached from.
	 */
	public enum Stage {
		STEP1,
		STEP2,
		STEP5
	}

	public Stage getStage() {
		return stage;
	}

	public void setStage(Stage p0) {
		this.stage = p0;
	}

	public void setConformityWarning(boolean p0) {
		this.conformityWarning = p0;
	}

}
