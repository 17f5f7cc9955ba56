package com.solrotro.output.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;

public class StockAccountOpeningCustomOutput extends BaseGsonOutput {

	public String stage;

	public boolean conformityWarning;

	public String getStage() {
		return stage;
	}

	public void setConformityWarning(boolean p0) {
		this.conformityWarning = p0;
	}

}
