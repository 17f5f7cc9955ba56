package com.solrotro.pfm.output.financialhealth;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;
import java.util.List;

public class FinancialHealthMoneyStatusOutput extends BaseGsonOutput {

	public BigDecimal financialHealthScore;

	public String financialHealthScoreText;

	public List<FinancialHealthMoneyStatusItemDetailOutput> financialHealthParamList;

}
