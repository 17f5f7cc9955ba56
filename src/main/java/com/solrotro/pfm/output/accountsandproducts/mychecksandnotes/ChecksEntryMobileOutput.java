/*
 * Supplies the choices for a check search form. Check states, search options, list types and
 * account options come as ComboOutputData lists. Accounts come in an
 * AccountCardMobileContainerOutput, related companies as tags and banks as EftBankMobileOutput
 * entries. The term start and end dates are strings.
 */
package com.solrotro.pfm.output.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;

import java.util.List;

public class ChecksEntryMobileOutput extends BaseGsonOutput
{
	
    public List<ComboOutputData> checkStateList;
    public List<ComboOutputData> searchOptions;
    public List<ComboOutputData> listTypeList;
    public AccountCardMobileContainerOutput transAccounts;
    public List<TagMobileOutput> releatedCorporationsList;
    public String termStartingDate;
    public String termEndingDate;
    public List<EftBankMobileOutput> bankList;
    public List<ComboOutputData> accountOptions;

}
