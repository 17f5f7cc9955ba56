package com.solrotro.pfm.output.investments.elma.depositaccount.list;

import com.solrotro.android.bean.BaseGsonOutput;

public class ElmaAccountItemMobileOutput extends BaseGsonOutput {

	public ElmaFundAccountMobileContainerItem elmaFundAccountMobileContainerItem;

	public String accountNumber;

	public String usage;

	public ElmaDepositAccountMobileContainerItem elmaDepositAccountMobileContainerItem;

	public String bakiye;

	public String kull_bakiye;

	public String accountType;

	public String instanceId;

}
