package com.solrotro.pfm.output.investments.stock.mystockorders;

import com.solrotro.android.bean.BaseGsonOutput;

public class MyStockOrdersCancelOrderConfirmMobileOutput extends BaseGsonOutput {

}
