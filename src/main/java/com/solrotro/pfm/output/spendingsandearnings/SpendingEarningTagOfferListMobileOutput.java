package com.solrotro.pfm.output.spendingsandearnings;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpendingEarningTagOfferListMobileOutput extends BaseGsonOutput {

}
