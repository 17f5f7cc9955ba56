/*
 * Shows four fixed tool cards on the dashboard and turns a tap on one into navigation. The
 * constructor passes the card list to the CardContainer base and refreshes its dividers.
 * onCardClick clears the submenu keys in SessionStore, builds one AccountDetailNavigator for the
 * host BaseActivity, and switches on the card's integer tag. The contact card first fetches
 * contact details from the server and copies them into the session's current user info. Only then
 * does it open a tablet or phone contact screen.
 */
package com.solrotro.android.widget.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.common.pageinitializationparameters.ContactUsInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.MarketTrackingInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.currencyconvertor.CurrencyConverterMobileInput;
import com.solrotro.pfm.output.contactus.ContactUsInfoOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.ContactUsInfoRequest;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class DashboardToolsCardContainer extends CardContainer {
    public DashboardToolsCardContainer(final Context context) {
        this(context, null);
    }

    public DashboardToolsCardContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final ArrayList<CardItem> cards = new ArrayList<CardItem>();
        // Every user and device gets the same four cards, in this order.
        cards.add(new CardItem(2131102447, 2130837966));
        cards.add(new CardItem(2131102338, 2130837932));
        cards.add(new CardItem(2131102359, 2130837947));
        cards.add(new CardItem(2131102334, 2130837926));
        this.addCards(cards);
        this.updateDividers(true);
    }

    @Override
    protected final void onCardClick(final View card) {
        SessionStore.remove("SUB_MENU_ITEM");
        SessionStore.remove("SUB_MENU_TITLE");
        // This one navigator serves every branch except the contact callback, which builds its
        // own. The cast requires the container to be hosted by a BaseActivity.
        final AccountDetailNavigator operation
                = new AccountDetailNavigator(new WeakReference<>((BaseActivity) this.getContext()));
        // The cases below use the same numbers passed as the first CardItem argument in the
        // constructor. An unmatched tag leaves the switch with no action.
        final int tag = (int) card.getTag(2131427340);
        switch (tag) {
            case 2131102338:
                operation.launchServiceAndFinish("cs//dashboard/currencyconverter", new CurrencyConverterMobileInput(), null);
                break;
            case 2131102359:
                // Market tracking is opened with navigateToPage rather than a service call. It
                // passes the DASHBOARD initialization type and the request code that
                // NavigationTarget looks up for the same route.
                final MarketTrackingInitializationParameters navData = new MarketTrackingInitializationParameters();
                navData.initializationType = MarketTrackingInitializationParameters.MarketTrackingInitializationType.DASHBOARD;
                operation.navigateToPage("cs//market/tracking", navData, null, NavigationTarget.findRequestCode("cs//market/tracking"));
                break;
            case 2131102447:
                operation.launchServiceOrNavigate("cs//settings", null, true);
                break;
            case 2131102334:
                // Navigation for the contact card runs only inside the success callback of
                // ContactUsInfoRequest. Errors get the default handling, and this code opens no
                // screen.
                operation.launch(new BaseGsonInput(), new ContactUsInfoRequest(), output -> {
                                    final ContactUsInfoOutput msgOutput = (ContactUsInfoOutput) output;


                                    // The server values overwrite the mailbox, account manager,
                                    // main branch, video call and rrmWordActive fields on the
                                    // shared user info. These writes happen before either launch
                                    // call below.
                                    SessionManager.getInstance().currentUserInfo.mailboxActivated = msgOutput.mailboxActivated;
                                    SessionManager.getInstance().currentUserInfo.mailboxVisible = msgOutput.mailboxVisible;

                                    SessionManager.getInstance().currentUserInfo.accountManagerName = msgOutput.accountManagerName;
                                    SessionManager.getInstance().currentUserInfo.accountManagerSurname = msgOutput.accountManagerSurname;
                                    SessionManager.getInstance().currentUserInfo.accountManagerRegisterNum = msgOutput.accountManagerRegisterNum;
                                    SessionManager.getInstance().currentUserInfo.accountManagerPhoneNum = msgOutput.accountManagerPhoneNum;
                                    SessionManager.getInstance().currentUserInfo.accountManagerPhoneNumFormatted = msgOutput.accountManagerPhoneNumFormatted;
                                    SessionManager.getInstance().currentUserInfo.accountManagerVisible = msgOutput.accountManagerVisible;

                                    SessionManager.getInstance().currentUserInfo.customerMainBranchContainer = msgOutput.customerMainBranchContainer;

                                    SessionManager.getInstance().currentUserInfo.videoCallButtonVisible = msgOutput.videoCallButtonVisible;
                                    SessionManager.getInstance().currentUserInfo.canStartVideoCall = msgOutput.canStartVideoCall;
                                    SessionManager.getInstance().currentUserInfo.popupMessageFromServer = msgOutput.popupMessageFromServer;
                                    SessionManager.getInstance().currentUserInfo.videoCallServer = msgOutput.videoCallServer;
                                    SessionManager.getInstance().currentUserInfo.videoCallURI = msgOutput.videoCallURI;

                                    SessionManager.getInstance().currentUserInfo.rrmWordActive = msgOutput.rrmWordActive;

                                    // Tablets open the split view with DEFAULT initialization
                                    // parameters; phones open the plain contact route with none.
                                    // Both calls pass false, where the settings card passes true.
                                    if (GBApplication.isTablet()) {
                                        final ContactUsInitializationParameters params = new ContactUsInitializationParameters();
                                        params.initializationType = ContactUsInitializationParameters.ContactUsInitializationType.DEFAULT;

                                        new AccountDetailNavigator(new WeakReference<>((BaseActivity) DashboardToolsCardContainer.this.getContext()))
                                                .launchServiceOrNavigate("cs//contactUsSplitView", params, false);
                                    } else {
                                        new AccountDetailNavigator(new WeakReference<>((BaseActivity) DashboardToolsCardContainer.this.getContext()))
                                                .launchServiceOrNavigate("cs//dashboard/contactus", null, false);
                                    }
                                },
                        null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                break;
        }
    }
}
