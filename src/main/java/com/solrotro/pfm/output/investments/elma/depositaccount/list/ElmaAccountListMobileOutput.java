package com.solrotro.pfm.output.investments.elma.depositaccount.list;

import com.solrotro.android.bean.BaseGsonOutput;

public class ElmaAccountListMobileOutput extends BaseGsonOutput {

	public String elmaDepositAccountItemList;

}
