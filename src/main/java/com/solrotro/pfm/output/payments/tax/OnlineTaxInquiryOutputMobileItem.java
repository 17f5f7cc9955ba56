/*
 * Holds one tax item from an online inquiry: numeric identifiers and amounts as BigDecimal,
 * display-ready strings, status flags and two index positions. It keeps its own selection state
 * through Selectable, so a list of these items can be toggled one by one.
 * TaxPaymentOnlineQueryMobileOutput keeps two lists of them.
 */
package com.solrotro.pfm.output.payments.tax;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.Selectable;

public class OnlineTaxInquiryOutputMobileItem extends BaseGsonOutput implements Selectable {
    public BigDecimal dueDate;
    public String taxOfficeIdName;
    public BigDecimal totalAmount;
    public BigDecimal installmentNum;
    public BigDecimal inqStanNum;
    public BigDecimal period_start_date_num;
    public BigDecimal tax_number;
    public BigDecimal itemSeqNum;
    public BigDecimal tax_type;
    public BigDecimal period_end_date_num;
    public BigDecimal tax_office_id;
    public BigDecimal tc_identify_number;

    public String nameSurnameTitle;
    public String realizationSerialText;
    public String itemValue;
    public String taxTypeAndName;
    public String dueDateString;
    public String onlineReferenceText;
    public String periodStartAndEndDateNum;
    public String formattedTotalAmount;

    public boolean partialPaymentVisible;
    public boolean declarationStatusPending;
    public boolean pastDueDate;

    public String mItemString;

    /**
     * Two index positions kept on each item; nothing in this class sets or reads them.
     */
    public int groupItemIndex;
    public int detailItemIndex;
    /**
     * Backing flag for setSelected and isSelected; it starts false, so an item is unselected until
     * set.
     */
    public boolean selectedItem;

    @Override
    public void setSelected(boolean selected) {
        selectedItem = selected;
    }

    @Override
    public boolean isSelected() {
        return selectedItem;
    }

    public String inquiryItemString;
}
