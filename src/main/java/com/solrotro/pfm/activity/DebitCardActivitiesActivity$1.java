/*
 * Handles a successful debit-card transaction request for one term. It stores the response on the
 * owning activity, rebuilds the activity's sections and its flat row list, and installs a new
 * sectioned adapter on the recycler view. It reads and writes the activity's package-level fields
 * directly (modelOutput, transactions, sectionItems, selectedCard, dropDownLayout), so
 * setupTransactionList must already have created the recycler view and the dropdown layout. At the
 * end it shows or hides the empty-state layout, based on whether any non-null transaction came
 * back and whether the card is virtual.
 */
package com.solrotro.pfm.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardTransactionsModelMobileOutput;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.NoDataViews;
import app.core.SectionedAdapter;

import o.DebitCardTransactionsDelegate;
import o.EmptySectionRow;

/**
 * loadTransactions creates one of these per request, so each instance carries the term and card
 * that request was made for.
 */
final class DebitCardActivitiesActivity$1 implements ServiceLauncher.SuccessCallback {
    final DebitCardActivitiesActivity activity;
    final CardListMobileOutput card;
    /**
     * Term value the request was sent with; onSuccess only tests it against null and the empty
     * string.
     */
    final String term;

    DebitCardActivitiesActivity$1(DebitCardActivitiesActivity activity, String str, CardListMobileOutput cardListMobileOutput) {
        this.activity = activity;
        this.term = str;
        this.card = cardListMobileOutput;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {
        // The cast is unchecked, so any other response type throws ClassCastException here. The
        // response is stored on the activity because the delegate built below reads it from there.
        this.activity.modelOutput = (DebitCardTransactionsModelMobileOutput) baseOutputBean;
        // Sections for this response in display order: transactions or the empty placeholder
        // first, then rewards.
        ArrayList arrayList = new ArrayList();
        String str = this.term;
        boolean z = false;
        if (str == null && "".equals(str)) {
            z = false;
        } else {
            // z becomes true once any entry is non-null, so a list that holds only nulls still
            // counts as no data for the empty-state decision at the end.
            if (this.activity.modelOutput.activityList != null) {
                for (int i = 0; i < this.activity.modelOutput.activityList.size(); i++) {
                    if (this.activity.modelOutput.activityList.get(i) != null) {
                        z = true;
                    }
                }
            }
            // With no transactions, only a virtual card gets a placeholder section. A physical
            // card gets no section here and depends on the empty-state layout instead.
            if (this.activity.modelOutput.activityList == null || this.activity.modelOutput.activityList.size() <= 0) {
                DebitCardActivitiesActivity debitCardActivitiesActivity = this.activity;
                if (debitCardActivitiesActivity.selectedCard.virtualDebitCard) {
                    DebitCardActivitiesActivity.addEmptySection(arrayList);
                }
            } else {
                arrayList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.activity.modelOutput.activityList, this.activity.getResources().getString(R.string.credit_card_transactions_secton_title), "", true));
            }
            DebitCardActivitiesActivity debitCardActivitiesActivity2 = this.activity;
            // Virtual cards always get the reward section appended after the transaction section,
            // so it sits below it.
            if (debitCardActivitiesActivity2.selectedCard.virtualDebitCard) {
                DebitCardActivitiesActivity.addRewardItems(debitCardActivitiesActivity2, arrayList);
            }
            // Copies every section's items into one list in section order. The adapter indexes
            // rows from this list, so the header positions computed below must follow the same
            // order.
            this.activity.transactions.clear();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                this.activity.transactions.addAll(((BaseRecyclerViewAdapter.ListContainerModel) it.next()).list);
            }
            this.activity.sectionItems.clear();
            DebitCardActivitiesActivity debitCardActivitiesActivity3 = this.activity;
            // the dropdown header occupies the first row
            int i2 = debitCardActivitiesActivity3.dropDownLayout != null ? 1 : 0;
            // Each non-empty section gets a header at the running row position. Example: with the
            // dropdown row present, 4 transactions and 2 rewards give headers at 1 and 5. Empty
            // sections are skipped and take no position.
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                BaseRecyclerViewAdapter.ListContainerModel listContainerModel = (BaseRecyclerViewAdapter.ListContainerModel) it2.next();
                if (listContainerModel.list != null && listContainerModel.list.size() > 0) {
                    DebitCardActivitiesActivity debitCardActivitiesActivity4 = this.activity;
                    // The header flag is true for physical cards. For a virtual card it is true
                    // only on the placeholder section, whose first item is an EmptySectionRow.
                    boolean z2 = !debitCardActivitiesActivity4.selectedCard.virtualDebitCard;
                    if ((listContainerModel.list.get(0) instanceof EmptySectionRow) && this.activity.selectedCard.virtualDebitCard) {
                        z2 = true;
                    }
                    debitCardActivitiesActivity4.sectionItems.add(new SectionedAdapter.SectionHeader(i2, listContainerModel.sectionHeader, z2));
                    i2 += listContainerModel.list.size();
                }
            }
            DebitCardActivitiesActivity debitCardActivitiesActivity5 = this.activity;
            // A new adapter pair is built on every response instead of updating the old one, so
            // the previous adapter and its sections are replaced as a whole.
            BaseRecyclerViewAdapter baseRecyclerViewAdapter = new BaseRecyclerViewAdapter(debitCardActivitiesActivity5.recyclerView.getContext(), new DebitCardTransactionsDelegate(debitCardActivitiesActivity5.modelOutput, debitCardActivitiesActivity5.dropDownLayout, null, this.card), (ArrayList) debitCardActivitiesActivity5.transactions);
            SectionedAdapter.SectionHeader[] sectionArr = new SectionedAdapter.SectionHeader[debitCardActivitiesActivity5.sectionItems.size()];
            SectionedAdapter sectionAdapter = new SectionedAdapter(debitCardActivitiesActivity5.recyclerView.getContext(), R.layout.section_view, R.id.listTextView, baseRecyclerViewAdapter);
            sectionAdapter.setSections(debitCardActivitiesActivity5.sectionItems.toArray(sectionArr));
            debitCardActivitiesActivity5.recyclerView.setAdapter(sectionAdapter);
            debitCardActivitiesActivity5.recyclerView.getAdapter().notifyDataSetChanged();
            debitCardActivitiesActivity5.recyclerView.setVisibility(View.VISIBLE);
        }
        // The empty-state view appears only when no non-null transaction arrived and the card is
        // physical; in every other case the layout is hidden. Old children are removed first so
        // that repeated term changes do not stack several no-data views.
        if (!z) {
            DebitCardActivitiesActivity debitCardActivitiesActivity6 = this.activity;
            if (!debitCardActivitiesActivity6.selectedCard.virtualDebitCard) {
                LinearLayout linearLayout = (LinearLayout) debitCardActivitiesActivity6.rootLayout.findViewById(R.id.credit_card_current_billing_cycle_empty_layout);
                linearLayout.setVisibility(View.VISIBLE);
                if (linearLayout.getChildCount() > 0) {
                    linearLayout.removeAllViews();
                }
                linearLayout.addView(NoDataViews.createNoData(this.activity.recyclerView.getContext(), R.drawable.icon_product_activities_no_data, R.string.err_no_debit_card_cycle_tag, false));
                // Returning here skips the hide call below, so the no-data view stays visible.
                return;
            }
        }
        ((LinearLayout) this.activity.rootLayout.findViewById(R.id.credit_card_current_billing_cycle_empty_layout)).setVisibility(View.GONE);
    }
}
