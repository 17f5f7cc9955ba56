package com.solrotro.pfm.input.investments.stockorder.nsdq;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class StockOrdersCorrectConfirmNsdqMobileInput extends BaseGsonInput {

	public String investmentAccount;

	public String priceTypeFlag;

	public String processType;

	public BigDecimal sessionNumber;

	public BigDecimal shares;

	public String stocksDetailMobileOutput;

	public String stocksOrdersOutput;

	public BigDecimal transactionPrice;

}
