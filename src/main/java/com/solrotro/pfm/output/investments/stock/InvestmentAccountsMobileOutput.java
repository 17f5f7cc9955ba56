package com.solrotro.pfm.output.investments.stock;

import com.solrotro.android.bean.BaseGsonOutput;

public class InvestmentAccountsMobileOutput extends BaseGsonOutput {

	public boolean selected;

	public String unitNum;

	public String accountNum;

	public String availableBalanceAmount;

	public String currCode;

	public String totalLimitAmount;

	public String nickNameText;

	public String stockAcntNum;

	public String unit_name;

	public boolean itemValue;

}
