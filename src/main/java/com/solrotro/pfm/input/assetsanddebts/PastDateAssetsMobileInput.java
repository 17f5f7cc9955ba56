package com.solrotro.pfm.input.assetsanddebts;

import com.solrotro.android.bean.BaseGsonInput;

public class PastDateAssetsMobileInput extends BaseGsonInput {

	public String productName;

	public String dateRange;

}
