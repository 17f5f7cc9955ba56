package com.solrotro.pfm.input.accountsandproducts.cardtransactiondispute;

import java.util.List;
import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.common.PhoneNumInput;

public class CardDisputeConfirmInput extends BaseGsonInput {

	public String explanationText;

	public String phoneTypeSelection;

	public String recordedPhoneItemValue;

	public PhoneNumInput phoneNumber;

	public String lostStolenDate;

	public List<String> fileNames;

	public BigDecimal atmMissingAmount;

	public String productDetailText;

	public String productPromisedDate;

	public String merchantContactInfo;

	public String merchantResponse;

	public String cancelDate;

	public BigDecimal correctAmount;

}
