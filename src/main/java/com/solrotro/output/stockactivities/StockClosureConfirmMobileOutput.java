package com.solrotro.output.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;

public class StockClosureConfirmMobileOutput extends BaseGsonOutput {

}
