/*
 * Carries eight strings: a selected item, a company value, onaylanacakTutar, onaylanacakAdet,
 * start and stop dates, sfsApprovalListType and kurumKoduadi.
 */
package com.solrotro.pfm.input.corporate.cashmanagement.sfs.approvals;

import com.solrotro.android.bean.BaseGsonInput;

public class SfsMassApprovalMobileInput extends BaseGsonInput {

	public String selectedItem;

	public String companyItemValue;

	public String onaylanacakTutar;

	public String onaylanacakAdet;

	public String startDate;

	public String stopDate;

	public String sfsApprovalListType;

	public String kurumKoduadi;

}
