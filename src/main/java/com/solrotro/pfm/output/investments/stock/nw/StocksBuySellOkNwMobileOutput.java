package com.solrotro.pfm.output.investments.stock.nw;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

/**
 * Result of a stock buy or sell order (Nw market): the message, whether the statement buttons show, and the statement's document, branch and account.
 */
public class StocksBuySellOkNwMobileOutput extends BaseGsonOutput {
    public boolean showStatement;
    public String message;
    public String documentId;
    public BigDecimal branchNum;
    public BigDecimal accountNum;
}
