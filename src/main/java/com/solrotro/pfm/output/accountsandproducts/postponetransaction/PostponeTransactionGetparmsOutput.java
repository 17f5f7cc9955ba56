/*
 * Collects the parameters for postponing a transaction. It holds the amount in BigDecimal and
 * display form, and two ComboOutputData option lists for installment and shifting.
 */
package com.solrotro.pfm.output.accountsandproducts.postponetransaction;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

public class PostponeTransactionGetparmsOutput extends BaseGsonOutput {

    public String displayAmount;
    public BigDecimal amount;
    public List<ComboOutputData> postponeTransactionInstallmentOption;
    public List<ComboOutputData> postponeTransactionShiftingOption;
    /**
     * The notification fields carry a preselected entry, option string and card. None of them is
     * initialized, so each stays null unless filled in.
     */
    public PostponeTransactionEntryItemOutput notificationPostponeTransactionEntryItemMobileOutput;
    public String notificationSelectedOption;
    public TransCardMobileOutput notificationTransCardMobileOutput;
}
