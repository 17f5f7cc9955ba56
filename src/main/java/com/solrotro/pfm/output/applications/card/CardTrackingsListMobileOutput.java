package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class CardTrackingsListMobileOutput extends BaseGsonOutput {

	public boolean hasNoAvailableData;

	public List<CardTrackingsGroupListMobileOutput> groupContainerList;

}
