/*
 * Holds one credit utilization row. Codes, amounts, counts and dates are BigDecimal values, and
 * each has a formatted string where the screen shows it. The capability flags, such as
 * canBeProcessFlag, are strings, while the three button flags are plain booleans. Nothing here
 * derives one group of fields from the other.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CreditUtilizationListMobileOutput extends BaseGsonOutput {

    public String itemValue;
    public BigDecimal applId;
    public String applCrntChnType;
    public String currencyCode;
    public BigDecimal applDate;
    public String applDateFormatted;
    public BigDecimal statusCode;
    public String statusFormatted;
    public String utlzChannelType;
    public BigDecimal utlzStatusCode;
    public String adkStatus;
    public String adkStatusFormatted;
    public BigDecimal creditAmount;
    public String creditAmountFormatted;
    public String mainGroupText;
    public String subGroupText;
    public BigDecimal loanType;
    public BigDecimal dueNum;
    public BigDecimal creditFcAmount;
    public String dueNumFormatted;
    public BigDecimal utilizationApplDate;
    public String recordOwnerType;
    public String usagePurposeInd;
    public String channelCode;
    public BigDecimal paymentStartDate;
    /**
     * These flags are text and must be compared as strings.
     */
    public String canBeProcessFlag;
    public String canBeCancelFlag;
    public String proactiveFlag;
    public String utlzCrntChnType;
    public BigDecimal applCurrentUnit;
    public String insuranceFlag;

    /**
     * These booleans are false when unset, so a button stays hidden unless it is set.
     */
    public boolean showCompletionButton;
    public boolean showCancelButton;
    public boolean showUtilizationButton;
}
