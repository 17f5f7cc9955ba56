package com.solrotro.input.spendings;

import com.solrotro.android.bean.BaseGsonInput;

public class SpendingCategoriesMobileInput extends BaseGsonInput {

	public String periodTypeItemValue;

	public String selectedProduct;

}
