package com.solrotro.pfm.output.investments.elma.depositaccount.list;

import com.solrotro.android.bean.BaseGsonOutput;

/** One row of a deposit account's detail: a label and its value. */
public class ElmaDepositAccountDetailMobileItem extends BaseGsonOutput {

	public String label;

	public String value;

}
