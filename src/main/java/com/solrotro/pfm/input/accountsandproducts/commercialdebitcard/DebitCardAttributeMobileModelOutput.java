package com.solrotro.pfm.input.accountsandproducts.commercialdebitcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class DebitCardAttributeMobileModelOutput extends BaseGsonOutput {

	public String domesticShoppingEnabled;

	public String dailyDomesticShoppingLimit;

	public String monthlyDomesticShoppingLimit;

	public String domesticShoppingPropItemValue;

	public String foreignShoppingEnabled;

	public String dailyForeignShoppingLimit;

	public String monthlyForeignShoppingLimit;

	public String foreignShoppingPropItemValue;

	public String moneyInvestEnabled;

	public String investMoneyPropItemValue;

	public String kmhLimitEnabled;

	public String kmhLimitPropItemValue;

	public String formattedInstanceDate;

	public String moneyWithdrawalEnabled;

	public String shadowLimitEnabled;

	public String dailyWithdrawalLimit;

	public String monthlyWithdrawalLimit;

	public String sectorInfo;

	public String moneyWithdrawalPropItemValue;

	public String shadowLimPropItemValue;

}
