package com.solrotro.pfm.output.imagedhub;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ImagedDynamicHubListMobileOutput extends BaseGsonOutput {

	public List<ImagedDynamicHubSectionMobileOutput> sectionList;

	public List<ImagedDynamicHubSectionMobileOutput> onlyLinkSectionList;

	public int hubGroupType;

}
