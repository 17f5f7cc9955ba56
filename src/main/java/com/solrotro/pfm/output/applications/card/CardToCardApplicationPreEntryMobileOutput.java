package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;

public class CardToCardApplicationPreEntryMobileOutput extends BaseGsonOutput {

	public BigDecimal applicationType;

	public int fullFormHowToType;

	public List<ComboOutputData> applicationOptions;

	public TransCardMobileModelOutput cardsList;

	public BigDecimal getApplicationType() {
		return applicationType;
	}

	public int getFullFormHowToType() {
		return fullFormHowToType;
	}

	public List<ComboOutputData> getApplicationOptions() {
		return applicationOptions;
	}

	public TransCardMobileModelOutput getCardsList() {
		return cardsList;
	}

}
