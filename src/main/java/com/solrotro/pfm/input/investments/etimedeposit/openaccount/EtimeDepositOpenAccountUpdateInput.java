package com.solrotro.pfm.input.investments.etimedeposit.openaccount;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class EtimeDepositOpenAccountUpdateInput extends BaseGsonInput {

	public String account;

	public BigDecimal sendAmount;

	public String etimeRadioName;

	public String purposeOfAccount;

	public String purposeOfAccountCode;

}
