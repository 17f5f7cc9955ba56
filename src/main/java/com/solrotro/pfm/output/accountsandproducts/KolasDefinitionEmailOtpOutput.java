package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class KolasDefinitionEmailOtpOutput extends BaseGsonOutput {

	public String formattedDate;

	public String informationText;

	public List<ComboOutputData> emails;

	public String getFormattedDate() {
		return formattedDate;
	}

	public String getInformationText() {
		return informationText;
	}

	public List<ComboOutputData> getEmails() {
		return emails;
	}

}
