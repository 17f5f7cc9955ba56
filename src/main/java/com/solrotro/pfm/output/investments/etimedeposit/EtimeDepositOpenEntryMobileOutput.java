package com.solrotro.pfm.output.investments.etimedeposit;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

/**
 * Parameters updated according to the data found in the screen.
 * 
 */
public class EtimeDepositOpenEntryMobileOutput extends BaseGsonOutput {

    /**
     * Account Information
     */
    public AccountCardMobileContainerOutput accountCardContainer;
    
    /**
     * Etimedeposit Account Information Outputs
     */
    public EtimeDepositOpenAccountInfoMobileOutput openAccountInfo;
    
    /**
     * Determines whether an available account exists.
     */
    public boolean hasNoAvailableAccount = false;

	/**
	 * Stores the reference as given. hasNoAvailableAccount starts false, so the no-account case
	 * must set it explicitly.
	 */
	public void setAccountCardContainer(AccountCardMobileContainerOutput accountCardContainer) {
		this.accountCardContainer = accountCardContainer;
	}
	
}
