package com.solrotro.android.common.beans;

import com.solrotro.pfm.output.ExternalLoginOutput;

public class UserProfileCommonInfo extends ExternalLoginOutput {

    /**
     * The mapping below never touches this, so it keeps its current value.
     */
    public boolean showApplicationTracker;
    /** The bank offers cancelling a pension promotion (the application tracking page's link). */
    public boolean pensionCancelActive;
    /** The product preferences' SME dashboard product selection row is shown. */
    public boolean isSmeDashboardEnabled;
    /** The discover hub loads and shows its insight carousel. */
    public boolean discoverInsightVisible;
    /** The Istanbul card top-up offers loading the card over NFC after its confirm step. */
    public boolean istanbulCardNfcActive;
	/**
	 * Shallow copy: reference-typed fields such as the containers and dtyOutput end up shared with
	 * the source, so a change made through either object shows in both. A null argument throws
	 * NullPointerException on the first read. Any field not listed keeps its existing value. A
	 * field added to ExternalLoginOutput must also be added here, or it stays at its default.
	 */
	public void mapFromExternalLoginOutput(ExternalLoginOutput that)
	{
		this.customername = that.customername;
		this.userCustomerName = that.userCustomerName;
		this.accountManagerName = that.accountManagerName;
		this.accountManagerSurname = that.accountManagerSurname;
		this.accountManagerPhoneNum = that.accountManagerPhoneNum;
		this.accountManagerPhoneNumFormatted = that.accountManagerPhoneNumFormatted;
		this.accountManagerVisible = that.accountManagerVisible;
		this.discoverInsightVisible = that.discoverInsightVisible;
		this.pensionCancelActive = that.pensionCancelActive;
		this.accountManagerRegisterNum = that.accountManagerRegisterNum;
		this.mailboxVisible = that.mailboxVisible;
		this.mailboxActivated = that.mailboxActivated;
		this.weatherForecastSelected = that.weatherForecastSelected;
		this.offerDty = that.offerDty;
		this.dtyOutput = that.dtyOutput;
		this.dashboardDTYOutput = that.dashboardDTYOutput;
		this.isStocksNw = that.isStocksNw;
		this.isGYPledgedAccountParameterOpen = that.isGYPledgedAccountParameterOpen;
		this.isStocksNsdq = that.isStocksNsdq;
		this.accountBalancesContainer = that.accountBalancesContainer;
		this.cashFlowContainer = that.cashFlowContainer;
		this.goalTrackerContainer = that.goalTrackerContainer;
		this.salaryCustomerInfoOutput = that.salaryCustomerInfoOutput;
		this.activityFeedContainer = that.activityFeedContainer;
		this.reminderContainer = that.reminderContainer;
		this.spendingsAndEarningsContainer = that.spendingsAndEarningsContainer;
		this.customerMainBranchContainer = that.customerMainBranchContainer;
		this.currentServerTime = that.currentServerTime;
		this.welcomeMessage = that.welcomeMessage;
		this.customerOpaqueId = that.customerOpaqueId;
		this.customerNumber = that.customerNumber;
		this.msisdnHash = that.msisdnHash;
		this.corporate = that.corporate;
		this.digitalAccountPassbookActive = that.digitalAccountPassbookActive;
		this.limitChangeParam = that.limitChangeParam;
		this.videoGarantiActive = that.videoGarantiActive;
		this.kolasEmailActive = that.kolasEmailActive;
		this.isShoppingWithQrEnabled = that.isShoppingWithQrEnabled;
		this.shoppingWithQrEnabledForCorporate = that.shoppingWithQrEnabledForCorporate;
		this.qrTransferFromOtherBankAccountActive = that.qrTransferFromOtherBankAccountActive;
		this.corporateCustomerTypePersonal = that.corporateCustomerTypePersonal;
		this.rateOpen = that.rateOpen;
		this.corporateSwitchEnabled = that.corporateSwitchEnabled;
		this.changeUserForCorporateEnabled = that.changeUserForCorporateEnabled;
		this.personalSwitchEnabled = that.personalSwitchEnabled;
		this.cashManagementMenuAuthorizationContainer = that.cashManagementMenuAuthorizationContainer;
		this.qrWithdrawMoneyVisible = that.qrWithdrawMoneyVisible;
		this.itunesCodeVisible = that.itunesCodeVisible;
		this.creditsNwVisible = that.creditsNwVisible;
		this.kredi24Visible = that.kredi24Visible;
		this.kmhApplVisible = that.kmhApplVisible;
		this.trial = that.trial;
		this.full = that.full;
		this.iGarantiExpireTs = that.iGarantiExpireTs;
		this.iGarantiOpenInd = that.iGarantiOpenInd;
		this.iGarantiCreateTs = that.iGarantiCreateTs;
		this.courierApplicationExist = that.courierApplicationExist;
		this.courierProcessStatus = that.courierProcessStatus;
		this.expired = that.expired;
		this.unreadNtfCount = that.unreadNtfCount;
		this.cepsifrematikApplicationVisible = that.cepsifrematikApplicationVisible;
		this.encryptedUserCustomerNum = that.encryptedUserCustomerNum;
		this.holidays = that.holidays;
		this.notificationStatus = that.notificationStatus;
		this.ntfCorpSettingText = that.ntfCorpSettingText;
		this.ntfCorpSettingYesText = that.ntfCorpSettingYesText;
		this.ntfCorpSettingNoText = that.ntfCorpSettingNoText;
		this.tokenActivationDisabled = that.tokenActivationDisabled;
		this.customerShouldBeTokenized = that.customerShouldBeTokenized;
		this.keyShouldBeRecycled = that.keyShouldBeRecycled;
		this.tokenizationMessage = that.tokenizationMessage;
		this.rememberMeSelection = that.rememberMeSelection;
		this.ksEnabled = that.ksEnabled;
		this.ccLoginMenuAuthorizationModel = that.ccLoginMenuAuthorizationModel;
		this.loginTypeCreditCard = that.loginTypeCreditCard;
		this.popupEnabled = that.popupEnabled;
		this.loginPopupData = that.loginPopupData;
		this.profilePhotoOutput = that.profilePhotoOutput;
		this.connectedWithFacebook = that.connectedWithFacebook;
		this.conformityTestVisible = that.conformityTestVisible;
		this.virtualAssistantHint = that.virtualAssistantHint;
		this.virtualAssistantEnabled = that.virtualAssistantEnabled;
		this.dashboardDidAppear = that.dashboardDidAppear;
		this.canOpenVirtualAssistant = that.canOpenVirtualAssistant;
		this.trackingCode = that.trackingCode;
		this.kmhSmeCustomer = that.kmhSmeCustomer;
		// Derived instead of copied: true exactly when the source has a dashboard DTY output,
		// whatever the source's own isDtyVisible holds. It uses dashboardDTYOutput, not dtyOutput,
		// so a source with only dtyOutput set still gives false.
		this.isDtyVisible = that.dashboardDTYOutput != null;
		this.biometricEnrollEnabled = that.biometricEnrollEnabled;
		this.eCommerceData = that.eCommerceData;
	}

	/** The video call's number and session id the contact page's answer gives (VideoCallParameters falls back to them). */
	public String videoCallNumber;

	public String videoCallSessionId;

	/** The customer turned the dashboard's balances off (security settings; the settings service keeps it). */
	public boolean disableDashboardBalance;

	/** The assistant's proactive cards show on the list pages (the login answer's ugiProactiveCardEnable). */
	public boolean ugiProactiveCardEnable;

	public boolean isUgiProactiveCardEnable() {
		return ugiProactiveCardEnable;
	}

	/** Whether the customer sees the renewed (facelift) pages: the login answer's dashboardFaceliftEnabled. */
	public boolean isFaceliftEnabled() {
		return dashboardFaceliftEnabled;
	}

	/** The login answer's switches of the recorded top-ups' package items (Vodafone, Türk Telekom). */
	public boolean vodafonePackageTopUpActive;

	public boolean turkTelekomPackageTopUpActive;

	public boolean isTurkTelekomPackageTopUpActive() {
		return turkTelekomPackageTopUpActive;
	}

	/** The login answer's switch of the title deed tax page's new layout (its payer choice). */
	public boolean titleDeedPaymentNewUxEnabled;

	public boolean isTitleDeedPaymentNewUxEnabled() {
		return titleDeedPaymentNewUxEnabled;
	}
}
