package com.solrotro.pfm.output.investments.elma.depositaccount.list;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class ElmaAccountDetailListMobileOutput extends BaseGsonOutput {

	public List<ElmaDepositAccountDetailMobileItem> elmaDepositAccountDetailMobileItemList;

}
