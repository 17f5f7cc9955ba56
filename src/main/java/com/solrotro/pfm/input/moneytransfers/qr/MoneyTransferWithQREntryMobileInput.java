package com.solrotro.pfm.input.moneytransfers.qr;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferWithQREntryMobileInput extends BaseGsonInput {

	public String qrContent;

}
