package com.solrotro.pfm.output.investments.buysell;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class ExchangeBuyConfirmMobileOutput extends BaseTransactionConfirmOutput {

}
