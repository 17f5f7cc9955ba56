package com.solrotro.pfm.input.cashflow;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class CashFlowFilterMobileInput extends BaseGsonInput {

	public int offset;

	public String type;

	public BigDecimal unitNum;

	public String productNo;

	public String operationType;

	public String dateOption;

}
