package com.solrotro.pfm.output.investments.etimedeposit;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;

import java.util.List;

/**
 * The information of extention is found.
 */
public class EtimeDepositOpenExtentionInfoMobileOutput extends BaseGsonOutput {

	/**
	 * Account Information
	 */
	public AccountCardMobileContainerOutput accountCardContainer;
	
	/**
	 * The freq types output list
	 */
	public List<TagMobileOutput> freqTypesList;
	
	/**
     * extention type list
     */
    public List<TagMobileOutput> extentionList;
    
    /**
     * If there is extantion, message will return
     */
    public String contractInfo;
    
    /**
     * If there is extanted, boolean value will be return true otherwise return false
     */
    public Boolean hasContract ;
    
    /**
     * Stores the given reference. Unlike the primitive flags elsewhere, hasContract is a boxed
     * Boolean and may be null, and unboxing a null throws.
     */
    public void setAccountCardContainer(AccountCardMobileContainerOutput accountCardContainer) {
		this.accountCardContainer = accountCardContainer;
	}
    
}
