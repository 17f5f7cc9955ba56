package com.solrotro.pfm.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.input.moneytransfers.swift.SwiftRequestListNextMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestListItemMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestListMobileOutput;

import java.util.ArrayList;

import app.core.CorporateEventListener;
import app.core.CorporateRowItem;
import app.core.ListItemFactory;
import app.core.SwiftRequestListNextService;

/**
 * Delegate for the SWIFT request cancel list. It picks an active or disabled checkbox row for each
 * item and pages results by a numeric offset.
 */
public final class SwiftRequestCancelListAdapterHolder extends BaseRecyclerViewAdapter.AdapterDelegate {

    static final class SwiftRequestViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private View checkBoxView;
        private ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValueViews;

        public SwiftRequestViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate viewList, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(view, viewList, listener);
            CorporateRowView row = (CorporateRowView) view;
            // Looked up once per holder and reused by every bind of this row.
            checkBoxView = ((CorporateRowView) row).getRowControl(CorporateRowView.RowType.CHECK_BOX);

            TextView title = (TextView) AppConnectInternal.findViewById(view, R.id.listTextView);
            title.setVisibility(View.GONE);
            // Four label-value slots are created. Bind fills them with the receiver name followed
            // by the item's own pairs.
            labelValueViews = com.solrotro.android.corporate.CorporateRowView.resolveLabelValueModels(view,     row.createRowIdList(4));
            row.setSingleLineLabel(true);
            row.setNoTitle(false);

        }

        @Override
        public void bindData(Context context, Object data, int position, boolean isRefreshing, BaseRecyclerViewAdapter.ViewHolder viewHolder) {

            if (data == null)
                return;
            if (!(data instanceof SwiftRequestListItemMobileOutput))
                return;
            SwiftRequestListItemMobileOutput item = (SwiftRequestListItemMobileOutput) data;
            CorporateRowView tv = (CorporateRowView) viewHolder.itemView;
            ArrayList<CorporateRowItem> labelValueList = new ArrayList<>();
            // Cleared on each bind so a reused holder keeps no value from an earlier item.
            viewHolder.label = null;
            // The receiver name always goes first, with an empty label.
            labelValueList.add(new CorporateRowItem("", item.receiverNameSurname));
            // item.labelValueList must be non-null; a null list throws here.
            for (ComboOutputData row : item.labelValueList)
                labelValueList.add(new CorporateRowItem(row.displayName, row.displayValue));

            CorporateRowView.setRowSelection(checkBoxView, item.selected);
            CorporateRowView.applyDataToModels(labelValueViews, labelValueList);
            tv.setSingleLineLabel(true);
            // The forwarding listener is only installed when the context implements
            // CorporateEventListener.
            if (context instanceof CorporateEventListener) {
                final CorporateEventListener contextListener = (CorporateEventListener) context;
                // Forwards row events to the context with this item's adapter position
                tv.setCorporateEventListener(new CorporateEventListener() {
                    @Override
                    public final void onRowClick(int rowPosition, int eventId) {
                        contextListener.onRowClick(position, eventId);
                    }

                    @Override
                    public final void onSelectionChanged(boolean selected, int rowPosition) {
                        contextListener.onSelectionChanged(selected, position);
                    }

                    @Override
                    public final void onRadioClick(int rowPosition) {
                        contextListener.onRadioClick(position);
                    }

                    @Override
                    public final void onCheckChanged(boolean checked, CheckBox checkBox) {
                        contextListener.onCheckChanged(checked, checkBox);
                    }
                });
            }

        }
    }
    @Override
    public int getViewTypeFor(int position, Object data) {
        // Only items flagged cancellable get an active checkbox. Any other data, including null,
        // gets DISABLED.
        if ((data instanceof SwiftRequestListItemMobileOutput) && ((SwiftRequestListItemMobileOutput) data).cancellable)
            return ViewType.CANCELLABLE.getValue();
        return ViewType.DISABLED.getValue();
    }

    @Override
    public int getItemLayoutId(int type) {
        // Every type other than DISABLED, including unknown ones, falls back to the active
        // checkbox layout.
        if (ViewType.DISABLED.getValue() == type) {
            return R.layout.corporate_row_view_disabledcheckbox;
        } else {
            return R.layout.corporate_row_view_checkbox;
        }
    }

    @Override
    public BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        return new SwiftRequestViewHolder(view, viewType, listener);
    }

    @Override
    public BaseRecyclerViewAdapter.ListContainerModel mapModel(BaseOutputBean data, BaseRecyclerViewAdapter.ListContainerModel model) {
        // Responses of any other type leave the model unchanged.
        if ((data != null) && (data instanceof SwiftRequestListMobileOutput)) {
            final SwiftRequestListMobileOutput response = (SwiftRequestListMobileOutput) data;
            model.hasMore = response.hasMore;
            // Stored as text and parsed back in createNextPageInput. For example, offset 20
            // becomes "20" and then 20 again.
            model.currentOffset = Integer.toString(response.currentOffset);
            // Pages are appended, not replaced, and a null or empty list adds nothing.
            if ((response.itemList != null) && (response.itemList.size() > 0))
                model.list.addAll(response.itemList);
        }
        return model;
    }

    @Override
    public com.solrotro.android.bean.BaseGsonInput buildRequest(String filterValue, String offset) {
        final SwiftRequestListNextMobileInput nextInput = new SwiftRequestListNextMobileInput();
        // offset must be a decimal integer or parseInt throws NumberFormatException. filterValue
        // is not used.
        nextInput.currentOffset = Integer.parseInt(offset);
        return nextInput;
    }

    @Override
    public ListItemFactory getLayoutForType(int viewType) {
        return new SwiftRequestListNextService();
    }
    /**
     * These values are returned by getViewType and compared in getLayoutResId.
     */
    public enum ViewType {
        CANCELLABLE(0),
        DISABLED(1);
        private final int value;

        ViewType(int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }
}
