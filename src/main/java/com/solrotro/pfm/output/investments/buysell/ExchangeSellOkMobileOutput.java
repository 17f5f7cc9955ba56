package com.solrotro.pfm.output.investments.buysell;

import com.solrotro.android.bean.BaseGsonOutput;

public class ExchangeSellOkMobileOutput extends BaseGsonOutput {

}
