package com.solrotro.pfm.output.dty;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Minimum versions are kept per platform as strings. contGrpSeqNum is a BigDecimal so it stays
 * exact, and the lists stay null when absent.
 */
public class DTYDetailOutput extends BaseGsonOutput {
    public String androidMinVersion;
    public ArrayList<DTYButton> buttonList;
    public String campaignNum;
    public BigDecimal contGrpSeqNum;
    public DTYDashboardSummaryOutput dashboardSummary;
    public ArrayList<DTYDetailPageOutput> detailPages;
    public DTYExtraInfoOutput dtyExtraInfo;
    public String iosMinVersion;
    public String itemValue;
    public String language;

    /** "Y" once the offer is hidden on this device (kept in the local message store). */
    public String hiddenOnClient;
}
