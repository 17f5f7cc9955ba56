package com.solrotro.pfm.output.investments.elma.depositaccount.list;

import com.solrotro.android.bean.BaseGsonOutput;

public class ElmaAccountDetailListMobileOutput extends BaseGsonOutput {

	public String elmaDepositAccountDetailMobileItemList;

}
