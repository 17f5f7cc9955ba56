/*
 * Feeds an advanced search form with an account and card container, the selectable status types,
 * min and max date bounds, a start and end range, and a showDates flag.
 */
package com.solrotro.pfm.output.moneytransfers.corporate;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.util.List;

public class CorporateAdvancedSearchDataMobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput accountCardContainer;
	public List<CorporateRecordStatusTypeMobileOutput> statusTypeList;

	/**
	 * All four dates are plain strings, so their format and any check that start and end fall
	 * within min and max belong to whoever reads them.
	 */
	public String maxDate;

	public String minDate;

	public String endDate;

	public String startDate;

	public boolean showDates;

}
