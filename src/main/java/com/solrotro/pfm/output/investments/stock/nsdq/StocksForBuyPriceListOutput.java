package com.solrotro.pfm.output.investments.stock.nsdq;

import com.solrotro.android.bean.BaseGsonOutput;

public class StocksForBuyPriceListOutput extends BaseGsonOutput {

}
