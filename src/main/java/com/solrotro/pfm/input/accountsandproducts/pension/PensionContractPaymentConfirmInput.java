package com.solrotro.pfm.input.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.List;

public class PensionContractPaymentConfirmInput extends BaseGsonInput {

	public String debitAccount;

	public String debitCreditCard;

	public boolean deferredPaymentExist;

	public String paymentType;

	public List<String> debtItemValueList;

	public java.math.BigDecimal payAmount;

}
