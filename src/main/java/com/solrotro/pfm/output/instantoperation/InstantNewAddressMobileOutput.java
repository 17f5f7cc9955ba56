package com.solrotro.pfm.output.instantoperation;

import com.solrotro.android.bean.BaseGsonOutput;

public class InstantNewAddressMobileOutput extends BaseGsonOutput {

	public String addressList;

	public String showMessage;

	public String message;

}
