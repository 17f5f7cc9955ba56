/*
 * Gives a stock selection page a preselected object of any type, its index and a transaction type
 * string.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class StockSelectionPageInitializationParameters extends NavigationCommonBasePageOutput {

    /**
     * Typed as Object, so readers must cast it to the item type they expect.
     */
    public Object selectedObject;

    public int selectedIndex = -1;

    public String trxType;

    public StockSelectionPageInitializationParameters(Object selectedObject, int selectedIndex, String trxType) {
        super();
        this.selectedObject = selectedObject;
        this.selectedIndex = selectedIndex;
        this.trxType = trxType;
    }
}
