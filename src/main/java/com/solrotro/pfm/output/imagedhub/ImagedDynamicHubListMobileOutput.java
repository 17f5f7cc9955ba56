package com.solrotro.pfm.output.imagedhub;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ImagedDynamicHubListMobileOutput extends BaseGsonOutput {

	public List<String> sectionList;

	public List<String> onlyLinkSectionList;

	public int hubGroupType;

}
