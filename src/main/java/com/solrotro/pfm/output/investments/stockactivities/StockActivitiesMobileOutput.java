package com.solrotro.pfm.output.investments.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class StockActivitiesMobileOutput extends BaseGsonOutput {

	public List<StockActivityItemMobileOutput> activityList;

	public boolean hasNoItem;

}
