package com.solrotro.pfm.input.investments.stock.nsdq;

import com.solrotro.android.bean.BaseGsonInput;

public class StocksBuySearchFilterMobileInput extends BaseGsonInput {

}
