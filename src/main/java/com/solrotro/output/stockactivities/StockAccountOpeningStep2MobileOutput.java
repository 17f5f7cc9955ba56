package com.solrotro.output.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class StockAccountOpeningStep2MobileOutput extends BaseGsonOutput {

	public boolean mandatoryDocumentMissing;

	public List<String> emailPreferences;

	public String documentChoiceOptions;

	public List<String> emailList;

	public boolean conformityWarning;

	public void setMandatoryDocumentMissing(boolean p0) {
		this.mandatoryDocumentMissing = p0;
	}

	public List<String> getEmailPreferences() {
		return emailPreferences;
	}

	public String getDocumentChoiceOptions() {
		return documentChoiceOptions;
	}

	public List<String> getEmailList() {
		return emailList;
	}

	public void setEmailList(List<String> p0) {
		this.emailList = p0;
	}

	public boolean isMandatoryDocumentMissing() {
		return mandatoryDocumentMissing;
	}

	public boolean isConformityWarning() {
		return conformityWarning;
	}

}
