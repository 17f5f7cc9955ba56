package com.solrotro.pfm.input.accountsandproducts.postponestatement;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class PostponeStatementConfirmMobileInput extends BaseGsonInput {

	public BigDecimal amount;

	public BigDecimal insCount;

	public String pcmType;

	public String pCMOfferApplListOutput;

}
