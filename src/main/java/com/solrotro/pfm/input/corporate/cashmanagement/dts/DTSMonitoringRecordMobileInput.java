/*
 * Carries monitoring criteria as strings (list type, firm, status, dates, offset and vendor code),
 * plus a first-request flag.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.dts;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileOutput;

public class DTSMonitoringRecordMobileInput extends BaseGsonInput {

	public String selectedListType;
	
	public String selectedFirm;
	
	public String selectedStatus;
	
	public String nyStartDate;
	
	public String nyEndDate;
	
	public String currentOffset;
	
	public String nyVendorCode;
	
	/**
	 * Holds the whole firm object, separate from the selectedFirm string; nothing here keeps the
	 * two in step.
	 */
	public DTSCompanyListFirmMobileOutput selectedFirmItem;

	
	public boolean firstRequest;

}
