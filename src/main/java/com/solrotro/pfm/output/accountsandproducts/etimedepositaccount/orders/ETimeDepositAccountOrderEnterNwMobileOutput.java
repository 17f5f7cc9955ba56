package com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders;

public class ETimeDepositAccountOrderEnterNwMobileOutput extends ETimeDepositAccountNewOrEditOrderBaseOutput {

	public boolean noAccountToEnterOrder;

}
