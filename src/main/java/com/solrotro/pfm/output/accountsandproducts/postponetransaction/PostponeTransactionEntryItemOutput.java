/*
 * Describes one card transaction that can be postponed. It holds amounts both as BigDecimal and as
 * preformatted strings, along with identifiers, dates, merchant details, the owning card and up to
 * two nested offers.
 */
package com.solrotro.pfm.output.accountsandproducts.postponetransaction;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.math.BigDecimal;

public class PostponeTransactionEntryItemOutput extends BaseGsonOutput {

    /**
     * Numeric values and their display strings are independent fields, so changing one leaves its
     * formatted twin unchanged.
     */
    public BigDecimal amount;
    public String displayAmount;
    public BigDecimal total_amount;
    public String total_amount_formatted;
    public String pricingType;
    public BigDecimal installment;
    public String installmentFormatted;
    public String auth_no;
    public String avail_max_inst_cnt;
    public String ret_ref_no;
    public String transDate;
    public String avail_pcm_shift;
    public String avail_pcm_inst;
    public String avail_pcm_auth_no;
    public String transDes;
    public String city;
    public String tag;
    public String merchantName;
    public String transDateHour;
    public String item_value;
    public TransCardMobileOutput transCardOutput;
    public boolean visiblePostponeTransactionInterest;
    public String installmentForCell;
    /**
     * These flags are not kept in step with installmentOffer and shiftingOffer, so either offer
     * may be null whatever the flags say.
     */
    public boolean hasInstallmentOffer;
    public boolean hasShiftingOffer;
    public boolean isCurrentTrans;
    public boolean additionalInstallmentAvalible;
    public PostponeTransactionEntryItemOfferOutput installmentOffer;
    public PostponeTransactionEntryItemOfferOutput shiftingOffer;
}
