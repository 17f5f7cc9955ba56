/*
 * Holds an order-correction confirmation and builds the string handed to addHashValue after the
 * base addSecurityValues runs. Timestamp, imei and operating-system type come first. Then come the
 * five string fields and the three BigDecimal amounts in declaration order, each skipped when
 * null. stocksOrdersOutput and stocksDetailMobileOutput are appended as plain strings.
 */
package com.solrotro.pfm.input.investments.stockorder;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

import app.core.NumberFormatter;

public class StockOrdersCorrectConfirmMobileInput extends BaseGsonInput {

    public String       investmentAccount;
    public String       stocksOrdersOutput;
    public String       stocksDetailMobileOutput;
    public String       processType;
    public String       priceTypeFlag;
    public BigDecimal            transactionPrice;
    public BigDecimal            sessionNumber;
    public BigDecimal            shares;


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
        if(stocksDetailMobileOutput !=null){
            sb.append(stocksDetailMobileOutput);
        }
        if(processType!=null){
            sb.append(processType);
        }
        if(priceTypeFlag!=null){
            sb.append(priceTypeFlag);
        }
        // All three amounts share the same grouped pattern ending in 0.00, so they are rendered
        // alike whatever their scale.
        if(transactionPrice!=null){
            sb.append(NumberFormatter.format(transactionPrice,"###,###,###,###,##0.00"));
        }

        // sessionNumber is a BigDecimal and is formatted like an amount, with two places after the
        // point, rather than appended as a bare number.
        if(sessionNumber !=null){
            sb.append(NumberFormatter.format(sessionNumber,"###,###,###,###,##0.00"));
        }
        if(shares!=null){
            sb.append(NumberFormatter.format(shares,"###,###,###,###,##0.00"));
        }
        addHashValue(sb);
    }
}
