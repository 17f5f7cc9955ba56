/*
 * Provides monitor search inputs: tag lists for list type and status, a firm list, min and max
 * dates with a minDateLoadType, and a firm search visibility flag.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.swift;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementCompanyListMobileOutput;

import java.util.List;

public class SwiftMonitorEntryMobileOutput extends BaseGsonOutput
	{
	public List<TagMobileOutput> 				listTypeItems;
	public List<TagMobileOutput> 				statusItems;
	public List<CashManagementCompanyListMobileOutput> 	firmList;
	public String				startDate;
	public String				finishDate;
	public String				maxDate;
	public String				minDate;
	public String               minDateLoadType;
	public boolean				firmSearchAreaVisible;

	}
