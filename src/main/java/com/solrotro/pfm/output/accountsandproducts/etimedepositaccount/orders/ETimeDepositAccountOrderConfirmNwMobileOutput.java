package com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class ETimeDepositAccountOrderConfirmNwMobileOutput extends BaseTransactionConfirmOutput {

}
