package com.solrotro.pfm.output.investments.currencytransactions.parity;

import com.solrotro.android.bean.BaseGsonOutput;

public class ParityDetailGraphMobileItemOutput extends BaseGsonOutput {

	public String index;

	public String parityValue;

}
