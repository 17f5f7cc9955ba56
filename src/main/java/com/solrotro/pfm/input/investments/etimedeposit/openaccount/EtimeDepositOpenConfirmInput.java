package com.solrotro.pfm.input.investments.etimedeposit.openaccount;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class EtimeDepositOpenConfirmInput extends BaseGsonInput {

	public String account;

	public String extentionCode;

	public String frequency;

	public String transferAccount;

	public BigDecimal total;

}
