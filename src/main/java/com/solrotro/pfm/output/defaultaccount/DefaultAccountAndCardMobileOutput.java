package com.solrotro.pfm.output.defaultaccount;

import com.solrotro.android.bean.BaseGsonOutput;

public class DefaultAccountAndCardMobileOutput extends BaseGsonOutput {

	public String accountList;

	public String accountListUSD;

	public String accountListEUR;

	public String accountListGBP;

	public String creditCardList;

	public String noDataMessage;

	public String infoMessage;

}
