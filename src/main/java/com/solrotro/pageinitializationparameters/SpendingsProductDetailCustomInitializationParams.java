package com.solrotro.pageinitializationparameters;

import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsListItemMobileOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsProductListMobileOutput;

public class SpendingsProductDetailCustomInitializationParams extends BaseGsonOutput {

	public SpendingsAndEarningsProductListMobileOutput selectedProduct;

	public SpendingsAndEarningsListItemMobileOutput selectedTag;

	public boolean tagEnabled;

	public int tabType;

}
