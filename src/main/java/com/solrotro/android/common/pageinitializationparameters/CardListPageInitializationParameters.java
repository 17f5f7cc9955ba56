/*
 * Carries one flag for the card list page.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class CardListPageInitializationParameters extends NavigationCommonBasePageOutput {

    public boolean isVirtualCardsViewActive;
}
