/*
 * Shows a read-only list of saved top-up entries for one of three list output types, taken from
 * the saved data passed to applySavedData. That method checks the output's runtime type, keeps the
 * list and its matching detail object, records whether the list is empty, and builds listArgs with
 * a TopUpHistoryAdapter over that list. The adapter makes a TopUpHistoryViewHolder for each row,
 * and its bindData picks labels and values from the item's own type. getContentConfig turns the
 * stored emptiness flag into the empty-state model; until applySavedData has run, that flag is
 * false.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.EmptyStateModel;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.payments.topup.TurkcellDecreasingTopUpDetailMobileOutput;
import com.solrotro.pfm.output.payments.topup.TurkcellDecreasingTopUpListMobileOutput;
import com.solrotro.pfm.output.payments.topup.TurkcellRecurringTopUpDetailMobileOutput;
import com.solrotro.pfm.output.payments.topup.TurkcellRecurringTopUpListMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafoneDecreasingTopUpDetailMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafoneDecreasingTopUpListMobileOutput;

import java.util.List;

import app.core.ActivityHelper;
import app.core.NumberFormatter;

public class TransactionTopUpHistoryDetailActivity extends RecyclerViewListActivity {

    /**
     * Each output/detail pair is filled only by its matching branch of applySavedData, so the
     * other pairs keep their earlier values, which are null if they were never set.
     */
    private TurkcellRecurringTopUpListMobileOutput turkcellRecurringTopUpList;
    private TurkcellRecurringTopUpDetailMobileOutput turkcellRecurringTopUpDetailInput;

    private TurkcellDecreasingTopUpListMobileOutput turkcellDecreasingTopUpListMobileInput;
    private TurkcellDecreasingTopUpDetailMobileOutput turkcellDecreasingTopUpDetailMobileInput;

    private VodafoneDecreasingTopUpListMobileOutput vodafoneDecreasingTopUpListMobileInput;
    private VodafoneDecreasingTopUpDetailMobileOutput vodafoneDecreasingTopUpDetailMobileInput;

    private ViewGroup viewGroup;

    /**
     * Holds the result of isNoData, so true means the applied list has no entries;
     * getContentConfig passes it to EmptyStateModel.
     */
    private boolean topUpList;
    /**
     * Every branch of applySavedData sets this to true just before calling isNoData, but isNoData
     * returns the same result either way.
     */
    private boolean fromInput;

    @Override
    public final View createContentView() {
        // Inflated without a parent and handed to the inherited initViews before it becomes the
        // screen's content.
        viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_transaction_top_up_history_detail, null, false);
        initViews(viewGroup);
        return viewGroup;
    }

    @Override
    public final void loadNextPage() {
        super.loadNextPage();
    }

    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean input) {
        // The output's runtime type picks the branch, and the input is then cast to the matching
        // detail type, so a mismatched input throws ClassCastException. An output of any other
        // type leaves listArgs and both flags unchanged.
        if (output instanceof TurkcellRecurringTopUpListMobileOutput) {
            turkcellRecurringTopUpList = (TurkcellRecurringTopUpListMobileOutput) output;
            turkcellRecurringTopUpDetailInput = (TurkcellRecurringTopUpDetailMobileOutput) input;
            fromInput = true;
            // The emptiness flag comes from the same list that is then given to the adapter, so
            // the empty state and the rows describe the same data.
            topUpList = isNoData(turkcellRecurringTopUpList.getTopUpList());
            BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.turkcellRecurringTopUpList.getTopUpList(), null);
            // Replacing listArgs swaps in a new adapter delegate bound to this list; the other two
            // branches repeat this with their own list type.
            this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TopUpHistoryAdapter(), listContainerModel);
        } else if (output instanceof TurkcellDecreasingTopUpListMobileOutput) {
            turkcellDecreasingTopUpListMobileInput = (TurkcellDecreasingTopUpListMobileOutput) output;
            turkcellDecreasingTopUpDetailMobileInput = (TurkcellDecreasingTopUpDetailMobileOutput) input;
            fromInput = true;
            topUpList = isNoData(turkcellDecreasingTopUpListMobileInput.getTopUpList());
            BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.turkcellDecreasingTopUpListMobileInput.getTopUpList(), null);
            this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TopUpHistoryAdapter(), listContainerModel);
        } else if (output instanceof VodafoneDecreasingTopUpListMobileOutput) {
            vodafoneDecreasingTopUpListMobileInput = (VodafoneDecreasingTopUpListMobileOutput) output;
            vodafoneDecreasingTopUpDetailMobileInput = (VodafoneDecreasingTopUpDetailMobileOutput) input;
            fromInput = true;
            topUpList = isNoData(vodafoneDecreasingTopUpListMobileInput.getTopUpList());
            BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.vodafoneDecreasingTopUpListMobileInput.getTopUpList(), null);
            this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TopUpHistoryAdapter(), listContainerModel);
        }
    }

    /**
     * Returns true if ActivityHelper.isEmpty reports the list empty or, failing that, if it has
     * zero elements. The size check runs only after isEmpty returned false, and both arms of the
     * conditional evaluate the same test.
     */
    private boolean isNoData(List data) {
        return fromInput
                ? ActivityHelper.isEmpty(data) || !(data.size() > 0)
                : ActivityHelper.isEmpty(data) || !(data.size() > 0);
    }

    public final boolean isFooterVisible() {
        return false;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // The first argument is the stored emptiness flag, so an applied list with zero items
        // gives true here, while the message and drawable are fixed resources. The model is then
        // adjusted with showAddAccount and a WITHOUT_BUTTON button type before it is returned.
        EmptyStateModel noDataViewInfo = new EmptyStateModel(topUpList, this.getString(R.string.no_record_exists_msg), R.drawable.no_data_accounts, false);
        noDataViewInfo.showAddAccount = true;
        noDataViewInfo.buttonType = CommonNoDataInfo.NoDataButtonType.WITHOUT_BUTTON;
        return noDataViewInfo;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        // No click handler is given for the empty state, which matches the WITHOUT_BUTTON type set
        // in getContentConfig.
        return null;
    }

    /**
     * Every row uses one layout whatever the viewType, and every holder is a
     * TopUpHistoryViewHolder, which does the per-type binding.
     */
    final class TopUpHistoryAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

        @Override
        public final int getItemLayoutId(int viewType) {
            return R.layout.row_type_activity_transaction_top_up_history_detail;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View v,
                BaseRecyclerViewAdapter.AdapterDelegate adapter,
                int viewType,
                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onClickListener) {
            return new TopUpHistoryViewHolder(v, adapter, onClickListener);
        }
    }

    /**
     * Holds four label/value text pairs; bindData fills three or four of them depending on the
     * item type.
     */
    final class TopUpHistoryViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        public TextView line1Label;
        public TextView line1Value;
        public TextView line2Label;
        public TextView line2Value;
        public TextView line3Label;
        public TextView line3Value;
        public TextView line4Label;
        public TextView line4Value;

        public TopUpHistoryViewHolder(View v, BaseRecyclerViewAdapter.AdapterDelegate adapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onClickListener) {
            super(v, adapter, onClickListener);

            // Views are looked up through AppConnectInternal.findViewById with the row view as
            // root, so these ids must exist in the layout returned by getItemLayoutId.
            this.line1Label = (TextView) AppConnectInternal.findViewById(v, R.id.line1TextView1);
            this.line1Value = (TextView) AppConnectInternal.findViewById(v, R.id.line1TextView2);

            this.line2Label = (TextView) AppConnectInternal.findViewById(v, R.id.line2TextView1);
            this.line2Value = (TextView) AppConnectInternal.findViewById(v, R.id.line2TextView2);

            this.line3Label = (TextView) AppConnectInternal.findViewById(v, R.id.line3TextView1);
            this.line3Value = (TextView) AppConnectInternal.findViewById(v, R.id.line3TextView2);

            this.line4Label = (TextView) AppConnectInternal.findViewById(v, R.id.line4TextView1);
            this.line4Value = (TextView) AppConnectInternal.findViewById(v, R.id.line4TextView2);

            // Rows are display-only: the item view is made non-clickable after the base
            // constructor has already received the click listener.
            v.setClickable(false);
        }

        @Override
        public final void bindData(Context context,
                Object object,
                int position,
                boolean isSelected,
                BaseRecyclerViewAdapter.ViewHolder listener) {

            // Items are matched by runtime type, and an object of any other type leaves the
            // holder's texts as they were. Date and status strings that ActivityHelper.isEmpty
            // judges empty are shown as a dash.
            if (object instanceof VodafoneDecreasingTopUpListMobileOutput.VodafoneDecreasingTopUp) {
                this.line1Label.setText(context.getResources().getString(R.string.packet_load_day_label));
                String date = ((VodafoneDecreasingTopUpListMobileOutput.VodafoneDecreasingTopUp) object).getContractDate();
                this.line1Value.setText(ActivityHelper.isEmpty(date) ? "-" : date);

                this.line2Label.setText(context.getResources().getString(R.string.min_load_quantity_label));
                // The payment goes through NumberFormatter with the grouping pattern
                // ###,###,###,###,##0.00 and is followed by a space and TL, so the row reads as
                // the formatted amount plus the currency code.
                this.line2Value.setText(String.format("%s %s", NumberFormatter.format(((VodafoneDecreasingTopUpListMobileOutput.VodafoneDecreasingTopUp) object).getPacketPayment(), "###,###,###,###,##0.00"), "TL"));

                this.line3Label.setText(context.getResources().getString(R.string.topup_status_text_label));
                String status = ((VodafoneDecreasingTopUpListMobileOutput.VodafoneDecreasingTopUp) object).getStatus();
                this.line3Value.setText(ActivityHelper.isEmpty(status) ? "-" : status);

                // This item type has no fourth field, so both views of row four are set to GONE.
                this.line4Label.setVisibility(View.GONE);
                this.line4Value.setVisibility(View.GONE);
            } else if (object instanceof TurkcellDecreasingTopUpListMobileOutput.TurkcellDecreasingTopUp) {
                this.line1Label.setText(context.getResources().getString(R.string.packet_load_day_label));
                String date = ((TurkcellDecreasingTopUpListMobileOutput.TurkcellDecreasingTopUp) object).getContractDate();
                this.line1Value.setText(ActivityHelper.isEmpty(date) ? "-" : date);

                this.line2Label.setText(context.getResources().getString(R.string.packet_name_label));
                String packetExplanation = ((TurkcellDecreasingTopUpListMobileOutput.TurkcellDecreasingTopUp) object).getPacketExplanation();
                this.line2Value.setText(ActivityHelper.isEmpty(packetExplanation) ? "-" : packetExplanation);

                this.line3Label.setText(context.getResources().getString(R.string.tl_amount));
                this.line3Value.setText(String.format("%s %s", NumberFormatter.format(((TurkcellDecreasingTopUpListMobileOutput.TurkcellDecreasingTopUp) object).getPacketPayment(), "###,###,###,###,##0.00"), "TL"));

                this.line4Label.setText(context.getResources().getString(R.string.topup_status_text_label));
                String status = ((TurkcellDecreasingTopUpListMobileOutput.TurkcellDecreasingTopUp) object).getStatus();
                this.line4Value.setText(ActivityHelper.isEmpty(status) ? "-" : status);
            } else if (object instanceof TurkcellRecurringTopUpListMobileOutput.TurkcellRecurringTopUp) {
                this.line1Label.setText(context.getResources().getString(R.string.packet_load_day_label));
                String date = ((TurkcellRecurringTopUpListMobileOutput.TurkcellRecurringTopUp) object).getContractDate();
                this.line1Value.setText(ActivityHelper.isEmpty(date) ? "-" : date);

                this.line2Label.setText(context.getResources().getString(R.string.packet_name_label));
                String packetExplanation = ((TurkcellRecurringTopUpListMobileOutput.TurkcellRecurringTopUp) object).getPacketExplanation();
                this.line2Value.setText(ActivityHelper.isEmpty(packetExplanation) ? "-" : packetExplanation);

                this.line3Label.setText(context.getResources().getString(R.string.tl_amount));
                this.line3Value.setText(String.format("%s %s", NumberFormatter.format(((TurkcellRecurringTopUpListMobileOutput.TurkcellRecurringTopUp) object).getPacketPayment(), "###,###,###,###,##0.00"), "TL"));

                this.line4Label.setText(context.getResources().getString(R.string.topup_status_text_label));
                String status = ((TurkcellRecurringTopUpListMobileOutput.TurkcellRecurringTopUp) object).getStatus();
                this.line4Value.setText(ActivityHelper.isEmpty(status) ? "-" : status);
            }
        }
    }
}
