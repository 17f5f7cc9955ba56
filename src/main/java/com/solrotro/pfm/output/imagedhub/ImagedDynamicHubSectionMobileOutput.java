package com.solrotro.pfm.output.imagedhub;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ImagedDynamicHubSectionMobileOutput extends BaseGsonOutput {

	public String sectionText;

	public List<ImagedDynamicHubListMobileItem> itemList;

}
