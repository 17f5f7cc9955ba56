package com.solrotro.input.dashboard;

import com.solrotro.android.bean.BaseGsonInput;

public class ProductFilterMobileInput extends BaseGsonInput {

	public int selectedFilterType;

}
