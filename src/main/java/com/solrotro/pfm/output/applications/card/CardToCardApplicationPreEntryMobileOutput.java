package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

public class CardToCardApplicationPreEntryMobileOutput extends BaseGsonOutput {

	public BigDecimal applicationType;

	public String fullFormHowToType;

	public String applicationOptions;

	public String cardsList;

	public BigDecimal getApplicationType() {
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
