/*
 * Gathers the data for an add or remove account step: the main account, the connected-account
 * model, containers of addable and removable accounts, and a message with its own show flag for
 * each container.
 */
package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

public class DebitCardAddRemoveAccountEntryMobileOutput extends BaseGsonOutput {
	
	public AtmConnectedAccountMobileOutput mainAccount;
	
	public AtmConnectedAccountMobileModelOutput connectedAccountModelOutput;
	
	public AccountCardMobileContainerOutput addableAccounts;
	
	public AccountCardMobileContainerOutput removableAccounts;
	
	/**
	 * Each message is paired with a boolean flag, but they are separate fields and nothing here
	 * derives the flag from the text.
	 */
	public String addableAccountMessage;
	
	public boolean showAddableAccountMessage;
	
	public String removableAccountMessage;
	
	public boolean showRemovableAccountMessage;

}
