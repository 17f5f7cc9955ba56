package com.solrotro.pfm.output.investments.stock;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

/**
 * Result of a stock buy or sell order: the message, whether the statement buttons show, and the statement's document, branch and account.
 */
public class StocksBuySellOkMobileOutput extends BaseGsonOutput {
    public boolean showStatement;
    public String message;
    public String documentId;
    public BigDecimal branchNum;
    public BigDecimal accountNum;
}
