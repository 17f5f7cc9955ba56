package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.mobilebanking.selfservice.data.model.enums.SelfServiceChannel;

/** The NFC read page's session, for the self-service flow of one channel (phone number or SIM change). */
public class SelfServiceNfcReadPageInitializationParameters extends NfcReadPageInitializationParameters {

	public SelfServiceChannel type;

	public void setType(SelfServiceChannel type) {
		this.type = type;
	}
}
