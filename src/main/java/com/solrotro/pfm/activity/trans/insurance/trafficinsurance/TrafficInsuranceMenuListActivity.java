/*
 * Lists saved traffic insurance policy offers and routes the user from them. applySavedData turns
 * the service output into list arguments for the base list screen, and getContentConfig reads the
 * same output for its empty-state message, so the output must be applied before the empty state is
 * built. Tapping a row opens the offer detail page, and the add header button registered in
 * onLayoutReady opens the first vehicle entry step. Back goes to the discover hub or to the
 * insurance applications transaction hub, depending on the breadcrumb stored in the session.
 */
package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

import app.core.AccountDetailNavigator;
import core.NavigationTarget;
import app.core.EmptyStateModel;
import app.core.IntValued;
import android.os.Bundle;
import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.fragments.transhub.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceMenuListItemMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceMenuListMobileOutput;

import java.lang.ref.WeakReference;

import app.core.CardSelectionKeys;
import app.core.SessionStore;
import app.core.SubMenuItem;
import common.TrafficInsuranceMenuListItemBinder;

public class TrafficInsuranceMenuListActivity extends RecyclerViewListActivity {

    /**
     * Set by applySavedData and read again by getContentConfig for the no-offer message, so it
     * must be non-null before the empty state is built.
     */
    TrafficInsuranceMenuListMobileOutput menuListOutput;
    /**
     * Shared key for the add header button: onLayoutReady registers the button under it, and
     * onHeaderButtonClicked matches the clicked key against it.
     */
    private String noSavedOfferItemTag = "NO_ZTS_SAVED_OFFER_ITEM_EXIST_TAG";

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean oldOutput) {
        // A null output leaves listArgs untouched, so the list keeps whatever arguments it already
        // had.
        menuListOutput = (TrafficInsuranceMenuListMobileOutput) baseOutputBean;
        if (menuListOutput != null) {
            // Wraps listPolicyOffer as the list content, and the binder created below with this
            // activity as its host draws each offer row.
            BaseRecyclerViewAdapter.ListContainerModel itemViewModel = new BaseRecyclerViewAdapter.ListContainerModel(
                    false,
                    "",
                    menuListOutput.listPolicyOffer,
                    null);
            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TrafficInsuranceMenuListItemBinder(this),
                    itemViewModel);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list may not exist yet, hence the null check. When it does exist, coming back to
        // this screen scrolls to the first offer.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onBackPressed() {
        // Only a breadcrumb path equal to the discover hub path, ignoring case, returns there. A
        // missing item, a missing path or any other path falls through to the transaction hub
        // branch.
        SubMenuItem breadcrumbItem = (SubMenuItem) SessionStore.get("SUB_MENU_ITEM");
        if (breadcrumbItem != null && breadcrumbItem.path != null && breadcrumbItem.path.equalsIgnoreCase("cs//dashboard/discoverhub")) {
            breadcrumbItem = (SubMenuItem) SessionStore.get("SUB_MENU_ITEM");
            AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
            navigator.intentFlags = 603979776;
            navigator.launchServiceOrNavigate(breadcrumbItem.path, null, false);
        } else {
            // Otherwise the insurance applications sub-hub is opened with parent hub key 118, the
            // insurance application page title and the health insurance entry hidden.
            TransactionHubViewInitializationParameters transactionHubViewInitializationParameters = new TransactionHubViewInitializationParameters();
            transactionHubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TransactionHubTypeInsuranceApplications;
            transactionHubViewInitializationParameters.parentHubItemKey = 118;
            transactionHubViewInitializationParameters.customPageTitle = getString(R.string.page_name_insurance_application);
            transactionHubViewInitializationParameters.isHealthInsuranceVisible = false;
            AccountDetailNavigator navigator2 = new AccountDetailNavigator(new WeakReference<>(this));
            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
            navigator2.intentFlags = 603979776;
            navigator2.launchTransactionEntry("cs//transactionsubhubview", transactionHubViewInitializationParameters);
        }
        // The base back handling still runs after either navigation has been started, not instead
        // of it.
        super.onBackPressed();
    }

    @Override
    public final void onItemClick(View view, int clickPosition, int itemId, int sectionPosition) {
        super.onItemClick(view, clickPosition, itemId, sectionPosition);
        Object storedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        // Only a traffic insurance offer item leads to navigation. Any other stored type, or null,
        // gets nothing beyond the base click handling.
        if (storedItem instanceof TrafficInsuranceMenuListItemMobileOutput) {
            // the detail screen is opened with the item kept by the base list activity
            TrafficInsuranceMenuListItemMobileOutput menuListItem = (TrafficInsuranceMenuListItemMobileOutput) selectedItem;
            AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
            // The detail page's request code is looked up from the same path string that is used
            // to navigate.
            navigator.navigateToPage("cs//appl/insurance/trafficinsurance/menulistdetail", menuListItem, null, NavigationTarget.findRequestCode("cs//appl/insurance/trafficinsurance/menulistdetail"));
        }
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // The message text comes from the output's noAvailablePolicyOffer, shown with a fixed
        // string resource and the accounts no-data image.
        EmptyStateModel noDataInfo = new EmptyStateModel(
                menuListOutput.noAvailablePolicyOffer,
                R.string.traffic_insurance_menu_list_no_data_text,
                R.drawable.no_data_accounts,
                true);
        noDataInfo.enabled = true;
        // The empty state shows no action button, because new offers are started from the header
        // add button.
        noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.WITHOUT_BUTTON;
        return noDataInfo;
    }

    @Override
    protected final void onHeaderButtonClicked(String transactionKey) {
        super.onHeaderButtonClicked(transactionKey);
        // Any other header key gets only the base handling.
        if (noSavedOfferItemTag.equals(transactionKey)) {
            AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
            // Starts the new offer flow at the vehicle entry step.
            navigator.launchServiceOrNavigate("cs//appl/insurance/traffic/entry1vehicle", null, true);
        }
    }

    @Override
    protected final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        String transactionKey = noSavedOfferItemTag;
        // The "add" header item is registered under the tag. refreshToolbarMenu must follow the
        // put so the item is shown.
        BaseActivity.HeaderButton addListViewHeaderItemData = new BaseActivity.HeaderButton();
        addListViewHeaderItemData.tag = transactionKey;
        addListViewHeaderItemData.iconResId = R.drawable.ic_header_add;
        headerButtons.put(transactionKey, addListViewHeaderItemData);
        refreshToolbarMenu();
    }

    @Override
    public final IntValued getHowToType() {
        // No how-to help is offered on this list.
        return HowToType.HOW_TO_TYPE_NONE;
    }
}
