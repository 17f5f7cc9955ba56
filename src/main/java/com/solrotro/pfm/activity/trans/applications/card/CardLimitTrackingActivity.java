/*
 * Shows the card limit applications from a LimitEnhancementMobileOutput as a sectioned recycler
 * list. onLayoutReady registers a header add button. When there is data, it builds up to two
 * sections, a header message and all applications, and binds them through a
 * CardLimitApplicationsDelegate. The add button, and for non-corporate users the no-data button,
 * start a new limit application through CardLimitNavigator. A row tap reaches read, which opens
 * the detail route for that row.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.input.limit.CardLimitApplicationDetailMobileInput;
import com.solrotro.pfm.output.limit.CardApplicationStatusListItemMobileOutput;
import com.solrotro.pfm.output.limit.LimitEnhancementMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.CardLimitNavigator;
import app.core.EmptyStateModel;
import app.core.SessionManager;
import o.CardLimitApplicationsDelegate;

/**
 * Lists the card limit applications. It also receives row clicks from the
 * CardLimitApplicationsDelegate adapter.
 */
public class CardLimitTrackingActivity extends SectionedSelectionListActivity implements CardLimitApplicationsDelegate.CustomActionResultReceiver {

    /**
     * Serves as both the header button tag and the key for finding the menu item.
     */
    private static final String CARD_LIMIT_TRACKING_HUB_MENU_ITEM = "CARD_LIMIT_TRACKING_HUB_MENU_ITEM";

    private LimitEnhancementMobileOutput limitEnhancement;

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean savedOutputBean) {
        // Any other bean type leaves limitEnhancement null, and onLayoutReady then builds
        // no list.
        if (outputBean instanceof LimitEnhancementMobileOutput)
            limitEnhancement = (LimitEnhancementMobileOutput) outputBean;
    }

    @Override
    public final View createContentView() {

        // rootView is an inherited field; onLayoutReady later passes it to setupRecyclerView and
        // bindList.
        rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_card_limit_tracking, null);

        return rootView;

    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);

        // The header add item is registered under CARD_LIMIT_TRACKING_HUB_MENU_ITEM. onHeaderButtonClicked
        // and the no-data button both find it by this key.
        BaseActivity.HeaderButton cardLimitTrackingNewHubMenuItem = new BaseActivity.HeaderButton();
        cardLimitTrackingNewHubMenuItem.tag = CARD_LIMIT_TRACKING_HUB_MENU_ITEM;
        cardLimitTrackingNewHubMenuItem.iconResId = R.drawable.ic_header_add;

        headerButtons.put(CARD_LIMIT_TRACKING_HUB_MENU_ITEM, cardLimitTrackingNewHubMenuItem);

        // The list is built only when there is data. Otherwise the view from getContentConfig is shown.
        if (limitEnhancement != null && !limitEnhancement.hasNoAvailableData) {

            ArrayList<BaseRecyclerViewAdapter.ListContainerModel> list = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();

            // A blank or whitespace-only message gets no section; for example, "  " trims to ""
            // and is skipped.
            if (!(limitEnhancement.headerMessage == null || limitEnhancement.headerMessage.trim().equals(""))) {

                List<String> headerMessage = new ArrayList<String>();
                headerMessage.add(limitEnhancement.headerMessage);

                list.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", headerMessage, "", "", true));

            }

            if (limitEnhancement.allApplications != null) {
                // The applications section is added only for a non-null list. With no header
                // message either, the list passed to the adapter is empty.
                list.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", limitEnhancement.allApplications, "", "", true));
            }

            // The delegate gets the whole bean plus this activity as the receiver, which is how
            // row clicks come back to read.
            CardLimitApplicationsDelegate recyclerViewAdapter = new CardLimitApplicationsDelegate(limitEnhancement,this);

            // listArgs must be set before setupRecyclerView and bindList, since bindList receives
            // it.
            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(recyclerViewAdapter,list);

            setupRecyclerView(rootView);
            bindList(rootView, listArgs, true);

        }

    }

    @Override
    public final void onHeaderButtonClicked(String menuItemActionName) {
        super.onHeaderButtonClicked(menuItemActionName);
        // Only the add button starts a new application; other header buttons are left to the
        // superclass.
        if (CARD_LIMIT_TRACKING_HUB_MENU_ITEM.equals(menuItemActionName)) {
            CardLimitNavigator.startApplication(this);
        }
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Unlike onLayoutReady, this reads limitEnhancement without a null check. The message
        // comes from the bean's noDataMessage, with the CREATE_NEW_APPLICATION button type.
        EmptyStateModel noDataViewConfig = new EmptyStateModel(limitEnhancement.hasNoAvailableData,
                limitEnhancement.noDataMessage,
                R.drawable.icon_credit_card_no_data_big, false);
        noDataViewConfig.buttonType = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_APPLICATION;
        return noDataViewConfig;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        // Corporate users get no click listener for the no-data button.
        if (SessionManager.getInstance().currentUserInfo.corporate)
            return null;

        return new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // Routes through the same header item as the add button, so both start the
                // application flow.
                onOptionsItemSelected(findMenuItemByKey(CARD_LIMIT_TRACKING_HUB_MENU_ITEM));
            }
        };
    }

    @Override
    public final void read(CardApplicationStatusListItemMobileOutput model) {

        // The detail input carries the row's itemValue, and the row model itself is passed along
        // as well.
        new AccountDetailNavigator(new WeakReference<>(CardLimitTrackingActivity.this))
                .launchServiceAndFinish("cs//appl/cardlimittrack/detail", new CardLimitApplicationDetailMobileInput(model.itemValue), model);

    }
}
