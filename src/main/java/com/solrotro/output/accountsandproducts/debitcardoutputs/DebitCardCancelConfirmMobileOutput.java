package com.solrotro.output.accountsandproducts.debitcardoutputs;

import com.solrotro.android.bean.BaseGsonOutput;

public class DebitCardCancelConfirmMobileOutput extends BaseGsonOutput {

}
