package com.solrotro.pfm.input.moneytransfers.mobiletransfer;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.common.PhoneNumInput;

public class MoneyRequestFromPhoneEntryInput extends BaseGsonInput {

	public String receiverPhone;

	public PhoneNumInput phoneNumInput;

	public BigDecimal amount;

}
