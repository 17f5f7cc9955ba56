/*
 * Describes one top-up amount option in a selectable list; isSelected is always false.
 */
package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.NumberFormatter;
import app.core.SelectableTextItem;

public class TurkcellTopUpInfoMobileOutput extends BaseGsonOutput implements SelectableTextItem {

    public BigDecimal amount;
    public String explanation;
    public String itemValue;
    public String paymentType;
    public BigDecimal topUpAmount;

    @Override
    public String getTextItemToShow() {
        // The label is explanation, then " - ", then amount run through NumberFormatter with the
        // grouping pattern; a null explanation prints as "null" through string concatenation.
        return  explanation + " - "+ NumberFormatter.format(amount,"###,###,###,###,##0.00");
    }

    @Override
    public boolean isSelected() {
        return false;
    }
}
