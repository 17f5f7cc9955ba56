package com.solrotro.pfm.input.moneytransfers.swift;

import java.util.ArrayList;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftInvoiceBean;
import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class SwiftRequestConfirmMobileInput extends BaseGsonInput {

	public String senderAccountItemValue;

	public String commissionAccountItemValue;

	public BigDecimal amount;

	public String descriptionItemValue;

	public String explanationForTrSend;

	public String cardNumberForUpperLimit;

	public String numberDetailForUnderLimit;

	public boolean createRecord;

	public boolean sameDayValor;

	public String createRecordName;

	public String swiftOperationType;

	public ArrayList<SwiftInvoiceBean> invoiceList;

}
