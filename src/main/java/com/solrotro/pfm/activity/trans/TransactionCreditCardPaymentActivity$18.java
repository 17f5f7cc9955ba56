/*
 * Handles the postpone-statement entry response for a card and routes to one of two pages. If the
 * response reports past operations, the card output is attached to the past-operations container
 * and that page opens; otherwise a new entry container is built from a rule flag and the card,
 * given the response, and the entry page opens. Both routes go through the navigator captured at
 * construction, with false as the third argument.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementEntryInitializationContainer;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponestatement.PostponeStatementPastOperationsMobileContainerOutput;

import core.AccountDetailNavigator;
import core.CardRuleUtils;

 final class TransactionCreditCardPaymentActivity$18 implements ServiceLauncher.SuccessCallback {
   final TransactionCreditCardPaymentActivity val$activity;
   final TransCardMobileOutput val$output;
   final AccountDetailNavigator val$navigator;

   TransactionCreditCardPaymentActivity$18(TransactionCreditCardPaymentActivity activity, TransCardMobileOutput output, AccountDetailNavigator navigator) {
     this.val$activity = activity;
     this.val$output = output;
     this.val$navigator = navigator;
   }
   
   @Override
   public final void onSuccess(BaseOutputBean o) {
     PostponeStatementEntryMobileOutput entryOutput = (PostponeStatementEntryMobileOutput)o;
     if (entryOutput.hasAnyPastOperation) {
       // The card output is set on the container before navigation so the past-operations page
       // receives the card together with the operations.
       entryOutput.postponeStatementPastOperations.cardOutput = val$output;
       PostponeStatementPastOperationsMobileContainerOutput postponeStatementPastOperations = entryOutput.postponeStatementPastOperations;
       val$navigator.launchServiceOrNavigate("cs//crds/postponeStatement/pastoperations", postponeStatementPastOperations, false);
     } else {
       PostponeStatementEntryInitializationContainer container = new PostponeStatementEntryInitializationContainer(CardRuleUtils.flagE, val$output);
       // The response is attached to the new container so the entry page gets it along with the
       // card.
       container.entryOutput = entryOutput;
       val$navigator.launchServiceOrNavigate("cs//crds/postponeStatement/entry", container, false);
     } 
   }
 }
