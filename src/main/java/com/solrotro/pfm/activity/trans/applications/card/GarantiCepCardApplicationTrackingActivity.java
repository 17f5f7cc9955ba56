/*
 * Card application tracking list screen. applySavedData takes the CardTrackingsListMobileOutput
 * from either saved bean. onLayoutReady adds the hub header button and, unless the server reported
 * no data, calls buildSections, which turns the groups in groupContainerList into section models
 * and binds them through an EncryptionDao adapter. Toggling an EXPAND group flips its opened flag
 * and rebuilds every section while keeping the scroll position. Tapping an item (write) opens the
 * detail service, and the header button or the no-data button opens the card family hub.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.input.applications.card.CardsHubMobileInput;
import com.solrotro.pfm.input.applications.card.supplementarycard.CreditCardApplicationTrackingDetailMobileInput;
import com.solrotro.pfm.output.applications.card.CardTrackingItemMobileOutput;
import com.solrotro.pfm.output.applications.card.CardTrackingsGroupListMobileOutput;
import com.solrotro.pfm.output.applications.card.CardTrackingsListMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.SectionedAdapter;
import app.core.SessionManager;
import o.EncryptionDao;

public class GarantiCepCardApplicationTrackingActivity extends SectionedSelectionListActivity implements SectionedAdapter.ItemOptionsListener, EncryptionDao.CustomActionResultReceiver, SectionedAdapter.ItemEventListener {

    /**
     * Set in applySavedData and read by layout, header binding, expansion handling and section
     * building, so those calls need it to be non-null.
     */
    CardTrackingsListMobileOutput trackingsListOutput;

    /**
     * The first bean wins; the second is checked only when the first is not a tracking list
     * output. If neither is one, the screen finishes and the field stays unset.
     */
    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean1, BaseOutputBean baseOutputBean2) {
        if (baseOutputBean1 instanceof CardTrackingsListMobileOutput) {
            trackingsListOutput = (CardTrackingsListMobileOutput) baseOutputBean1;
        } else if (baseOutputBean2 instanceof CardTrackingsListMobileOutput) {
            trackingsListOutput = (CardTrackingsListMobileOutput) baseOutputBean2;
        } else {
            finish();
        }
    }

    @Override
    public final View createContentView() {
        this.rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_garanti_cep_application_tracking, (ViewGroup) null);
        return this.rootView;
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // The key "CARD_APPLICATION_HUB_MENU_ITEM" must stay the same here, in onHeaderButtonClicked(String) and in
        // the getNoDataClickListener() lookup, or the header button stops launching the hub.
        BaseActivity.HeaderButton menuItem = new BaseActivity.HeaderButton();
        menuItem.tag = "CARD_APPLICATION_HUB_MENU_ITEM";
        menuItem.iconResId = R.drawable.ic_header_add;
        headerButtons.put("CARD_APPLICATION_HUB_MENU_ITEM", menuItem);
        // When the server reports no data, no sections are built and the no-data component from
        // getContentConfig() is shown instead.
        if (!trackingsListOutput.hasNoAvailableData) {
            buildSections();
        }
    }

    /**
     * The header text is the title of the group at this position in groupContainerList.
     */
    @Override
    public final void bindGroupView(Context context, View view, int position) {
        ((GBTextView) AppConnectInternal.findViewById(view, R.id.titleTextView)).setText(trackingsListOutput.groupContainerList.get(position).title);
    }

    /**
     * Layout for each section header; the expand icon is found inside it by the id that
     * getExpandIconResId returns.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.row_type_card_tracking_section_view;
    }

    @Override
    public final int getExpandIconResId() {
        return R.id.iconImageView;
    }

    /**
     * Here viewType is used as the index into groupContainerList. Only groups whose own viewType
     * is EXPAND (in any letter case) react; other groups ignore the toggle.
     */
    @Override
    public final void onSectionExpandedChanged(View view, int position, int viewType, int viewIndex, boolean isNewExpandedState) {
        if ("EXPAND".equalsIgnoreCase(trackingsListOutput.groupContainerList.get(viewType).viewType)) {
            trackingsListOutput.groupContainerList.get(viewType).opened = isNewExpandedState;
            // buildSections installs a new adapter and rebinds the list, which would lose the
            // scroll offset. The layout manager state is saved before the rebuild and restored
            // after it, so the list stays where the user left it.
            Parcelable layoutManagerState = recyclerView.getLayoutManager().onSaveInstanceState();
            buildSections();
            recyclerView.getLayoutManager().onRestoreInstanceState(layoutManagerState);
        }
    }

    /**
     * The superclass handler runs first. Only the hub key then opens cs//appl/cardfamilylist, with
     * a CardsHubMobileInput marked setComeFromFixedVersion(true) and no output bean.
     */
    @Override
    public final void onHeaderButtonClicked(String s) {
        super.onHeaderButtonClicked(s);
        if ("CARD_APPLICATION_HUB_MENU_ITEM".equals(s)) {
            CardsHubMobileInput cardsHubMobileInput = new CardsHubMobileInput();
            cardsHubMobileInput.setComeFromFixedVersion(true);
            new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//appl/cardfamilylist", (BaseInputBean) cardsHubMobileInput, (BaseOutputBean) null);
        }
    }

    /**
     * The no-data state is on exactly when hasNoAvailableData is true, which is the case in which
     * onLayoutReady skips buildSections. Its button type is CREATE_NEW_APPLICATION.
     */
    @Override
    public final EmptyStateModel getContentConfig() {
        EmptyStateModel noDataState = new EmptyStateModel(trackingsListOutput.hasNoAvailableData, R.string.card_application_tracking_no_data_msg, R.drawable.icon_credit_card_no_data_big, false);
        noDataState.buttonType = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_APPLICATION;
        return noDataState;
    }

    /**
     * Corporate users get null, so the no-data button has no click action for them. For other
     * users the click is logged with collectButtonClickEvent and passed to onOptionsItemSelected
     * with the menu item found under the hub key.
     */
    @Override
    public final View.OnClickListener getNoDataClickListener() {
        if (!SessionManager.getInstance().currentUserInfo.corporate) {
            return new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    AppConnectInternal.collectButtonClickEvent(v);
                    GarantiCepCardApplicationTrackingActivity.this.onOptionsItemSelected(GarantiCepCardApplicationTrackingActivity.this.findMenuItemByKey("CARD_APPLICATION_HUB_MENU_ITEM"));
                }
            };
        }
        return null;
    }

    /**
     * Called with the tapped tracking item. It copies the request key, module and submodule codes,
     * renewal reason and primary add flag into the detail input and passes the item itself along.
     * GarantiCepCardApplicationTrackingDetailsActivity.applySavedData reads a
     * CardTrackingItemMobileOutput from its second bean.
     */
    @Override
    public final void write(CardTrackingItemMobileOutput item) {
        CreditCardApplicationTrackingDetailMobileInput input = new CreditCardApplicationTrackingDetailMobileInput();
        input.requestKey = item.requestKey;
        input.moduleCode = item.moduleCode;
        input.subModuleCode = item.subModuleCode;
        input.renewalReason = item.renewalReason;
        input.primaryAddFlag = item.primaryAddFlag;
        new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//cardapplicationtracking/detail", input, item);
    }

    /**
     * Rebuilds the whole section list from trackingsListOutput on every call and binds a new
     * adapter, so it can run again after any opened flag changes.
     */
    private void buildSections() {
        List<BaseRecyclerViewAdapter.ListContainerModel> list = new ArrayList<>();
        // The second group alone decides keepEmptySections, and through it collapsible. With two
        // or more groups, both follow that group's EXPAND flag; with fewer, keepEmptySections
        // keeps its previous value.
        if (trackingsListOutput.groupContainerList.size() > 1) {
            keepEmptySections = "EXPAND".equalsIgnoreCase(trackingsListOutput.groupContainerList.get(1).viewType);
        }
        collapsible = keepEmptySections;
        if (trackingsListOutput != null) {
            for (int i = 0; i < trackingsListOutput.groupContainerList.size(); i++) {
                boolean mExpandableSection = "EXPAND".equalsIgnoreCase(trackingsListOutput.groupContainerList.get(i).viewType);
                CardTrackingsGroupListMobileOutput group = trackingsListOutput.groupContainerList.get(i);
                // Group 0 is always added. Later groups are added only when their
                // cardTrackingsList is non-null and non-empty. Example: groups A (empty), B
                // (empty) and C (two items) produce sections A and C.
                if (i == 0 || (!(group.cardTrackingsList == null || group.cardTrackingsList.size() == 0))) {
                    boolean expanded = false;
                    List list2 = new ArrayList<>();
                    // A non-empty group shows its items only if it is not expandable or is opened.
                    // A closed expandable group gets an empty list, so its header stays but no
                    // rows appear. Only group 0 with no items reaches the placeholder branch.
                    if (i != 0 || (!(group.cardTrackingsList == null || group.cardTrackingsList.size() == 0))) {
                        list2 = (!mExpandableSection || group.opened) ? group.cardTrackingsList : list2;
                    } else {
                        // The first section stays visible with a placeholder row when it has no items
                        list2 = new ArrayList<>();
                        list2.add(getResources().getString(R.string.no_actual_application));
                    }
                    BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", list2, "");
                    listContainerModel.sectionHeader = group.title;
                    listContainerModel.sectionHeaderInvisible = false;
                    listContainerModel.mExpandableSection = mExpandableSection;
                    // expanded is true only for an expandable group that is opened, matching the
                    // item-list choice above.
                    if (mExpandableSection && group.opened) {
                        expanded = true;
                    }
                    listContainerModel.expanded = expanded;
                    list.add(listContainerModel);
                }
            }
        }
        // The adapter receives the whole output together with this activity, which implements
        // EncryptionDao.CustomActionResultReceiver.
        EncryptionDao cardApplicationTrackingListAdapter = new EncryptionDao(trackingsListOutput, this);
        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(cardApplicationTrackingListAdapter, list);
        // listArgs is assigned just above and read by bindList, so that assignment must stay
        // before the bind.
        setupRecyclerView(this.rootView);
        bindList(this.rootView, listArgs, true);
    }
}
