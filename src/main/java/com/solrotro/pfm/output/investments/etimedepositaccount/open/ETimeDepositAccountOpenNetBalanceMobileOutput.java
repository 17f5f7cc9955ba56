package com.solrotro.pfm.output.investments.etimedepositaccount.open;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountOpenNetBalanceMobileOutput extends BaseGsonOutput {

	public BigDecimal netBalance;

}
