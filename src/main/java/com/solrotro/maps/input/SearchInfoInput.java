package com.solrotro.maps.input;

import com.solrotro.android.bean.BaseGsonInput;

public class SearchInfoInput extends BaseGsonInput {

	public String searchType;

	public String keyword;

	public String selectedProperties;

}
