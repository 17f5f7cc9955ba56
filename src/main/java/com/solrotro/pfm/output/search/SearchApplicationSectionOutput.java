package com.solrotro.pfm.output.search;

import com.solrotro.android.bean.BaseGsonOutput;

public class SearchApplicationSectionOutput extends BaseGsonOutput {

	public String sectionTitle;

	public String searchResultList;

	public String maxItemCount;

	public String showLessPreInfoText;

	public String isHistoryData;

}
