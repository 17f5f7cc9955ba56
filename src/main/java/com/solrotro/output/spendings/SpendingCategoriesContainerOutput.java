package com.solrotro.output.spendings;

import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;

public class SpendingCategoriesContainerOutput extends BaseGsonOutput {

	public String totalAmount;

	public List<SpendingCategoriesMobileOutput> spendingCategories;

}
