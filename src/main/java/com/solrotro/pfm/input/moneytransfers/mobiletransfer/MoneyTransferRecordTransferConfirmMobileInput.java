package com.solrotro.pfm.input.moneytransfers.mobiletransfer;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.common.PhoneNumInput;

public class MoneyTransferRecordTransferConfirmMobileInput extends BaseGsonInput {

	public String targetAccount;

	public String targetCard;

	public BigDecimal amount;

	public PhoneNumInput phoneNumInput;

	public String pin;

}
