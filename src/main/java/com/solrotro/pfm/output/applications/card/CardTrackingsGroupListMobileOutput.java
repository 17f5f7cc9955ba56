package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardTrackingsGroupListMobileOutput extends BaseGsonOutput {

	public boolean cardTrackingsList;

	public boolean opened;

	public String title;

}
