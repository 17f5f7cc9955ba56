package com.solrotro.pfm.input.investments.etimedepositaccount.open;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class ETimeDepositAccountOpenRatesMobileInput extends BaseGsonInput {

	public BigDecimal amount;

	public String currencyType;

	public String purposeCode;

	public String selectedComboItemValue;

	public String operation;

	public String selectedProductIndex;

	public String selectedComboIndex;

}
