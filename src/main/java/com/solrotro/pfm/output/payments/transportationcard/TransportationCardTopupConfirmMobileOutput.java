package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class TransportationCardTopupConfirmMobileOutput extends BaseGsonOutput {

	public String commissionAmount;

}
