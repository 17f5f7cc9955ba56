package com.solrotro.output.dashboard;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;
import java.util.List;

public class DashboardProductCardMobileOutput extends BaseGsonOutput {

	public String productType;

	public String branchNumber;

	public String accountNumber;

	public String productDetailTitle;

	public String productItemValue;

	public String showAllActivitiesButtonTitle;

	public String productCardTitle;

	public String hasNoProductMessage;

	public String hasNoProductExplanationMessage;

	public List<QuickActionButtonOutput> quickActionsList;

	public String amountTitle;

	public String dashboardNotifyDataOutput;

	public String productAlertText;

	public String productAlertDate;

	public List<String> accountActivityDetailList;

	public boolean hasNoProductActivities;

	public boolean hasNoAuthorizationForThisProductType;

	public boolean hasNoProduct;

	public boolean showAllActivitiesButtonVisible;

	public String productTitle;

	public boolean hideAmountInfo;

	public String amountStringValue;

	public String amountPrimaryPart;

	public String amountSecondaryPart;

	public String amountThirdPart;

	public String personalizedQuickActionProductGroup;

	public boolean shouldShowWarningPopupForRefQuotaAccounts;

	public boolean shouldShowWarningPopupForWaitingApprovalRefQuotaAccounts;

	public boolean hasError;

	public CardListMobileOutput debitCard;

	public String transCard;

	public boolean callAsyncDashAccActivities;

	public boolean callAsyncDashAccDetail;

	public boolean callAsyncDashboardAccount;

	public boolean isCallAsyncDashAccActivities() {
		return callAsyncDashAccActivities;
	}

	public boolean isCallAsyncDashAccDetail() {
		return callAsyncDashAccDetail;
	}

	public boolean isCallAsyncDashboardAccount() {
		return callAsyncDashboardAccount;
	}

}
