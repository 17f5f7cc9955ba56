package com.solrotro.pfm.input.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonInput;

public class StandbyCreditApplicationTrackingSearchListDetailNwMobileInput extends BaseGsonInput {

	public String selectedRecordItemValue;

}
