package com.solrotro.pfm.input.investments.etimedeposit.pullmoney;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class EtimeDepositPullMoneyEntryMobileInput extends BaseGsonInput {

	public BigDecimal accountNum;

	public BigDecimal branchNum;

}
