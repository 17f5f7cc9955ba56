package com.solrotro.pfm.output.publicpage;

import com.solrotro.android.bean.BaseGsonOutput;

public class PublicProductInfoContainerMobileOutput extends BaseGsonOutput {

	public String updateTimestamp;

}
