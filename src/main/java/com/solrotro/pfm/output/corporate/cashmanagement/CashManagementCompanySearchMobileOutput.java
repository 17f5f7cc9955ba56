/*
 * Carries two company lists with different row types side by side, one for cash management and one
 * for dts.
 */
package com.solrotro.pfm.output.corporate.cashmanagement;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class CashManagementCompanySearchMobileOutput extends BaseGsonOutput{

	public List<CashManagementCompanyListMobileOutput> companyListCashManagement;
	public List<DTSCompanyListFirmMobileOutput> companyListDTS;
	
	
	
}
