/*
 * Passes a transaction type, an untyped data source and a selected index to a card selection page.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class CardSelectionPageInitializationParameters extends NavigationCommonBasePageOutput {

    public String trxType;
    public Object dataSourceObject;
    public int selectedIndex;

    /**
     * The only constructor. dataSourceObject is an Object, so the page must cast it.
     */
    public CardSelectionPageInitializationParameters(String trxType,Object dataSourceObject,int selectedIndex){
        this.trxType = trxType;
        this.dataSourceObject = dataSourceObject;
        this.selectedIndex = selectedIndex;
    }
}
