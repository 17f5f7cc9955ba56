package com.solrotro.pfm.output.contactus;

import com.solrotro.android.bean.BaseGsonOutput;

public class RrmWordOutput extends BaseGsonOutput {

	public String rrmWord;

}
