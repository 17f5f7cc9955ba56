/*
 * Shows the card emergency hub, whose items depend on flags in pageResult.transCardOutput, and
 * opens a dialog for the chosen item. The dispute item opens the dispute dialog and the
 * lost/stolen item opens the declaration dialog; both receive the card output and a weak reference
 * to the activity. Page entry and exit are reported to PageTracker in onStart and onStop.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.CardDialogs;
import o.PageTracker;

public class TransactionHubCardEmergencyEventsFragment
  extends TransactionHubBaseFragment
{
  /**
   * Read from the arguments bundle in onCreate. It stays null when the fragment was created
   * without arguments.
   */
  private TransactionHubViewInitializationParameters parameters;
  
  public static TransactionHubCardEmergencyEventsFragment newInstance(TransactionHubViewInitializationParameters paramTransactionHubViewInitializationParameters)
  {
    TransactionHubCardEmergencyEventsFragment localTransactionHubCardEmergencyEventsFragment = new TransactionHubCardEmergencyEventsFragment();
    Bundle localBundle = new Bundle();
    localBundle.putParcelable("HubViewInitializationParameters", paramTransactionHubViewInitializationParameters);
    localTransactionHubCardEmergencyEventsFragment.setArguments(localBundle);
    
    return localTransactionHubCardEmergencyEventsFragment;
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    skipInitialLoad = false;
    // Guards fragments built without newInstance. In that case parameters stays null instead of
    // the bundle read throwing.
    if (getArguments() != null)
    {
      Bundle localBundle = getArguments();
      parameters = ((TransactionHubViewInitializationParameters)localBundle.getParcelable("HubViewInitializationParameters"));
    }
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    PageTracker localPageTracker1 = PageTracker.instance;
    PageTracker localPageTracker2 = PageTracker.getInstance();
    // The same resource string must be used in onStop so that the entry and exit events pair up.
    String str1 = getString(R.string.page_name_emergency_events);
    // Entry is tracked in onStart and exit in onStop, both under the same page name string.
    localPageTracker2.trackEntry(this, str1);
  }
  
  @Override
  public void onStop()
  {
    super.onStop();
    PageTracker localPageTracker1 = PageTracker.instance;
    PageTracker localPageTracker2 = PageTracker.getInstance();
    String str1 = getString(R.string.page_name_emergency_events);
    localPageTracker2.trackExit(this, str1);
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
    // transCardOutput is read without a null check, so it must be non-null whenever getItems runs.
    TransCardMobileOutput localTransCardMobileOutput = pageResult.transCardOutput;
    
    boolean bool1 = localTransCardMobileOutput.showCardDisputeMenuButton;
    // Each item is added independently. For example, with only
    // showCardLostStolenDeclarationMenuButton true the list holds one item (203), and with both
    // flags false the list is empty.
    if (bool1)
    {
      localArrayList.add(
      
        new TransactionHubBaseFragment.TransactionHubItem(R.string.card_transaction_dispute_title, 0, 196));
    }
    boolean bool2 = localTransCardMobileOutput.showCardLostStolenDeclarationMenuButton;
    if (bool2)
    {
      localArrayList.add(
      
        new TransactionHubBaseFragment.TransactionHubItem(R.string.card_lost_stolen_declaration_title, 0, 203));
    }
    return localArrayList;
  }
  
  @Override
  public final void onItemSelected(TransactionHubBaseFragment.TransactionHubItem paramTransactionHubItem)
  {
    if (R.string.card_transaction_dispute_title == paramTransactionHubItem.titleResId)
    {
      // The card output is read again at tap time rather than captured in getItems, so the dialog
      // sees pageResult's current value.
      TransCardMobileOutput localTransCardMobileOutput2 = pageResult.transCardOutput;
      BaseActivity localActivity2 = (BaseActivity) getActivity();
      // The dispute dialog takes an extra boolean, passed as false here, which the declaration
      // dialog does not take.
      CardDialogs.showDisputeDialog(localTransCardMobileOutput2, false, new WeakReference<BaseActivity>(localActivity2));
      return;
    }
    if (R.string.card_lost_stolen_declaration_title == paramTransactionHubItem.titleResId)
    {
      TransCardMobileOutput localTransCardMobileOutput1 = pageResult.transCardOutput;
      BaseActivity localActivity1 = (BaseActivity) getActivity();
      CardDialogs.showDeclarationDialog(localTransCardMobileOutput1, new WeakReference<>(localActivity1));
    }
  }
  
  @Override
  public final String getFragmentName()
  {
    // Fixed literal name, independent of the class name.
    return "TransactionHubCardEmergencyEventsFragment";
  }
}
