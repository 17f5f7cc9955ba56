package com.solrotro.pageinitializationparameters;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsProductListMobileOutput;

public class SpendingsProductDetailCustomInitializationParams extends BaseGsonOutput {

	public SpendingsAndEarningsProductListMobileOutput selectedProduct;

	public String selectedTag;

	public String tagEnabled;

	public int tabType;

}
