package com.solrotro.pfm.output.investments.etimedepositaccount.change;

import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountRatesContainerNwOutput;
import java.math.BigDecimal;
import java.util.List;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountChangeEntryMobileOutput extends BaseGsonOutput {

	public ETimeDepositAccountRatesContainerNwOutput ratesContainer;

	public List<ComboOutputData> identityHeaderCombo;

	public String currency;

	public BigDecimal netTotalBalance;

	public boolean dueDateWorkday;

	public BigDecimal accountBalance;

}
