package com.solrotro.mobilebanking.cards.cardapplication.fullform.model;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardApplicationsFullFormOkControlOutput extends BaseGsonOutput {

	/** The document to approve before the ok step; null when none is needed. */
	public String documentApproveId;

}
