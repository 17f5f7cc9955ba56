/*
 * Builds the dashboard section of banking operation shortcuts, with cards chosen from the
 * corporate, restricted mode and qrWithdrawMoneyVisible flags. Most cards map in onCardClick to a
 * transaction hub type, parent key and title, followed by a single navigation after the switch.
 * One card instead launches a history request with its own navigator and callback.
 */
package com.solrotro.android.widget.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.ParamatikHistoryCallback;
import app.core.ParamatikOperationHistoryOutput;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;
import app.core.SessionStore;

public class DashboardBankingOperationsCardContainer extends CardContainer
{
    /**
     * The corporate card is added second and only outside edit mode. The qrWithdrawMoneyVisible
     * card needs edit mode off, restricted mode off, session and user info present, and a
     * non-corporate user.
     */
    public DashboardBankingOperationsCardContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        ArrayList<CardItem> cardItems = new ArrayList<CardItem>();

        cardItems.add(new CardItem(2131102475, 2130837954));
        if (!isInEditMode() && SessionManager.getInstance().currentUserInfo.corporate)
        {
            cardItems.add(new CardItem(2131102329, 2130837920));
        }

        cardItems.add(new CardItem(2131102467, 2130837960));
        cardItems.add(new CardItem(2131102355, 2130837941));
        cardItems.add(new CardItem(2131102315, 2130837902));
        if (!isInEditMode() && !GBApplication.isRestrictedMode() && (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) && !SessionManager.getInstance().currentUserInfo.corporate && SessionManager.getInstance().currentUserInfo.qrWithdrawMoneyVisible)
        {
            cardItems.add(new CardItem(2131102469, 2130837973));
        }

        addCards(cardItems);
    }

    public DashboardBankingOperationsCardContainer(Context context)
    {
        this(context, null);
    }

    @Override
    protected final void onCardClick(View v)
    {
        SessionStore.remove("SUB_MENU_ITEM");
        SessionStore.remove("SUB_MENU_TITLE");
        final BaseActivity activity = (BaseActivity)getContext();
        final AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(activity));
        // params stays null for the history card and for any unknown id. The check after the
        // switch therefore navigates only when a hub case has filled it in.
        TransactionHubViewInitializationParameters params = null;
        switch ((Integer) v.getTag(2131427340))
        {
            // Starts with the money transfers hub and switches to the corporate transfers hub for
            // corporate users, keeping parent key 1 either way.
            case 2131102475:

                params = new TransactionHubViewInitializationParameters();
                params.hubType = TransactionsHubActivity.HubType.TransactionsHubTypeMoneyTransfers;
                if (SessionManager.getInstance().currentUserInfo.corporate) {
                    params.hubType = TransactionsHubActivity.HubType.TransactionsHubTypeCorparateMoneyTransfers;
                }
                params.parentHubItemKey = 1;
                params.customPageTitle = getResources().getString(2131100335);
                break;
            // Leaves parentHubItemKey unset, unlike the other hub cases.
            case 2131102329:

                params = new TransactionHubViewInitializationParameters();
                params.hubType = TransactionsHubActivity.HubType.TransactionHubTypeCorporateCashManagement;
                params.customPageTitle = getResources().getString(2131100337);
                break;
            case 2131102355:

                params = new TransactionHubViewInitializationParameters();
                params.hubType = TransactionsHubActivity.HubType.TransactionsHubTypeInvestments;
                params.parentHubItemKey = 24;
                params.customPageTitle = getResources().getString(2131102533);
                break;
            case 2131102315:

                params = new TransactionHubViewInitializationParameters();
                params.hubType = TransactionsHubActivity.HubType.TransactionHubTypeApplications;
                params.parentHubItemKey = 37;
                params.customPageTitle = getResources().getString(2131102347);
                break;

            case 2131102467:

                params = new TransactionHubViewInitializationParameters();
                params.hubType = TransactionsHubActivity.HubType.TransactionsHubTypePayments;
                params.parentHubItemKey = 11;
                params.customPageTitle = getResources().getString(2131102466);
                break;
            // Builds a separate navigator from a weak reference to the activity and launches with
            // a null service name, an empty output object, a history callback and default error
            // handling. params stays null, so no hub navigation follows.
            case 2131102469: {
                WeakReference<BaseActivity> activityRef = new WeakReference<>((BaseActivity) getContext());
                BaseActivity currentActivity = activityRef.get();
                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(currentActivity));
                ParamatikOperationHistoryOutput paramatikHistoryResponse = new ParamatikOperationHistoryOutput();

                launcher.launch(null, paramatikHistoryResponse, new ParamatikHistoryCallback(false, activityRef), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                break;
            }

        }
        if (params != null)
        {
            transactionLauncher.navigateToPage("cs//transactionhubview", params, null, NavigationTarget.findRequestCode("cs//transactionhubview"));
        }
    }
}
