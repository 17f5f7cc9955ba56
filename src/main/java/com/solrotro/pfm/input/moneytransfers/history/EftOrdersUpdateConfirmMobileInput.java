package com.solrotro.pfm.input.moneytransfers.history;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.common.PhoneNumInput;

public class EftOrdersUpdateConfirmMobileInput extends BaseGsonInput {

	public String selectedOrder;

	public String totalIban;

	public String rentTypeFlag;

	public String rentType;

	public String receiverNameSurname;

	public String taxTcknNum;

	public String processDate;

	public BigDecimal amount;

	public String explanation;

	public String eftBank;

	public String eftCity;

	public String eftBranch;

	public String fatherName;

	public PhoneNumInput phoneNumInput;

}
