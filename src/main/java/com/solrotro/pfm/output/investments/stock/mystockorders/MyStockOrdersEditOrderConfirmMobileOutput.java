package com.solrotro.pfm.output.investments.stock.mystockorders;

import com.solrotro.android.bean.BaseGsonOutput;

public class MyStockOrdersEditOrderConfirmMobileOutput extends BaseGsonOutput {

}
