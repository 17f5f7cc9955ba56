package com.solrotro.pfm.output.investments.stock;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class InvestmentAccountsMobileOutput extends BaseGsonOutput {

	public boolean selected;

	public String unitNum;

	public String accountNum;

	public BigDecimal availableBalanceAmount;

	public String currCode;

	public BigDecimal totalLimitAmount;

	public String nickNameText;

	public String stockAcntNum;

	public String unit_name;

	public String itemValue;

}
