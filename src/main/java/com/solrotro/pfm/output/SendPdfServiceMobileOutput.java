package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class SendPdfServiceMobileOutput extends BaseGsonOutput {

	public String message;

}
