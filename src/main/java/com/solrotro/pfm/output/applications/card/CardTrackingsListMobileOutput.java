package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardTrackingsListMobileOutput extends BaseGsonOutput {

	public String hasNoAvailableData;

	public String groupContainerList;

}
