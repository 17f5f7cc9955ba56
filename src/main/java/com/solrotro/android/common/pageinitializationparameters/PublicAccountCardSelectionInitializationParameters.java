/*
 * Gives an account and card selection page its header title and the account and card lists to
 * choose from, each list with its own output type.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.publicpage.PublicTransAccountOutput;
import com.solrotro.pfm.output.publicpage.PublicTransCardOutput;

import java.util.List;

public class PublicAccountCardSelectionInitializationParameters extends NavigationCommonBasePageOutput {

    public String headerTitle;

    public List<PublicTransAccountOutput> accountList;
    public List<PublicTransCardOutput> cardList;

}
