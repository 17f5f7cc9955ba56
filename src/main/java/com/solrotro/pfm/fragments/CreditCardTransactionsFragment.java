/*
 * Shows a credit card's current billing-cycle transactions as a sectioned list under a period
 * drop-down and a header of totals. refreshContent reads the card, the pending provisions, the
 * billing-cycle entry and an optional filtered view from SessionStore. It fills pendingItems and
 * totalAmount, wires the drop-down, binds the header, and then picks one of three displays: the
 * empty state, showBillingCycleData or showTransactions. Both show methods build
 * ListContainerModel sections and flatten them into flatItems. They compute section-header
 * positions after the drop-down row and wrap a BaseRecyclerViewAdapter driven by CardRowAdapter
 * inside a SectionedAdapter. Choosing a period passes the card and the chosen value back to the
 * host activity.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.DropDown;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.CardActivitiesActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.fragmentmaster.CardsMasterFragment;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.input.accountsandproducts.postponetransaction.PostponeTransactionGetParmsInput;
import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleActivityMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleActivityModelMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleDataMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardPendingProvisionActivityMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.CardPendingProvisionActivityMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionEntryItemOutput;
import com.solrotro.pfm.output.accountsandproducts.postponetransaction.PostponeTransactionEntryOutputContainer;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.ActivityListener;
import app.core.NoDataViews;
import app.core.PoseidonCardChecks;
import app.core.SectionedAdapter;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;
import app.core.DateFormatter;
import app.core.NumberFormatter;


/**
 * The host must implement ActivityListener, which onAttach checks. Because the drop-down listener
 * casts getActivity(), the host must also be a CardsMasterFragment on tablets or a
 * CardActivitiesActivity otherwise. Views are built in onCreateView and onViewCreated, so
 * refreshContent must only run after both, since it touches contentLayout, dropDownLayout and
 * recyclerView.
 */
public class CreditCardTransactionsFragment extends BasePFMFragment {

    /**
     * Sentinel item that stands alone in the pending section when there are no pending provisions.
     * CardRowAdapter.getViewTypeFor maps it to view type 0 and bindData puts a resource string
     * into the placeholder row. Matching ignores case.
     */
    public static String emptyPendingProvisionTag = "EMPTY_ARRAY_PENDING_PROVISION";
    /**
     * Sentinel item that stands alone in the TL section when the TL list is null or empty. It maps
     * to view type 1, which shares the placeholder layout with type 0 but gets a different
     * resource string in bindData.
     */
    public static String emptyTlTransactionsTag = "EMPTY_ARRAY_TL_TRANSACTIONS";
    /**
     * The SessionStore keys below carry the class name as a prefix so they differ from keys stored
     * under other names. This one holds the CardCurrentBillingCycleEntryMobileOutput that drives
     * the header totals, the drop-down entries and the unfiltered list.
     */
    public static String currentEntryOutputTag = CreditCardTransactionsFragment.class.getName() + "CURRENT_ENTRY_OUTPUT_TAG";
    /**
     * Key for a filtered CardCurrentBillingCycleDataMobileOutput. Whether a value is present under
     * it decides whether refreshContent calls showBillingCycleData or showTransactions.
     */
    public static String currentFilteredOutputTag = CreditCardTransactionsFragment.class.getName() + "CURRENT_FILTERED_OUTPUT_TAG";
    /**
     * Key for the pending-provision model whose activityList and totalAmount feed pendingItems and
     * totalAmount.
     */
    public static String pendingEntryOutputTag = CreditCardTransactionsFragment.class.getName() + "PENDING_ENTRY_OUTPUT_TAG";
    /**
     * Key for the filter string. refreshContent reads it only when a filtered output is also
     * stored; otherwise the filter stays "".
     */
    public static String currentFilterTag = CreditCardTransactionsFragment.class.getName() + "CURRENT_FILTER_TAG";
    /**
     * Bound in onViewCreated. Each show call gives it a new adapter instead of updating the old
     * one.
     */
    RecyclerView recyclerView;

    /**
     * Root view inflated in onCreateView. Every view lookup in this class goes through it, so it
     * must be set before refreshContent runs.
     */
    private LinearLayout contentLayout = null;
    /**
     * Inflated on its own and handed to CardRowAdapter as the list's leading row, not added as a
     * layout child. Because it takes adapter position 0, the section-position cursor starts at 1
     * while this field is non-null.
     */
    private LinearLayout dropDownLayout = null;
    /**
     * Assigned in setupDropDown. bindHeader then fills it, so setupDropDown must run first.
     */
    private DropDown dropDown = null;
    /**
     * Set in onAttach from the host activity.
     */
    ActivityListener activityListener = null;

    /**
     * Every section's items joined in section order. This same list object is handed to each new
     * BaseRecyclerViewAdapter, so clearing it also changes what an adapter built earlier holds.
     */
    List flatItems = new ArrayList();
    /**
     * Start positions and titles of the sections, computed from the sizes of the lists in
     * flatItems. They are rebuilt on every show call.
     */
    List<SectionedAdapter.SectionHeader> sectionItems = new ArrayList();
    /**
     * Copy of the pending-provision activity list. It is cleared before every refresh so that
     * entries from an earlier refresh do not remain.
     */
    private ArrayList<Object> pendingItems = new ArrayList<>();
    /**
     * Pending total taken as given from the pending output, not summed here. Any value other than
     * zero shows the pending line in the header; zero hides it.
     */
    private BigDecimal totalAmount = new BigDecimal(0);
    /**
     * Card read from SessionStore under "TRANS_CREDIT_CARD". The drop-down listener reads this
     * field at selection time, so it reflects the latest refresh.
     */
    private TransCardMobileOutput transCardOutput = null;
    /**
     * Billing-cycle entry for the refresh. Both bindHeader and showTransactions use it without a
     * null check, so refreshContent calls them only when it is present.
     */
    private CardCurrentBillingCycleEntryMobileOutput billingCycleEntry = null;


    /**
     * Pending-provision model as read in the latest refresh. It may be null or have an empty list,
     * and both cases lead to the placeholder row.
     */
    private CardPendingProvisionActivityMobileModelOutput pendingProvisionOutput = null;

    /**
     * Keeps the host as an ActivityListener. A host of another type gets a ClassCastException
     * whose message names the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            activityListener = (ActivityListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ActivityListener");
        }
    }

    /**
     * Takes no arguments: all data comes from SessionStore when refreshContent runs.
     */
    public static CreditCardTransactionsFragment newInstance() {
        CreditCardTransactionsFragment fragment = new CreditCardTransactionsFragment();
        return fragment;
    }

    /**
     * Inflates with a null parent, which drops the layout's own root parameters. That is why
     * MATCH_PARENT is set on both axes by hand right after.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflater2 = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentLayout = (LinearLayout) inflater2.inflate(R.layout.activity_content_credit_cards_card_transactions, null);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Tablet-only background for the root. Phones keep the layout's own background.
        if(GBApplication.isTablet()){
           contentLayout.setBackgroundColor(-2697514);
        }

        return contentLayout ;
    }

    /**
     * Gives the list a vertical LinearLayoutManager and builds the drop-down row. The row is
     * inflated against recyclerView with attachToRoot false so it gets list layout parameters but
     * is not added as a child; the adapter shows it instead.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) contentLayout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        dropDownLayout = (LinearLayout) LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.one_item_dropdown_layout, recyclerView, false);

        // On tablets the drop-down row gets a drawable and equal left and right padding, and the
        // frame container gets a background color. Phones get only a background color on the row.
        if (GBApplication.isTablet()) {
            dropDownLayout.setBackgroundDrawable(getResources().getDrawable(2130838358));
            dropDownLayout.setPadding((int) getResources().getDimension(2131296391), 0, (int) getResources().getDimension(2131296391), 0);
            FrameLayout contentView = (FrameLayout) contentLayout.findViewById(R.id.frameContainer);
            contentView.setBackgroundColor(-855310);
        } else {
            dropDownLayout.setBackgroundColor(-1);
        }


    }


    /**
     * Does nothing unless a card is stored under "TRANS_CREDIT_CARD". After that, the filtered
     * view, the filter string, the entry and the pending data are each read fresh, so values left
     * from an earlier refresh are replaced or cleared.
     */
    public final void refreshContent() {
        transCardOutput = (TransCardMobileOutput) SessionStore.get("TRANS_CREDIT_CARD");
        if (transCardOutput != null) {

            pendingProvisionOutput = (CardPendingProvisionActivityMobileModelOutput) SessionStore.get(pendingEntryOutputTag);
            CardCurrentBillingCycleDataMobileOutput currentFilteredView = null;
            String filterString = "";

            // If a filtered output is stored but no filter string, filterString becomes null.
            // bindHeader handles that through TextUtils.isEmpty, and showBillingCycleData handles
            // it through its own null checks.
            if (null != SessionStore.get(currentFilteredOutputTag)) {
                currentFilteredView = (CardCurrentBillingCycleDataMobileOutput) SessionStore.get(currentFilteredOutputTag);
                filterString = (String) SessionStore.get(currentFilterTag);
            }

            billingCycleEntry = (CardCurrentBillingCycleEntryMobileOutput) SessionStore.get(currentEntryOutputTag);

            // Pending rows are used only when the list has entries. Otherwise the total is reset
            // to zero so bindHeader hides the pending line; a total left from an earlier refresh
            // would still be shown.
            if (pendingProvisionOutput != null && null != pendingProvisionOutput.activityList && pendingProvisionOutput.activityList.size() > 0) {
                pendingItems.clear();
                pendingItems.addAll(pendingProvisionOutput.activityList);
                totalAmount = pendingProvisionOutput.totalAmount;
            } else {
                pendingItems.clear();
                totalAmount = new BigDecimal(0);
            }

            // Must come before bindHeader, which calls dropDown.setData on the view that this
            // method assigns.
            setupDropDown();

            // The header is bound only when an entry exists. Without one, the header keeps
            // whatever state it had.
            if (billingCycleEntry != null) {
                bindHeader(filterString);
            }

            // Order of precedence: the check on the card comes first, then a filtered view, then
            // the full entry. With no entry and no filtered view, only the drop-down is prepared
            // and the list is left as it was.
            if (PoseidonCardChecks.isOnlyCloseNetworkPack(transCardOutput)) {
                showEmptyState();
            } else if (currentFilteredView != null) {
                showBillingCycleData(currentFilteredView, filterString, transCardOutput);
            } else if (billingCycleEntry != null) {
                // Passes an empty filter, so showTransactions always adds the pending section and
                // builds its adapter with hasFilter false.
                showTransactions("", transCardOutput);
            }
        }
    }

    /**
     * Sets the drop-down's label text and replaces its selection listener. On each selection the
     * listener reads the ComboItem chosen at that moment and sends its display value, with
     * transCardOutput, to the host.
     */
    private void setupDropDown() {
        ((TextView) dropDownLayout.findViewById(R.id.one_item_dropdown_tag)).setText(getResources()
                .getString(2131101143));
        this.dropDown = (DropDown) dropDownLayout.findViewById(R.id.rightDropDown);
        this.dropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> itemAdapterView, View itemView, int periodIndex, long arg3) {
                // The tablet host is cast to CardsMasterFragment and the phone host to
                // CardActivitiesActivity. A host of any other type throws ClassCastException here.
                if (GBApplication.isTablet()) {
                    ((CardsMasterFragment) getActivity()).loadTransactions(transCardOutput, ((ComboItem) CreditCardTransactionsFragment.this.dropDown.spinner.getSelectedItem()).getDisplayValue());
                } else {
                    ((CardActivitiesActivity) getActivity()).loadTransactionsData(transCardOutput, ((ComboItem) CreditCardTransactionsFragment.this.dropDown.spinner.getSelectedItem()).getDisplayValue());
                }

            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Shows the header and fills the drop-down from billingCycleEntry.tagList. It also writes back
     * each tag's selected flag and shows the pending, TL, USD and EUR totals, hiding those that do
     * not qualify.
     */
    private void bindHeader(String filterString) {
        LinearLayout header = (LinearLayout) contentLayout.findViewById(R.id.credit_cards_header);
        header.setVisibility(View.VISIBLE);
        // Tablet styling only: a drawable background and equal top and bottom padding.
        if (GBApplication.isTablet()) {
            header.setBackgroundDrawable(getResources().getDrawable(2130838358));
            header.setPadding(0, (int) getResources().getDimension(2131296388),
                    0, (int) getResources().getDimension(2131296388));

        }

        List<ComboItem> generatedItems = new ArrayList<>();

        // Example with tag values "A", "B", "C" and filter "b": the case-insensitive match sets
        // the flags to false, true, false and selects index 1. If nothing matches, all flags
        // become false and index 0 is selected. With an empty or null filter the flags stay as
        // they were and index 0 is selected.
        int selectedIndex = 0;
        for (int i = 0; i < billingCycleEntry.tagList.size(); i++) {
            ComboItem item = new ComboItem();
            item.setDisplayName(billingCycleEntry.tagList.get(i).tagName);
            item.setDisplayValue(billingCycleEntry.tagList.get(i).itemValue);


            if (!TextUtils.isEmpty(filterString)) {

                if (filterString.equalsIgnoreCase(billingCycleEntry.tagList.get(i).itemValue)) {
                    billingCycleEntry.tagList.get(i).selected = true;
                    selectedIndex = i;
                } else {
                    billingCycleEntry.tagList.get(i).selected = false;
                }
            }

            generatedItems.add(item);
        }
        // Fills the items before setting the selection, since the index refers to the list that
        // was just set.
        dropDown.setData(generatedItems);
        dropDown.setSelectedItem(selectedIndex);

        TextView tlTotal = (TextView) contentLayout.findViewById(R.id.credit_card_total_tl_amount_text);
        TextView dolarTotal = (TextView) contentLayout.findViewById(R.id.credit_card_total_usd_amount_text);
        TextView euroTotal = (TextView) contentLayout.findViewById(R.id.credit_card_total_eur_amount_text);
        TextView tlLabelTotal = (TextView) contentLayout.findViewById(R.id.tl_currency_label);
        TextView dolarLabelTotal = (TextView) contentLayout.findViewById(R.id.usd_currency_label);
        TextView euroLabelTotal = (TextView) contentLayout.findViewById(R.id.eur_currency_label);

        TextView pendingTotal = (TextView) contentLayout.findViewById(R.id.open_provision_amount);
        TextView pendingTotalText = (TextView) contentLayout.findViewById(R.id.open_provision_currency_label);

        LinearLayout pendingLayout = (LinearLayout) contentLayout.findViewById(R.id.open_provision_layout);
        LinearLayout dolarLayout = (LinearLayout) contentLayout.findViewById(R.id.credit_card_transaction_total_usd_amount_layout);
        LinearLayout euroLayout = (LinearLayout) contentLayout.findViewById(R.id.credit_card_total_eur_amount_layout);
        LinearLayout tlLayout = (LinearLayout) contentLayout.findViewById(R.id.credit_card_total_tl_amount_layout);

        // compareTo ignores scale, so 0.00 counts as zero and hides the line. A negative pending
        // total is still shown.
        if(totalAmount.compareTo(BigDecimal.ZERO) != 0){
            pendingTotal.setText(NumberFormatter.format(totalAmount, "###,###,###,###,##0.00"));
            pendingTotalText.setText("TL");
            pendingLayout.setVisibility(View.VISIBLE);
        }else{
            pendingLayout.setVisibility(View.GONE);
        }

        // The TL total and its layout are always shown, even when the total is zero.
        tlTotal.setText(NumberFormatter.format(billingCycleEntry.containerData.totalAmountBase, "###,###,###,###,##0.00"));
        tlLabelTotal.setText("TL");
        tlLayout.setVisibility(View.VISIBLE);

        // BigDecimal.compareTo returns -1, 0 or 1, so the USD line appears only for a strictly
        // positive total; zero or negative hides it. totalAmountUsd must not be null.
        if (billingCycleEntry.containerData.totalAmountUsd.compareTo(new BigDecimal(0)) == 1) {
            dolarTotal.setText(NumberFormatter.format(billingCycleEntry.containerData.totalAmountUsd, "###,###,###,###,##0.00"));
            dolarLayout.setVisibility(View.VISIBLE);
            dolarLabelTotal.setText("USD");
        } else {
            dolarLayout.setVisibility(View.GONE);
        }

        // Same rule as for USD: only a strictly positive EUR total is shown.
        if (billingCycleEntry.containerData.totalAmountEur.compareTo(new BigDecimal(0)) == 1) {
            euroTotal.setText(NumberFormatter.format(billingCycleEntry.containerData.totalAmountEur, "###,###,###,###,##0.00"));
            euroLayout.setVisibility(View.VISIBLE);
            euroLabelTotal.setText("EUR");
        } else {
            euroLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Hides the list and the header and shows the empty container. The container is cleared before
     * the no-data view is added, so repeated refreshes do not stack several copies.
     */
    private void showEmptyState() {
        contentLayout.findViewById(R.id.section_list_view_layout).setVisibility(View.GONE);
        contentLayout.findViewById(R.id.credit_cards_header).setVisibility(View.GONE);
        ((LinearLayout) contentLayout.findViewById(R.id.credit_card_current_billing_cycle_empty_layout)).setVisibility(View.VISIBLE);
        ((LinearLayout) contentLayout.findViewById(R.id.credit_card_current_billing_cycle_empty_layout)).removeAllViews();
        ((LinearLayout) contentLayout.findViewById(R.id.credit_card_current_billing_cycle_empty_layout)).addView(NoDataViews.createNoData(getActivity(), 2130838017, 2131104353));
    }

    /**
     * Builds the sections from billingCycleEntry. hasTransaction starts true only if there are
     * real pending rows; the pending placeholder alone does not count.
     */
    private void showTransactions(String filter, TransCardMobileOutput transCardOutput) {
        ArrayList<BaseRecyclerViewAdapter.ListContainerModel> containerModels = new ArrayList<>();

        boolean hasTransaction = false;
        // refreshContent always passes "", so the pending section, real or placeholder, always
        // comes first here.
        if ("".equals(filter)) {
            if (pendingItems != null && pendingItems.size() > 0) {
                containerModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", pendingItems, getResources().getString(2131101099), ""));
                hasTransaction = true;
            } else {
                List tmpList = new ArrayList(1);
                tmpList.add(emptyPendingProvisionTag);
                containerModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", tmpList, getResources().getString(2131101099), ""));
            }

        }

        // Any currency list with at least one activity makes the list appear. If there are none
        // and no pending rows, the else branch below shows the empty state.
        for (int i = 0; i < billingCycleEntry.containerData.dataModelList.size(); i++) {
            if (null != billingCycleEntry.containerData.dataModelList.get(i).activityList && billingCycleEntry.containerData.dataModelList.get(i).activityList.size() > 0) {
                hasTransaction |= true;
            }
        }

        if (hasTransaction) {

            ((LinearLayout) contentLayout.findViewById(R.id.section_list_view_layout)).setVisibility(View.VISIBLE);

            // A currency section is added if it has activities or if its currency is "TL". A TL
            // entry with a null or empty list gets the placeholder under its own header. Example:
            // pending has 2 items and the data is TL empty, USD with 3 items, EUR empty. The
            // sections are pending (2), TL placeholder (1) and USD (3); EUR is skipped.
            for (int i = 0; i < billingCycleEntry.containerData.dataModelList.size(); i++) {
                if ((null != billingCycleEntry.containerData.dataModelList.get(i).activityList && billingCycleEntry.containerData.dataModelList.get(i).activityList.size() > 0) || billingCycleEntry.containerData.dataModelList.get(i).currency.equals("TL")) {
                    if (billingCycleEntry.containerData.dataModelList.get(i).currency.equals("TL") && (null == billingCycleEntry.containerData.dataModelList.get(i).activityList || ( null != billingCycleEntry.containerData.dataModelList.get(i).activityList && billingCycleEntry.containerData.dataModelList.get(i).activityList.size() == 0))) {
                        List tmpList = new ArrayList(1);
                        tmpList.add(emptyTlTransactionsTag);
                        containerModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", tmpList, getResources().getString(2131101024), ""));
                    } else {
                        containerModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", billingCycleEntry.containerData.dataModelList.get(i).activityList, billingCycleEntry.containerData.dataModelList.get(i).currency + " " + getResources().getString(2131101154), ""));
                    }

                }
            }

            // Each section added above has a non-null list: pendingItems, a one-item placeholder,
            // or a currency list checked to be non-null. That is why no null check is needed here.
            flatItems.clear();
            for (BaseRecyclerViewAdapter.ListContainerModel model : containerModels) {
                flatItems.addAll(model.list);
            }
            sectionItems.clear();

            // The drop down header occupies the first adapter position
            int cursor = 0;
            if (dropDownLayout != null) {
                cursor++;
            }

            // Continuing the example: the cursor starts at 1 because of the drop-down row. The
            // headers land at 1 (pending), 3 (TL) and 4 (USD), and flatItems holds 6 items. Empty
            // lists get no header and move nothing.
            for (BaseRecyclerViewAdapter.ListContainerModel model : containerModels) {
                if (model.list != null && model.list.size() > 0) {
                    sectionItems.add(new SectionedAdapter.SectionHeader(cursor, model.sectionHeader));
                    cursor = cursor + model.list.size();
                }
            }

            // hasFilter tells each row whether the pending section comes before the currency
            // sections. Since the filter here is always "", it stays false, and rows look up
            // dataModelList at clickGroup minus one.
            boolean hasFilter = false;

            if (!"".equals(filter)) {
                hasFilter = true;
            }

            // A new base adapter and row delegate are built on every call. The row delegate
            // receives this entry's dataModelList, which it indexes by section when adding reward
            // descriptions.
            BaseRecyclerViewAdapter baseAdapter = new BaseRecyclerViewAdapter(getActivity(),
                    new CardRowAdapter(billingCycleEntry.containerData.dataModelList, dropDownLayout, transCardOutput, hasFilter), (ArrayList) flatItems);
            RecyclerView.Adapter sectionAdapter = new SectionedAdapter(getActivity(), R.layout.section_view, baseAdapter);
            // The array is sized to sectionItems, so toArray fills it in place, in the same order
            // as the positions were computed.
            final SectionedAdapter.SectionHeader[] headers = new SectionedAdapter.SectionHeader[sectionItems.size()];
            ((SectionedAdapter) sectionAdapter).setSections(sectionItems.toArray(headers));
            recyclerView.setAdapter(sectionAdapter);

            // Sets the list, its wrapper and the header visible and hides the empty container.
            // This undoes an earlier empty state shown by this method or by showEmptyState.
            recyclerView.getAdapter().notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            contentLayout.findViewById(R.id.section_list_view_layout).setVisibility(View.VISIBLE);
            contentLayout.findViewById(R.id.credit_cards_header).setVisibility(View.VISIBLE);
            ((LinearLayout) contentLayout.findViewById(R.id.credit_card_current_billing_cycle_empty_layout)).setVisibility(View.GONE);
        } else {
            // Neither pending rows nor currency activities: the list and header are hidden and a
            // single no-data view is shown. Its string resource differs from those used by
            // showEmptyState and showBillingCycleData.
            contentLayout.findViewById(R.id.section_list_view_layout).setVisibility(View.GONE);
            contentLayout.findViewById(R.id.credit_cards_header).setVisibility(View.GONE);
            ((LinearLayout) contentLayout.findViewById(R.id.credit_card_current_billing_cycle_empty_layout)).setVisibility(View.VISIBLE);
            ((LinearLayout) contentLayout.findViewById(R.id.credit_card_current_billing_cycle_empty_layout)).removeAllViews();
            ((LinearLayout) contentLayout.findViewById(R.id.credit_card_current_billing_cycle_empty_layout)).addView(NoDataViews.createNoData(getActivity(), 2130838017, 2131101612));
        }

    }

    /**
     * Differs from showTransactions in four ways. A null filter counts as empty. The pending
     * section is added only without a filter. The list is built even when empty, with the no-data
     * view shown on top. A TL entry with no activities gets the placeholder only when some other
     * list has activities.
     */
    public final void showBillingCycleData(CardCurrentBillingCycleDataMobileOutput currentFilteredView, String filter, TransCardMobileOutput transCardOutput) {
        ArrayList<BaseRecyclerViewAdapter.ListContainerModel> containerModels = new ArrayList<>();

        boolean hasTransaction = false;
        // With a non-empty filter no pending section is added, so section indexes line up with
        // dataModelList and hasFilter below becomes true.
        if (null == filter || "".equals(filter)) {
            if (pendingItems != null && pendingItems.size() > 0) {
                ArrayList<Object> itemList = pendingItems;
                String sectionHeader = getResources().getString(2131101099);
                containerModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", itemList, sectionHeader, ""));
                hasTransaction |= true;
            } else {
                List tmpList = new ArrayList(1);
                tmpList.add(emptyPendingProvisionTag);
                String sectionHeader = getResources().getString(2131101099);
                containerModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", tmpList, sectionHeader, ""));
            }
        }

        // Unlike showTransactions, the list wrapper is made visible whatever this check finds;
        // hasTransaction decides only the empty view and the TL placeholder.
        for (int i = 0; i < currentFilteredView.dataModelList.size(); i++) {
            if (null != currentFilteredView.dataModelList.get(i).activityList && currentFilteredView.dataModelList.get(i).activityList.size() > 0) {
                hasTransaction |= true;
            }
        }
        ((LinearLayout) contentLayout.findViewById(R.id.section_list_view_layout)).setVisibility(View.VISIBLE);
        // Example with filter "X" and data TL empty, USD empty: hasTransaction is false, so TL
        // takes the else branch and its own empty or null list becomes a section. USD is skipped.
        // The result is an empty list plus the no-data view.
        for (int i = 0; i < currentFilteredView.dataModelList.size(); i++) {
            if ((null != currentFilteredView.dataModelList.get(i).activityList && currentFilteredView.dataModelList.get(i).activityList.size() > 0) || currentFilteredView.dataModelList.get(i).currency.equals("TL")) {
                if (currentFilteredView.dataModelList.get(i).currency.equals("TL") && (null == currentFilteredView.dataModelList.get(i).activityList || ( null != currentFilteredView.dataModelList.get(i).activityList && currentFilteredView.dataModelList.get(i).activityList.size() == 0)) && hasTransaction) {
                    List tmpList = new ArrayList(1);
                    tmpList.add(emptyTlTransactionsTag);
                    containerModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", tmpList, getResources().getString(2131101024), ""));
                } else {
                    containerModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", currentFilteredView.dataModelList.get(i).activityList, currentFilteredView.dataModelList.get(i).currency + " " + getResources().getString(2131101154), ""));
                }

            }
        }
        // The null check is needed here because the TL section may carry a null activityList when
        // hasTransaction is false.
        flatItems.clear();
        for (BaseRecyclerViewAdapter.ListContainerModel model : containerModels) {
            if (model.list != null) {
                flatItems.addAll(model.list);
            }
        }
        sectionItems.clear();

        // The drop down header occupies the first adapter position
        int cursor = 0;
        if (dropDownLayout != null) {
            cursor++;
        }

        // Sections with null or empty lists get no header, so in the "X" example sectionItems
        // stays empty.
        for (BaseRecyclerViewAdapter.ListContainerModel model : containerModels) {
            if (model.list != null && model.list.size() > 0) {
                sectionItems.add(new SectionedAdapter.SectionHeader(cursor, model.sectionHeader));
                cursor = cursor + model.list.size();
            }
        }

        // True for any non-empty filter. Rows then use clickGroup directly as the index into
        // dataModelList.
        boolean hasFilter = false;

        if (null != filter && !"".equals(filter)) {
            hasFilter = true;
        }

        // Rows index currentFilteredView.dataModelList here, not billingCycleEntry's list.
        BaseRecyclerViewAdapter baseAdapter = new BaseRecyclerViewAdapter(getActivity(),
                new CardRowAdapter(currentFilteredView.dataModelList, dropDownLayout, transCardOutput, hasFilter), (ArrayList) flatItems);
        RecyclerView.Adapter sectionAdapter = new SectionedAdapter(getActivity(), R.layout.section_view, baseAdapter);
        final SectionedAdapter.SectionHeader[] headers = new SectionedAdapter.SectionHeader[sectionItems.size()];
        ((SectionedAdapter) sectionAdapter).setSections(sectionItems.toArray(headers));
        recyclerView.setAdapter(sectionAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.getAdapter().notifyDataSetChanged();
        // The empty container is cleared only if it has children before one no-data view is added.
        // When there are transactions it is just hidden.
        if (!hasTransaction) {
            LinearLayout emptyLayout = (LinearLayout) contentLayout.findViewById(R.id.credit_card_current_billing_cycle_empty_layout);
            emptyLayout.setVisibility(View.VISIBLE);
            if (emptyLayout.getChildCount() > 0) {
                emptyLayout.removeAllViews();
            }
            emptyLayout.addView(NoDataViews.createNoData(getActivity(), 2130838017, 2131101613));
        } else {
            ((LinearLayout) contentLayout.findViewById(R.id.credit_card_current_billing_cycle_empty_layout)).setVisibility(View.GONE);
        }

    }

    /**
     * Detaches recyclerView's child views while the fragment's view is being torn down.
     */
    @Override
    public void onDestroyView() {
        if (recyclerView != null) {
            recyclerView.removeAllViews();
        }
        super.onDestroyView();
    }

    /**
     * Row delegate for BaseRecyclerViewAdapter that supplies view types, layouts and holders. It
     * is a static class and cannot read the fragment's fields, so the constructor copies in the
     * data list, the card and the filter flag. dropDownLayout is passed to the parent class.
     */
    private static final class CardRowAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
        TransCardMobileOutput transCardOutput;
        ArrayList<CardCurrentBillingCycleActivityModelMobileOutput> dataModelList;
        boolean hasFilter;

        public CardRowAdapter(List dataModelList, LinearLayout dropDownLayout, TransCardMobileOutput transCardOutput, boolean hasFilter) {
            super(dropDownLayout, null);
            this.transCardOutput = transCardOutput;
            // Unchecked cast: callers must pass an ArrayList, and any other List type fails here
            // at runtime.
            this.dataModelList = (ArrayList<CardCurrentBillingCycleActivityModelMobileOutput>) dataModelList;
            this.hasFilter = hasFilter;
        }

        /**
         * Maps items to four view types. Example mapping: emptyPendingProvisionTag gives 0;
         * emptyTlTransactionsTag or any other string gives 1. A billing activity gives 3 when it
         * has no postpone data or additionalInstallmentAvalible is true, and 2 when it has
         * postpone data without that flag. Any other object, such as a pending-provision entry,
         * gives 2.
         */
        @Override
        public final int getViewTypeFor(int position, Object item) {

            if(item instanceof String){

                if(((String) item).equalsIgnoreCase(emptyPendingProvisionTag)){
                    return 0;
                }

                if(((String) item).equalsIgnoreCase(emptyTlTransactionsTag)){
                    return 1;
                }

                return 1;

            }else{
                if (item instanceof CardCurrentBillingCycleActivityMobileOutput) {
                    CardCurrentBillingCycleActivityMobileOutput billingCycleActivityMobileOutput = (CardCurrentBillingCycleActivityMobileOutput)item;
                    if (billingCycleActivityMobileOutput == null || billingCycleActivityMobileOutput.postponeTransactionEntryItemMobileOutput == null || billingCycleActivityMobileOutput.postponeTransactionEntryItemMobileOutput.additionalInstallmentAvalible){
                        return 3;
                    } else {
                        return 2;
                    }

                }else{
                    return 2;
                }
            }



        }

        /**
         * Must agree with TransactionViewHolder's constructor. Types 0 and 1 share the placeholder
         * layout, type 2 uses the billing-cycle row with a postpone button, and anything else uses
         * the additional-installment row.
         */
        @Override
        public final int getItemLayoutId(int viewType) {

            if(viewType == 0 || viewType == 1){
                return R.layout.row_type_credit_card_no_tag;
            }else if (viewType == 2) {
                return R.layout.row_type_credit_card_current_billing_cycle;
            }

            return R.layout.row_type_additional_installment;
        }

        /**
         * Passes the copied list, card and flag on to each holder, since the static nested holder
         * cannot reach the fragment either.
         */
        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate delegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            return new TransactionViewHolder(dataModelList, view, delegate, onItemClickListener, viewType, transCardOutput, hasFilter);
        }

        /**
         * Which fields are bound depends on the view type; the rest stay null. Types 0 and 1 bind
         * only emptyTagText, type 2 binds the row views plus postponeButton, and other types bind
         * the row views plus additionalInstallmentButton. This is why bindData null-checks a
         * button except where the view type is known.
         */
        public static final class TransactionViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
            TransCardMobileOutput transCardOutput;
            ArrayList<CardCurrentBillingCycleActivityModelMobileOutput> dataModelList;
            boolean hasFilter;
            //empty section placeholder
            TextView emptyTagText;

            //billing cycle tx holder and additional installment holder
            TextView activityDay;
            TextView activityMonth;
            TextView paymentTag;
            TextView location;
            TextView bonus;
            TextView amount;
            TextView description;
            ImageView statusImage;
            Button postponeButton;
            Button additionalInstallmentButton;

            public TransactionViewHolder(ArrayList<CardCurrentBillingCycleActivityModelMobileOutput> dataModelList, View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener, int viewType, TransCardMobileOutput transCardOutput, boolean hasFilter) {
                super(itemView, adapterDelegate, onItemClickListener);
                this.transCardOutput = transCardOutput;
                this.dataModelList = dataModelList;
                this.hasFilter = hasFilter;

                // Binds views only for the view type's layout, matching getItemLayoutId.
                if(viewType == 0 || viewType == 1){
                    emptyTagText = (TextView) itemView.findViewById(R.id.row_type_credit_card_no_tag_text);
                }else if (viewType == 2) {
                    activityDay = (TextView) itemView.findViewById(R.id.activity_day);
                    activityMonth = (TextView) itemView.findViewById(R.id.activity_month);
                    paymentTag = (TextView) itemView.findViewById(R.id.payment_tag);
                    location = (TextView) itemView.findViewById(R.id.location);
                    bonus = (TextView) itemView.findViewById(R.id.bonus);
                    amount = (TextView) itemView.findViewById(R.id.amount);
                    description = (TextView) itemView.findViewById(R.id.description);
                    statusImage = (ImageView) itemView.findViewById(R.id.status_image);
                    postponeButton = (Button)itemView.findViewById(R.id.postponeTransaction_button);
                }else{
                    activityDay = (TextView) itemView.findViewById(R.id.activity_day);
                    activityMonth = (TextView) itemView.findViewById(R.id.activity_month);
                    paymentTag = (TextView) itemView.findViewById(R.id.payment_tag);
                    location = (TextView) itemView.findViewById(R.id.location);
                    bonus = (TextView) itemView.findViewById(R.id.bonus);
                    amount = (TextView) itemView.findViewById(R.id.amount);
                    description = (TextView) itemView.findViewById(R.id.description);
                    statusImage = (ImageView) itemView.findViewById(R.id.status_image);
                    additionalInstallmentButton = (Button)itemView.findViewById(R.id.additionalInstallment_button);
                }
            }

            /**
             * Holders are reused, so each bind resets visibility, colors and texts it relies on.
             * holder.label is compared with section header strings to decide which amount to show
             * and whether the action buttons appear.
             */
            @Override
            public final void bindData(final Context context, Object item, int viewType, boolean firstItem, BaseRecyclerViewAdapter.ViewHolder holder) {

                final String label = holder.label;

                // A string other than the two sentinels leaves the placeholder text unchanged.
                if(item instanceof String){
                    if(((String) item).equalsIgnoreCase(emptyPendingProvisionTag)){
                        emptyTagText.setText(context.getResources().getString(2131101633));
                    }else if(((String) item).equalsIgnoreCase(emptyTlTransactionsTag)){
                        emptyTagText.setText(context.getResources().getString(2131101593));
                    }
                }else{
                    if (item instanceof CardCurrentBillingCycleActivityMobileOutput) {

                        final CardCurrentBillingCycleActivityMobileOutput entry = (CardCurrentBillingCycleActivityMobileOutput) item;

                        // Made visible again because pending rows set bonus to INVISIBLE or GONE
                        // and this holder may have shown one before.
                        bonus.setVisibility(View.VISIBLE);

                        // Postpone / additional installment buttons are offered only outside credit card logins
                        if (!SessionManager.getInstance().currentUserInfo.loginTypeCreditCard) {
                            // In this branch the flag is false and postpone data exists, so
                            // getViewTypeFor gave type 2 and postponeButton is bound, which is why
                            // it is used without a null check. Type 3 rows have no postponeButton
                            // and take the else branch, where only additionalInstallmentButton,
                            // bound for that type, is used directly.
                            if (label.equals(context.getResources().getString(2131101024))) {
                                if (entry.postponeTransactionEntryItemMobileOutput != null) {
                                    if (!entry.postponeTransactionEntryItemMobileOutput.additionalInstallmentAvalible){
                                        postponeButton.setVisibility(View.VISIBLE);
                                        if (additionalInstallmentButton != null) {
                                            additionalInstallmentButton.setVisibility(View.GONE);
                                        }

                                        // On click, the card is attached to the entry's postpone
                                        // item and its amount and postpone fields are copied into
                                        // the request input. The item is wrapped with
                                        // isDataFromService true and launchServiceAndFinish is
                                        // called on the postpone route. context must be a
                                        // BaseActivity or the cast fails.
                                        postponeButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                entry.postponeTransactionEntryItemMobileOutput.transCardOutput = transCardOutput;
                                                PostponeTransactionGetParmsInput parmsInput = new PostponeTransactionGetParmsInput();
                                                parmsInput.amount = entry.postponeTransactionEntryItemMobileOutput.amount;
                                                parmsInput.avail_pcm_inst = entry.postponeTransactionEntryItemMobileOutput.avail_pcm_inst;
                                                parmsInput.avail_pcm_shift = entry.postponeTransactionEntryItemMobileOutput.avail_pcm_shift;
                                                parmsInput.auth_no = entry.postponeTransactionEntryItemMobileOutput.auth_no;
                                                parmsInput.ret_ref_no = entry.postponeTransactionEntryItemMobileOutput.ret_ref_no;
                                                parmsInput.avail_max_inst_cnt = entry.postponeTransactionEntryItemMobileOutput.avail_max_inst_cnt;
                                                parmsInput.isCurrentTrans = entry.postponeTransactionEntryItemMobileOutput.isCurrentTrans;

                                                PostponeTransactionEntryOutputContainer postponeTransactionEntryOutputContainer = new PostponeTransactionEntryOutputContainer();
                                                postponeTransactionEntryOutputContainer.postponeTransactionEntryItemOutput = entry.postponeTransactionEntryItemMobileOutput;
                                                postponeTransactionEntryOutputContainer.isDataFromService = true;

                                                AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<BaseActivity>((BaseActivity)context));
                                                transactionLauncher.launchServiceAndFinish("cs//crds/postponeTransaction/entry", parmsInput, postponeTransactionEntryOutputContainer);
                                            }
                                        });
                                    }else{
                                        if (postponeButton != null) {
                                            postponeButton.setVisibility(View.GONE);
                                        }

                                        additionalInstallmentButton.setVisibility(View.VISIBLE);

                                        // Same flow as the postpone button, but the request amount
                                        // is total_amount rather than amount.
                                        // isAdditionalInstallment is also set, and the
                                        // additional-installment route is used.
                                        additionalInstallmentButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                entry.postponeTransactionEntryItemMobileOutput.transCardOutput = transCardOutput;
                                                PostponeTransactionGetParmsInput parmsInput = new PostponeTransactionGetParmsInput();
                                                parmsInput.amount = entry.postponeTransactionEntryItemMobileOutput.total_amount;
                                                parmsInput.avail_pcm_inst = entry.postponeTransactionEntryItemMobileOutput.avail_pcm_inst;
                                                parmsInput.avail_pcm_shift = entry.postponeTransactionEntryItemMobileOutput.avail_pcm_shift;
                                                parmsInput.auth_no = entry.postponeTransactionEntryItemMobileOutput.auth_no;
                                                parmsInput.ret_ref_no = entry.postponeTransactionEntryItemMobileOutput.ret_ref_no;
                                                parmsInput.avail_max_inst_cnt = entry.postponeTransactionEntryItemMobileOutput.avail_max_inst_cnt;
                                                parmsInput.isCurrentTrans = entry.postponeTransactionEntryItemMobileOutput.isCurrentTrans;
                                                parmsInput.isAdditionalInstallment = entry.postponeTransactionEntryItemMobileOutput.additionalInstallmentAvalible;

                                                PostponeTransactionEntryOutputContainer postponeTransactionEntryOutputContainer = new PostponeTransactionEntryOutputContainer();
                                                postponeTransactionEntryOutputContainer.postponeTransactionEntryItemOutput = entry.postponeTransactionEntryItemMobileOutput;
                                                postponeTransactionEntryOutputContainer.isDataFromService = true;

                                                AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<BaseActivity>((BaseActivity)context));
                                                transactionLauncher.launchServiceAndFinish("cs//crds/additionalInstallment/entry", parmsInput, postponeTransactionEntryOutputContainer);
                                            }
                                        });
                                    }
                                } else {
                                    if (postponeButton != null) {
                                        postponeButton.setVisibility(View.GONE);
                                    }
                                    if (additionalInstallmentButton != null) {
                                        additionalInstallmentButton.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                if (postponeButton != null) {
                                    postponeButton.setVisibility(View.GONE);
                                }
                                if (additionalInstallmentButton != null) {
                                    additionalInstallmentButton.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (postponeButton != null) {
                                postponeButton.setVisibility(View.GONE);
                            }
                            if (additionalInstallmentButton != null) {
                                additionalInstallmentButton.setVisibility(View.GONE);
                            }
                        }

                        // For any row outside that section, both buttons are hidden whatever the
                        // login type and postpone data.
                        if (!label.equals(context.getResources().getString(2131101024))) {
                            if (postponeButton != null) {
                                postponeButton.setVisibility(View.GONE);
                            }
                            if (additionalInstallmentButton != null) {
                                additionalInstallmentButton.setVisibility(View.GONE);
                            }
                        }

                        // Colors are reset on each bind because holders are reused.
                        amount.setTextColor(-14606047);
                        bonus.setTextColor(-14606047);

                        // The amount text depends on the section label; one label shows
                        // entry.reward instead of amountStr. A label that matches none of them
                        // leaves the amount text from the holder's previous bind.
                        if (label.equals(context.getResources().getString(2131101024))) {
                            amount.setText(entry.amountInfoForIconColor.amountStr);
                        } else if (label.equals(context.getResources().getString(2131101025))) {
                            amount.setText(entry.amountInfoForIconColor.amountStr);
                        } else if (label.equals(context.getResources().getString(2131101021))) {
                            amount.setText(entry.amountInfoForIconColor.amountStr);
                        } else if (label.equals(context.getResources().getString(2131101081))) {
                            amount.setText(entry.reward);
                        }

                        // Transaction date is day/month/...
                        String[] txDate = entry.transactionDate.split("/");

                        // The date is split on "/", with the first part as the day and the second
                        // parsed as the month number. Parts 07 and 11 give day text 07 and month
                        // 11. A date without "/" or with a non-numeric month throws.
                        activityDay.setText(txDate[0]);
                        activityMonth.setText(DateFormatter.getMonthName(Integer.parseInt(txDate[1]), context).toUpperCase());

                        // Gold-card rows put the description in the tag slot, blank the other
                        // texts and return early. The status image is therefore not recolored and
                        // keeps its previous color.
                        if (entry.goldCard) {
                            paymentTag.setText(entry.description);
                            description.setText("");
                            location.setText("");
                            bonus.setText("");
                            return;
                        } else {
                            paymentTag.setText(entry.tagName);
                            description.setText(entry.description);

                            String locationWithInstallment = "";

                            if (entry.installment != null) {
                                locationWithInstallment = entry.installment + " ";
                            }

                            if (entry.merchantCity != null) {
                                locationWithInstallment = locationWithInstallment + entry.merchantCity;
                            }

                            location.setText(locationWithInstallment);

                            // Reward R and flexible reward F give "R - F"; only F gives "F"; only
                            // R gives "R".
                            String rewardWithDescription = "";

                            if (entry.rewardWithLeftSign != null) {
                                rewardWithDescription = rewardWithDescription + entry.rewardWithLeftSign;
                            }

                            if (!TextUtils.isEmpty(entry.flexiReward)) {
                                if (!"".equals(rewardWithDescription)) {
                                    rewardWithDescription = rewardWithDescription + " - " + entry.flexiReward;
                                } else {
                                    rewardWithDescription = entry.flexiReward;
                                }
                            }

                            // Without a filter the pending section comes first, so section indexes are shifted by one
                            if (hasFilter) {
                                // clickGroup is the row's section index. With hasFilter true a row
                                // in section 2 reads dataModelList[2]; unfiltered, the same row
                                // reads dataModelList[1]. The section's reward description is
                                // added only when some reward text already exists.
                                if (!"".equals(rewardWithDescription) && null != dataModelList.get(holder.clickGroup).rewardDescription) {
                                    rewardWithDescription = rewardWithDescription + " " + dataModelList.get(holder.clickGroup).rewardDescription;
                                }
                            } else {
                                if (!"".equals(rewardWithDescription) && null != dataModelList.get(holder.clickGroup - 1).rewardDescription) {
                                    rewardWithDescription = rewardWithDescription + " " + dataModelList.get(holder.clickGroup - 1).rewardDescription;
                                }
                            }

                            bonus.setText(rewardWithDescription);
                        }

                        // iconColor values 1, 2 and 3 each get their own color. Value 0, any other
                        // value, and a missing amountInfoForIconColor all share one color.
                        if (entry.amountInfoForIconColor != null) {
                            if (entry.amountInfoForIconColor.iconColor == 1) {
                                ((GradientDrawable) statusImage.getBackground()).setColor(-10769371);
                            } else if (entry.amountInfoForIconColor.iconColor == 0) {
                                ((GradientDrawable) statusImage.getBackground()).setColor(-7171438);
                            } else if (entry.amountInfoForIconColor.iconColor == 2) {
                                ((GradientDrawable) statusImage.getBackground()).setColor(-1601000);
                            } else if (entry.amountInfoForIconColor.iconColor == 3) {
                                ((GradientDrawable) statusImage.getBackground()).setColor(-3407872);
                            } else {
                                ((GradientDrawable) statusImage.getBackground()).setColor(-7171438);
                            }
                        } else {
                            ((GradientDrawable) statusImage.getBackground()).setColor(-7171438);
                        }
                    }else if(item instanceof CardPendingProvisionActivityMobileOutput){
                        // Pending-provision rows map to view type 2, so the billing-cycle row
                        // views and postponeButton are bound.
                        final CardPendingProvisionActivityMobileOutput pendingProvisionActivityMobileOutput = (CardPendingProvisionActivityMobileOutput) item;

                        // INVISIBLE keeps the bonus line's space; it becomes GONE below when a
                        // postpone button is shown.
                        bonus.setVisibility(View.INVISIBLE);

                        amount.setTextColor(-14606047);

                        amount.setText(pendingProvisionActivityMobileOutput.amountInfoForIconColor.amountStr);

                        // "date time": the date part goes to day/month, the time part to the tag
                        String[] dateTxMerchant = pendingProvisionActivityMobileOutput.transactionDateAndTime.split(" ");

                        // With a value of the form "D T", D fills day and month and T goes into
                        // the tag slot. A value with no space throws on the second index.
                        paymentTag.setText(dateTxMerchant[1]);

                        String[] txDate = dateTxMerchant[0].split("/");

                        activityDay.setText(txDate[0]);
                        activityMonth.setText(DateFormatter.getMonthName(Integer.parseInt(txDate[1]), context).toUpperCase());

                        String merchantAndInfo = "";

                        if (pendingProvisionActivityMobileOutput.information != null) {
                            merchantAndInfo = pendingProvisionActivityMobileOutput.information + " ";
                        }

                        if (pendingProvisionActivityMobileOutput.merchantName != null) {
                            merchantAndInfo = merchantAndInfo + pendingProvisionActivityMobileOutput.merchantName;
                        }

                        description.setText(merchantAndInfo);
                        location.setText(pendingProvisionActivityMobileOutput.merchantCity);

                        // Same color mapping as billing rows, but amountInfoForIconColor is
                        // dereferenced here without a null check.
                        if (pendingProvisionActivityMobileOutput.amountInfoForIconColor.iconColor == 1) {
                            ((GradientDrawable) statusImage.getBackground()).setColor(-10769371);
                        } else if (pendingProvisionActivityMobileOutput.amountInfoForIconColor.iconColor == 0) {
                            ((GradientDrawable) statusImage.getBackground()).setColor(-7171438);
                        } else if (pendingProvisionActivityMobileOutput.amountInfoForIconColor.iconColor == 2) {
                            ((GradientDrawable) statusImage.getBackground()).setColor(-1601000);
                        } else if (pendingProvisionActivityMobileOutput.amountInfoForIconColor.iconColor == 3) {
                            ((GradientDrawable) statusImage.getBackground()).setColor(-3407872);
                        } else {
                            ((GradientDrawable) statusImage.getBackground()).setColor(-7171438);
                        }

                        // A pending row shows the postpone button only when it carries postpone
                        // data. Otherwise the button stays hidden and bonus stays INVISIBLE.
                        if (!SessionManager.getInstance().currentUserInfo.loginTypeCreditCard) {
                            if (pendingProvisionActivityMobileOutput.postponeTransactionEntryItemMobileOutput != null ) {
                                bonus.setVisibility(View.GONE);
                                postponeButton.setVisibility(View.VISIBLE);
                                // Same request-building and launch flow as the billing-row
                                // postpone button, using the pending entry's postpone item.
                                postponeButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pendingProvisionActivityMobileOutput.postponeTransactionEntryItemMobileOutput.transCardOutput = transCardOutput;
                                        PostponeTransactionGetParmsInput parmsInput = new PostponeTransactionGetParmsInput();
                                        parmsInput.amount = pendingProvisionActivityMobileOutput.postponeTransactionEntryItemMobileOutput.amount;
                                        parmsInput.avail_pcm_inst = pendingProvisionActivityMobileOutput.postponeTransactionEntryItemMobileOutput.avail_pcm_inst;
                                        parmsInput.avail_pcm_shift = pendingProvisionActivityMobileOutput.postponeTransactionEntryItemMobileOutput.avail_pcm_shift;
                                        parmsInput.auth_no = pendingProvisionActivityMobileOutput.postponeTransactionEntryItemMobileOutput.auth_no;
                                        parmsInput.ret_ref_no = pendingProvisionActivityMobileOutput.postponeTransactionEntryItemMobileOutput.ret_ref_no;
                                        parmsInput.avail_max_inst_cnt = pendingProvisionActivityMobileOutput.postponeTransactionEntryItemMobileOutput.avail_max_inst_cnt;
                                        parmsInput.isCurrentTrans = pendingProvisionActivityMobileOutput.postponeTransactionEntryItemMobileOutput.isCurrentTrans;

                                        PostponeTransactionEntryOutputContainer postponeTransactionEntryOutputContainer = new PostponeTransactionEntryOutputContainer();
                                        postponeTransactionEntryOutputContainer.postponeTransactionEntryItemOutput = pendingProvisionActivityMobileOutput.postponeTransactionEntryItemMobileOutput;
                                        postponeTransactionEntryOutputContainer.isDataFromService = true;

                                        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<BaseActivity>((BaseActivity)context));
                                        transactionLauncher.launchServiceAndFinish("cs//crds/postponeTransaction/entry", parmsInput, postponeTransactionEntryOutputContainer);
                                    }
                                });
                            } else {
                                if (postponeButton != null) {
                                    postponeButton.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (postponeButton != null) {
                                postponeButton.setVisibility(View.GONE);
                            }
                        }
                    }

                }
            }
        }
    }
}
