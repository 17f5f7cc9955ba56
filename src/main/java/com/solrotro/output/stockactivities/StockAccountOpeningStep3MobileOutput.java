package com.solrotro.output.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class StockAccountOpeningStep3MobileOutput extends BaseGsonOutput {

	public boolean sequentialApplyAvailable;

	public boolean conformityWarning;

	public List<String> documents;

	public String email;

	public boolean isSequentialApplyAvailable() {
		return sequentialApplyAvailable;
	}

	public boolean isConformityWarning() {
		return conformityWarning;
	}

	public List<String> getDocuments() {
		return documents;
	}

	public String getEmail() {
		return email;
	}

}
