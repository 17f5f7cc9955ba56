package com.solrotro.pfm.output.garantistory;

import com.solrotro.android.bean.BaseGsonOutput;

public class GarantiStoryListMobileItem extends BaseGsonOutput {

	public String contentList;

	public String storyText;

	public String storyKey;

	public boolean alreadySeen;

	public String storyImageUrl;

}
