package com.solrotro.output.accountsandproducts.debitcardoutputs;

import com.solrotro.android.bean.BaseGsonOutput;

public class DebitCardCancelEntryMobileOutput extends BaseGsonOutput {

}
