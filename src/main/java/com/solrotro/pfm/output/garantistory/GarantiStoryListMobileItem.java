package com.solrotro.pfm.output.garantistory;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class GarantiStoryListMobileItem extends BaseGsonOutput {

	public List<String> contentList;

	public String storyText;

	public String storyKey;

	public boolean alreadySeen;

	public String storyImageUrl;

}
