/*
 * Options for a detailed movement search: tag and debit/credit option lists, min and max dates,
 * and start and end dates, all held in public fields.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;

import java.util.List;

public class AccountActivityDetailedSearchEntryMobileOutput extends BaseGsonOutput{

	public static final long serialVersionUID = 106377382418054245L;

	public List<TagMobileOutput> tagList;
	public List<TagMobileOutput> debtCreditList;
	public String minDate;
	public String maxDate;
	public String startDate;
	public String endDate;
}
