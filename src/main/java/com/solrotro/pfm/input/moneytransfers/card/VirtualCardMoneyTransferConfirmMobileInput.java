package com.solrotro.pfm.input.moneytransfers.card;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class VirtualCardMoneyTransferConfirmMobileInput extends BaseGsonInput {

	public String account;

	public BigDecimal amount;

	public String card;

	public String transferType;

}
