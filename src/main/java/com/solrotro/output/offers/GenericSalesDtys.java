package com.solrotro.output.offers;

import com.solrotro.android.bean.BaseGsonOutput;

public class GenericSalesDtys extends BaseGsonOutput {

}
