/*
 * Request fields for a dts fast approve: a daily flag, string dates and a selected item.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.dts;

import com.solrotro.android.bean.BaseGsonInput;

public class DTSFastApproveMobileInput extends BaseGsonInput {

	public boolean dailyFlow;
    public String startDate;
    public String stopDate;
    public String selectedListItem;
}
