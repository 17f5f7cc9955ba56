package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardToCardApplicationPreEntryMobileOutput extends BaseGsonOutput {

	public String applicationType;

	public String fullFormHowToType;

	public String applicationOptions;

	public String cardsList;

	public String getApplicationType() {
		return applicationType;
	}

	public String getFullFormHowToType() {
		return fullFormHowToType;
	}

	public String getApplicationOptions() {
		return applicationOptions;
	}

	public String getCardsList() {
		return cardsList;
	}

}
