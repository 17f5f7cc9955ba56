package com.solrotro.output.offers;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.android.dialog.ComboItem;
import java.util.List;

public class OffersListMobileOutput extends BaseGsonOutput {

	public String noAvailableDataText;

	public List<ComboItem> filterTypeList;

	public boolean showDTYList;

	public String offerList;

}
