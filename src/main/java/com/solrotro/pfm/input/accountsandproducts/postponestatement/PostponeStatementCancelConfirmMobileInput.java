package com.solrotro.pfm.input.accountsandproducts.postponestatement;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class PostponeStatementCancelConfirmMobileInput extends BaseGsonInput {

	public BigDecimal amount;

	public BigDecimal insCount;

	public String statusType;

	public String pricingType;

	public BigDecimal feeAmount;

	public String pCMOfferApplListOutput;

}
