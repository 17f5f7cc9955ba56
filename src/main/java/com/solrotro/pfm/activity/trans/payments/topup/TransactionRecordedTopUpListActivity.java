/*
 * Lists the user's saved top-up records and opens a record's detail or a new-record entry through
 * AccountDetailNavigator service paths. applySavedData turns the service response into list
 * arguments for the RecyclerViewListActivity base class. getContentConfig and
 * getNoDataClickListener tell the base class what to show when there is nothing to list. The
 * header add button and the empty-state button both go to the new-record entry path, tied together
 * by the tag NEW_RECORD_ADD_BUTTON_TAG.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.ActivityTracker;
import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.payments.topup.RecordedTopUpMobileOutput;
import com.solrotro.pfm.output.payments.topup.TopUpEntryMobileOutput;

import java.lang.ref.WeakReference;

import app.core.SessionManager;
import app.core.IntValued;
import com.solrotro.pfm.activity.trans.TopupActivity;

public class TransactionRecordedTopUpListActivity extends RecyclerViewListActivity {
    private TopUpEntryMobileOutput entryOutput;
    private LinearLayout rootLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity in ActivityTracker as active. onDestroy clears it before the
        // base teardown.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void applySavedData(BaseOutputBean boutput, BaseOutputBean baoutput) {
        this.entryOutput = (TopUpEntryMobileOutput) boutput;
        // List arguments are built only when the response has a container. Otherwise
        // listArgs keeps whatever it already held.
        if (!(this.entryOutput == null || this.entryOutput.recordedTopUpContainer == null)) {
            // hasMore and currentOffset come straight from the response container, so paging
            // follows what the service reports.
            BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(this.entryOutput.recordedTopUpContainer.hasMore, this.entryOutput.recordedTopUpContainer.currentOffset, this.entryOutput.recordedTopUpContainer.recordedTopUps, null);
            // itemSize is set from the number of records actually received.
            listContainerModel.itemSize = this.entryOutput.recordedTopUpContainer.recordedTopUps.size();
            this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TopupActivity.RecordAdapterDelegate(), listContainerModel);
        }
    }

    /**
     * True when there is no container, or when it holds no records.
     */
    private boolean hasNoRecords() {
        // entryOutput must already be set, since only the container is null-checked here.
        return this.entryOutput.recordedTopUpContainer == null || this.entryOutput.recordedTopUpContainer.recordedTopUps.size() <= 0;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        EmptyStateModel emptyState;
        // A missing payment device wins over an empty record list. A user with no device sees that
        // message even if records exist.
        if (this.entryOutput.hasNoAvailablePaymentDevice) {
            if (SessionManager.getInstance().currentUserInfo.corporate) {
                // Corporate users get a message with no action. Everyone else gets a message and
                // an open-new-account button.
                emptyState = new EmptyStateModel(this.entryOutput.hasNoAvailablePaymentDevice, R.string.top_up_no_available_msg, R.drawable.no_data_accounts, false);
            } else {
                emptyState = new EmptyStateModel(this.entryOutput.hasNoAvailablePaymentDevice, getString(R.string.account_opening_no_data_msg), R.drawable.no_data_accounts, true);
                emptyState.showAddAccount = true;
                emptyState.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
            }
        } else if (hasNoRecords()) {
            // Shows the no-records message with a create-new-record button. hasNoRecords() is true
            // on this branch, so the first argument is always true.
            emptyState = new EmptyStateModel(hasNoRecords(), getString(R.string.no_record_exists_msg_with_plus), R.drawable.no_data_accounts, false);
            emptyState.showAddAccount = true;
            emptyState.buttonType = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_RECORD;
        } else {
            // Null means there is no empty state, so the list is shown.
            emptyState = null;
        }
        return emptyState;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            // Corporate users get no click handler for the empty-state button.
            return null;
        }
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The empty-state button does the same thing as the header add button: it looks up
                // the menu item by the shared tag and runs it through onOptionsItemSelected.
                TransactionRecordedTopUpListActivity.this.onOptionsItemSelected(TransactionRecordedTopUpListActivity.this.findMenuItemByKey("NEW_RECORD_ADD_BUTTON_TAG"));
            }
        };
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_NONE;
    }

    @Override
    public final void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        BaseActivity.HeaderButton headerButton = new BaseActivity.HeaderButton();
        // This tag must match the key in headerButtons, the check in onHeaderButtonClicked and the
        // lookup in getNoDataClickListener.
        headerButton.tag = "NEW_RECORD_ADD_BUTTON_TAG";
        headerButton.iconResId = R.drawable.ic_header_add;
        this.headerButtons.put("NEW_RECORD_ADD_BUTTON_TAG", headerButton);
    }

    @Override
    public final void onHeaderButtonClicked(String tag) {
        super.onHeaderButtonClicked(tag);
        if ("NEW_RECORD_ADD_BUTTON_TAG".equals(tag)) {
            // Starts the new-record entry service. A WeakReference to the activity is passed, so
            // the navigator does not hold this activity strongly.
            new AccountDetailNavigator(new WeakReference(this)).launchServiceOrNavigate("cs//pymnt/topup/recordedtopup/entry/new/entry", null, true);
        }
    }

    @Override
    public final View createContentView() {
        this.rootLayout = new LinearLayout(this);
        getLayoutInflater().inflate(R.layout.recyclerview_list_activity, this.rootLayout);
        initViews(this.rootLayout);
        return this.rootLayout;
    }

    @Override
    public final void onItemClick(View view, int position, int itemViewType, int id) {
        // The click position indexes straight into recordedTopUps, so the adapter's positions must
        // line up with that list.
        new AccountDetailNavigator(new WeakReference(this)).launchTransactionEntry("cs//pymnt/topup/recordedtopup/entry/detail", (RecordedTopUpMobileOutput) this.entryOutput.recordedTopUpContainer.recordedTopUps.get(position));
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
