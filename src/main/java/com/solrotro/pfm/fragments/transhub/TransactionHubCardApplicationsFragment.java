/*
 * Shows a two-item card application hub and opens the matching application page for the chosen
 * item. Each item opens its own route with a CardApplicationPageInitilializationParameters built
 * from a card-type string: the credit card title maps to "OtherCards" and the debit card title
 * maps to "DebitCard".
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.cepsubesi.R;
import com.solrotro.pageinitializationparameters.CardApplicationPageInitilializationParameters;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.Navigator;

public class TransactionHubCardApplicationsFragment
  extends TransactionHubBaseFragment
{
  /**
   * Fixed at construction to the same strings that onItemSelected passes as literals. A change to
   * one side must be mirrored on the other.
   */
  public final String debitCardType;
  public final String otherCardsType;
  
  public TransactionHubCardApplicationsFragment()
  {
    debitCardType = "DebitCard";
    otherCardsType = "OtherCards";
  }
  
  public static TransactionHubCardApplicationsFragment newInstance(TransactionHubViewInitializationParameters paramTransactionHubViewInitializationParameters)
  {
    TransactionHubCardApplicationsFragment localTransactionHubCardApplicationsFragment = new TransactionHubCardApplicationsFragment();
    Bundle localBundle = new Bundle();
    localBundle.putParcelable("HubViewInitializationParameters", paramTransactionHubViewInitializationParameters);
    localTransactionHubCardApplicationsFragment.setArguments(localBundle);
    
    return localTransactionHubCardApplicationsFragment;
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Assigned after super.onCreate, so this value replaces whatever the base class may have set.
    skipInitialLoad = false;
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
    // Both items pass 0 as the icon resource. Their order here is the order getItems returns them
    // in.
    localArrayList.add(
    
      new TransactionHubBaseFragment.TransactionHubItem(R.string.igaranti_credit_card_application_title, 0, 93));
    localArrayList.add(
    
      new TransactionHubBaseFragment.TransactionHubItem(R.string.igaranti_debit_card_application_title, 0, 94));
    
    return localArrayList;
  }
  
  @Override
  public final void onItemSelected(TransactionHubBaseFragment.TransactionHubItem paramTransactionHubItem)
  {
    // Matching is by titleResId only. An item with neither title falls through both branches and
    // does nothing.
    if (R.string.igaranti_credit_card_application_title == paramTransactionHubItem.titleResId)
    {
      CardApplicationPageInitilializationParameters localCardApplicationPageInitilializationParameters2 = new CardApplicationPageInitilializationParameters("OtherCards");
      BaseActivity localActivity2 = (BaseActivity) getActivity();
      Navigator localNavigator2 = new Navigator(new WeakReference<>(localActivity2));
      // open is called with false as its third argument, the same as the debit branch below.
      localNavigator2.open("cs//apps/bonusmain", localCardApplicationPageInitilializationParameters2, false);
      return;
    }
    if (R.string.igaranti_debit_card_application_title == paramTransactionHubItem.titleResId)
    {
      CardApplicationPageInitilializationParameters localCardApplicationPageInitilializationParameters1 = new CardApplicationPageInitilializationParameters("DebitCard");
      BaseActivity localActivity1 = (BaseActivity) getActivity();
      Navigator localNavigator1 = new Navigator(new WeakReference<>(localActivity1));
      localNavigator1.open("cs//apps/debitmain", localCardApplicationPageInitilializationParameters1, false);
    }
  }
  
  @Override
  public final String getFragmentName()
  {
    // Fixed literal name, independent of the class name.
    return "TransactionHubCardApplicationsFragment";
  }
}
