/*
 * Holds the change entry screen's data: a prefilled account text, address and e-mail lists,
 * statement sending choices, the approval checkbox state and text, and an account card container.
 */
package com.solrotro.pfm.output.kmh;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;

import java.util.List;

public class KmhChangeEntryMobileOutput extends BaseGsonOutput {

	/**
	 * Sets five of the flags to false explicitly. Java already defaults boolean fields to false,
	 * so these assignments only make the starting state plain to see.
	 */
	public KmhChangeEntryMobileOutput() {
		checkedEmail=false;
		checkedAddress=false;
		showLimitUsageApprovalCheckbox=false;
		limitUsageApprovalCheckInitially=false;
		hasNoAvailableAccount=false;
	}
	
	public String prefilledAccountText; 
	
	public List<CustomerAddressMobileOutput> addressList;
	
	public List<ComboOutputData> statementSendingTypeList;
	
	public List<ComboOutputData> mailList;
	
	public boolean prefilledAccountVisible;
	public boolean checkedEmail;
	public boolean checkedAddress;
	public boolean showLimitUsageApprovalCheckbox;
	public boolean limitUsageApprovalCheckInitially;
	public boolean hasNoAvailableAccount;
	
	public String limitUsageApprovalCheckboxText;
	
	public AccountCardMobileContainerOutput accountCardContainer;
}
