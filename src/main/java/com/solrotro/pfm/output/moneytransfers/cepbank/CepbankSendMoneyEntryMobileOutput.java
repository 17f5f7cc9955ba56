/*
 * Carries entry-step data for sending money: the source account, a limit object and an int status
 * code whose values are not interpreted here.
 */
package com.solrotro.pfm.output.moneytransfers.cepbank;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.LimitMobileOutput;

public class CepbankSendMoneyEntryMobileOutput extends BaseGsonOutput {
	
	public TransAccountMobileOutput account;
	public LimitMobileOutput limitOutput;
	public int cepbankStatus;

}
