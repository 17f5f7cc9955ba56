/*
 * One activity-feed entry, holding a date, texts, account identifiers, status and operation
 * strings, and display flags.
 */
package com.solrotro.pfm.output.activityfeed;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class ActivityFeedMobileOutput extends BaseGsonOutput {

    public String processDate;
    public String titleText;
    public String expandedText;
    public BigDecimal branchNumber;
    public String accountNumber;
    /**
     * Stored alongside branchNumber and accountNumber; nothing here derives it from them or keeps
     * them consistent.
     */
    public String branchAndAccountNumber;
    public String subStatus;
    public String txnRefId;
    public String instanceId;
    public String operationType;
    /**
     * The explicit false matches the default a boolean field gets without an initializer.
     */
    public boolean isVisibleExtendedText = false;
    public boolean canRedoTransaction;
    public int iconStatusColor;
    public boolean showAccountStatement;
}
