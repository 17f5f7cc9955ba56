package com.solrotro.pfm.output.investments.stock;

import com.solrotro.android.bean.BaseGsonOutput;

public class AllStocksDetailMobileOutput extends BaseGsonOutput {

}
