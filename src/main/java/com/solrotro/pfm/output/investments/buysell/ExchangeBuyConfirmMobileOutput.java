package com.solrotro.pfm.output.investments.buysell;

import com.solrotro.android.bean.BaseGsonOutput;

public class ExchangeBuyConfirmMobileOutput extends BaseGsonOutput {

}
