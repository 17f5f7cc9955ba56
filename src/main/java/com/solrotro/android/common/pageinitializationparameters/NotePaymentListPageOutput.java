/*
 * Start values for a note payment list page: note kind flags, the selected row, title and help
 * references, an untyped list input, an optional operation type, the chosen account and a selected
 * self-note item.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.NotePaymentListMobileOutput;

public class NotePaymentListPageOutput extends NavigationCommonBasePageOutput{

	public boolean debtNote;
	
	public int selectedIndex;
	
	public String listeTipi;
	
	public int helpTextId;
	
	public String pageTitle;
	
	public String helpContentType;

	public Object listInput;
	
	public  CustomDetailActivity.OperationType type = null;

	public TransAccountMobileOutput selectedAccount;

	public boolean selfNote;

	public NotePaymentListMobileOutput selfNotePaymentSelectedItem;
}
