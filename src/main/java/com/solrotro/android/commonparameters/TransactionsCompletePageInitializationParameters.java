package com.solrotro.android.commonparameters;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import com.solrotro.pfm.input.accountsandproducts.AccountStatementEmailMobileInput;
import com.solrotro.pfm.output.corporate.cashmanagement.sfs.approvals.SfsApprovalsOkMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.recordcancel.CorporateRecordCancelOkMobileOutput;
import com.solrotro.pfm.output.virtualassistant.VirtualAssistantHint;

/**
 * Parameters of the transaction ok page ("cs//common/ok"). TransactionRegistry holds one per
 * transaction type, made with one of three shapes: the names of the result fields that hold the
 * statement flag, the message and the statement's reference, branch and account (read from the
 * result by AccountDetailNavigator); a message resource alone; or a corporate approval, cash
 * management or not.
 */
public class TransactionsCompletePageInitializationParameters extends NavigationCommonBasePageOutput {

    public String pageTitle;
    public String activityNavigationUrltoReturn;
    public boolean showCompletedWithErrorImage;
    public String transactionType;

    public String showStatementKey;
    public String messageKey;
    public String referenceIdKey;
    public String branchNumKey;
    public String accountNumKey;
    public boolean isNewEmailAddressPhone;

    public boolean isOnlyWithMessage;
    public int messageId;

    public boolean isCorporateApprovalOperation;
    public boolean isCashManagementType;
    public SfsApprovalsOkMobileOutput sfsApprovalsOkMobileOutput;
    public CorporateRecordCancelOkMobileOutput recordCancelOkMobileOutput;

    public String message;
    public boolean showStatementButtons;
    public VirtualAssistantHint virtualAssistantHint;
    public AccountStatementEmailMobileInput accountStatementInput = new AccountStatementEmailMobileInput();

    public TransactionsCompletePageInitializationParameters() {
    }

    public TransactionsCompletePageInitializationParameters(String showStatementKey, String messageKey,
            String referenceIdKey, String branchNumKey, String accountNumKey) {
        this.showStatementKey = showStatementKey;
        this.messageKey = messageKey;
        this.referenceIdKey = referenceIdKey;
        this.branchNumKey = branchNumKey;
        this.accountNumKey = accountNumKey;
    }

    public TransactionsCompletePageInitializationParameters(String showStatementKey, String messageKey,
            String referenceIdKey, String branchNumKey, String accountNumKey, boolean isNewEmailAddressPhone) {
        this(showStatementKey, messageKey, referenceIdKey, branchNumKey, accountNumKey);
        this.isNewEmailAddressPhone = isNewEmailAddressPhone;
    }

    public TransactionsCompletePageInitializationParameters(int messageId) {
        this.isOnlyWithMessage = true;
        this.messageId = messageId;
    }

    public TransactionsCompletePageInitializationParameters(boolean isCashManagementType) {
        this.isCorporateApprovalOperation = true;
        this.isCashManagementType = isCashManagementType;
    }
}
