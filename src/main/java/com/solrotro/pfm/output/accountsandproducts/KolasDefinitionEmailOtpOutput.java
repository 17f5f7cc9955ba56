package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class KolasDefinitionEmailOtpOutput extends BaseGsonOutput {

	public String formattedDate;

	public String informationText;

	public List<String> emails;

	public String getFormattedDate() {
		return formattedDate;
	}

	public String getInformationText() {
		return informationText;
	}

	public List<String> getEmails() {
		return emails;
	}

}
