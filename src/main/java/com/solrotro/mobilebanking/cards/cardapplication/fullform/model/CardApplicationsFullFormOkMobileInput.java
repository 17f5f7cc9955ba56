package com.solrotro.mobilebanking.cards.cardapplication.fullform.model;

import com.solrotro.android.bean.BaseGsonInput;

/** Input of the card application full form's ok step: the approved document, if one was asked for. */
public class CardApplicationsFullFormOkMobileInput extends BaseGsonInput {

	public String documentApproveId;

	public CardApplicationsFullFormOkMobileInput(String documentApproveId) {
		this.documentApproveId = documentApproveId;
	}

}
