package com.solrotro.pfm.output.instantoperation;

import com.solrotro.android.bean.BaseGsonOutput;

public class InstantAddressUpdateMobileOutput extends BaseGsonOutput {

	public String addressList;

	public String showMessage;

	public String message;

}
