package com.solrotro.pfm.input.investments.etimedeposit.investmoney;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class EtimeDepositInvestMoneyEntryMobileInput extends BaseGsonInput {

	public BigDecimal accountNum;

	public BigDecimal branchNum;

}
