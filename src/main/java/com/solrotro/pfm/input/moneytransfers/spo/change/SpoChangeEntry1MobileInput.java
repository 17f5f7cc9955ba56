package com.solrotro.pfm.input.moneytransfers.spo.change;

import com.solrotro.android.bean.BaseGsonInput;

public class SpoChangeEntry1MobileInput extends BaseGsonInput {

	public boolean forEft;

	public String sendingPaymentListMobileItemValue;

}
