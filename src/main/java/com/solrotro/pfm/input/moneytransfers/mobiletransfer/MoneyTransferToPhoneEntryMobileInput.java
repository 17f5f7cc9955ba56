package com.solrotro.pfm.input.moneytransfers.mobiletransfer;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.common.PhoneNumInput;

public class MoneyTransferToPhoneEntryMobileInput extends BaseGsonInput {

	public String debitAccount;

	public String debitPrepaidCard;

	public String debitPhone;

	public PhoneNumInput phoneNumInput;

	public BigDecimal amount;

}
