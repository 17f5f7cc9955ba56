package com.solrotro.pfm.output.search;

import java.util.ArrayList;
import com.solrotro.android.bean.BaseGsonOutput;

public class SearchApplicationResultContainerOutput extends BaseGsonOutput {

	public ArrayList<SearchApplicationSectionOutput> searchApplicationSectionOutput;

	public String noDataMessage;

	public String noDataMessageSuggestion;

	public boolean isNoDataConditionExists;

}
