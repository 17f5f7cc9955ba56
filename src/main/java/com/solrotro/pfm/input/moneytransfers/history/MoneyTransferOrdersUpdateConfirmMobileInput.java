package com.solrotro.pfm.input.moneytransfers.history;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferOrdersUpdateConfirmMobileInput extends BaseGsonInput {

	public String selectedOrder;

	public String sendingType;

	public BigDecimal branchNum;

	public String accountNum;

	public String totalIban;

	public String processDate;

	public BigDecimal amount;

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
