package com.solrotro.pfm.input.financialhealth;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class FinancialHealthIntInsightInput extends BaseGsonInput {

	public BigDecimal insightId;

	public int responseType;

}
