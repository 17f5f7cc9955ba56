package com.solrotro.pfm.input.investments.stockorder.mystockorders;

import com.solrotro.android.bean.BaseGsonInput;

public class MyStockOrdersEditOrderEntryMobileInput extends BaseGsonInput {

}
