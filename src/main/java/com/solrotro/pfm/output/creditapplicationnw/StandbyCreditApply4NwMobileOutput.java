/*
 * Carries the fourth step's result. It holds combo lists for work, education and social security
 * types, and flags for the next page or a refusal or cancellation. It also has the requested and
 * offered amounts and maturities, and texts for popups and buttons.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

public class StandbyCreditApply4NwMobileOutput extends BaseGsonOutput {
    public String statusOk3;
    public String statusOk4;
    public List<ComboOutputData> workTypesList;
    public List<ComboOutputData> educationTypesList;
    public List<ComboOutputData> socialSecurityTypesList;
    public boolean showAmountCreditPage;
    public boolean showSpousePage;
    public boolean showOkPage;
    public boolean standbyCreditApplyRefused;
    public boolean standbyCreditApplyCanceled;
    public BigDecimal applicationId;
    public boolean hasRequiredDocuments;
    public String requestedMaturity;
    /**
     * The requested and offered amounts each carry their own currency text, so show each amount
     * with the currency beside it.
     */
    public BigDecimal requestedAmount;
    public String requestedAmountCurrency;
    public String offeredMaturity;
    public BigDecimal offeredAmount;
    public String offeredAmountCurrency;
    public String reasonUtilization;
    public String reasontext;
    public String isEs;
    public String isEsInfo;
    public String isEsPopupInfo;
    public String isEsPopupInfoAndroid;
    public String teklifMektubuKey;
    public String isTeklif;
    public String statusAwaitingUtilization;
    public BigDecimal status;
    public boolean showAppTrackingButton;
    public String content;
}
