package com.solrotro.pfm.input.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonInput;

public class TransportationIstanbulCardNfcCodeMobileInput extends BaseGsonInput {

	public String returnCode;

	public String returnMessage;

	public boolean returnStatus;

	public boolean withoutNfc;

	public boolean cameFromUploadPage;

}
