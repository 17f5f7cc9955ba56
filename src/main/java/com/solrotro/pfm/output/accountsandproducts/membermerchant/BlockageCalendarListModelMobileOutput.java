package com.solrotro.pfm.output.accountsandproducts.membermerchant;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class BlockageCalendarListModelMobileOutput extends BaseGsonOutput {

	public boolean nodata;

	public boolean hasMore;

	public String currentOffset;

	public List<BlockageCalendarListItemOutput> list;

	public String headerExplanation;

	public String headerAmount;

	public String startDate;

	public String stopDate;

	public String maxDate;

	public String minDate;

	public boolean showHeader;

}
