package com.solrotro.pfm.input.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonInput;

public class PensionContractPaymentInstrChangeConfirmInput extends BaseGsonInput {

	public String debitAccount;

	public String debitCreditCard;

}
