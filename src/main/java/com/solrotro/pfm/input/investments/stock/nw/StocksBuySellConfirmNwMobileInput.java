/*
 * Holds a stock buy or sell confirmation with an order date and builds the string handed to
 * addHashValue. After the base addSecurityValues runs, it appends timestamp, imei and
 * operating-system type, then each non-null field in declaration order. All four BigDecimal
 * amounts share one grouped pattern with two places after the point. It has no orderType field, so
 * that value never appears in its string.
 */
package com.solrotro.pfm.input.investments.stock.nw;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

import app.core.NumberFormatter;

public class StocksBuySellConfirmNwMobileInput extends BaseGsonInput {

    public String   investmentAccount;
    public String   selectedStock;
    public String   processType;
    public String   priceValueFlag;
    public BigDecimal         transactionPrice;
    public BigDecimal         session;
    public BigDecimal                shares;
    public BigDecimal         transactionTotal;
    public String   orderDate;

    @Override
    public void addSecurityValues(String imei) {
        super.addSecurityValues(imei);
        StringBuilder sb = new StringBuilder();

        sb.append(getTimestamp());
        sb.append(imei);
        sb.append(getOperatingSystemType());
        // A null field adds nothing and no separator is inserted, so the values run together in
        // this fixed order.
        if(investmentAccount!=null){
            sb.append(investmentAccount);
        }
        if(selectedStock !=null){
            sb.append(selectedStock);
        }
        if(processType!=null){
            sb.append(processType);
        }
        if(priceValueFlag!=null){
            sb.append(priceValueFlag);
        }
        // transactionPrice here uses two places after the point, not the three used by
        // StocksBuySellConfirmNsdqMobileInput, so the two classes render the same price
        // differently.
        if(transactionPrice!=null){
            sb.append(NumberFormatter.format(transactionPrice,"###,###,###,###,##0.00"));
        }
        if(session!=null){
            sb.append(NumberFormatter.format(session,"###,###,###,###,##0.00"));
        }
        if(shares !=null){
            sb.append(NumberFormatter.format(shares,"###,###,###,###,##0.00"));
        }
        if(transactionTotal!=null){
            sb.append(NumberFormatter.format(transactionTotal,"###,###,###,###,##0.00"));
        }
        // orderDate is appended last as a raw string, with no formatting.
        if(orderDate!=null){
            sb.append(orderDate);
        }

        addHashValue(sb);
    }
}
