package com.solrotro.pfm.input.accountsandproducts.postponetransaction;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class PostponeTransactionCalculateInput extends BaseGsonInput {

	public String postponeTransactionTransactionType;

	public BigDecimal amount;

	public String avail_pcm_inst;

	public String avail_pcm_shift;

	public String auth_no;

	public String ret_ref_no;

	public boolean isAddIns;

	public BigDecimal current_ins;

	public String postponeTransactionInstallmentCount;

	public String postponeTransactionPostponePeriod;

}
