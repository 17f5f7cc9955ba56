/*
 * Holds one credit application row. It keeps numeric identifiers, amounts and counts as BigDecimal
 * values, and keeps descriptive and flag fields as strings. Beside them it holds ready-made
 * display strings, such as applDateFormatted and its day, month and year parts. The class has no
 * methods, so no shown code converts raw values into their display forms.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CreditApplicationResultListMobileOutput extends BaseGsonOutput {

    /**
     * Several dates, such as nwExpiryDate, are BigDecimal values, but applDate itself is only a
     * string.
     */
    public BigDecimal applId;
    public BigDecimal outCustomerNum;
    public BigDecimal vendorCustNum;
    public BigDecimal statusCode;
    public BigDecimal nwExpiryDate;
    public BigDecimal creditTypeCode;
    public BigDecimal reqCreditDueNum;
    public BigDecimal reqCreditAmount;
    public BigDecimal creditAmount;
    public BigDecimal creditDueNum;
    public BigDecimal nwBlockedFreeDate;

    public String itemValue;
    public String applDate;
    public String statusDescr;
    public String nwRecordOwnerType;
    public String outCustomerName;
    public String vendorName;
    public String creditCurrCode;
    public String creditTypeDescr;
    public String oldNewApplFlag;

    public String applDisbursedFlg;

    public String nwUtlzCrntChnType;
    public String nwSubGroupText;
    public String nwUsagePurpose;
    public String nwOverdraftAndCreditApplMobileItemValue;
    public String nwWithdrawalStatus;
    public String nwUtlzlCanBeCancel;

    public String creditAmountFormatted;
    /**
     * The date is split into separate day, month and year strings. The month is also held as an
     * int in applDateFormattedMonthInt.
     */
    public String applDateFormattedDay;
    public String applDateFormattedMonth;
    public String applDateFormattedYear;
    public String applDateFormatted;
    public String creditDueNumFormatted;
    public String creditStatusFormatted;
    public String creditStatusFormattedDescription;
    public String creditTypeCodeFormatted;

    /**
     * A plain int, so it reads 0 when never set.
     */
    public int applDateFormattedMonthInt;

    public boolean forNw;

    public String nwWtdwlReqCnBeEnr;
    public String nwApplCanBeProcess;
}
