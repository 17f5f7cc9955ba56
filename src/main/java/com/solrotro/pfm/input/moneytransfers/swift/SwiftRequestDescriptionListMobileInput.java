package com.solrotro.pfm.input.moneytransfers.swift;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class SwiftRequestDescriptionListMobileInput extends BaseGsonInput {

	public String senderAccountItemValue;

	public BigDecimal amount;

}
