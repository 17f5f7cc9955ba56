/*
 * Shows a three-item card debt hub for paying a card debt, listing recorded cards, and adding a
 * card record. The payment item launches a service with arguments built for its route, and a
 * NavigationCallback then opens that same route with page parameters. The list item opens a page
 * directly, and the add item submits an input bean with recordTypeRequest set. onResume sets the
 * activity title from pageResult.customPageTitle each time the fragment resumes.
 */
package com.solrotro.pfm.fragments.transhub;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CardDebtPaymentPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.payments.recordedcards.RecordedCardAddNewRecordEntryMobileInput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.ArgumentsFactory;
import o.Navigator;
import o.NavigationCallback;
import o.ServiceArguments;

public class TransactionHubCardDebtPaymentsFragment
  extends TransactionHubBaseFragment
{
  public static TransactionHubCardDebtPaymentsFragment newInstance(TransactionHubViewInitializationParameters paramTransactionHubViewInitializationParameters)
  {
    TransactionHubCardDebtPaymentsFragment localTransactionHubCardDebtPaymentsFragment = new TransactionHubCardDebtPaymentsFragment();
    Bundle localBundle = new Bundle();
    localBundle.putParcelable("HubViewInitializationParameters", paramTransactionHubViewInitializationParameters);
    localTransactionHubCardDebtPaymentsFragment.setArguments(localBundle);
    
    return localTransactionHubCardDebtPaymentsFragment;
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Unlike the other hub fragments here, skipInitialLoad is not assigned, so the base class's
    // value applies.
    super.onCreate(paramBundle);
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
  }
  
  @Override
  public final ArrayList<TransactionHubBaseFragment.TransactionHubItem> getItems()
  {
    ArrayList<TransactionHubBaseFragment.TransactionHubItem> localArrayList = new ArrayList<>();
    localArrayList.add(
    
      new TransactionHubBaseFragment.TransactionHubItem(R.string.ic_operation_pay_card_debt_text, 0, 13));
    localArrayList.add(
    
      new TransactionHubBaseFragment.TransactionHubItem(R.string.activity_title_recorded_card_transaction, 0, 130));
    localArrayList.add(
    
      new TransactionHubBaseFragment.TransactionHubItem(R.string.activity_title_recordedcardadd, 0, 131));
    
    return localArrayList;
  }
  
  @Override
  public final void onItemSelected(TransactionHubBaseFragment.TransactionHubItem paramTransactionHubItem)
  {
    if (R.string.ic_operation_pay_card_debt_text == paramTransactionHubItem.titleResId)
    {
      // The parameters are built with a null first argument and an empty string. They reach the
      // page only through the NavigationCallback below.
      CardDebtPaymentPageInitializationParameters localCardDebtPaymentPageInitializationParameters = new CardDebtPaymentPageInitializationParameters(null, "");
      BaseActivity localActivity4 = (BaseActivity) getActivity();
      Navigator localNavigator4 = new Navigator(new WeakReference<>(localActivity4));
      // The same route string builds the service arguments and is given to the callback. Both
      // copies must change together.
      ServiceArguments localServiceArguments = ArgumentsFactory.create("cs//pymnt/cards/debt/entry");
      // The launcher is created from the navigator's activityReference. The TransactionEntry error
      // behaviour is chosen here instead of the default behaviour used by the loan calculator
      // services.
      new ServiceLauncher(localNavigator4.activityReference)
          .launch(null, localServiceArguments,
          new NavigationCallback(localNavigator4, "cs//pymnt/cards/debt/entry", localCardDebtPaymentPageInitializationParameters), null,
          ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionEntry);
      return;
    }
    if (R.string.activity_title_recorded_card_transaction == paramTransactionHubItem.titleResId)
    {
      BaseActivity localActivity3 = (BaseActivity) getActivity();
      Navigator localNavigator3 = new Navigator(new WeakReference<>(localActivity3));
      // No parameters are passed. The third argument is true here, while the other open calls in
      // these fragments pass false.
      localNavigator3.open("cs//pymnt/recordedothercard/list", null, true);
      return;
    }
    if (R.string.activity_title_recordedcardadd == paramTransactionHubItem.titleResId)
    {
      RecordedCardAddNewRecordEntryMobileInput localRecordedCardAddNewRecordEntryMobileInput = new RecordedCardAddNewRecordEntryMobileInput();
      // Set before submit, so the entry route receives the flag already in the input.
      localRecordedCardAddNewRecordEntryMobileInput.recordTypeRequest = true;
      BaseActivity localActivity2 = (BaseActivity) getActivity();
      Navigator localNavigator2 = new Navigator(new WeakReference<>(localActivity2));
      // Uses submit with a null output bean, where the calculator fragment uses call for its entry
      // routes.
      localNavigator2.submit("cs//pymnt/recordedcardadd/entry", (BaseInputBean) localRecordedCardAddNewRecordEntryMobileInput, (BaseOutputBean) null);
    }
  }
  
  @Override
  public void onResume()
  {
    // super.onResume runs first. Then getActivity() must be non-null and pageResult must already
    // be set, or this throws NullPointerException.
    super.onResume();
    Activity localActivity = getActivity();
    String str = pageResult.customPageTitle;
    localActivity.setTitle(str);
  }
  
  @Override
  public final String getFragmentName()
  {
    return "TransactionHubCardDebtPaymentsFragment";
  }
}
