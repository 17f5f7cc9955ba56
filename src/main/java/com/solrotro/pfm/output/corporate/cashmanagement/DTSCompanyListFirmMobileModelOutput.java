/*
 * Wraps a list of dts firm rows with a flag for the case of no firm; the setter only assigns the
 * list.
 */
package com.solrotro.pfm.output.corporate.cashmanagement;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class DTSCompanyListFirmMobileModelOutput extends BaseGsonOutput {

	public List<DTSCompanyListFirmMobileOutput> companyMobileList;
	public boolean hasNoFirmInContainer;
	public void setCompanyMobileList( List<DTSCompanyListFirmMobileOutput> companyMobileList ){
		this.companyMobileList = companyMobileList;
	}
}
