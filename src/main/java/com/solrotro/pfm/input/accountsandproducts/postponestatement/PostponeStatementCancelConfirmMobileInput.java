package com.solrotro.pfm.input.accountsandproducts.postponestatement;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class PostponeStatementCancelConfirmMobileInput extends BaseGsonInput {

	public String amount;

	public BigDecimal insCount;

	public String statusType;

	public String pricingType;

	public String feeAmount;

	public String pCMOfferApplListOutput;

}
