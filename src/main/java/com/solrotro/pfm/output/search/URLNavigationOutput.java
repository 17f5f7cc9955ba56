package com.solrotro.pfm.output.search;

import com.solrotro.android.bean.BaseGsonOutput;

public class URLNavigationOutput extends BaseGsonOutput {

	/** The address the page was opened with (its query may carry the page's keys, e.g. cardItemValue=). */
	public String navigationURL;

}
