package com.solrotro.pfm.input.moneytransfers.history;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferOrdersUpdateConfirmMobileInput extends BaseGsonInput {

	public String selectedOrder;

	public String sendingType;

	public String branchNum;

	public String accountNum;

	public String totalIban;

	public String processDate;

	public String amount;

	public String explanation;

	public boolean rentPayment;

	public String rentType;

	public String receiverType;

	public String receiverName;

	public String tcknNum;

	public String fatherName;

	public String birthDate;

	public String taxNum;

}
