package com.solrotro.output.spendings;

import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;

public class SpendingsEditTagEntryOutput extends BaseGsonOutput {

	public List<SpendingsTagDetailMobileOutput> tagDetailList;

	public boolean notificationChecked;

}
