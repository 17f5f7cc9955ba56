package com.solrotro.output.offers;

import com.solrotro.android.bean.BaseGsonOutput;

public class GetOfferGenericSalesDtyCmsDataOutput extends BaseGsonOutput {

}
