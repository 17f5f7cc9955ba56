package com.solrotro.input.stockactivities;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.List;

public class StockAccountOpeningConfirmMobileInput extends BaseGsonInput {

	public boolean irregularAccess;

	public StockAccountOpeningStep3MobileInput stockAccountOpeningStep3MobileInput;

	public List<String> selectedDocumentList;

	public void setIrregularAccess(boolean p0) {
		this.irregularAccess = p0;
	}

	public void setStockAccountOpeningStep3MobileInput(StockAccountOpeningStep3MobileInput p0) {
		this.stockAccountOpeningStep3MobileInput = p0;
	}

	public void setSelectedDocumentList(List<String> p0) {
		this.selectedDocumentList = p0;
	}

	public StockAccountOpeningStep2MobileInput stockAccountOpeningStep2MobileInput;

	public void setStockAccountOpeningStep2MobileInput(StockAccountOpeningStep2MobileInput p0) {
		this.stockAccountOpeningStep2MobileInput = p0;
	}

}
