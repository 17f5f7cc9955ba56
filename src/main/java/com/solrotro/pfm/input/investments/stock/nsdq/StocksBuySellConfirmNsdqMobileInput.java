/*
 * Holds a stock buy or sell confirmation with orderType and orderDate and builds the string handed
 * to addHashValue. The base addSecurityValues runs first. Then timestamp, imei and
 * operating-system type are appended, followed by each non-null field in declaration order. Unlike
 * the other amounts, transactionPrice uses a pattern with three places after the point.
 */
package com.solrotro.pfm.input.investments.stock.nsdq;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

import app.core.NumberFormatter;

public class StocksBuySellConfirmNsdqMobileInput extends BaseGsonInput {

    public String   investmentAccount;
    public String   selectedStock;
    public String   processType;
    public String   priceValueFlag;
    public BigDecimal        transactionPrice;
    public String   orderType;
    public BigDecimal        session;
    public BigDecimal           		 shares;
    public BigDecimal        transactionTotal;
    public String   orderDate;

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
        if(selectedStock !=null){
            sb.append(selectedStock);
        }
        if(processType!=null){
            sb.append(processType);
        }
        if(priceValueFlag!=null){
            sb.append(priceValueFlag);
        }
        // This pattern ends in 0.000, one place more than session, shares and transactionTotal, so
        // making it match them would change the appended text for the same price.
        if(transactionPrice!=null){
            sb.append(NumberFormatter.format(transactionPrice,"###,###,###,###,##0.000"));
        }
        // orderType sits between transactionPrice and session in both the fields and the appended
        // string, and a null orderType is skipped.
        if(orderType !=null){
            sb.append(orderType);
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
        // orderDate is appended last and unformatted, exactly as the caller set it.
        if(orderDate!=null){
            sb.append(orderDate);
        }

        addHashValue(sb);
    }
}
