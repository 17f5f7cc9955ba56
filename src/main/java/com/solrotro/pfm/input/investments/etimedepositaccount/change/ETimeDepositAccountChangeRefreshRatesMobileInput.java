package com.solrotro.pfm.input.investments.etimedepositaccount.change;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class ETimeDepositAccountChangeRefreshRatesMobileInput extends BaseGsonInput {

	public String selectedComboItemValue;

	public BigDecimal amount;

}
