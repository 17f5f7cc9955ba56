package com.solrotro.pfm.input.investments.stockorder.mystockorders;

import com.solrotro.android.bean.BaseGsonInput;

public class MyStockOrdersEditOrderConfirmMobileInput extends BaseGsonInput {

}
