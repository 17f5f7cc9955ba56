package com.solrotro.pfm.output.instantoperation;

import com.solrotro.android.bean.BaseGsonOutput;

public class InstantNewPhoneNumberMobileOutput extends BaseGsonOutput {

	public String phoneList;

}
