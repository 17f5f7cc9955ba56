package com.solrotro.pfm.output.imagedhub;

import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;

public class ImagedHubListMobileOutput extends BaseGsonOutput {

	public List<ImagedHubListMobileItem> itemList;

}
