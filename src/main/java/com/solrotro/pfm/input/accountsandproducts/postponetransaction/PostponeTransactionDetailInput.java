package com.solrotro.pfm.input.accountsandproducts.postponetransaction;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class PostponeTransactionDetailInput extends BaseGsonInput {

	public BigDecimal amount;

	public String auth_no;

	public String ret_ref_no;

	public String postponeOfferID;

	public String installmentOfferID;

	public String postponeTransactionType;

	public boolean fromAdditionalInstallment;

	public String postponeTransactionTransactionType;

}
