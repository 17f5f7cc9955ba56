package com.solrotro.pfm.input.moneytransfers.swift;

import com.solrotro.android.bean.BaseGsonInput;

public class SwiftRequestConfirmMobileInput extends BaseGsonInput {

	public String senderAccountItemValue;

	public String commissionAccountItemValue;

	public String amount;

	public String descriptionItemValue;

	public String explanationForTrSend;

	public String cardNumberForUpperLimit;

	public String numberDetailForUnderLimit;

	public boolean createRecord;

	public boolean sameDayValor;

	public String createRecordName;

	public String swiftOperationType;

	public String invoiceList;

}
