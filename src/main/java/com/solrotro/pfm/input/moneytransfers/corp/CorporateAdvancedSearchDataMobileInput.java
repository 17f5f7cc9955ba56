package com.solrotro.pfm.input.moneytransfers.corp;

import com.solrotro.android.bean.BaseGsonInput;

public class CorporateAdvancedSearchDataMobileInput extends BaseGsonInput {

	public String pageType;

	public String recordType;

}
