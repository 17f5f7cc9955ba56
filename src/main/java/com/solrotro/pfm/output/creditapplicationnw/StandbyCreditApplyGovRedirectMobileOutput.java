package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class StandbyCreditApplyGovRedirectMobileOutput extends BaseGsonOutput {

	public String govRedirectDashUrl;

	public String govRedirectHlsUrl;

	public String govRedirectImageUrl;

	public String govRedirectVideoUrl;

	public String flagGovProcessMessageHeader;

	public String flagGovProcessMessageWithoutLink;

	public List<String> instructions;

	public boolean smeCustomer;

	public String flagGovProcessMessage;

	public String getGovRedirectDashUrl() {
		return govRedirectDashUrl;
	}

	public String getGovRedirectHlsUrl() {
		return govRedirectHlsUrl;
	}

	public String getGovRedirectImageUrl() {
		return govRedirectImageUrl;
	}

	public String getGovRedirectVideoUrl() {
		return govRedirectVideoUrl;
	}

	public String getFlagGovProcessMessageHeader() {
		return flagGovProcessMessageHeader;
	}

	public String getFlagGovProcessMessageWithoutLink() {
		return flagGovProcessMessageWithoutLink;
	}

	public List<String> getInstructions() {
		return instructions;
	}

	public boolean isSmeCustomer() {
		return smeCustomer;
	}

	public String getFlagGovProcessMessage() {
		return flagGovProcessMessage;
	}

}
