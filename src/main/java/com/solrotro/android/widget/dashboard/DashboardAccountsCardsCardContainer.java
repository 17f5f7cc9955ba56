/*
 * Builds the dashboard section of account and card shortcuts. The constructor picks cards from
 * flags on the current user's info in SessionManager and from restricted mode, then passes them to
 * addCards. onCardClick switches on the keyed tag that addCards stored and starts a service or
 * page through an AccountDetailNavigator bound to the hosting activity. The list and the switch
 * share the same title ids, so a card added here needs a matching case, or its tap only clears the
 * two SessionStore keys.
 */
package com.solrotro.android.widget.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.common.pageinitializationparameters.CardListPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.GoalTrackerPageInitializationParameters;
import com.solrotro.pfm.activity.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.accountbalances.AccountBalancesMobileInput;
import com.solrotro.pfm.input.accountlist.AccountListMobileInput;
import com.solrotro.pfm.input.accountsandproducts.TransCardsMobileInput;
import com.solrotro.pfm.input.accountsandproducts.membermerchant.MemberCorporationMenuEntryInput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class DashboardAccountsCardsCardContainer extends CardContainer
{
    /**
     * The order of the adds is the on-screen order, filled row by row. The CardContainer
     * constructor has already inflated the views and read cardsPerRow before the list is built.
     */
    public DashboardAccountsCardsCardContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        ArrayList<CardItem> cardItems = new ArrayList<CardItem>();
        cardItems.add(new CardItem(2131102314, 2130837899));
        cardItems.add(new CardItem(2131102323, 2130837914));
        // Exactly one of the two credit cards is added, and both share the same background.
        if (SessionManager.getInstance().currentUserInfo.creditsNwVisible)
        {
            cardItems.add(new CardItem(2131102341, 2130837929));
        }
        else
        {
            cardItems.add(new CardItem(2131102343, 2130837929));
        }
        // The kmh card needs kmhApplVisible and restricted mode off. kmhSmeCustomer only chooses
        // its title id, and onCardClick sends both ids to the same entry.
        if (SessionManager.getInstance().currentUserInfo.kmhApplVisible && !GBApplication.isRestrictedMode())
        {
            if (!SessionManager.getInstance().currentUserInfo.kmhSmeCustomer)
            {
                cardItems.add(new CardItem(2131102357, 2130837944));
            }
            else
            {
                cardItems.add(new CardItem(2131102356, 2130837944));
            }
        }
        // Added only for non-corporate users outside restricted mode.
        if (!SessionManager.getInstance().currentUserInfo.corporate && !GBApplication.isRestrictedMode())
        {
            cardItems.add(new CardItem(2131102353, 2130837938));
        }
        cardItems.add(new CardItem(2131102333, 2130837923));
        if(!GBApplication.isRestrictedMode()){
            cardItems.add(new CardItem(2131102360, 2130837950));
        }
        // The only flag check here that first guards against edit mode and a missing session or
        // user info, then also checks the goal tracker container for null before reading its
        // visibility.
        if(!isInEditMode() && (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) && SessionManager.getInstance().currentUserInfo.goalTrackerContainer != null && SessionManager.getInstance().currentUserInfo.goalTrackerContainer.goalTrackerVisible ) {
            cardItems.add(new CardItem(2131102346, 2130837935));
        }
        addCards(cardItems);
    }

    public DashboardAccountsCardsCardContainer(Context context)
    {
        this(context, null);
    }

    /**
     * Clears two submenu keys from SessionStore before any navigation. It then casts the context
     * to BaseActivity, so the container must be hosted by one. The keyed tag holds an Integer,
     * which is unboxed for the switch, and an id with no case navigates nowhere.
     */
    @Override
    protected final void onCardClick(View v)
    {
        SessionStore.remove("SUB_MENU_ITEM");
        SessionStore.remove("SUB_MENU_TITLE");
        final BaseActivity activity = (BaseActivity)getContext();
        final AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(activity));

        switch ((Integer) v.getTag(2131427340))
        {
            // Requests the first page of the card list with an empty offset, the total limit
            // included and virtual cards excluded, under a fixed session key.
            case 2131102323:
                if(GBApplication.isRestrictedMode()) {
                    TransCardsMobileInput input = new TransCardsMobileInput();
                    input.currentOffset = "";
                    input.totalLimitNeed = true;
                    input.firstRequest = true;
                    input.virtualCardList = false;
                    input.sessionKey = "ANDROIDtransCARDkey";
                    transactionLauncher.launchServiceAndFinish("cs//crds", input, new CardListPageInitializationParameters());
                }
                else{
                    TransCardsMobileInput input = new TransCardsMobileInput();
                    input.currentOffset = "";
                    input.totalLimitNeed = true;
                    input.firstRequest = true;
                    input.virtualCardList = false;
                    input.sessionKey = "ANDROIDtransCARDkey";
                    transactionLauncher.launchServiceAndFinish("cs//crds", input, new CardListPageInitializationParameters());
                }


                break;
            // In restricted mode, corporate users get the corporate balances service with a
            // first-page list input, and others get balances with credit accounts hidden. Outside
            // restricted mode, a bare base input goes to the balances service.
            case 2131102314:{
                if(GBApplication.isRestrictedMode()) {
                    if(SessionManager.getInstance().currentUserInfo.corporate) {
                        AccountListMobileInput input = new AccountListMobileInput();
                        input.currentOffset = "";
                        input.firstRequest = true;
                        transactionLauncher.launchServiceAndFinish("cs//acandpr/accountbalancesforcorp", input, null);
                    }
                    else {
                        AccountBalancesMobileInput input = new AccountBalancesMobileInput();
                        input.creditAccountsShown = false;
                        transactionLauncher.launchServiceAndFinish("cs//acandpr/accountbalances", input, null);
                    }
                }
                else{
                    BaseGsonInput input = new BaseGsonInput();
                    transactionLauncher.launchServiceAndFinish("cs//acandpr/accountbalances", input, null);
                }

                break;
            }
            case 2131102360: {
                MemberCorporationMenuEntryInput input = new MemberCorporationMenuEntryInput();
                input.firstRequest = true;
                input.sessionKey = "MemberFirmsInfoSessionKey";
                transactionLauncher.launchServiceAndFinish("cs//mmbrcoop/operations", input, null);
                break;
            }
            // Navigates to the transaction hub page rather than calling a service. It passes the
            // hub type, parent key 45 and a title from resources, and the request code is looked
            // up by the page name.
            case 2131102333:
            {
                TransactionHubViewInitializationParameters params = new TransactionHubViewInitializationParameters();
                params.hubType = TransactionsHubActivity.HubType.TransactionHubTypeMyChecksNotes;
                params.parentHubItemKey = 45;
                params.customPageTitle = getResources().getString(2131102330);
                transactionLauncher.navigateToPage("cs//transactionhubview", params, null, NavigationTarget.findRequestCode("cs//transactionhubview"));
            }
                break;
            case 2131102353:
                transactionLauncher.launchServiceOrNavigate("cs//dashboard/insurancepolicies", null, true);
                break;
            // Restricted mode goes through launchServiceOrNavigate with its flag false, and normal
            // mode goes through launchTransactionEntry. The credits card below follows the same
            // split.
            case 2131102343:
                if (GBApplication.isRestrictedMode())
                {
                    transactionLauncher.launchServiceOrNavigate("cs//acandpr/creditaccounts", null,false);
                }
                else
                {
                    transactionLauncher.launchTransactionEntry("cs//acandpr/creditaccounts", null);
                }
                break;
            case 2131102341:
                if (GBApplication.isRestrictedMode())
                {
                    transactionLauncher.launchServiceOrNavigate("cs//acandpr/creditsnw", null, false);
                }
                else
                {
                    transactionLauncher.launchTransactionEntry("cs//acandpr/creditsnw", null);
                }
                break;
            // Both kmh title ids open the same transaction entry.
            case 2131102356:
                transactionLauncher.launchTransactionEntry("cs//acandpr/kmh", null);
                break;
            case 2131102357:
                transactionLauncher.launchTransactionEntry("cs//acandpr/kmh", null);
                break;
            // Starts the goal tracker list with empty page parameters and the flag set to true.
            case 2131102346:
                GoalTrackerPageInitializationParameters goalTrackerPageInitializationParameters = new GoalTrackerPageInitializationParameters();
                transactionLauncher.launchServiceOrNavigate("cs//acandpr/goaltrackerlist", goalTrackerPageInitializationParameters, true);
                break;
        }
    }
}
