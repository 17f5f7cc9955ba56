package com.solrotro.pfm.output.instantoperation;

import com.solrotro.android.bean.BaseGsonOutput;

public class InstantNewEmailAddressMobileOutput extends BaseGsonOutput {

	public String mailList;

}
