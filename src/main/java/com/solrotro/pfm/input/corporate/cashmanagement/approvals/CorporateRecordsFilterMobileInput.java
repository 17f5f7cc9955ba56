/*
 * Carries record filter criteria as strings: period type, begin and end dates, referer type, card,
 * account, record type and status type, plus two flags that default to false.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.approvals;

import com.solrotro.android.bean.BaseGsonInput;

public class CorporateRecordsFilterMobileInput extends BaseGsonInput {

	public String periodType;

	public String beginDate;

	public String endDate;

	public String refererType;

	public String card;

	public String account;

	public String recordType;

	public String statusType;
	
	public boolean firstRequest;
	
	public boolean fromNotification;

}
