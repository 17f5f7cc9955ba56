/*
 * Shows the decreasing top-up instructions for one of two operators as a recycler list, and routes
 * the user to entry and detail screens. applySavedData receives the service output and keeps it in
 * the field for its type. For the second type it also sets isTurkcell. It then builds listArgs
 * with a TopUpAdapterType, which picks a row layout by item class, while TopUpViewHolder fills
 * each row. getContentConfig, onItemClick and onHeaderButtonClicked all branch on isTurkcell and
 * read the stored output, so they rely on applySavedData having run first. Adding a record starts
 * from a header button registered in onBundleReady and, for non-corporate users, from the
 * empty-state view.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.ActivityTracker;
import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.payments.topup.TurkcellDecreasingTopUpMobileInput;
import com.solrotro.pfm.input.payments.topup.VodafoneDecreasingTopUpMobileInput;
import com.solrotro.pfm.output.payments.topup.TurkcellDecreasingTopUpListMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafoneDecreasingTopUpListMobileOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.NumberFormatter;
import app.core.SessionManager;

public class TransactionDecreasingTopUpActivity extends RecyclerViewListActivity
{
    /**
     * Only the output matching the applied bean's type is set; the other stays null, and
     * isTurkcell decides which one is read.
     */
    private VodafoneDecreasingTopUpListMobileOutput vodafoneOutput;
    private TurkcellDecreasingTopUpListMobileOutput turkcellOutput;
    /**
     * Starts false and becomes true only when a TurkcellDecreasingTopUpListMobileOutput is
     * applied; nothing in this class sets it back to false.
     */
    private boolean isTurkcell;
    private final String addButtonTag = "NEW_ENTRY_ADD_BUTTON_TAG";
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Marks this screen active in the shared tracker; onDestroy clears the mark, so the two
        // calls bracket the activity's life.
        ActivityTracker.INSTANCE.setActive(this, true);
    }
    
    @Override
    public final EmptyStateModel getContentConfig()
    {
        // True when the list for the active operator is null or empty; it is the first argument to
        // EmptyStateModel.
        boolean result = false;
        // Only the current branch's output is read, so that output must already have been applied;
        // a null list counts the same as an empty one.
        if (isTurkcell) {
            if ((turkcellOutput.getTopUpList() == null) || turkcellOutput.getTopUpList().size() <= 0) {
                result = true;
            }
        }
        else {
            if ((vodafoneOutput.getTopUpList() == null) || vodafoneOutput.getTopUpList().size() <= 0) {
                result = true;
            }
        }
        // The message and image are fixed. The flags below ask for an add action of the
        // create-new-record type, whose click behaviour comes from getNoDataClickListener.
        final EmptyStateModel noDataInfo = new EmptyStateModel(result, this.getString(R.string.no_record_exists_msg_with_plus), R.drawable.no_data_accounts, false);
        noDataInfo.showAddAccount = true;
        noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_RECORD;
        return noDataInfo;
    }
    
    @Override
    public final View.OnClickListener getNoDataClickListener() {
        // Corporate users get a null listener, so the empty state offers them no click action even
        // though showAddAccount is set.
        if (!SessionManager.getInstance().currentUserInfo.corporate) {
            return new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    // Reuses the options-menu path: the menu item registered under the add tag is
                    // looked up and passed to onOptionsItemSelected, instead of the entry screen
                    // being opened here.
                    TransactionDecreasingTopUpActivity.this.onOptionsItemSelected(TransactionDecreasingTopUpActivity.this.findMenuItemByKey("NEW_ENTRY_ADD_BUTTON_TAG"));
                }
            };
        }
        return null;
    }
    
    @Override
    public final void onBundleReady(final Bundle bundle) {
        super.onBundleReady(bundle);
        // Registered after the base setup, under the same tag string that onHeaderButtonClicked
        // and the empty-state listener look for; changing one copy of the tag without the others
        // breaks that link.
        final BaseActivity.HeaderButton headerButton = new BaseActivity.HeaderButton();
        headerButton.tag = "NEW_ENTRY_ADD_BUTTON_TAG";
        headerButton.iconResId = R.drawable.ic_header_add;
        this.headerButtons.put("NEW_ENTRY_ADD_BUTTON_TAG", headerButton);
    }
    
    @Override
    public final void onHeaderButtonClicked(final String tag) {
        super.onHeaderButtonClicked(tag);
        // Other tags are left to the base call above. For the add tag, the entry service for the
        // current branch is started with no input bean.
        if ("NEW_ENTRY_ADD_BUTTON_TAG".equals(tag)) {
            if (this.isTurkcell) {
                new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//pymnt/topup/turkcell/decreasingtopuplist/entry", null, true);
            }
            else {
                new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//pymnt/topup/vodafone/decreasingtopuplist/entry", null, true);
            }
        }
    }
    
    @Override
    public final void applySavedData(final BaseOutputBean outputBean, final BaseOutputBean extraOutputBean) {
        // A null bean, or an output of any other type, leaves the fields and listArgs as they
        // were.
        if (outputBean != null) {
            if (outputBean instanceof VodafoneDecreasingTopUpListMobileOutput) {
                this.vodafoneOutput = (VodafoneDecreasingTopUpListMobileOutput)outputBean;
                final List<VodafoneDecreasingTopUpListMobileOutput.VodafoneDecreasingTopUp> vodafoneTopUpList = this.vodafoneOutput.getTopUpList();
                // The byte argument only selects the package-level constructor. The list goes to
                // the adapter unchanged, so its order is the order that positions in onItemClick
                // refer to.
                this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TopUpAdapterType((byte)0), new BaseRecyclerViewAdapter.ListContainerModel(false, "", vodafoneTopUpList, null));
            }
            else if (outputBean instanceof TurkcellDecreasingTopUpListMobileOutput) {
                this.turkcellOutput = (TurkcellDecreasingTopUpListMobileOutput)outputBean;
                // Set only here, so once a bean of this type arrives, every later branch reads
                // turkcellOutput.
                this.isTurkcell = true;
                final List<TurkcellDecreasingTopUpListMobileOutput.TurkcellDecreasingTopUp> turkcellTopUpList = this.turkcellOutput.getTopUpList();
                this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TopUpAdapterType((byte)0), new BaseRecyclerViewAdapter.ListContainerModel(false, "", turkcellTopUpList, null));
            }
        }
    }
    
    @Override
    public final void onItemClick(final View view, final int position, final int section, final int index) {
        // position is used directly as an index into the stored list, which lines up because
        // listArgs wraps that same list with no header; tapping the third row, for example, reads
        // element 2 and sends its item value as the contract to the detail service.
        super.onItemClick(view, position, section, index);
        if (this.isTurkcell) {
            final TurkcellDecreasingTopUpMobileInput turkcellDecreasingTopUpMobileInput = new TurkcellDecreasingTopUpMobileInput();
            turkcellDecreasingTopUpMobileInput.setContract(((TurkcellDecreasingTopUpListMobileOutput.TurkcellDecreasingTopUp)this.turkcellOutput.getTopUpList().get(position)).getItemValue());
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//pymnt/topup/turkcell/decreasingtopuplist/detail", turkcellDecreasingTopUpMobileInput, null);
        }
        else {
            final VodafoneDecreasingTopUpMobileInput vodafoneDecreasingTopUpMobileInput = new VodafoneDecreasingTopUpMobileInput();
            vodafoneDecreasingTopUpMobileInput.setContract(((VodafoneDecreasingTopUpListMobileOutput.VodafoneDecreasingTopUp)this.vodafoneOutput.getTopUpList().get(position)).getItemValue());
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//pymnt/topup/vodafone/decreasingtopuplist/detail", vodafoneDecreasingTopUpMobileInput, null);
        }
    }
    
    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, so the tracker stops treating this instance as active
        // before the base teardown runs.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
    
    /**
     * Maps each row to a view type by item class: 1 for VodafoneDecreasingTopUp, 2 for
     * TurkcellDecreasingTopUp, and otherwise whatever the base delegate returns. Both types share
     * one holder class; only the layout differs.
     */
    final class TopUpAdapterType extends BaseRecyclerViewAdapter.AdapterDelegate
    {
        private TopUpAdapterType() {}

        /**
         * The byte value is ignored; this constructor just forwards to the private one.
         */
        TopUpAdapterType(byte b) {
            this();
        }

        @Override
        public final int getViewTypeFor(int position, Object item) {
            if (item instanceof VodafoneDecreasingTopUpListMobileOutput.VodafoneDecreasingTopUp) {
                return 1;
            }
            if (item instanceof TurkcellDecreasingTopUpListMobileOutput.TurkcellDecreasingTopUp) {
                return 2;
            }
            return super.getViewTypeFor(position, item);
        }
        
        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(final View view, final BaseRecyclerViewAdapter.AdapterDelegate rowFactory, final int viewType, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener callback) {
            return new TopUpViewHolder(view, rowFactory, callback);
        }
        
        @Override
        public final int getItemLayoutId(int viewType) {
            // Any view type other than 1, including 2 and any value the base delegate returns,
            // gets the second layout.
            if (viewType == 1) {
                return R.layout.row_type_activity_transaction_vodafone_decreasing_top_up;
            }
            return R.layout.row_type_activity_transaction_turkcell_decreasing_top_up;
        }
    }
    
    /**
     * Holds the seven text views of one row. Both row layouts must define every line1 to line4 id
     * looked up here, since bindData sets text on all of them.
     */
    final class TopUpViewHolder extends BaseRecyclerViewAdapter.ViewHolder
    {
        public TextView contractView;
        public TextView contractDateView;
        public TextView firstLabelView;
        public TextView firstValueView;
        public TextView secondLabelView;
        public TextView secondValueView;
        public TextView contractDateLabelView;
        
        public TopUpViewHolder(final View view, final BaseRecyclerViewAdapter.AdapterDelegate rowFactory, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener callback) {
            super(view, rowFactory, callback);
            this.contractView = (TextView)AppConnectInternal.findViewById(view, R.id.line1TextView1);
            this.contractDateLabelView = (TextView)AppConnectInternal.findViewById(view, R.id.line2TextView1);
            this.contractDateView = (TextView)AppConnectInternal.findViewById(view, R.id.line2TextView2);
            this.firstLabelView = (TextView)AppConnectInternal.findViewById(view, R.id.line3TextView1);
            this.firstValueView = (TextView)AppConnectInternal.findViewById(view, R.id.line3TextView2);
            this.secondLabelView = (TextView)AppConnectInternal.findViewById(view, R.id.line4TextView1);
            this.secondValueView = (TextView)AppConnectInternal.findViewById(view, R.id.line4TextView2);
        }
        
        @Override
        public final void bindData(final Context context, final Object item, final int position, final boolean checked, final BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            // The two item types share the contract, date and second amount rows. They differ in
            // the first pair, which shows the minimum threshold amount for one type and the packet
            // explanation text for the other. Items of any other class leave the row unchanged.
            if (item instanceof VodafoneDecreasingTopUpListMobileOutput.VodafoneDecreasingTopUp) {
                final TextView contractView = this.contractView;
                final VodafoneDecreasingTopUpListMobileOutput.VodafoneDecreasingTopUp vodafoneDecreasingTopUp = (VodafoneDecreasingTopUpListMobileOutput.VodafoneDecreasingTopUp)item;
                contractView.setText(vodafoneDecreasingTopUp.getContract());
                this.contractDateLabelView.setText(context.getResources().getString(R.string.contract_date_label));
                this.contractDateView.setText(vodafoneDecreasingTopUp.getContractDate());
                this.firstLabelView.setText(context.getResources().getString(R.string.min_limit_label));
                // Amounts go through NumberFormatter with a grouped pattern that has two fixed
                // decimals, followed by a space and the fixed suffix; read as a DecimalFormat
                // pattern, 1234.5 becomes 1,234.50 before the suffix.
                this.firstValueView.setText(String.format("%s %s", NumberFormatter.format(vodafoneDecreasingTopUp.getMinThreshold(), "###,###,###,###,##0.00"), "TL"));
                this.secondLabelView.setText(context.getResources().getString(R.string.min_load_quantity_label));
                this.secondValueView.setText(String.format("%s %s", NumberFormatter.format(vodafoneDecreasingTopUp.getPacketPayment(), "###,###,###,###,##0.00"), "TL"));
            }
            else if (item instanceof TurkcellDecreasingTopUpListMobileOutput.TurkcellDecreasingTopUp) {
                final TextView turkcellContractView = this.contractView;
                final TurkcellDecreasingTopUpListMobileOutput.TurkcellDecreasingTopUp turkcellDecreasingTopUp = (TurkcellDecreasingTopUpListMobileOutput.TurkcellDecreasingTopUp)item;
                turkcellContractView.setText(turkcellDecreasingTopUp.getContract());
                this.contractDateLabelView.setText(context.getResources().getString(R.string.contract_date_label));
                this.contractDateView.setText(turkcellDecreasingTopUp.getContractDate());
                this.firstLabelView.setText(context.getResources().getString(R.string.packet_name_label));
                this.firstValueView.setText(turkcellDecreasingTopUp.getPacketExplanation());
                this.secondLabelView.setText(context.getResources().getString(R.string.min_load_quantity_label));
                this.secondValueView.setText(String.format("%s %s", NumberFormatter.format(turkcellDecreasingTopUp.getPacketPayment(), "###,###,###,###,##0.00"), "TL"));
            }
        }
    }
}
