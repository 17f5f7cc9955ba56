package com.solrotro.pfm.output.investments.buysell;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

/**
 * Result of a currency or gold purchase: the message, whether the statement buttons show, and the statement's document, branch and account.
 */
public class ExchangeBuyOkMobileOutput extends BaseGsonOutput {
    public boolean showStatement;
    public String message;
    public String documentReferenceId;
    public BigDecimal branchNum;
    public BigDecimal accountNum;
}
