package com.solrotro.output.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class StockAccountOpeningStep2MobileOutput extends BaseGsonOutput {

	public boolean mandatoryDocumentMissing;

	public List<ComboOutputData> emailPreferences;

	public List<ComboOutputData> documentChoiceOptions;

	public List<ComboOutputData> emailList;

	public boolean conformityWarning;

	public void setMandatoryDocumentMissing(boolean p0) {
		this.mandatoryDocumentMissing = p0;
	}

	public List<ComboOutputData> getEmailPreferences() {
		return emailPreferences;
	}

	public List<ComboOutputData> getDocumentChoiceOptions() {
		return documentChoiceOptions;
	}

	public List<ComboOutputData> getEmailList() {
		return emailList;
	}

	public void setEmailList(List<ComboOutputData> p0) {
		this.emailList = p0;
	}

	public boolean isMandatoryDocumentMissing() {
		return mandatoryDocumentMissing;
	}

	public boolean isConformityWarning() {
		return conformityWarning;
	}

}
