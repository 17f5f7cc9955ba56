package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class AccountStatementEmailEntryMobileInput extends BaseGsonInput {

	public boolean signedEmail;

	public boolean flatDesign;

	public BigDecimal branchNum;

	public BigDecimal accountNum;

	public BigDecimal activityBranchNum;

	public BigDecimal activityAccountNum;

	public String txnRefId;

}
