package com.solrotro.output.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

public class AutoExchangeBuySellOrderListItemOutput extends BaseGsonOutput {

	public String currencyCode;

	public String buySellCodeExpl;

	public String orderBeginDate;

	public String orderEndDate;

	public BigDecimal targetRate;

	public String originalCurrCode;

	public BigDecimal originalAmount;

	public String statusCodeExpl;

	public boolean isTabBarEnabled;

	public String debitUnitNum;

	public String debitAccountNum;

	public BigDecimal debitSavingUnitNum;

	public String buySellCode;

	public String debitSavingAccNum;

	public String creditUnitNum;

	public String creditAccountNum;

	public String statusCode;

	public BigDecimal realisedAmount;

	public String createdUserName;

	public String createdUserNum;

	public String subStatusInfoMessage;

	public String itemValue;

}
