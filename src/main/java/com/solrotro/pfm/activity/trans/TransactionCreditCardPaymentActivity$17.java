/*
 * Click handler that opens the sectioned card selection page. It reads the card selector's data
 * source, turns each non-null card container into a list section holding its cards, paging state
 * and a section title, and passes the sections to the navigator together with a new selection
 * callback and the selector's current selection key.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.pfm.output.payments.card.CardDebtPaymentEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import core.AccountDetailNavigator;
import core.NavigationTarget;

 /**
  * Every read goes through the card selector's data source cast to the card debt payment entry
  * output; a data source of another type fails at the first cast.
  */
 final class TransactionCreditCardPaymentActivity$17 implements View.OnClickListener {
   final TransactionCreditCardPaymentActivity this$0;

   TransactionCreditCardPaymentActivity$17(TransactionCreditCardPaymentActivity activity) {
     this.this$0 = activity;
   }
   
   @Override
   public final void onClick(View v) {
     ArrayList<BaseRecyclerViewAdapter.ListContainerModel> containerList = new ArrayList<>();
     // Sections are added in fixed order: user cards, virtual cards, then the two recorded-card
     // containers; a null container adds no section, so the list holds between zero and four
     // sections.
     if (null != ((CardDebtPaymentEntryMobileOutput)this.this$0.cardSelector.getDataSource()).userCards) {
       // Only the two user card containers supply a session key; both recorded-card sections pass
       // null in that position.
       String sessionKey = ((CardDebtPaymentEntryMobileOutput)this.this$0.cardSelector.getDataSource()).userCards.sessionKey;
       String currentOffset = ((CardDebtPaymentEntryMobileOutput)this.this$0.cardSelector.getDataSource()).userCards.currentOffset;
       // Each section gets the container's hasMore flag and currentOffset alongside its card list.
       boolean hasMore = ((CardDebtPaymentEntryMobileOutput)this.this$0.cardSelector.getDataSource()).userCards.hasMore | false;
       containerList.add(new BaseRecyclerViewAdapter.ListContainerModel(hasMore, currentOffset, ((CardDebtPaymentEntryMobileOutput)this.this$0.cardSelector.getDataSource()).userCards.transCards, this.this$0.getResources().getString(2131102952), sessionKey));
     } 
     if (null != ((CardDebtPaymentEntryMobileOutput)this.this$0.cardSelector.getDataSource()).userVirtualCards) {
       String sessionKey = ((CardDebtPaymentEntryMobileOutput)this.this$0.cardSelector.getDataSource()).userVirtualCards.sessionKey;
       String currentOffset = ((CardDebtPaymentEntryMobileOutput)this.this$0.cardSelector.getDataSource()).userVirtualCards.currentOffset;
       boolean hasMore = ((CardDebtPaymentEntryMobileOutput)this.this$0.cardSelector.getDataSource()).userVirtualCards.hasMore | false;
       containerList.add(new BaseRecyclerViewAdapter.ListContainerModel(hasMore, currentOffset, ((CardDebtPaymentEntryMobileOutput)this.this$0.cardSelector.getDataSource()).userVirtualCards.transCards, this.this$0.getResources().getString(2131102966), sessionKey));
     } 
     if (null != ((CardDebtPaymentEntryMobileOutput)this.this$0.cardSelector.getDataSource()).recordedOtherGarantiCardContainer) {
       // The recorded-card containers keep their cards in their own list fields rather than
       // transCards.
       String currentOffset = ((CardDebtPaymentEntryMobileOutput)this.this$0.cardSelector.getDataSource()).recordedOtherGarantiCardContainer.currentOffset;
       boolean hasMore = ((CardDebtPaymentEntryMobileOutput)this.this$0.cardSelector.getDataSource()).recordedOtherGarantiCardContainer.hasMore | false;
       containerList.add(new BaseRecyclerViewAdapter.ListContainerModel(hasMore, currentOffset, ((CardDebtPaymentEntryMobileOutput)this.this$0.cardSelector.getDataSource()).recordedOtherGarantiCardContainer.recordedOtherGarantiCards, this.this$0.getResources().getString(2131104734), null));
     } 
     if (null != ((CardDebtPaymentEntryMobileOutput)this.this$0.cardSelector.getDataSource()).recordedOtherBankCardContainer) {
       String currentOffset = ((CardDebtPaymentEntryMobileOutput)this.this$0.cardSelector.getDataSource()).recordedOtherBankCardContainer.currentOffset;
       boolean hasMore = ((CardDebtPaymentEntryMobileOutput)this.this$0.cardSelector.getDataSource()).recordedOtherBankCardContainer.hasMore | false;
       containerList.add(new BaseRecyclerViewAdapter.ListContainerModel(hasMore, currentOffset, ((CardDebtPaymentEntryMobileOutput)this.this$0.cardSelector.getDataSource()).recordedOtherBankCardContainer.recordedOtherBankCards, this.this$0.getResources().getString(2131104735), null));
     } 
     // A fresh selection callback is created on each click, so each opened page reports to its own
     // instance.
     TransactionCreditCardPaymentActivity.CardSelectionCallback callback = this.this$0.new CardSelectionCallback((byte)0);
     // The selector's current selection key travels with the sections to the selection page.
     BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(callback, containerList, this.this$0.cardSelector.selectionKey);
     BaseRecyclerViewAdapter.SectionedListActivityArgs result = new BaseRecyclerViewAdapter.SectionedListActivityArgs(customArgs);
     // The navigator holds the activity only through a weak reference.
     AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(this.this$0));
     // The request code is looked up from the same route string as the page itself, so page and
     // request code always match.
     accountDetailNavigator.navigateToPage("cs//cardoperations/cardDebtCSelection", result, null, NavigationTarget.findRequestCode("cs//cardoperations/cardDebtCSelection"));
   }
 }
