/*
 * Describes one flexible loan list entry, pairing BigDecimal limit and risk amounts with dates
 * held as plain Strings. No parsing or checks happen here. Display text uses five rows of left and
 * right strings plus cellValuesList, the same layout as the credit list row.
 */
package com.solrotro.pfm.output.creditsnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

public class FlexiLoanListMobileOutput extends BaseGsonOutput {
    public BigDecimal creditUnitNum;
    public BigDecimal limitUnitNum;
    /**
     * Risk, limit and usage amounts are BigDecimal, so they keep exact decimal values.
     */
    public BigDecimal kullRiskAmount;
    public BigDecimal riskAmount;
    public BigDecimal limitAmount;
    public BigDecimal usedItem;
    /**
     * limitDate, validDate and foundDate stay unparsed strings, so any date handling happens in
     * the code that reads them.
     */
    public String limitDate;
    public String limitName;
    public BigDecimal limitSeq;
    public String limitCurrCode;
    public String creditUnitName;
    public String validDate;
    public String foundDate;
    public List<ComboOutputData> cellValuesList;
    public String itemValue;
    public String firstRowLeft;
    public String firstRowRight;
    public String secondRowLeft;
    public String secondRowRight;
    public String thirdRowLeft;
    public String thirdRowRight;
    public String fourthRowLeft;
    public String fourthRowRight;
    public String fifthRowLeft;
    public String fifthRowRight;
}
