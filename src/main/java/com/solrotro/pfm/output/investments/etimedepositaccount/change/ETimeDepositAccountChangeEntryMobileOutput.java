package com.solrotro.pfm.output.investments.etimedepositaccount.change;

import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountRatesContainerNwOutput;
import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountChangeEntryMobileOutput extends BaseGsonOutput {

	public ETimeDepositAccountRatesContainerNwOutput ratesContainer;

	public String identityHeaderCombo;

	public BigDecimal currency;

	public String netTotalBalance;

	public boolean dueDateWorkday;

	public BigDecimal accountBalance;

}
