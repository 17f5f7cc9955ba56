/*
 * Carries the tracking state of one standby credit application: its id, withdrawal status texts,
 * the credit account, the KMHAccountsListMobileOutput account, and many flags that each decide
 * whether a button, link or warning is shown. Most flags with Overdraft in the name mirror a plain
 * counterpart for the overdraft case, such as showCloseButton and showOverdraftCloseButton. The
 * detail rows come as applicationDetailList.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;
import com.solrotro.pfm.output.kmh.kmhutilization.KMHAccountsListMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class StandbyCreditApplicationTrackingDetailNwMobileOutput extends BaseGsonOutput {
    public String withdrawalStatus;
    public String overdraftWithdrawalStatus;
    public BigDecimal applicationId;
    public boolean showUtilizationButton;
    public boolean showCancelButton;
    public boolean showWithdrawalRequest;
    public boolean showOverdraftWithdrawalRequest;
    public CreditAccountsListNewMobileOutput creditAccount;
    public KMHAccountsListMobileOutput kmhAccount;
    public String applicationDetailNodataText;
    public boolean hasApplication;
    public boolean hasRequiredDocuments;
    public boolean hasApplicationOffer;
    public boolean hasOneApplicationData;
    public boolean showCancelWarning;
    public String cancelWarningMessage;
    public boolean showDocumentTrackingButton;
    public boolean showOverdraftDocumentTrackingButton;
    public boolean showOverdraftUtilizationButton;
    public boolean showUtilizationDocuments;
    public boolean showOverdraftRequiredDocuments;
    public boolean showDocumentApprovalButton;
    public boolean showOverdraftDocumentApprovalButton;
    public boolean showCloseButton;
    public boolean showOverdraftCloseButton;
    public boolean hasOfferEnvelope;
    public String branchPhoneNumber;
    public boolean overdraftLimitIncreaseApplication;
    public boolean showOverdraftProposalFormButton;
    public boolean showOverdraftApplicationCompletionButton;
    public boolean showCompletionButton;
    /**
     * Detail rows; this class also travels inside the tracking detail model and as the one-record
     * detail of the search list.
     */
    public List<CreditAppDetailInfoNwMobileOutput> applicationDetailList;
}
