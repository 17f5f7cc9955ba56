/*
 * Passes an account and card container, the selected account and its index, a firm list with the
 * selected firm, and account options to an account selection page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.TagMobileOutput;

import java.util.List;

public class CheckAndNotesAccountSelectionPageInitializationParameters extends NavigationCommonBasePageOutput {

    public AccountCardMobileContainerOutput accountCardContainer;

    /**
     * A primitive, so it is 0 when unset. A receiver cannot tell that apart from a real first
     * index.
     */
    public int selectedAccountIndex;

    public TransAccountMobileOutput beforeSelectedAccount;

    public List<TagMobileOutput> firmList;

    public TagMobileOutput selectedFirm;

    public List<ComboOutputData> accountOption;

}
