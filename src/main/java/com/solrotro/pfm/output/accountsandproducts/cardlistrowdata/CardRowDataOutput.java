package com.solrotro.pfm.output.accountsandproducts.cardlistrowdata;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardRowDataOutput extends BaseGsonOutput {

	public String tag;

}
