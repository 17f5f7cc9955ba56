package com.solrotro.pfm.output.investments.arbitrage;

import com.solrotro.android.bean.BaseGsonOutput;

public class ArbitrageOkMobileOutput extends BaseGsonOutput {

}
