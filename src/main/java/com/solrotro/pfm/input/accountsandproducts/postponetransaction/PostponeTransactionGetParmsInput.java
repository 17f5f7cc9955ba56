package com.solrotro.pfm.input.accountsandproducts.postponetransaction;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class PostponeTransactionGetParmsInput extends BaseGsonInput {

	public BigDecimal amount;

	public String avail_pcm_inst;

	public String avail_pcm_shift;

	public String auth_no;

	public String ret_ref_no;

	public String avail_max_inst_cnt;

	public boolean isCurrentTrans;

	public boolean isAdditionalInstallment;

}
