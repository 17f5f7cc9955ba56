/*
 * Describes one offline tax payment option in a selectable list, labelled by taxTypeAndTaxName. It
 * carries the amount both as a number and as preformatted text, plus installment and year data.
 */
package com.solrotro.pfm.output.payments.tax;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

import app.core.SelectableTextItem;

public class TaxPaymentOfflineOptionsOutput extends BaseGsonOutput implements SelectableTextItem {

    public String taxTypeAndTaxName;
    public BigDecimal amountValue;
    public String formattedTaxAmount;
    public String itemValue;
    public String installmentValue;
    public String year;
    public boolean installmentExists;
    /**
     * Read by isSelected; there is no setter, so selection changes only by assigning this field.
     */
    public boolean selectedItem = false;
    public List<ComboOutputData> yearList;
    public String adviceText;


    @Override
    public String getTextItemToShow() {
        return taxTypeAndTaxName;
    }

    @Override
    public boolean isSelected() {
        return selectedItem;
    }
}
