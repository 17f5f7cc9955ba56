/*
 * Shows the user's recurring top-up entries as a list and sends them to the add screen or to one
 * entry's detail. applySavedData stores the service output in topUpListOutput and wraps its top-up
 * list in listArgs with a RowFactory. For each row the factory makes a RowViewHolder that fills
 * six label/value lines from one list item. getContentConfig and onItemClick read the same stored
 * output, so applySavedData must have run with a non-null bean first. The add header button
 * registered in onBundleReady and the empty-state button, which only non-corporate users get, both
 * lead to the entry route, while tapping a row opens that row's detail.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.ActivityTracker;

import app.core.AccountDetailNavigator;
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
import com.solrotro.pfm.input.payments.topup.TurkcellRecurringTopUpMobileInput;
import com.solrotro.pfm.output.payments.topup.TurkcellRecurringTopUpListMobileOutput;

import java.lang.ref.WeakReference;

import app.core.NumberFormatter;
import app.core.AnalyticsTracker;
import app.core.SessionManager;
import app.core.EmptyStateModel;

/* Activity for TurkcellRecurringTopUpListMobile Service */
public class TransactionRecurringTopUpActivity extends RecyclerViewListActivity {

    /**
     * Key that links the header add button, its menu item and its click handling: onBundleReady
     * registers it, getNoDataClickListener looks it up and onHeaderButtonClicked compares against
     * it.
     */
    private final String                            addButtonTag            = "NEW_ENTRY_ADD_BUTTON_TAG";
    /**
     * Only applySavedData sets this, and only when it gets a non-null bean; until then it is null,
     * and getContentConfig and onItemClick both dereference it.
     */
    private TurkcellRecurringTopUpListMobileOutput  topUpListOutput;

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public void applySavedData(BaseOutputBean outputBean, BaseOutputBean callBackBean) {

        if (outputBean != null) {
            // The cast needs the saved bean to be the recurring top-up list output; another type
            // throws ClassCastException. A null bean leaves both this field and listArgs
            // unchanged.
            topUpListOutput = (TurkcellRecurringTopUpListMobileOutput) outputBean;

            // One unsectioned container (false, empty header text) whose rows are the top-up list
            // itself, so adapter positions match indexes in that list.
            BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "",
                    topUpListOutput.getTopUpList(), null);

            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TransactionRecurringTopUpActivity.RowFactory(), model);
        }
    }

    @Override
    public EmptyStateModel getContentConfig() {

        // The empty flag is true when the list is null or has no elements, so a list of size 0
        // shows the no-record message and image, and a list of size 3 shows the rows.
        EmptyStateModel state = new EmptyStateModel(
                ((topUpListOutput.getTopUpList() == null) || topUpListOutput.getTopUpList().size() <= 0), getString(R.string.no_record_exists_msg_with_plus), R.drawable.no_data_accounts, false);
        // showAddAccount together with CREATE_NEW_RECORD makes the empty state show a create
        // button; getNoDataClickListener supplies its click handler.
        state.showAddAccount = true;

        state.buttonType = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_RECORD;

        return state;
    }

    @Override
    public View.OnClickListener getNoDataClickListener() {
        // Corporate users get null here, so the empty-state button has no click action for them.
        if(!SessionManager.getInstance().currentUserInfo.corporate)
            return new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    AppConnectInternal.collectButtonClickEvent(view);

                    // Sends the empty-state tap through the same menu-item path as the header add
                    // button, so both act the same; this only works once onBundleReady has put
                    // addButtonTag into headerButtons.
                    TransactionRecurringTopUpActivity.this.onOptionsItemSelected(findMenuItemByKey(addButtonTag));
                }
            };
        else
            return null;
    }

    @Override
    public void onBundleReady(Bundle bundle) {

        super.onBundleReady(bundle);

        BaseActivity.HeaderButton addButtonConfig = new BaseActivity.HeaderButton();
        addButtonConfig.tag = addButtonTag;

        addButtonConfig.iconResId = R.drawable.ic_header_add;
        // This is registered under addButtonTag so findMenuItemByKey(addButtonTag) can find it.
        headerButtons.put(addButtonTag, addButtonConfig);
    }

    @Override
    public void onHeaderButtonClicked(String tag) {

        super.onHeaderButtonClicked(tag);

        // Only the add button's tag starts the entry flow; every other tag is left to the
        // superclass call above.
        if (addButtonTag.equals(tag)) {
            final AccountDetailNavigator impl = new AccountDetailNavigator(new WeakReference<>(this));
            // The entry route is launched with no input bean, because a new record has no contract
            // yet.
            impl.launchServiceOrNavigate("cs//pymnt/topup/turkcell/recurringtopuplist/entry", null, true);
        }
    }

    @Override
    public void onItemClick(View view, int position, int section, int availCount) {
        super.onItemClick(view, position, section, availCount);

        TurkcellRecurringTopUpMobileInput input = new TurkcellRecurringTopUpMobileInput();
        // position is used directly as an index into the stored top-up list, and that item's value
        // becomes the contract sent to the detail route.
        input.setContract(topUpListOutput.getTopUpList().get(position).getItemValue());

        final AccountDetailNavigator screenNavigator = new AccountDetailNavigator(new WeakReference<>(TransactionRecurringTopUpActivity.this));
        screenNavigator.launchServiceAndFinish("cs//pymnt/topup/turkcell/recurringtopuplist/detail", input, null);
    }

    @Override
    public void onDestroy() {
        // Clears the active flag set in onCreate before the base teardown runs.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    /**
     * Adapter delegate that uses one row layout for every viewType and builds a RowViewHolder for
     * each row.
     */
    final class RowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

        public RowFactory() {

        }

        @Override
        public int getItemLayoutId(int viewType) {

            return R.layout.row_type_activity_transaction_recurring_top_up;
        }

        @Override
        public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate baseRowFactory, int viewType,
                                                                   BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {

            return new TransactionRecurringTopUpActivity.RowViewHolder(view, baseRowFactory, listener);
        }

    }

    final class RowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        public TextView contractView ;
        public TextView contractDateLabelView ;
        public TextView contractDateView ;
        public TextView packetNameLabelView ;
        public TextView packetNameView ;
        public TextView amountLabelView ;
        public TextView amountView ;
        public TextView frequencyLabelView ;
        public TextView frequencyView ;
        public TextView dayLabelView ;
        public TextView dayView ;

        public RowViewHolder(View v, BaseRecyclerViewAdapter.AdapterDelegate baseRowFactory, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(v, baseRowFactory, listener);

            contractView = (TextView) AppConnectInternal.findViewById(v, R.id.line1TextView1);

            contractDateLabelView = (TextView) AppConnectInternal.findViewById(v, R.id.line2TextView1);

            contractDateView = (TextView) AppConnectInternal.findViewById(v, R.id.line2TextView2);

            packetNameLabelView = (TextView) AppConnectInternal.findViewById(v,R.id.line3TextView1);

            packetNameView = (TextView) AppConnectInternal.findViewById(v,R.id.line3TextView2);

            amountLabelView = (TextView) AppConnectInternal.findViewById(v,R.id.line4TextView1);

            amountView = (TextView) AppConnectInternal.findViewById(v,R.id.line4TextView2);

            frequencyLabelView = (TextView) AppConnectInternal.findViewById(v,R.id.line5TextView1);

            frequencyView = (TextView) AppConnectInternal.findViewById(v,R.id.line5TextView2);

            dayLabelView = (TextView) AppConnectInternal.findViewById(v,R.id.line6TextView1);

            dayView = (TextView) AppConnectInternal.findViewById(v,R.id.line6TextView2);

        }

        @Override
        public void bindData(Context cntxt, Object dataObject, int position, boolean isLoadingCell, BaseRecyclerViewAdapter.ViewHolder existingViewHolder) {
            // The cast needs dataObject to be a list item of the recurring top-up output; rows of
            // any other type throw ClassCastException.
            TurkcellRecurringTopUpListMobileOutput.TurkcellRecurringTopUp item = (TurkcellRecurringTopUpListMobileOutput.TurkcellRecurringTopUp) dataObject;

            contractView.setText(item.getContract());
            contractDateLabelView.setText(cntxt.getResources().getString(R.string.contract_date_label));
            contractDateView.setText(item.getContractDate());
            packetNameLabelView.setText(cntxt.getResources().getString(R.string.packet_name_label));
            packetNameView.setText(item.getPacketExplanation());
            amountLabelView.setText(cntxt.getResources().getString(R.string.tl_amount));
            // The amount goes through a grouping pattern with two decimals and gets " TL"
            // appended. If NumberFormatter applies the pattern the way DecimalFormat does, 1234.5
            // shows as "1,234.50 TL".
            String payment = String.format("%s %s", NumberFormatter.format(item.getPacketPayment(), "###,###,###,###,##0.00"), "TL");
            amountView.setText(payment);
            frequencyLabelView.setText(cntxt.getResources().getString(R.string.packet_load_frequence_label));
            frequencyView.setText(item.getLoadFrequence());
            dayLabelView.setText(cntxt.getResources().getString(R.string.packet_load_day_label));
            dayView.setText(item.getLoadDay());

        }
    }
}
