/*
 * Carries dealer list request fields: a vendor code, two firm values, search text, an operation,
 * an offset, a selected firm, start and stop vendor-code texts, and two flags.
 */
package com.solrotro.pfm.input.corporate.cashmanagement;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

public class DealerListMobileInput extends BaseGsonInput {

	public String vendorCode;

	/**
	 * The firm values are BigDecimal rather than a floating type, so decimal amounts stay exact.
	 */
	public BigDecimal mainFirmValue;
	
	public BigDecimal subFirmValue;

	public String searchText;

	public String nyVendorName;

	public String operation;

	public String currentOffset;

	public boolean firstRequest;
	
	public String selectedFirm;

	public boolean fromSearch;
	
	public String startTextVendorCode;
	
	public String stopTextVendorCode;
}
