package com.solrotro.output.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.documents.DocumentViewOutputData;

import java.util.List;

public class StockAccountOpeningStep3MobileOutput extends BaseGsonOutput {

	public boolean sequentialApplyAvailable;

	public boolean conformityWarning;

	public List<DocumentViewOutputData> documents;

	public String email;

	public boolean isSequentialApplyAvailable() {
		return sequentialApplyAvailable;
	}

	public boolean isConformityWarning() {
		return conformityWarning;
	}

	public List<DocumentViewOutputData> getDocuments() {
		return documents;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String p0) {
		this.email = p0;
	}

}
