package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class IstanbulCardNfcReturnDataMobileOutput extends BaseGsonOutput {

	public boolean responseOk;

	public String returnOkMessage;

	public String returnMessage;

}
