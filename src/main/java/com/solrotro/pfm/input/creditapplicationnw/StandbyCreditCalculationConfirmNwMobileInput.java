package com.solrotro.pfm.input.creditapplicationnw;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditCalculationConfirmNwMobileInput extends BaseGsonInput {

	public String campaignItemValue;

	public BigDecimal creditAmount;

	public BigDecimal installmentAmount;

	public String creditDueTxt;

	public String taxType;

	public String creditPurpose;

	public String promotion;

	public String prefilledCampaign;

	public String currency;

	public BigDecimal applId;

	public String operationType;

	public BigDecimal renewalAmount;

	/** Set (true) by the proactive credit page's confirm request; absent from every other request. */
	public Boolean fromProactiveLog;

	public BigDecimal proactiveAmount;

	public BigDecimal proactiveDue;

	public String completionRecordOwnerType;

	public String incomeValueEntry;

}
