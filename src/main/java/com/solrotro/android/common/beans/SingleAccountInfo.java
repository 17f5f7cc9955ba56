/*
 * Bundles a withdrawal account with an amount, a transaction date, today's date and two flags, all
 * set once through the constructor.
 */
package com.solrotro.android.common.beans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.math.BigDecimal;

public class SingleAccountInfo extends BaseOutputBean {
	public TransAccountMobileOutput withdrawAccount;
	
	public BigDecimal amountToCheck;
	
	public String transactionDate;
	
	public boolean byPassSingleAccountcontrol;
	
	public String todayDate;
	
	public boolean fromMoneyTransfer;
	
	/**
	 * Copies each argument as given with no checks, so null accounts, amounts or dates are stored
	 * unchanged.
	 */
	public SingleAccountInfo(TransAccountMobileOutput withdrawAccount,
			BigDecimal amountToCheck, String transactionDate, boolean byPassSingleAccountcontrol, String todayDate, boolean fromMoneyTransfer) {
		super();
		this.withdrawAccount = withdrawAccount;
		this.amountToCheck = amountToCheck;
		this.transactionDate = transactionDate;
		this.byPassSingleAccountcontrol = byPassSingleAccountcontrol;
		this.todayDate = todayDate;
		this.fromMoneyTransfer = fromMoneyTransfer;
	}
	
}
