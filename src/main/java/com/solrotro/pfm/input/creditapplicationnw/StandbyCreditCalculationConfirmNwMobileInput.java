package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditCalculationConfirmNwMobileInput extends BaseGsonInput {

	public String campaignItemValue;

	public String creditAmount;

	public String installmentAmount;

	public String creditDueTxt;

	public String taxType;

	public String creditPurpose;

	public String promotion;

	public String prefilledCampaign;

	public String currency;

	public String applId;

	public String operationType;

	public String renewalAmount;

	public String proactiveAmount;

	public String proactiveDue;

	public String completionRecordOwnerType;

	public String incomeValueEntry;

}
