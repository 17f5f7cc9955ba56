package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CardTrackingsGroupListMobileOutput extends BaseGsonOutput {

	public List<CardTrackingItemMobileOutput> cardTrackingsList;

	public boolean opened;

	public String title;

	/** "EXPAND" for a group that opens and closes on a tap of its header. */
	public String viewType;

}
