package com.solrotro.input.stockactivities;

import com.solrotro.android.bean.BaseGsonInput;

public class StockAccountOpeningStep3MobileInput extends BaseGsonInput {

	public boolean comeFromFirstPage;

	public boolean emailRequested;

	public boolean dailyEmailRequested;

	public boolean monthlyEmailRequested;

	public String email;

	public void setComeFromFirstPage(boolean p0) {
		this.comeFromFirstPage = p0;
	}

	public void setEmailRequested(boolean p0) {
		this.emailRequested = p0;
	}

	public void setDailyEmailRequested(boolean p0) {
		this.dailyEmailRequested = p0;
	}

	public void setMonthlyEmailRequested(boolean p0) {
		this.monthlyEmailRequested = p0;
	}

	public void setEmail(String p0) {
		this.email = p0;
	}

	public StockAccountOpeningStep2MobileInput stockAccountOpeningStep2MobileInput;

	public void setStockAccountOpeningStep2MobileInput(StockAccountOpeningStep2MobileInput p0) {
		this.stockAccountOpeningStep2MobileInput = p0;
	}

}
