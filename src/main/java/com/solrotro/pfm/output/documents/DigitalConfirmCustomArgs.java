package com.solrotro.pfm.output.documents;

import com.solrotro.android.bean.BaseGsonOutput;

public class DigitalConfirmCustomArgs extends BaseGsonOutput {

	public String pageName;

}
