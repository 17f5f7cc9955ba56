package com.solrotro.pfm.output.investments.etimedepositaccount.open;

import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountCalculateRateMobileOutput;
import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountOpenRatesMobileOutput extends BaseGsonOutput {

	public BigDecimal selectedAmount;

	public String ratesContainer;

	public ETimeDepositAccountCalculateRateMobileOutput selectedRateDetail;

	public int selectedRowIndex;

	public String selectedCurrency;

}
