package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

/**
 * Request for one account activity's statement (receipt) as a PDF or by e-mail: the account,
 * the transaction reference, and for an activity of another account that account's numbers.
 */
public class AccountStatementEmailMobileInput extends BaseGsonInput {

	public BigDecimal branchNum;

	public BigDecimal accountNum;

	public String txnRefId;

	public BigDecimal activityBranchNum;

	public BigDecimal activityAccountNum;

	public String emailSubject;

}
