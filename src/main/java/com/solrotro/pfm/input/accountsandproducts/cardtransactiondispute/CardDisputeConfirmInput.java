package com.solrotro.pfm.input.accountsandproducts.cardtransactiondispute;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.common.PhoneNumInput;

public class CardDisputeConfirmInput extends BaseGsonInput {

	public String explanationText;

	public String phoneTypeSelection;

	public String recordedPhoneItemValue;

	public PhoneNumInput phoneNumber;

	public String lostStolenDate;

	public String fileNames;

	public String atmMissingAmount;

	public String productDetailText;

	public String productPromisedDate;

	public String merchantContactInfo;

	public String merchantResponse;

	public String cancelDate;

	public String correctAmount;

}
