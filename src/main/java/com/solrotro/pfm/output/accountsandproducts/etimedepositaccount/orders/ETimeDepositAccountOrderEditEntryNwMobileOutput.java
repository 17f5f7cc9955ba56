package com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders;

import java.math.BigDecimal;

public class ETimeDepositAccountOrderEditEntryNwMobileOutput extends ETimeDepositAccountNewOrEditOrderBaseOutput {

	public BigDecimal tutar;

	public BigDecimal altTutar;

	public BigDecimal ustTutar;

	public boolean noAccountToEditOrder;

}
