/*
 * Holds an order-cancel confirmation and, when security values are added, runs the base version
 * and then appends timestamp, imei and operating-system type. It then appends investmentAccount
 * and stocksOrdersOutput when each is non-null, handing the result to addHashValue.
 * stocksOrdersOutput is appended as plain text, with no formatting.
 */
package com.solrotro.pfm.input.investments.stockorder;

import com.solrotro.android.bean.BaseGsonInput;

public class StockOrdersCancelOrderConfirmMobileInput extends BaseGsonInput {

    public String   investmentAccount;
    public String   stocksOrdersOutput;

    @Override
    public void addSecurityValues(String imei) {
        super.addSecurityValues(imei);
        StringBuilder sb = new StringBuilder();

        sb.append(getTimestamp());
        sb.append(imei);
        sb.append(getOperatingSystemType());
        if(investmentAccount!=null){
            sb.append(investmentAccount);
        }
        if(stocksOrdersOutput !=null){
            sb.append(stocksOrdersOutput);
        }
        addHashValue(sb);
    }
}
