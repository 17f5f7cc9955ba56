/*
 * Carries investmentAccount and stocksOrdersOutput for an order-correction entry request, with no
 * hashing of its own.
 */
package com.solrotro.pfm.input.investments.stockorder;

import com.solrotro.android.bean.BaseGsonInput;

public class StockOrdersCorrectEntryMobileInput extends BaseGsonInput {

    public String   investmentAccount;
    public String   stocksOrdersOutput;
}
