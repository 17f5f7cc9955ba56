package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditDomesticBorrowingsNwMobileInput extends BaseGsonInput {

	public String operationType;

	public String creditAmount;

	public String creditDue;

	public String[] selectedCredits;

	public String applId;

	public String completionRecordOwnerType;

}
