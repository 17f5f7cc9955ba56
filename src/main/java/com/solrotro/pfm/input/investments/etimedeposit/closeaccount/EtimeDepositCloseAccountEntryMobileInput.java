package com.solrotro.pfm.input.investments.etimedeposit.closeaccount;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class EtimeDepositCloseAccountEntryMobileInput extends BaseGsonInput {

	public BigDecimal accountNum;

	public BigDecimal branchNum;

}
