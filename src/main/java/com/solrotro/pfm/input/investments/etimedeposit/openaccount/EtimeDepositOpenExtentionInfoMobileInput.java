package com.solrotro.pfm.input.investments.etimedeposit.openaccount;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class EtimeDepositOpenExtentionInfoMobileInput extends BaseGsonInput {

	public String account;

	public BigDecimal total;

	public String accountName;

	public String purposeOfAccountCode;

	public String purposeOfAccount;

}
