/*
 * Carries the accounts connected to a card as a list, together with a separate no-account flag, in
 * public fields with no logic.
 */
package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class AtmConnectedAccountMobileModelOutput extends BaseGsonOutput{
	
	/**
	 * This flag is set on its own, so nothing here keeps it consistent with accountList being
	 * empty or null.
	 */
	public boolean hasNoAccountAvailable;
    
    public List<AtmConnectedAccountMobileOutput> accountList;

    
    

}
