package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class DebitCardCancelNwConfirmMobileOutput extends BaseTransactionConfirmOutput {

}
