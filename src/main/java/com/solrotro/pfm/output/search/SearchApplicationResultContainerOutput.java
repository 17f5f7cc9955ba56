package com.solrotro.pfm.output.search;

import com.solrotro.android.bean.BaseGsonOutput;

public class SearchApplicationResultContainerOutput extends BaseGsonOutput {

	public String searchApplicationSectionOutput;

	public String noDataMessage;

	public String noDataMessageSuggestion;

	public String isNoDataConditionExists;

}
