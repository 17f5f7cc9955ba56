package com.solrotro.output.investments.autoexchange;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.dialog.ComboItem;
import java.util.List;

public class AutoExchangeBuySellOrderListOutput extends BaseGsonOutput {

	public boolean hasMore;

	public List<AutoExchangeBuySellOrderListItemOutput> buySellOrderList;

	public List<ComboItem> statusCodeList;

	public AutoExchangeBuySellOrderListFilterOutput filterData;

	public List<ComboItem> dateOptionsList;

}
