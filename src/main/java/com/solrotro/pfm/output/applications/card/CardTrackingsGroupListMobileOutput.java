package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CardTrackingsGroupListMobileOutput extends BaseGsonOutput {

	public List<String> cardTrackingsList;

	public boolean opened;

	public String title;

}
