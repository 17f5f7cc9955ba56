package com.solrotro.pfm.output.defaultaccount;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentToolMobileOutput;

public class DefaultAccountAndCardMobileOutput extends BaseGsonOutput {

	public SgkPaymentToolMobileOutput accountList;

	public SgkPaymentToolMobileOutput accountListUSD;

	public SgkPaymentToolMobileOutput accountListEUR;

	public SgkPaymentToolMobileOutput accountListGBP;

	public SgkPaymentToolMobileOutput creditCardList;

	public String noDataMessage;

	public String infoMessage;

}
