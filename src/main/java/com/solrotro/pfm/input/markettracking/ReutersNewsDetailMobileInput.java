package com.solrotro.pfm.input.markettracking;

import com.solrotro.android.bean.BaseGsonInput;

public class ReutersNewsDetailMobileInput extends BaseGsonInput {

	public String pid;

}
