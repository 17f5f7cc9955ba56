/*
 * Holds one EFT file row. Keys, dates and amounts are BigDecimal values, each shown text is a
 * separate string, and apprAmount sits beside apprAmountFormatted in the same way. The class has
 * no methods, so no shown code converts one form into the other. A caller that changes a number
 * must also update its display string.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.the;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class MoneyTransfersEftFileListMobileOutput extends BaseGsonOutput {

    public String mappedStatusCode;
    public String gosterflag;
    public String mappedStatusText;
    public String statusText;
    public String approvableRecordCountDisplay;
    public String waitingRecordCountDisplay;
    public String approvableRecordAmountDisplay;
    public String waitingRecordAmountDisplay;
    public String instanceId;
    /**
     * Marked transient, so Java serialization and Gson's default settings skip it. It therefore
     * always starts as false and is never written out.
     */
    public transient boolean selected;
    /**
     * Each numeric key has a plain and an X-suffixed field. Nothing here links their values, so
     * each field must be set on its own.
     */
    public BigDecimal groupNumber;
    public BigDecimal groupNumberX;
    public BigDecimal groupDate;
    public BigDecimal groupDateX;
    public BigDecimal recordSeqNum;
    public BigDecimal recordSeqNumX;
    public BigDecimal mainFirmNum;
    public BigDecimal mainFirmNumX;
    public BigDecimal subFirmNum;
    public BigDecimal subFirmNumX;
    public String fileNameDisplay;
    public String companyNameDisplay;
    public String companyTextDisplay;
    public String transferType;
    public String transferTypeX;
    public BigDecimal paymentDate;
    public BigDecimal amount;
    public String amountFormatted;
    public BigDecimal apprAmount;
    public String apprAmountFormatted;
    public BigDecimal apprCount;
    public String rcode;
    public String statusTextX;
    public String itemValue;
    public String icon;
    public String currencyCode;
    public String currencyCodeX;
    public String durum;
    public String ibanConfirmFlag;
    public String instDate;

}
