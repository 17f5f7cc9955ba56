/*
 * loadSummary drives the screen. It reads the card under TRANS_CREDIT_CARD and the result under
 * entryOutputTag. It fills the no-data container for a close-network-only card or an error result.
 * When a summary is present it draws the list, preferring a filtered result under
 * filteredOutputTag (populateActivities) over the entry result (showEntryData). Both builders turn
 * the data into ListContainerModel sections, flatten them into the shared adapterItems list,
 * compute each section header's position, and stack SummaryAdapter inside BaseRecyclerViewAdapter
 * and SectionedAdapter. showEntryData also rebuilds dropDownLayout, whose term and tag selectors
 * ask the host activity to reload data, and setupShareButton wires the email options.
 */
package com.solrotro.pfm.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.DropDown;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.CardActivitiesActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.activity.fragmentmaster.CardsMasterFragment;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.input.accountsandproducts.CardAccountSummaryEmailMobileInput;
import com.solrotro.pfm.input.accountsandproducts.CardAccountSummaryTotalMilMobileInput;
import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryActivityMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryActivityModelMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryDataMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryInformationMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardFinanceInfoMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.CardAccountSummaryEmailBinding;
import app.core.NumberFormatter;
import app.core.ComboPickerDialog;
import app.core.ActivityListener;
import app.core.DateFormatter;
import app.core.SessionStore;
import app.core.NoDataViews;
import app.core.PoseidonCardChecks;
import app.core.SectionedAdapter;
import app.core.TotalMilService;
import app.core.FontHelper;

/**
 * Shows a credit card's account summary: remaining statement debt per currency in a header, then
 * one sectioned list of billing-cycle activities, summary rows and reward rows. The card and the
 * service results are read from SessionStore, and loadSummary draws them.
 */
public class CreditCardsAccountSummaryFragment extends BasePFMFragment {
    /**
     * Placeholder items that sit alone in a section when there is nothing to list. SummaryAdapter
     * matches them ignoring case to pick the row type and message, except that bindData checks
     * noTransactionsForFilter exactly. This one marks a billing cycle without TL activities.
     */
    public static String emptyArrayTlTransactions = "EMPTY_ARRAY_TL_TRANSACTIONS";
    /**
     * Marks an entry result with no activity lists at all; showEntryData also uses it to skip
     * setting up the share button.
     */
    public static String noTransactions = "NO_TRANSACTIONS";
    /**
     * Marks a filtered result with no activity lists; it maps to view type 1 like noTransactions
     * but gets its own message.
     */
    public static String noTransactionsForFilter = "NO_TRANSACTIONS_FOR_FILTER";
    public static String creditCardKey = "CREDIT_CARD";
    /**
     * Keys carry the class name so they stay apart from other SessionStore keys.
     */
    public static String entryOutputTag = CreditCardsAccountSummaryFragment.class.getName() + "ENTRY_OUTPUT_TAG";
    public static String filteredOutputTag = CreditCardsAccountSummaryFragment.class.getName() + "FILTERED_OUTPUT_TAG";
    /**
     * Set by each loadSummary call from SessionStore; showRemainingAmounts and the total-miles
     * click listener both read it.
     */
    TransCardMobileOutput transCard;
    LinearLayout creditCardsHeader;
    RecyclerView recyclerView;
    /**
     * Rebuilt by each showEntryData call, and null when the tag selector is hidden. When present,
     * it is handed to SummaryAdapter as the header view, section offsets start at 1 to leave room
     * for it, and the tablet share button is looked up inside it.
     */
    LinearLayout dropDownLayout;
    private LinearLayout rootLayout;
    /**
     * Replaced only when SessionStore holds a value under entryOutputTag: an error result clears
     * it, and a missing value leaves the previous summary in place.
     */
    CardAccountSummaryEntryMobileOutput entryOutput = null;
    LinearLayout shareButtonTabletLayout = null;
    ActivityListener pendingRequest = null;
    /**
     * Cleared and refilled by showEntryData; populateActivities builds a local list of the same
     * name and leaves this one as it was.
     */
    List<SectionedAdapter.SectionHeader> sectionList = new ArrayList<>();
    /**
     * The single flat list of row models, cleared and refilled by both builders and passed to
     * BaseRecyclerViewAdapter, so its order must match the section offsets.
     */
    List adapterItems = new ArrayList();
    ImageView shareButtonTablet = null;
    /**
     * False only after showEntryData finds its first row to be the noTransactions marker.
     */
    boolean hasTransactions = true;

    public static CreditCardsAccountSummaryFragment newInstance() {
        return new CreditCardsAccountSummaryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating without a parent drops the layout's own root params, so match_parent (-1) is
        // set on both axes by hand.
        rootLayout = (LinearLayout) inflater.inflate(R.layout.activity_content_credit_cards_account_summary, null);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        return rootLayout;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        creditCardsHeader = (LinearLayout) rootLayout.findViewById(R.id.credit_cards_header);
        // Tablets get the gray shadow background and equal top and bottom padding on the header.
        if (GBApplication.isTablet()) {
            creditCardsHeader.setBackgroundDrawable(getResources().getDrawable(R.drawable.content_item_shadow_bygraysket));
            creditCardsHeader.setPadding(0, (int) getResources().getDimension(R.dimen.tablet_gray_item_container_padding_top), 0, (int) getResources().getDimension(R.dimen.tablet_gray_item_container_padding_top));
        }
        recyclerView = (RecyclerView) rootLayout.findViewById(R.id.recyclerView);
        // The layout manager is set once here; the builders only swap adapters later.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * May run repeatedly: each call re-reads SessionStore, so whatever the host stored before the
     * call decides what is drawn. Nothing happens when no card is stored.
     */
    public final void loadSummary() {
        ErrorOutput errorOutput = null;
        transCard = (TransCardMobileOutput) SessionStore.get("TRANS_CREDIT_CARD");
        if (transCard != null) {
            Object output = SessionStore.get(entryOutputTag);
            // A card with only the close network pack gets a placeholder message in the no-data
            // container. The method still goes on, so an entry result can be drawn afterwards, and
            // showEntryData's no-transactions path hides this container again.
            if (PoseidonCardChecks.isOnlyCloseNetworkPack(transCard)) {
                String textNotMaster = getContext().getResources().getString(R.string.mh_l_cc_act_cc_status_select);
                recyclerView = (RecyclerView) rootLayout.findViewById(R.id.recyclerView);
                creditCardsHeader = (LinearLayout) rootLayout.findViewById(R.id.credit_cards_header);
                LinearLayout noDataContainer = (LinearLayout) rootLayout.findViewById(R.id.noDataContainer);
                // Earlier placeholders are removed first, so repeated calls never stack them.
                if (noDataContainer.getChildCount() > 0) {
                    noDataContainer.removeAllViews();
                }
                recyclerView.setVisibility(View.GONE);
                creditCardsHeader.setVisibility(View.GONE);
                noDataContainer.setVisibility(View.VISIBLE);
                noDataContainer.addView(NoDataViews.createNoData(getActivity(), R.drawable.transaction_no_activities_big, textNotMaster));
            }
            // The same key holds either the summary or the ErrorOutput of the entry request.
            if (output != null) {
                if (output instanceof ErrorOutput) {
                    // Clearing entryOutput keeps an older summary from being drawn in place of the
                    // error.
                    entryOutput = null;
                    errorOutput = (ErrorOutput) output;
                } else {
                    entryOutput = (CardAccountSummaryEntryMobileOutput) output;
                }
            }
            if (entryOutput != null) {
                // A filtered result takes precedence over the entry result; the header amounts are
                // drawn first in both cases.
                if (null != SessionStore.get(filteredOutputTag)) {
                    CardAccountSummaryDataMobileOutput filteredOutput = (CardAccountSummaryDataMobileOutput) SessionStore.get(filteredOutputTag);
                    showRemainingAmounts();
                    populateActivities(filteredOutput, transCard);
                } else {
                    showRemainingAmounts();
                    showEntryData(transCard, entryOutput);
                }
            } else if (errorOutput != null) {
                // The error's exceptionInfo text becomes the no-data message, and the list and
                // header are hidden.
                String errorMessage = errorOutput.exceptionInfo;
                recyclerView = (RecyclerView) rootLayout.findViewById(R.id.recyclerView);
                creditCardsHeader = (LinearLayout) rootLayout.findViewById(R.id.credit_cards_header);
                LinearLayout noDataContainer = (LinearLayout) rootLayout.findViewById(R.id.noDataContainer);
                if (noDataContainer.getChildCount() > 0) {
                    noDataContainer.removeAllViews();
                }
                recyclerView.setVisibility(View.GONE);
                creditCardsHeader.setVisibility(View.GONE);
                noDataContainer.setVisibility(View.VISIBLE);
                noDataContainer.addView(NoDataViews.createNoData(getActivity(), R.drawable.transaction_no_activities_big, errorMessage));
            }
        }
    }

    /**
     * Fills the header from transCard.cardFinanceInfoList, and every entry needs a non-null
     * currencyCode. USD and EUR rows are shown only when displayRmnStDebt is set and hidden
     * otherwise. A currency missing from the list leaves its row as the layout left it. For
     * example, a TL entry plus a USD entry with the flag off give a TL amount, a hidden USD row
     * and an untouched EUR row.
     */
    private void showRemainingAmounts() {
        LinearLayout headerLayout = (LinearLayout) rootLayout.findViewById(R.id.credit_cards_header);
        headerLayout.setVisibility(View.VISIBLE);
        TextView remainingTlAmountValue = (TextView) rootLayout.findViewById(R.id.credit_card_remaining_tl_amount_text);
        TextView remainingUsdAmountValue = (TextView) rootLayout.findViewById(R.id.credit_card_remaining_total_usd_amount_text);
        TextView remainingEurAmountValue = (TextView) rootLayout.findViewById(R.id.credit_card_remaining_total_eur_amount_text);

        TextView tlCurrencyLabel = (TextView) rootLayout.findViewById(R.id.tl_currency_label);
        TextView usdCurrencyLabel = (TextView) rootLayout.findViewById(R.id.usd_currency_label);
        TextView eurCurrencyLabel = (TextView) rootLayout.findViewById(R.id.eur_currency_label);

        LinearLayout kkusdLayout = (LinearLayout) rootLayout.findViewById(R.id.credit_card_account_summary_total_usd_amount_layout);
        LinearLayout kkeuroLayout = (LinearLayout) rootLayout.findViewById(R.id.credit_card_account_summary_total_eur_amount_layout);

        for (int i = 0; i < transCard.cardFinanceInfoList.size(); i++) {

            if (transCard.cardFinanceInfoList.get(i).currencyCode.equals("TL")) {
                // TL has no visibility toggle; its amount and label are written whenever a TL
                // entry appears.
                remainingTlAmountValue.setText(NumberFormatter.format(transCard.cardFinanceInfoList.get(i).remainingStatementDebt, "###,###,###,###,##0.00"));
                tlCurrencyLabel.setText(transCard.cardFinanceInfoList.get(i).currencyCode);
            }
            CardFinanceInfoMobileOutput temp = transCard.cardFinanceInfoList.get(i);
            if (transCard.cardFinanceInfoList.get(i).currencyCode.equals("USD")) {
                if (temp.displayRmnStDebt) {
                    remainingUsdAmountValue.setText(NumberFormatter.format(transCard.cardFinanceInfoList.get(i).remainingStatementDebt, "###,###,###,###,##0.00"));
                    usdCurrencyLabel.setText(transCard.cardFinanceInfoList.get(i).currencyCode);
                    kkusdLayout.setVisibility(View.VISIBLE);
                } else if (transCard.cardFinanceInfoList.get(i).displayRmnStDebt) {
                    remainingUsdAmountValue.setText(NumberFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0.00"));
                    usdCurrencyLabel.setText(transCard.cardFinanceInfoList.get(i).currencyCode);
                } else
                    kkusdLayout.setVisibility(View.GONE);
            } else if (transCard.cardFinanceInfoList.get(i).currencyCode.equals("EUR")) {
                if (temp.displayRmnStDebt) {
                    remainingEurAmountValue.setText(NumberFormatter.format(transCard.cardFinanceInfoList.get(i).remainingStatementDebt, "###,###,###,###,##0.00"));
                    eurCurrencyLabel.setText(transCard.cardFinanceInfoList.get(i).currencyCode);
                    kkeuroLayout.setVisibility(View.VISIBLE);
                } else {
                    if (transCard.cardFinanceInfoList.get(i).displayRmnStDebt) {
                        remainingEurAmountValue.setText(NumberFormatter.format(BigDecimal.ZERO, "###,###,###,###,##0.00"));
                        eurCurrencyLabel.setText(transCard.cardFinanceInfoList.get(i).currencyCode);
                    }
                    kkeuroLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Draws a filtered result; loadSummary passes the data stored under filteredOutputTag and the
     * current card. Unlike showEntryData, it keeps the existing dropDownLayout, always calls
     * setupShareButton, and uses noTransactionsForFilter as the placeholder for an empty result.
     */
    public final void populateActivities(CardAccountSummaryDataMobileOutput data, TransCardMobileOutput transCard) {
        LinearLayout headerLayout = (LinearLayout) rootLayout.findViewById(R.id.credit_cards_header);
        headerLayout.setVisibility(View.VISIBLE);
        setupShareButton(data);
        ArrayList<ListContainerModel> sourceList = new ArrayList<>();
        int filteredTransaction = 0;
        if ((data == null || data.activityModelList != null) && (data == null || data.activityModelList == null || data.activityModelList.size() != 0)) {
            for (int i = 0; i < data.activityModelList.size(); i++) {
                // Any model with a non-null activityList sets the flag, even when that list is
                // empty.
                if (null != data.activityModelList.get(i).activityList && data.activityModelList.get(i).activityList.size() >= 0) {

                    filteredTransaction |= 1;
                    for (int j = 0; j < data.activityModelList.get(i).activityList.size(); j++) {
                        // Each activity receives its model's goldCard flag, because bindData
                        // decides the row content from the activity alone.
                        data.activityModelList.get(i).activityList.get(j).goldCard = data.activityModelList.get(i).goldCard;
                    }
                }
            }
        }
        if (filteredTransaction != 0) {
            boolean isTl = false;

            for (int i = 0; i < data.activityModelList.size(); i++) {
                if (data.activityModelList.get(i).currency.equals("TL")) {
                    if (null != data.activityModelList.get(i).activityList && data.activityModelList.get(i).activityList.size() != 0) {
                        isTl = true;
                        break;
                    }
                }
            }
            // Without TL activities, a one-row billing cycle section holding the
            // emptyArrayTlTransactions marker comes first. For example, models USD with 2
            // activities and EUR with none give two sections: the placeholder with 1 row, then USD
            // activities with 2 rows.
            if (!isTl) {
                List emptyTLCurrencyList = new ArrayList(1);
                emptyTLCurrencyList.add(emptyArrayTlTransactions);
                sourceList.add(new ListContainerModel(false, "", emptyTLCurrencyList, getResources().getString(R.string.currentbillingcycle), ""));
            }
            for (int i = 0; i < data.activityModelList.size(); i++) {
                if (null != data.activityModelList.get(i).activityList && data.activityModelList.get(i).activityList.size() > 0) {
                    // Models with showHeader set add the card number to the section title, after
                    // the currency and the activities label.
                    if (!data.activityModelList.get(i).showHeader) {
                        sourceList.add(new ListContainerModel(false, "", data.activityModelList.get(i).activityList, data.activityModelList.get(i).currency + " " + getResources().getString(R.string.activities), ""));
                    } else
                        sourceList.add(new ListContainerModel(false, "", data.activityModelList.get(i).activityList, data.activityModelList.get(i).currency + " " + getResources().getString(R.string.activities) + " " + data.activityModelList.get(i).cardNum, ""));
                }
            }
            recyclerView.setVisibility(View.VISIBLE);
            creditCardsHeader.setVisibility(View.VISIBLE);
        } else {
            // No model had an activity list, so a single noTransactionsForFilter row fills the
            // billing cycle section.
            List transactionFilterList = new ArrayList(1);
            transactionFilterList.add(noTransactionsForFilter);
            sourceList.add(new ListContainerModel(false, "", transactionFilterList, getResources().getString(R.string.currentbillingcycle), ""));
        }
        // The summary and reward sections follow in every case; the bonus companion rewards are
        // added only when relatedBonusCompanion is set.
        sourceList.add(new ListContainerModel(false, "", data.summaryInformationList, getResources().getString(R.string.summary), ""));
        sourceList.add(new ListContainerModel(false, "", data.rewardInformation.rewardList, data.rewardInformation.rewardText, ""));
        if (data.rewardInformation.relatedBonusCompanion)
            sourceList.add(new ListContainerModel(false, "", data.rewardInformation.rewardListBonusCompanion, data.rewardInformation.rewardTextBonusCompanion, ""));
        // adapterItems is refilled in section order, and the offsets below rely on that order.
        adapterItems.clear();
        for (ListContainerModel item : sourceList) adapterItems.addAll(item.list);
        List<SectionedAdapter.SectionHeader> sectionList = new ArrayList<>();
        // Each header's position is the count of rows before it, starting at 1 when the dropdown
        // header takes the first position. Empty sections get no header and add no rows: with a
        // dropdown and sections of 1, 2, 0 and 3 rows, the headers sit at 1, 2 and 4.
        int offSet = 0;
        if (dropDownLayout != null)
            offSet = 1;
        for (ListContainerModel item : sourceList) {
            if (item.list != null && item.list.size() > 0) {
                sectionList.add(new SectionedAdapter.SectionHeader(offSet, item.sectionHeader));
                offSet += item.list.size();
            }
        }
        // SummaryAdapter receives the activity models so activity rows can read their group's
        // rewardType.
        SummaryAdapter adapter = new SummaryAdapter(dropDownLayout, transCard, sectionList, data.isShowTotalMil, data.activityModelList);
        BaseRecyclerViewAdapter parentAdapter = new BaseRecyclerViewAdapter(getActivity(), adapter, (ArrayList) adapterItems);
        // A correctly sized array lets toArray fill it in place.
        SectionedAdapter.SectionHeader[] dummy = new SectionedAdapter.SectionHeader[sectionList.size()];
        SectionedAdapter sectionedAdapter = new SectionedAdapter(getActivity(), R.layout.section_view, parentAdapter);
        sectionedAdapter.setSections(sectionList.toArray(dummy));
        recyclerView.setAdapter(sectionedAdapter);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Sets up the term selector (left) and tag selector (right) inside dropDownLayout. Both
     * branches require hideTagSelect to be false, which is exactly when showEntryData created
     * dropDownLayout, so a null layout is never touched. When the tag selector is hidden, nothing
     * happens here.
     */
    private void setupDropDowns(final TransCardMobileOutput transCard, final CardAccountSummaryEntryMobileOutput data) {
        if (!data.hideTagSelect && !data.hideTermSelect) {
            final DropDown leftDropDown = (DropDown) dropDownLayout.findViewById(R.id.leftDropDown);
            final DropDown rightDropDown = (DropDown) dropDownLayout.findViewById(R.id.rightDropDown);
            final ArrayList<ComboItem> termItems = new ArrayList<>();
            // The server's selectedItem flags are copied onto the combo items; setSelectedItem(0)
            // below then selects the first entry.
            for (int i = 0; i < data.termList.size(); i++) {
                ComboItem combo = new ComboItem();
                combo.setDisplayName(data.termList.get(i).displayName);
                combo.setDisplayValue(data.termList.get(i).displayValue);
                if (data.termList.get(i).selectedItem) combo.setSelectedItem(true);
                termItems.add(combo);
            }
            final ArrayList<ComboItem> tagItems = new ArrayList<>();
            for (int i = 0; i < data.tagList.size(); i++) {
                ComboItem combo = new ComboItem();
                combo.setDisplayName(data.tagList.get(i).tagName);
                combo.setDisplayValue(data.tagList.get(i).itemValue);
                if (data.tagList.get(i).selected) combo.setSelectedItem(true);
                tagItems.add(combo);
            }
            leftDropDown.setData(termItems);
            leftDropDown.setSelectedItem(0);

            leftDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Each selection asks the host to reload the summary with the card, the chosen
                    // term as a BigDecimal and the tag currently shown by the other selector, so a
                    // request always carries both values. The host comes from getActivity:
                    // CardsMasterFragment on tablet, CardActivitiesActivity on phone. Term display
                    // values must parse as numbers.
                    if (GBApplication.isTablet())
                        ((CardsMasterFragment) getActivity()).loadAccountSummaryData(transCard.itemValue, new BigDecimal(termItems.get(position).displayValue), ((ComboItem) rightDropDown.spinner.getSelectedItem()).displayValue, transCard);
                    else
                        ((CardActivitiesActivity) getActivity()).loadAccountSummaryData(transCard.itemValue, new BigDecimal(termItems.get(position).displayValue), ((ComboItem) rightDropDown.spinner.getSelectedItem()).displayValue, transCard);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            rightDropDown.setData(tagItems);
            rightDropDown.setSelectedItem(0);

            rightDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A tag change pairs the chosen tag with the term the left selector currently
                    // shows.
                    if (GBApplication.isTablet())
                        ((CardsMasterFragment) getActivity()).loadAccountSummaryData(transCard.itemValue, new BigDecimal(((ComboItem) leftDropDown.spinner.getSelectedItem()).displayValue), tagItems.get(position).displayValue, transCard);
                    else
                        ((CardActivitiesActivity) getActivity()).loadAccountSummaryData(transCard.itemValue, new BigDecimal(((ComboItem) leftDropDown.spinner.getSelectedItem()).displayValue), tagItems.get(position).displayValue, transCard);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else if (!data.hideTagSelect && data.hideTermSelect) {

            // With only the tag selector in use, the term selector is hidden and requests carry a
            // null term.
            dropDownLayout.findViewById(R.id.leftDropDown).setVisibility(View.GONE);
            final DropDown rightDropDown = (DropDown) dropDownLayout.findViewById(R.id.rightDropDown);
            final ArrayList<ComboItem> tagItems = new ArrayList<>();
            for (int i = 0; i < data.tagList.size(); i++) {
                ComboItem combo = new ComboItem();
                combo.setDisplayName(data.tagList.get(i).tagName);
                combo.setDisplayValue(data.tagList.get(i).itemValue);
                if (data.tagList.get(i).selected) combo.setSelectedItem(true);
                tagItems.add(combo);
            }
            rightDropDown.setData(tagItems);
            rightDropDown.setSelectedItem(0);

            rightDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (GBApplication.isTablet())
                        ((CardsMasterFragment) getActivity()).loadAccountSummaryData(transCard.itemValue, (BigDecimal) null, tagItems.get(position).displayValue, transCard);
                    else
                        ((CardActivitiesActivity) getActivity()).loadAccountSummaryData(transCard.itemValue, (BigDecimal) null, tagItems.get(position).displayValue, transCard);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            GBApplication.isTablet();
        }
    }

    /**
     * Draws the entry result. Besides the activity sections, it rebuilds dropDownLayout, sets up
     * the share button only when there are transactions, sets up the selectors and refills the
     * sectionList field. Unlike populateActivities, an empty result uses the noTransactions
     * placeholder and also hides the no-data container.
     */
    private void showEntryData(TransCardMobileOutput transCardMobileOutput, CardAccountSummaryEntryMobileOutput entryOutput) {
        ArrayList<ListContainerModel> sourceList = new ArrayList<>();
        int filteredTransaction = 0;
        // containerData with a null or empty activityModelList leaves filteredTransaction at 0,
        // which leads to the noTransactions branch.
        if ((entryOutput.containerData != null && null == entryOutput.containerData.activityModelList) || (entryOutput.containerData != null && null != entryOutput.containerData.activityModelList && entryOutput.containerData.activityModelList.size() == 0)) {
        } else {
            for (int i = 0; i < entryOutput.containerData.activityModelList.size(); i++) {
                // As in populateActivities, any non-null activityList sets the flag even when
                // empty, and goldCard is copied down to each activity for bindData.
                if (null != entryOutput.containerData.activityModelList.get(i).activityList && entryOutput.containerData.activityModelList.get(i).activityList.size() >= 0) {

                    filteredTransaction |= 1;
                    for (int j = 0; j < entryOutput.containerData.activityModelList.get(i).activityList.size(); j++) {
                        entryOutput.containerData.activityModelList.get(i).activityList.get(j).goldCard = entryOutput.containerData.activityModelList.get(i).goldCard;
                    }
                }
            }
        }
        if (filteredTransaction != 0) {
            boolean isTl = false;
            // Records that the TL placeholder was already added, so the loop below does not add a
            // second one.
            boolean emptyListAdded = false;
            for (int i = 0; i < entryOutput.containerData.activityModelList.size(); i++) {
                if (entryOutput.containerData.activityModelList.get(i).currency.equals("TL")) {
                    if (null != entryOutput.containerData.activityModelList.get(i).activityList && entryOutput.containerData.activityModelList.get(i).activityList.size() != 0) {
                        isTl = true;
                        break;
                    }
                }
            }
            // With no TL activities, the placeholder section comes first, before the currency
            // sections in model order.
            if (!isTl) {
                List emptyTLCurrencyList = new ArrayList(1);
                emptyTLCurrencyList.add(emptyArrayTlTransactions);
                sourceList.add(new ListContainerModel(false, "", emptyTLCurrencyList, getResources().getString(R.string.currentbillingcycle), ""));
                emptyListAdded = true;
            }
            for (int i = 0; i < entryOutput.containerData.activityModelList.size(); i++) {
                if (null != entryOutput.containerData.activityModelList.get(i).activityList && entryOutput.containerData.activityModelList.get(i).activityList.size() > 0) {
                    if (!entryOutput.containerData.activityModelList.get(i).showHeader) {
                        sourceList.add(new ListContainerModel(false, "", entryOutput.containerData.activityModelList.get(i).activityList, entryOutput.containerData.activityModelList.get(i).currency + " " + getResources().getString(R.string.activities), ""));
                    } else {
                        sourceList.add(new ListContainerModel(false, "", entryOutput.containerData.activityModelList.get(i).activityList, entryOutput.containerData.activityModelList.get(i).currency + " " + getResources().getString(R.string.activities) + " " + entryOutput.containerData.activityModelList.get(i).cardNum, ""));
                    }
                } else if (!emptyListAdded && entryOutput.containerData.activityModelList.get(i).currency.equals("TL")) {
                    if (null != entryOutput.containerData.activityModelList.get(i).activityList && entryOutput.containerData.activityModelList.get(i).activityList.size() != 0) {
                        List emptyTLCurrencyList = new ArrayList(1);
                        emptyTLCurrencyList.add(emptyArrayTlTransactions);
                        sourceList.add(new ListContainerModel(false, "", emptyTLCurrencyList, getResources().getString(R.string.currentbillingcycle), ""));
                    }
                }
            }
            creditCardsHeader.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // Only the noTransactions row is listed; the list and header are shown, and the
            // no-data container, which loadSummary may have filled, is hidden.
            List emptyList = new ArrayList(1);
            emptyList.add(noTransactions);
            sourceList.add(new ListContainerModel(false, "", emptyList, getResources().getString(R.string.currentbillingcycle), ""));
            recyclerView.setVisibility(View.VISIBLE);
            creditCardsHeader.setVisibility(View.VISIBLE);
            LinearLayout noDataContainer = (LinearLayout) rootLayout.findViewById(R.id.noDataContainer);
            if (noDataContainer != null)
                noDataContainer.setVisibility(View.GONE);
        }

        // The same trailing summary and reward sections as in populateActivities.
        sourceList.add(new ListContainerModel(false, "", entryOutput.containerData.summaryInformationList, getResources().getString(R.string.summary), ""));
        sourceList.add(new ListContainerModel(false, "", entryOutput.containerData.rewardInformation.rewardList, entryOutput.containerData.rewardInformation.rewardText, ""));
        if (entryOutput.containerData.rewardInformation.relatedBonusCompanion)
            sourceList.add(new ListContainerModel(false, "", entryOutput.containerData.rewardInformation.rewardListBonusCompanion, entryOutput.containerData.rewardInformation.rewardTextBonusCompanion, ""));
        adapterItems.clear();
        for (ListContainerModel item : sourceList) adapterItems.addAll(item.list);
        // The field is cleared and refilled in place; earlier SummaryAdapter instances hold this
        // same list.
        sectionList.clear();

        int offSet = 0;
        // The dropdown header exists only when the tag selector is shown. It must
        // be set before setupShareButton and setupDropDowns, because both read dropDownLayout, and
        // the tablet share button lives inside it.
        if (entryOutput.hideTagSelect)
            dropDownLayout = null;
        else {
            // The inflated header is not attached to rootLayout; it is passed to SummaryAdapter
            // below instead.
            dropDownLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.two_item_dropdown_layout, rootLayout, false);
            if (GBApplication.isTablet()) {
                dropDownLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.content_item_shadow_bygraysket));
                dropDownLayout.setPadding((int) getResources().getDimension(2131296391), 0, (int) getResources().getDimension(2131296391), 0);
            } else
                dropDownLayout.setBackgroundColor(Color.WHITE);
        }

        // The first section always exists here and is non-empty: it is either a placeholder or the
        // first currency section with activities. Only the noTransactions marker, compared by its
        // literal value, skips setupShareButton, and the menu item or tablet button then stay as
        // earlier calls left them.
        if (sourceList.get(0).list.get(0).equals("NO_TRANSACTIONS")) {
            hasTransactions = false;
        } else {
            hasTransactions = true;
            setupShareButton(entryOutput.containerData);
        }
        // The selectors are set up after dropDownLayout was rebuilt above, so they bind to the new
        // layout.
        setupDropDowns(transCardMobileOutput, entryOutput);
        if (dropDownLayout != null)
            offSet = 1;
        for (ListContainerModel item : sourceList) {
            if (item.list != null && item.list.size() > 0) {
                sectionList.add(new SectionedAdapter.SectionHeader(offSet, item.sectionHeader));
                offSet += item.list.size();
            }
        }
        // The sections, items and header must all come from this call, so the offsets computed
        // above line up with adapterItems.
        SummaryAdapter adapter = new SummaryAdapter(dropDownLayout, transCardMobileOutput, sectionList, entryOutput.containerData.isShowTotalMil, entryOutput.containerData.activityModelList);
        BaseRecyclerViewAdapter parentAdapter = new BaseRecyclerViewAdapter(getActivity(), adapter, (ArrayList) adapterItems);
        SectionedAdapter.SectionHeader[] dummy = new SectionedAdapter.SectionHeader[sectionList.size()];
        SectionedAdapter sectionedAdapter = new SectionedAdapter(getActivity(), R.layout.section_view, parentAdapter);
        sectionedAdapter.setSections(sectionList.toArray(dummy));
        recyclerView.setAdapter(sectionedAdapter);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Offers emailing the summary only when emailInfoList is non-empty. On phone the toolbar menu
     * item is used; on tablet the button inside dropDownLayout is used, and only if that layout
     * exists. Each option carries a requestType. Choosing one sends it to
     * CardAccountSummaryEmailBinding, with AccountSummaryEmailSuccessCallback and
     * ConfirmReceiptErrorCallback handling the result.
     */
    private void setupShareButton(CardAccountSummaryDataMobileOutput data) {
        if (data.emailInfoList != null && data.emailInfoList.size() > 0) {
            if (!GBApplication.isTablet()) {
                // The phone host is a CardActivitiesActivity whose toolbar menu item is made
                // visible; its click listener is attached further below.
                MenuItem item = ((CardActivitiesActivity) getActivity()).findMenuItemByKey("SHARE_CREDIT_CARDS_ACCOUNT_SUMMARY");
                if (item != null)
                    item.setVisible(true);
            } else {
                if (dropDownLayout != null) {
                    // On tablet, the share controls live inside dropDownLayout and are looked up
                    // again on each call, since showEntryData rebuilds that layout.
                    shareButtonTabletLayout = (LinearLayout) dropDownLayout.findViewById(R.id.shareButton_tablet_layout);
                    shareButtonTabletLayout.setVisibility(View.VISIBLE);
                    shareButtonTablet = (ImageView) dropDownLayout.findViewById(R.id.shareButton_tablet);
                }
            }

            List<ComboOutputData> items = new ArrayList<ComboOutputData>();
            for (int i = 0; i < data.emailInfoList.size(); i++) {
                ComboOutputData comboData = new ComboOutputData();
                // Each option is labelled by putting its currency into a format string, and it
                // carries the requestType the email request needs.
                comboData.displayName = String.format(getResources().getString(R.string.accountsummery_email_currency), data.emailInfoList.get(i).currency);
                comboData.displayValue = data.emailInfoList.get(i).requestType;
                items.add(comboData);
            }

            // The click listeners below capture this picker, so each setup call wires a fresh one.
            final ComboPickerDialog comboAdapter = new ComboPickerDialog(getActivity(), items);
            comboAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(int position, Object item) {
                    ComboOutputData selectedComboData = (ComboOutputData) item;

                    CardAccountSummaryEmailMobileInput input = new CardAccountSummaryEmailMobileInput();
                    // Only the chosen requestType goes into the request; the navigator holds the
                    // activity through a weak reference.
                    input.requestType = selectedComboData.displayValue;
                    BaseActivity activity = (BaseActivity) getActivity();
                    new AccountDetailNavigator(new WeakReference<>(activity))
                            .launch(input, new CardAccountSummaryEmailBinding(), new AccountSummaryEmailSuccessCallback(CreditCardsAccountSummaryFragment.this),
                                    new ConfirmReceiptErrorCallback(CreditCardsAccountSummaryFragment.this),
                                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                }
            });

            if (!GBApplication.isTablet()) {
                MenuItem item = ((CardActivitiesActivity) getActivity()).findMenuItemByKey("SHARE_CREDIT_CARDS_ACCOUNT_SUMMARY");
                if (item != null) {
                    item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // reset runs before every show, so each tap reopens the options.
                            comboAdapter.reset();
                            comboAdapter.show();
                            return true;
                        }
                    });
                }
            } else {
                if (shareButtonTablet != null) {
                    shareButtonTablet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tablet picker opens only while the host activity is not stopped.
                            if (((BaseActivity) getActivity()).activityStatus != ActivityStatus.STOPPED) {
                                comboAdapter.reset();
                                comboAdapter.show();
                            }
                        }
                    });
                }
            }
        } else {

            // Without email options, the phone host hides its toolbar menu items, and the tablet
            // hides the share layout found by an earlier call, if there is one.
            if (!GBApplication.isTablet()) {
                ((BaseAppStepActivity) getActivity()).hideToolbarMenuItems();
            } else {
                if (shareButtonTabletLayout != null)
                    shareButtonTabletLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The recycler's child views are removed before the base class tears the view down.
        if (recyclerView != null)
            recyclerView.removeAllViews();

        super.onDestroyView();
    }

    /**
     * Maps row models to view types and layouts: 0 is the TL placeholder, 1 the other
     * placeholders, 2 an activity, 3 summary information, 4 reward data, and 5 anything else. It
     * passes the card, the sections, the total-miles flag and the activity models on to each
     * holder.
     */
    private final class SummaryAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
        TransCardMobileOutput transCardOutput;
        private List<SectionedAdapter.SectionHeader> sectionList;
        private boolean showTotalMil;
        ArrayList<CardAccountSummaryActivityModelMobileOutput> activityModels;

        public SummaryAdapter(LinearLayout headerView, Object creditCardOutput, List<SectionedAdapter.SectionHeader> sectionList, boolean showTotalMil, List<CardAccountSummaryActivityModelMobileOutput> activityModels) {
            super(headerView, null);
            transCardOutput = (TransCardMobileOutput) creditCardOutput;
            this.sectionList = sectionList;
            this.showTotalMil = showTotalMil;
            this.activityModels = (ArrayList<CardAccountSummaryActivityModelMobileOutput>) activityModels;
        }

        @Override
        public final int getItemLayoutId(int viewType) {
            // Types 0 and 1 share the no-tag row, and type 5 falls back to the billing-cycle row
            // layout.
            switch (viewType) {

                case 0:
                    return R.layout.row_type_credit_card_no_tag;
                case 1:
                    return R.layout.row_type_credit_card_no_tag;
                case 2:
                    return R.layout.row_type_credit_card_current_billing_cycle;
                case 3:
                    return R.layout.row_type_credit_card_account_summary;
                case 4:
                    return R.layout.row_type_credit_card_reward;
                default:
                    return R.layout.row_type_credit_card_current_billing_cycle;
            }
        }

        @Override
        public final int getViewTypeFor(int position, Object model) {
            // Markers are compared ignoring case; any other string, including
            // noTransactionsForFilter, becomes type 1 and gets the no-tag row.
            if (model instanceof String) {
                if (((String) model).equalsIgnoreCase(emptyArrayTlTransactions)) {
                    return 0;
                } else if (((String) model).equalsIgnoreCase(noTransactions)) {
                    return 1;
                } else
                    return 1;
            } else if (model instanceof CardAccountSummaryActivityMobileOutput) {
                return 2;
            } else if (model instanceof CardAccountSummaryInformationMobileOutput) {
                return 3;
            } else if (model instanceof OutputMobileData) {
                return 4;
            } else
                return 5;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            // Each holder receives the adapter's card, sections, total-miles flag and activity
            // models when it is created.
            return new SummaryViewHolder(itemView, delegate, listener, viewType, transCardOutput, sectionList, this.showTotalMil, this.activityModels);
        }

        public final class SummaryViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
            TransCardMobileOutput transCardOutput;
            private boolean showTotalMil;
            private List<SectionedAdapter.SectionHeader> sectionList;
            ArrayList<CardAccountSummaryActivityModelMobileOutput> activityModels;
            TextView noTagText;

            public SummaryViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener, int viewType, TransCardMobileOutput transCardOutput, List<SectionedAdapter.SectionHeader> sectionList, boolean showTotalMil, ArrayList<CardAccountSummaryActivityModelMobileOutput> activityModels) {
                super(itemView, delegate, listener);

                this.transCardOutput = transCardOutput;
                this.showTotalMil = showTotalMil;
                this.sectionList = sectionList;
                this.activityModels = activityModels;

                // Only the placeholder types look up noTagText here; the other types find their
                // views on every bind.
                switch (viewType) {

                    case 0:
                        noTagText = (TextView) itemView.findViewById(R.id.row_type_credit_card_no_tag_text);
                        break;
                    case 1:
                        noTagText = (TextView) itemView.findViewById(R.id.row_type_credit_card_no_tag_text);
                        break;
                }

            }

            @Override
            public final void bindData(Context context, Object model, int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder holder) {
                // Placeholder rows only set their message; types 0 and 1 always have noTagText, so
                // these branches can use it.
                if (model instanceof String) {
                    if (((String) model).equalsIgnoreCase(emptyArrayTlTransactions)) {
                        noTagText.setText(context.getResources().getString(R.string.no_activities_in_this_currency));
                        return;
                    } else if (((String) model).equalsIgnoreCase(noTransactions)) {
                        noTagText.setText(context.getResources().getString(R.string.no_transactions_in_this_billing_cycle));
                        return;
                    } else if (((String) model).equals(noTransactionsForFilter)) {
                        noTagText.setText(context.getResources().getString(R.string.noTransactionsForFilter));
                        return;
                    }
                } else if (model instanceof CardAccountSummaryActivityMobileOutput) {
                    CardAccountSummaryActivityMobileOutput activity = (CardAccountSummaryActivityMobileOutput) model;
                    TextView activityDay = (TextView) itemView.findViewById(R.id.activity_day);
                    TextView activityMonth = (TextView) itemView.findViewById(R.id.activity_month);
                    TextView paymentTag = (TextView) itemView.findViewById(R.id.payment_tag);
                    TextView locationValue = (TextView) itemView.findViewById(R.id.location);
                    TextView bonusValue = (TextView) itemView.findViewById(R.id.bonus);
                    TextView amount = (TextView) itemView.findViewById(R.id.amount);
                    TextView description = (TextView) itemView.findViewById(R.id.description);
                    ImageView statusImage = (ImageView) itemView.findViewById(R.id.status_image);
                    String processDateDay = activity.processDate;
                    // processDate needs at least two slash-separated parts, with the day first and
                    // a numeric month second; the month number is turned into an upper-cased month
                    // name.
                    String[] processDateArray = processDateDay.split("/");
                    activityDay.setText(processDateArray[0]);
                    activityMonth.setText(DateFormatter.getMonthName(Integer.parseInt(processDateArray[1]), context).toUpperCase());
                    bonusValue.setTextColor(0xFF333333);

                    // A gold-card activity shows only goldExplanation and goldReward, clearing the
                    // merchant, location and bonus texts.
                    if (activity.goldCard) {
                        description.setText("");
                        locationValue.setText("");
                        paymentTag.setText(activity.goldExplanation);
                        amount.setText(activity.goldReward);
                        bonusValue.setText("");
                        amount.setTextColor(0xFF333333);
                    } else {
                        amount.setTextColor(0xFF333333);
                        amount.setText(activity.amountInfoForIconColor.amountStr);
                        paymentTag.setText(activity.tagName);
                        description.setText(activity.merchantName);
                        // The location is the installment text plus a space, then the merchant
                        // city; either part may be missing.
                        String location = "";
                        if (activity.installment != null) {
                            location = activity.installment + " ";
                        }
                        if (activity.merchantCity != null) {
                            location += activity.merchantCity;
                        }
                        locationValue.setText(location);
                        // The activity's signed reward and its rewardType are joined only when the
                        // signed reward is present; the group model's rewardType is then always
                        // appended after a space.
                        String bonus = "";
                        if (activity.rewardWithLeftSign != null) {
                            bonus += activity.rewardWithLeftSign;
                        }
                        if (!"".equals(bonus) && activity.rewardType != null) {
                            bonus += " " + activity.rewardType;
                        }
                        int clickGroup = holder.clickGroup;
                        // without a leading TL model the group index is one ahead of the model list
                        if (!activityModels.get(0).currency.equals("TL")) {
                            clickGroup -= 1;
                        }
                        // For example, with models USD then EUR and no TL, a clickGroup of 2
                        // becomes 1 and reads the EUR model.
                        bonus += " " + activityModels.get(clickGroup).rewardType;
                        bonusValue.setText(bonus);
                        // iconColor 1 fills the status dot green and any other value fills it
                        // gray; the image background must be a GradientDrawable.
                        if (activity.amountInfoForIconColor.iconColor == 1) {
                            GradientDrawable bgShape = (GradientDrawable) statusImage.getBackground();
                            bgShape.setColor(0xFF5BAC25);
                        } else {
                            GradientDrawable bgShape = (GradientDrawable) statusImage.getBackground();
                            bgShape.setColor(0xFF929292);
                        }
                    }

                } else if (model instanceof CardAccountSummaryInformationMobileOutput) {
                    CardAccountSummaryInformationMobileOutput accountSummaryInformationMobile = (CardAccountSummaryInformationMobileOutput) model;
                    TextView reward = (TextView) itemView.findViewById(R.id.account_summary_description);
                    TextView rewardValue1 = (TextView) itemView.findViewById(R.id.account_summary_TL);
                    TextView rewardValue2 = (TextView) itemView.findViewById(R.id.account_summary_USD);
                    // Summary rows show the base amount with TL, and the USD and EUR amounts on a
                    // second line.
                    rewardValue2.setText(accountSummaryInformationMobile.usdAmount + " USD / " + accountSummaryInformationMobile.eurAmount + " EUR");

                    rewardValue1.setText(accountSummaryInformationMobile.baseCurrencyAmount + " TL");
                    reward.setText(accountSummaryInformationMobile.explanation);

                } else if (model instanceof OutputMobileData) {
                    OutputMobileData data = (OutputMobileData) model;

                    TextView reward = (TextView) itemView.findViewById(R.id.account_summary_reward_description);
                    TextView rewardValue = (TextView) itemView.findViewById(R.id.account_summary_reward_value);

                    // The total miles row is recognised by its localized display name. Typeface,
                    // background and click listener are reset in the other branches because
                    // holders are recycled and would keep the last row's settings.
                    if ((((OutputMobileData) model).displayName).equals(getResources().getString(R.string.mh_ldc_totalmiles))) {
                        FontHelper.applySansSerif(reward);
                        FontHelper.applySansSerif(rewardValue);
                    } else {

                        reward.setTypeface(Typeface.DEFAULT);
                        rewardValue.setTypeface(Typeface.DEFAULT);
                    }

                    // Only with isShowTotalMil set is the total miles row clickable: its value
                    // text is hidden, an icon is shown, and a click requests the miles with no
                    // error callback, using ErrorHandlingBehaviourDefault.
                    if (((OutputMobileData) model).displayName.equals(getResources().getString(R.string.mh_ldc_totalmiles)) && showTotalMil) {
                        itemView.setBackgroundResource(R.drawable.bg_credit_card_account_summary_list_cell_pressed);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CardAccountSummaryTotalMilMobileInput mobileTotalMilInput = new CardAccountSummaryTotalMilMobileInput();
                                // This reads the fragment's transCard field, not the holder's
                                // transCardOutput.
                                mobileTotalMilInput.card = transCard.itemValue;
                                BaseActivity activity = (BaseActivity) getActivity();
                                new AccountDetailNavigator(new WeakReference<>(activity)).launch(mobileTotalMilInput, new TotalMilService(), new TotalMilesSuccessCallback(CreditCardsAccountSummaryFragment.this), null,
                                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            }
                        });
                    } else {
                        itemView.setBackgroundColor(Color.WHITE);
                        // Clearing the listener keeps a recycled row from starting the miles
                        // request.
                        itemView.setOnClickListener(null);
                    }
                    ImageView icon = (ImageView) itemView.findViewById(R.id.iconImageView);
                    reward.setText(data.displayName);
                    if (((OutputMobileData) model).displayName.equals(getResources().getString(R.string.mh_ldc_totalmiles)) && showTotalMil) {
                        rewardValue.setText("");
                        icon.setVisibility(View.VISIBLE);
                    } else {
                        rewardValue.setText(data.displayValue);
                        icon.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
