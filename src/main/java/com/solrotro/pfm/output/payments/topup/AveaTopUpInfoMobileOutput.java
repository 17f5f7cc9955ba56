/*
 * Describes one top-up amount option in a selectable list. Its label is rebuilt from amount on
 * each call, and isSelected is fixed at false.
 */
package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.NumberFormatter;
import app.core.SelectableTextItem;

public class AveaTopUpInfoMobileOutput extends BaseGsonOutput implements SelectableTextItem {

    public String amountFormatted;
    public BigDecimal amount;
    public BigDecimal topUpAmount;
    public BigDecimal lastPaymentDate;
    public BigDecimal topUpQuantity;
    public String explanation;
    public String itemValue;


    @Override
    public String getTextItemToShow() {

        //built locally
        amountFormatted = NumberFormatter.format(amount, "###,###,###,###,##0.00");

        // amountFormatted is overwritten on every call, so any earlier value is lost; the label is
        // that text followed by the literal " TL".
        return amountFormatted + " TL";
    }

    @Override
    public boolean isSelected() {
        return false;
    }
}
