package com.solrotro.pfm.output.search;

import java.util.ArrayList;
import com.solrotro.android.bean.BaseGsonOutput;

public class SearchApplicationSectionOutput extends BaseGsonOutput {

	public String sectionTitle;

	public ArrayList<SearchApplicationOutput> searchResultList;

	public int maxItemCount;

	public String showLessPreInfoText;

	public String isHistoryData;

}
