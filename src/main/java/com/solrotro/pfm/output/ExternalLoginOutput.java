package com.solrotro.pfm.output;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountbalances.AccountBalancesMobileOutputContainer;
import com.solrotro.pfm.output.activityfeed.ActivityFeedMobileOutputContainer;
import com.solrotro.pfm.output.calendar.CalendarMobileMarkDetailOutput;
import com.solrotro.pfm.output.cashflow.CashFlowMobileOutputContainer;
import com.solrotro.pfm.output.common.CustomerMainBranchMobileOutputContainer;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementAuthorizationMobileOutput;
import com.solrotro.pfm.output.dty.DTYDetailOutput;
import com.solrotro.pfm.output.goaltracker.GoalTrackerMobileOutputContainer;
import com.solrotro.pfm.output.login.cclogin.menu.CCLoginMenuAuthorizationMobileModelOutput;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsDashboardMobileOutput;
import com.solrotro.pfm.output.virtualassistant.VirtualAssistantHint;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Login response with profile, menu and dashboard data. This class adds no parcel code, so new
 * fields need no write or read ordering here. Nested output objects stay null when they are not
 * set, so check them before use.
 */
public class ExternalLoginOutput extends BaseGsonOutput {

    public CCLoginMenuAuthorizationMobileModelOutput ccLoginMenuAuthorizationModel;

    public String customername;

    /**
     * BigDecimal keeps large numbers exact, which a double would not.
     */
    public BigDecimal accountManagerRegisterNum;

    public String accountManagerName;

    public String accountManagerSurname;

    public String accountManagerPhoneNum;

    public String accountManagerPhoneNumFormatted;

    public boolean accountManagerVisible = false;
    public boolean discoverInsightVisible;
    /** The bank offers cancelling a pension promotion (the application tracking page's link). */
    public boolean pensionCancelActive;

    public String iGarantiCreateTs;

    public String ntfCorpSettingText;

    public String ntfCorpSettingNoText;

    public String ntfCorpSettingYesText;

    public boolean mailboxVisible = false;

    public boolean mailboxActivated = false;

    public boolean trial;

    public String msisdnHash;

    public boolean kmhApplVisible;

    public boolean rateOpen = false;

    public boolean keyShouldBeRecycled;

    public String welcomeMessage;

    public boolean isDtyVisible;

    public boolean offerDty;

    public String rememberMeSelection;

    public boolean expired = false;

    public boolean connectedWithFacebook = false;

    public boolean popupEnabled = false;

    public String iGarantiOpenInd;

    public String notificationStatus;

    /**
     * Has no initializer, so it stays null until set; check it before iterating.
     */
    public String[] userProductCardTypes;

    public String tokenizationMessage;

    public BigDecimal customerNumber;

    public String iGarantiExpireTs;

    public String userCustomerName;

    public boolean kmhSmeCustomer;

    public boolean personalSwitchEnabled = false;

    public boolean corporateSwitchEnabled = false;

    public boolean changeUserForCorporateEnabled = false;

    public boolean corporateCustomerTypePersonal;

    public boolean conformityTestVisible = false;

    public String shouldShowFatcaPopup;

    public DtyOutput dtyOutput;

    public ExternalLoginPopupInfoOutput loginPopupData;

    public boolean loginTypeCreditCard;

    public String videoCallServer;

    public String videoCallURI;

    public String popupMessageFromServer;

    public String currentServerTime;

    public int unreadNtfCount;

    public boolean refetchPhoto;

    public boolean showCorporateCustnoRememberConfirmation;

    public boolean shouldUpdateDeviceId;

    public VirtualAssistantHint virtualAssistantHint;

    public boolean videoCallFullSupportButtonVisible;

    public DTYDetailOutput dashboardDTYOutput;

    public ProfilePhotoOutput profilePhotoOutput;

    public boolean full = false;

    public GoalTrackerMobileOutputContainer goalTrackerContainer;

    public com.solrotro.pfm.output.salarycustomer.SalaryCustomerInfoMobileOutput salaryCustomerInfoOutput;

    public SpendingsAndEarningsDashboardMobileOutput spendingsAndEarningsContainer;

    public CalendarMobileMarkDetailOutput reminderContainer;

    public boolean canStartVideoCall;

    public boolean customerShouldBeTokenized;

    public AccountBalancesMobileOutputContainer accountBalancesContainer;

    public boolean hideCorporate;

    public boolean hidePersonal;

    public boolean ksEnabled;

    public boolean dashboardFaceliftEnabled;

    public boolean digitalGiftingVisible;

    public boolean qrWithdrawMoneyVisible;

    public boolean itunesCodeVisible;

    public boolean kredi24Visible;

    public boolean creditsNwVisible;

    public boolean dashboardDidAppear;

    public CustomerMainBranchMobileOutputContainer customerMainBranchContainer;

    public boolean cepsifrematikApplicationVisible;

    /**
     * Declared as HashMap, not Map, so anything assigned here must be a HashMap.
     */
    public HashMap<String, String> holidays;

    public String courierApplicationExist;

    public String courierProcessStatus;

    public boolean virtualAssistantEnabled;

    public boolean canOpenVirtualAssistant;

    public CashFlowMobileOutputContainer cashFlowContainer;

    public boolean weatherForecastSelected = false;

    public boolean rrmWordActive;

    public boolean videoCallButtonVisible;

    public boolean videoCallInProgress;

    public boolean isStocksNw = false;

    /** The bank's parameter that lets pledged (credit) stock accounts define their own accounts for authorization. */
    public boolean isGYPledgedAccountParameterOpen;

    public boolean isStocksNsdq = false;

    public boolean biometricEnrollEnabled;

    public boolean tokenActivationDisabled;

    public String encryptedCustno;

    public String customerOpaqueId;

    public CashManagementAuthorizationMobileOutput cashManagementMenuAuthorizationContainer;

    public String encryptedUserCustomerNum;

    public String encryptedCustnoKeyIndex;

    public boolean corporate = false;
    /** The product preferences' digital account passbook row is shown. */
    public boolean digitalAccountPassbookActive;

    /** The customer may change his transaction limits (the limit settings page is offered). */
    public boolean limitChangeParam;

    /** The video call centre is offered (the limit change page's video call branches). */
    public boolean videoGarantiActive;

    /** KOLAS definitions are signed with a code sent by e-mail (else by SMS). */
    public boolean kolasEmailActive;

    /** Shopping payments with a QR code are offered (the QR operations hub's pay-with-QR row); for a firm only with the next flag too. */
    public boolean isShoppingWithQrEnabled;
    public boolean shoppingWithQrEnabledForCorporate;

    /** A TR QR code transfer may be sent from an account at another bank (its sender selector offers them). */
    public boolean qrTransferFromOtherBankAccountActive;

    public boolean isQrTransferFromOtherBankAccountActive() {
        return qrTransferFromOtherBankAccountActive;
    }

    public ActivityFeedMobileOutputContainer activityFeedContainer;

    /**
     * The only setter in the class; every other field is assigned directly.
     */
    public void setCepsifrematikApplicationVisible (boolean cepsifrematikApplicationVisible) {
        this.cepsifrematikApplicationVisible = cepsifrematikApplicationVisible;
    }

    /** The e-commerce loan's session (the shop's customer, who applies from the shop's page): how long its last pages wait before they hand back to the shop. */
    public ECommerceData eCommerceData;

    public ECommerceData geteCommerceData() {
        return eCommerceData;
    }

    public static class ECommerceData {
        /** Milliseconds the e-commerce loan's complete and error pages wait before opening the shop's redirect address. */
        public java.math.BigDecimal idleWaitTime;
    }

}
