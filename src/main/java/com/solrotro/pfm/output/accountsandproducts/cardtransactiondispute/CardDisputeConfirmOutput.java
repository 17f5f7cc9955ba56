package com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardDisputeConfirmOutput extends BaseGsonOutput {

}
