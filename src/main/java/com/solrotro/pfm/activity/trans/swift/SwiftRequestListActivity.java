/*
 * Lists SWIFT requests in a recycler list and opens a record-tracking detail for the item the user
 * picks. applySavedData keeps the SwiftRequestListMobileOutput, wraps its items, hasMore flag and
 * offset in a ListContainerModel, and passes that to the base class together with a
 * getByIdDescendingReceivedDate instance. The stored output also drives the empty state in
 * getContentConfig. On a click, the selected item is taken from SessionStore and sent to the
 * detail service.
 */
package com.solrotro.pfm.activity.trans.swift;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.SessionStore;
import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CustomDetailCommonParameter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.corporate.common.RecordTrackingDetailMobileInput;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestListItemMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestListMobileOutput;

import java.lang.ref.WeakReference;

import app.core.CardSelectionKeys;
import o.getByIdDescendingReceivedDate;

public class SwiftRequestListActivity
  extends RecyclerViewListActivity
{
  /**
   * Set in applySavedData. getContentConfig dereferences it, so that call must come after
   * applySavedData.
   */
  private SwiftRequestListMobileOutput listOutput;
  
  protected final boolean hasTabLayout()
  {
    return false;
  }
  
  public final void onItemClick(View view, int value1, int value2, int value3)
  {
    super.onItemClick(view, value1, value2, value3);
    // The item is read from SessionStore after super.onItemClick runs. If nothing is stored under
    // SELECTED_ITEM, the click does nothing further.
    SwiftRequestListItemMobileOutput item = (SwiftRequestListItemMobileOutput)SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
    if (item != null)
    {
      RecordTrackingDetailMobileInput input = new RecordTrackingDetailMobileInput();
      input.swiftTransferRecordItemValue = item.trackingRecordItemValue;
      // Record type "S" goes with the tracking record value in swiftTransferRecordItemValue.
      input.recordType = "S";
      CustomDetailCommonParameter parameter = new CustomDetailCommonParameter();
      parameter.hasFooterButton = false;
      parameter.footerTitle = getResources().getString(R.string.swift_detail);
      new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//mntr/corporateRecordsMoneyTransferDetail", (BaseInputBean)input, (BaseOutputBean)parameter);
    }
  }
  
  public final EmptyStateModel getContentConfig()
  {
    return new EmptyStateModel(listOutput.hasNoAvailableData, R.string.no_data_text, R.drawable.no_data_accounts);
  }
  
  public final void applySavedData(BaseOutputBean output, BaseOutputBean secondOutput)
  {
    listOutput = ((SwiftRequestListMobileOutput)output);
    // The offset is passed as text; for example, currentOffset 20 becomes "20".
    BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(listOutput.hasMore, Integer.toString(listOutput.currentOffset), listOutput.itemList, null);
    super.applySavedData((BaseOutputBean)new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new getByIdDescendingReceivedDate(), model), (BaseOutputBean)null);
  }
}
