package com.solrotro.mobilebanking.accountsandproducts.insurance.data.model;

import com.solrotro.android.bean.BaseGsonOutput;

public class InsurancePolicyWithdrawalRequestMobileOutput extends BaseGsonOutput {

	/** A request was made before: the confirm page warns with the popup's title and message instead of sending one. */
	public Boolean hasARequestBeenMadeBefore;

	public String popupTitle;

	public String popupMessage;

}
