/*
 * Click listener that opens the debt firm selection page, passing along the list arguments
 * captured at construction.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import core.NavigationTarget;

 final class TransactionCreditCardPaymentActivity$3 implements View.OnClickListener {
   final TransactionCreditCardPaymentActivity val$activity;
   final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs val$args;

   TransactionCreditCardPaymentActivity$3(TransactionCreditCardPaymentActivity activity, BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args) {
     this.val$activity = activity;
     this.val$args = args;
   }
   
   @Override
   public final void onClick(View v) {
     // A new navigator is built on each click around a weak reference to the activity, and the
     // request code is looked up from the same route string as the page.
     AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(val$activity));
     accountDetailNavigator.navigateToPage("cs//common/debtfirmselection", val$args, null, NavigationTarget.findRequestCode("cs//common/debtfirmselection"));
   }
 }
