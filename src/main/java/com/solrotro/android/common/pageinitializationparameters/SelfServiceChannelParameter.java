package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.mobilebanking.digitalactivation.model.DigitalActivationType;
import com.solrotro.mobilebanking.selfservice.data.model.enums.SelfServiceChannel;

/** The self-service flow's channel (phone number or SIM change) and how the identity card is read (NFC or scan). */
public class SelfServiceChannelParameter extends BaseGsonOutput {

	public SelfServiceChannel channel;
	public DigitalActivationType type;
}
