package com.solrotro.pfm.output.investments.elma.depositaccount.list;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ElmaAccountListMobileOutput extends BaseGsonOutput {

	public List<ElmaAccountItemMobileOutput> elmaDepositAccountItemList;

}
