package com.solrotro.pfm.output.accountsandproducts.carddetail;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardDetailHeaderOutput extends BaseGsonOutput {

	public String sectionLineList;

}
