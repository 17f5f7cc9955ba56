package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardApplicationTrackingMobileModelOutput extends BaseGsonOutput {

	public String trackList;

	public boolean noData;

}
