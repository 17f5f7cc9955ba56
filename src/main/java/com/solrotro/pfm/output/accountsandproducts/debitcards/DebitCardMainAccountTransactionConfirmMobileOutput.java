package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;

public class DebitCardMainAccountTransactionConfirmMobileOutput extends BaseGsonOutput {

}
