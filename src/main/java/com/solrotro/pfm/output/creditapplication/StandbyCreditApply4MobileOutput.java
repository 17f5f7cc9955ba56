/*
 * Holds a standby credit apply result as public fields: a BigDecimal status, status and popup
 * strings, requested and offered amount details, three ComboOutputData lists and several boolean
 * page flags.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

public class StandbyCreditApply4MobileOutput extends BaseGsonOutput {

    /**
     * status is a BigDecimal next to the String fields statusOk3, statusOk4 and
     * statusAwaitingUtilization; nothing here ties the numeric status to those strings.
     */
    public BigDecimal status;

    public String isEs;
    public String isTeklif;
    public String isEsPopupInfo;
    public String isEsPopupInfoAndroid;
    /**
     * standbyCreditApplyRefused and standbyCreditApplyCanceled are independent booleans, both
     * false unless set.
     */
    public boolean standbyCreditApplyRefused;
    public String statusAwaitingUtilization;
    public String statusOk4;
    public String statusOk3;
    public String isEsInfo;
    public String content;
    public boolean showSpousePage;
    public boolean showAmountCreditPage;
    /**
     * Requested and offered values are each split into a BigDecimal amount, a separate currency
     * string and a maturity string, so the amount alone carries no currency.
     */
    public BigDecimal requestedAmount;
    public String requestedAmountCurrency;
    public String requestedMaturity;
    public BigDecimal offeredAmount;
    public String offeredAmountCurrency;
    public String offeredMaturity;
    public String teklifMektubuKey;
    public String reasonUtilization;
    public String reasontext;
    public List<ComboOutputData> educationTypesList;
    public List<ComboOutputData> workTypesList;
    public List<ComboOutputData> socialSecurityTypesList;

    public boolean showOkPage;

    public BigDecimal applicationId;

    public boolean showAppTrackingButton;
    public boolean hasRequiredDocuments;

    public boolean standbyCreditApplyCanceled;
}
