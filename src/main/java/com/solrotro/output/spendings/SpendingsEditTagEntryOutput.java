package com.solrotro.output.spendings;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpendingsEditTagEntryOutput extends BaseGsonOutput {

	public String tagDetailList;

	public String notificationChecked;

}
