/*
 * Shows one debit card's transactions by term. applySavedData receives the entry response and the
 * selected card. createContentView then builds the identity header and calls setupTransactionList,
 * which renders the entry response's data under a term dropdown. Picking a term goes through the
 * dropdown listener to loadTransactions, and its success callback rebuilds the same sections from
 * the new response using the package-level fields declared here. Virtual cards also get a reward
 * section and an in-list placeholder when empty, while physical cards use a separate empty-state
 * layout.
 */
package com.solrotro.pfm.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.DebitCardOperationsPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.input.accountsandproducts.debitcards.DebitCardTransactionsMobileInput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardTransactionsEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardTransactionsModelMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.core.AccountDetailNavigator;
import app.core.ActivityListener;
import app.core.DynamicTransactionHubManager;
import app.core.NoDataViews;
import app.core.SectionedAdapter;

import o.DebitCardTransactionsDelegate;
import o.forTag;
import o.EmptySectionRow;
import o.putProductList;

public class DebitCardActivitiesActivity extends BaseAppStepActivity implements ActivityListener {
    ViewGroup rootLayout;
    LinearLayout dropDownLayout = null;
    DropDown termDropDown = null;
    RecyclerView recyclerView;
    /**
     * Rows of all sections in one list, shared with the success callback. It is cleared and
     * refilled on each rebuild and passed to the adapter as its data list.
     */
    List transactions = new ArrayList();
    /**
     * Header positions that match the order of transactions; they are rebuilt together with it.
     */
    List<SectionedAdapter.SectionHeader> sectionItems = new ArrayList();
    /**
     * Set in applySavedData; createContentView dereferences it without a null check.
     */
    CardListMobileOutput selectedCard = null;
    private DebitCardTransactionsEntryMobileOutput entryOutput = null;
    /**
     * Latest response for a chosen term, written by the success callback. It stays null until the
     * first term request succeeds.
     */
    DebitCardTransactionsModelMobileOutput modelOutput = null;
    public static String fromMediaItem = "EMPTY_ARRAY_TL_TRANSACTIONS";

    /**
     * Must run before createContentView, which reads selectedCard directly and entryOutput through
     * setupTransactionList. The second bean is cast to the page parameters type, so any other type
     * fails with ClassCastException.
     */
    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.entryOutput = (DebitCardTransactionsEntryMobileOutput) baseOutputBean;
        this.selectedCard = ((DebitCardOperationsPageInitializationParameters) baseOutputBean2).selectedCard;
    }

    @Override
    public final View createContentView() {
        // The view is inflated with no parent, so its layout params are set by hand; -1 in both
        // directions is MATCH_PARENT.
        this.rootLayout = (LinearLayout) ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.activity_content_debit_cards_card_transactions, (ViewGroup) null);
        this.rootLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        GBApplication.MediaBrowserCompat$MediaItem();
        IdentityHeaderView identityHeaderView = (IdentityHeaderView) this.rootLayout.findViewById(R.id.identityHeader);
        ArrayList arrayList = new ArrayList();
        // The header shows two rows: the product name, then the formatted card number.
        IdentityHeaderView.IdentityHeaderBean identityHeaderBean = identityHeaderView.new IdentityHeaderBean(this.selectedCard.outPrName);
        IdentityHeaderView.IdentityHeaderBean identityHeaderBean2 = identityHeaderView.new IdentityHeaderBean(this.selectedCard.formattedCardNum, "");
        arrayList.add(identityHeaderBean);
        arrayList.add(identityHeaderBean2);
        identityHeaderView.populateRows(arrayList);
        // Runs after rootLayout is inflated because it looks up the recycler view and the empty
        // layout inside it.
        setupTransactionList();
        return this.rootLayout;
    }

    @Override
    protected final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        // The dispute button is added only when the card flag is set and the hub manager allows
        // the dispute type. requireNonNull makes a null manager fail here rather than at the
        // isAllowed call.
        if (this.selectedCard.showArkCardTransactionDisputeButton) {
            DynamicTransactionHubManager companion = DynamicTransactionHubManager.getInstance();
            Objects.requireNonNull(companion);
            if (companion.isAllowed(DynamicTransactionHubType.CARD_TRANSACTION_DISPUTE)) {
                BaseActivity.HeaderButton headerButton = new BaseActivity.HeaderButton();
                headerButton.tag = "HEADER_BUTTON_CARD_TRANSACTION_DISPUTE_EVENT_TAG";
                headerButton.iconResId = R.drawable.header_icon_card_dispute;
                // This key must match the tag checked in onHeaderButtonClicked; that check routes
                // the tap to the dispute flow.
                this.headerButtons.put("HEADER_BUTTON_CARD_TRANSACTION_DISPUTE_EVENT_TAG", headerButton);
            }
        }
    }

    /**
     * Builds the first screen from entryOutput.containerData with the same section logic the
     * success callback uses for later terms, so a change here usually needs the same change there.
     */
    private void setupTransactionList() {
        this.recyclerView = (RecyclerView) this.rootLayout.findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // attachToRoot is false, so the dropdown is not added as a child of the recycler view; it
        // is handed to the delegate below instead.
        this.dropDownLayout = (LinearLayout) LayoutInflater.from(this.recyclerView.getContext()).inflate(R.layout.one_item_dropdown_layout, (ViewGroup) this.recyclerView, false);
        GBApplication.MediaBrowserCompat$MediaItem();
        this.dropDownLayout.setBackgroundColor(getResources().getColor(R.color.primaryBackgroundColor));
        if (this.selectedCard != null) {
            ((GBTextView) this.dropDownLayout.findViewById(R.id.one_item_dropdown_tag)).setText(getResources().getString(R.string.history_term));
            this.termDropDown = (DropDown) this.dropDownLayout.findViewById(R.id.rightDropDown);
            // The listener calls loadTransactions with the chosen term.
            this.termDropDown.setOnItemSelectedListener(new DebitCardActivitiesActivity$2(this));
            CardListMobileOutput cardListMobileOutput = this.selectedCard;
            List arrayList = new ArrayList();
            // Each term becomes one combo item: tagName is the shown text, and itemValue is the
            // value the listener sends as the term.
            for (int i = 0; i < this.entryOutput.termList.size(); i++) {
                ComboItem comboItem = new ComboItem();
                comboItem.setDisplayName(this.entryOutput.termList.get(i).tagName);
                comboItem.setDisplayValue(this.entryOutput.termList.get(i).itemValue);
                arrayList.add(comboItem);
            }
            this.termDropDown.setData(arrayList);
            // The first term is preselected. The rows built below come from entryOutput, not from
            // a new request.
            this.termDropDown.setSelectedItem(0);
            ArrayList arrayList2 = new ArrayList();
            boolean z = false;
            // z becomes true once any non-null activity exists; it decides the empty-state layout
            // at the end.
            if (this.entryOutput.containerData.activityList != null) {
                for (int i2 = 0; i2 < this.entryOutput.containerData.activityList.size(); i2++) {
                    if (this.entryOutput.containerData.activityList.get(i2) != null) {
                        z = true;
                    }
                }
            }
            // With no activities, virtual cards get an in-list placeholder section and physical
            // cards get nothing here.
            if (this.entryOutput.containerData.activityList == null || this.entryOutput.containerData.activityList.size() <= 0) {
                if (this.selectedCard.virtualDebitCard) {
                    addNoDataItem(arrayList2);
                }
            } else {
                arrayList2.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.entryOutput.containerData.activityList, getResources().getString(R.string.credit_card_transactions_secton_title), "", true));
            }
            if (this.selectedCard.virtualDebitCard) {
                addRewardList(arrayList2);
            }
            this.transactions.clear();
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                this.transactions.addAll(((BaseRecyclerViewAdapter.ListContainerModel) it.next()).list);
            }
            this.sectionItems.clear();
            // the dropdown header occupies the first row
            int i3 = this.dropDownLayout != null ? 1 : 0;
            Iterator<BaseRecyclerViewAdapter.ListContainerModel> it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                BaseRecyclerViewAdapter.ListContainerModel next = it2.next();
                if (next.list != null && next.list.size() > 0) {
                    // Same header flag rule as the callback: true for physical cards, and for
                    // virtual cards only on the EmptySectionRow placeholder.
                    boolean z2 = !this.selectedCard.virtualDebitCard;
                    if ((next.list.get(0) instanceof EmptySectionRow) && this.selectedCard.virtualDebitCard) {
                        z2 = true;
                    }
                    this.sectionItems.add(new SectionedAdapter.SectionHeader(i3, next.sectionHeader, z2));
                    i3 += next.list.size();
                }
            }
            // The delegate gets the entry's container data here, while the callback passes the
            // term response's model.
            BaseRecyclerViewAdapter baseRecyclerViewAdapter = new BaseRecyclerViewAdapter(this, new DebitCardTransactionsDelegate(this.entryOutput.containerData, this.dropDownLayout, null, cardListMobileOutput), (ArrayList) this.transactions);
            SectionedAdapter.SectionHeader[] sectionArr = new SectionedAdapter.SectionHeader[this.sectionItems.size()];
            SectionedAdapter sectionAdapter = new SectionedAdapter(this, R.layout.section_view, R.id.listTextView, baseRecyclerViewAdapter);
            sectionAdapter.setSections(this.sectionItems.toArray(sectionArr));
            this.recyclerView.setAdapter(sectionAdapter);
            this.recyclerView.getAdapter().notifyDataSetChanged();
            // A physical card with no non-null activity falls through to show the no-data view;
            // every other case returns before that.
            if (z || this.selectedCard.virtualDebitCard) {
                return;
            }
            LinearLayout linearLayout = (LinearLayout) this.rootLayout.findViewById(R.id.credit_card_current_billing_cycle_empty_layout);
            linearLayout.setVisibility(View.VISIBLE);
            // Clears earlier children so that only one no-data view is present.
            if (linearLayout.getChildCount() > 0) {
                linearLayout.removeAllViews();
            }
            linearLayout.addView(NoDataViews.createNoData(this.recyclerView.getContext(), R.drawable.icon_product_activities_no_data, R.string.err_no_debit_card_cycle_tag, false));
        }
    }

    /**
     * A section holding one EmptySectionRow item. The header-flag check recognises it when that
     * item is the first element.
     */
    private static void addNoDataItem(ArrayList<BaseRecyclerViewAdapter.ListContainerModel> arrayList) {
        ArrayList arrayList2 = new ArrayList(1);
        // Uses the same message and icon as the no-data view shown for physical cards.
        arrayList2.add(new EmptySectionRow(false, R.string.err_no_debit_card_cycle_tag, R.drawable.icon_product_activities_no_data));
        // The list holds exactly one item, so this section adds one row and shifts later header
        // positions by one.
        arrayList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", arrayList2, "", "", true));
    }

    private void addRewardList(ArrayList<BaseRecyclerViewAdapter.ListContainerModel> arrayList) {
        // The reward section uses rewardText as its title and the five-argument constructor,
        // unlike the transaction and placeholder sections, which pass a sixth true argument.
        arrayList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.entryOutput.rewardList, this.entryOutput.rewardText, ""));
    }

    @Override
    protected final void onHeaderButtonClicked(String str) {
        // Base handling runs first; after that, only the dispute tag hands the selected card and
        // this activity to putProductList.write.
        super.onHeaderButtonClicked(str);
        if ("HEADER_BUTTON_CARD_TRANSACTION_DISPUTE_EVENT_TAG".equals(str)) {
            putProductList.write(this.selectedCard, this);
        }
    }

    static void loadTransactions(DebitCardActivitiesActivity debitCardActivitiesActivity, CardListMobileOutput cardListMobileOutput, String str) {
        synchronized (debitCardActivitiesActivity) {
            DebitCardTransactionsMobileInput debitCardTransactionsMobileInput = new DebitCardTransactionsMobileInput();
            // The request carries the card's itemValue and the term value; the new callback
            // instance keeps both for the response.
            debitCardTransactionsMobileInput.card = cardListMobileOutput.itemValue;
            debitCardTransactionsMobileInput.term = str;
            // The navigator holds the activity through a WeakReference, so a pending request does
            // not by itself keep the activity reachable.
            new AccountDetailNavigator(new WeakReference<>(debitCardActivitiesActivity)).launch(debitCardTransactionsMobileInput, new forTag(), new DebitCardActivitiesActivity$1(debitCardActivitiesActivity, str, cardListMobileOutput), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    /**
     * These static bridges let the separate callback class reach the private section builders.
     */
    static void addEmptySection(ArrayList arrayList) {
        addNoDataItem(arrayList);
    }

    static void addRewardItems(DebitCardActivitiesActivity debitCardActivitiesActivity2, ArrayList arrayList) {
        debitCardActivitiesActivity2.addRewardList(arrayList);
    }
}
