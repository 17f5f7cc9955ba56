package com.solrotro.pfm.output.investments.etimedepositaccount.rates;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.etimedeposit.ETimeDepositAccountHeaderAndRateInfoRowOutput;
import com.solrotro.pfm.output.investments.etimedeposit.ETimeDepositAccountIntRateGridMobileOutput;

import java.util.List;

public class ETimeDepositAccountAllRatesMobileOutput extends BaseGsonOutput {

	public List<ETimeDepositAccountIntRateGridMobileOutput> headerList;

	public List<ETimeDepositAccountHeaderAndRateInfoRowOutput> allRatesOutputRowData;

}
