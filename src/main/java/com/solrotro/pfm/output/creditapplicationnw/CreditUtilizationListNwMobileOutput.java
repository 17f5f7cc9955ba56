/*
 * Describes one credit utilization list entry as public fields: three button flags, then
 * application, amount, status and channel data. Many values come as a BigDecimal and a Formatted
 * string set separately, so nothing here keeps each pair in step.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CreditUtilizationListNwMobileOutput extends BaseGsonOutput {
    public boolean showCompletionButton;
    public boolean showCancelButton;
    public boolean showUtilizationButton;
    public BigDecimal statusCode;
    public String statusFormatted;
    public BigDecimal applId;
    /**
     * applDate, utilizationApplDate and paymentStartDate are BigDecimal values, not date types;
     * only applDate has a formatted string next to it.
     */
    public BigDecimal applDate;
    public String applDateFormatted;
    public BigDecimal creditAmount;
    public String creditAmountFormatted;
    public BigDecimal dueNum;
    public String dueNumFormatted;
    public String currencyCode;
    public String channelCode;
    /**
     * proactiveFlag, insuranceFlag, canBeProcessFlag and canBeCancelFlag are Strings, separate
     * from the boolean button flags above; nothing links canBeCancelFlag to showCancelButton.
     */
    public String proactiveFlag;
    public BigDecimal loanType;
    public String insuranceFlag;
    public String recordOwnerType;
    public BigDecimal applCurrentUnit;
    public String canBeProcessFlag;
    public String usagePurposeInd;
    public String canBeCancelFlag;
    public BigDecimal creditFcAmount;
    public String adkStatus;
    public String adkStatusFormatted;
    public BigDecimal utilizationApplDate;
    public String mainGroupText;
    public String subGroupText;
    public String utlzChannelType;
    public String itemValue;
    public String applCrntChnType;
    public String utlzCrntChnType;
    public BigDecimal utlzStatusCode;
    public BigDecimal paymentStartDate;
}
