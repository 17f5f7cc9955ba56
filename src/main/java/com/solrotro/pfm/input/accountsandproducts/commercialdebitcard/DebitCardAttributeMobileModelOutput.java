package com.solrotro.pfm.input.accountsandproducts.commercialdebitcard;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class DebitCardAttributeMobileModelOutput extends BaseGsonOutput {

	public boolean domesticShoppingEnabled;

	public BigDecimal dailyDomesticShoppingLimit;

	public BigDecimal monthlyDomesticShoppingLimit;

	public String domesticShoppingPropItemValue;

	public boolean foreignShoppingEnabled;

	public BigDecimal dailyForeignShoppingLimit;

	public BigDecimal monthlyForeignShoppingLimit;

	public String foreignShoppingPropItemValue;

	public boolean moneyInvestEnabled;

	public String investMoneyPropItemValue;

	public boolean kmhLimitEnabled;

	public String kmhLimitPropItemValue;

	public String formattedInstanceDate;

	public boolean moneyWithdrawalEnabled;

	public boolean shadowLimitEnabled;

	public BigDecimal dailyWithdrawalLimit;

	public BigDecimal monthlyWithdrawalLimit;

	public DebitCardSectorInfoMobileOutput sectorInfo;

	public String moneyWithdrawalPropItemValue;

	public String shadowLimPropItemValue;

}
