package com.solrotro.output.spendings;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpendingCategoriesContainerOutput extends BaseGsonOutput {

	public String totalAmount;

	public String spendingCategories;

}
