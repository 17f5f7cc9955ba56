/*
 * Carries contract and form texts together with the customer address list and the contact
 * selection lists. Each list is null until a builder assigns it.
 */
package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;

import java.util.List;

public class KgsogsApply2MobileOutput extends BaseGsonOutput {

	public String contractInfo;
	public String formInfo;
	public List<CustomerAddressMobileOutput> addressList;	
	public List<ComboOutputData> webList;
	public List<ComboOutputData> phoneList;

}
