/*
 * Binds interest-rate grid sections for time-deposit account opening, with each section shown in
 * one corporate row view. The adapter passes its rate output and combo-selection callback to every
 * holder. A holder sizes its label/value rows once, from the row count of the first rate group. On
 * each bind it fills those rows from the rate group at its position and sets the section header
 * from the header-list entry one index ahead. Positions above 2 replace the header with a
 * drop-down whose choices and callback depend on whether the position is 3 or later.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.EtimeDepositAccountOpenOptionsActivity;
import com.solrotro.pfm.output.investments.etimedeposit.ETimeDepositAccountIntRateGridMobileOutput;
import com.solrotro.pfm.output.investments.etimedeposit.EtimeDepositOpenTimeListMobileOutput;

import java.util.ArrayList;

public final class EtimeDepositRateAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
    /**
     * Handed to each holder at creation; replacing it later does not reach holders that already
     * exist.
     */
    public EtimeDepositOpenTimeListMobileOutput output;
    public EtimeDepositAccountOpenOptionsActivity.ComboSelectionListener callback;

    public EtimeDepositRateAdapter(EtimeDepositOpenTimeListMobileOutput output, EtimeDepositAccountOpenOptionsActivity.ComboSelectionListener listener) {
        this.output = output;
        this.callback = listener;
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.corporate_row_view_plain;
    }

    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate,
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        // Each holder receives the adapter's current output and callback, while the framework's
        // click listener is passed straight through.
        return new EtimeDepositRateViewHolder(itemView, delegate, listener, this.output, this.callback);
    }

    public static final class EtimeDepositRateViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        public GBTextView headerView;
        public DropDown dropDown;
        public EtimeDepositAccountOpenOptionsActivity.ComboSelectionListener callback;
        LinearLayout comboLayout;
        public EtimeDepositOpenTimeListMobileOutput output;
        public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rowViews;

        public EtimeDepositRateViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate delegate,
                                        BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener,
                                        EtimeDepositOpenTimeListMobileOutput outputData, EtimeDepositAccountOpenOptionsActivity.ComboSelectionListener comboListener) {
            super(itemView, delegate, listener);
            this.output = outputData;
            this.callback = comboListener;
            this.headerView = (GBTextView) itemView.findViewById(R.id.listTextView);
            this.dropDown = (DropDown) itemView.findViewById(R.id.rowComboView);
            // The drop-down type is set once per holder, not on every bind.
            this.dropDown.setType("S");
            this.comboLayout = (LinearLayout) itemView.findViewById(R.id.sectionComboItemlayout);
            // Stays 0 when the output, its container or the rate list is null. Otherwise the first
            // rate group's row count decides how many label/value models this holder creates.
            int rowCount = 0;
            if (outputData != null && outputData.containerData != null
                    && outputData.containerData.allRatesOutputRowData != null) {
                rowCount = outputData.containerData.allRatesOutputRowData.get(0).rowList.size();
            }
            // The cast assumes the row layout's root view is a CorporateRowView.
            this.rowViews = CorporateRowView.resolveLabelValueModels(itemView,
                    ((CorporateRowView) itemView).createRowIdListWithImage(rowCount));
        }

        @Override
        public final void bindPosition(Context context, int position, int relativePosition,
                BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            ((CorporateRowView) viewHolder.itemView).setSelectable(false);
            Drawable icon = context.getResources().getDrawable(R.drawable.balloon);
            // Headers are read one index ahead of the position: position 0 uses headerList[1], and
            // position 3 uses headerList[4].
            ETimeDepositAccountIntRateGridMobileOutput header = output.containerData.headerList.get(position + 1);
            ArrayList<CorporateRowItem> items = new ArrayList<CorporateRowItem>();

            // Builds one item per rate row of this position's group. The first item gets showTitle
            // on and a non-bold left text; the rest keep the constructor defaults.
            for (int i = 0; i < output.containerData.allRatesOutputRowData.get(position).rowList.size(); i++) {
                if (i == 0) {
                    CorporateRowItem item = new CorporateRowItem(icon,
                            output.containerData.allRatesOutputRowData.get(position).rowList.get(i).header,
                            output.containerData.allRatesOutputRowData.get(position).rowList.get(i).rate,
                            output.containerData.allRatesOutputRowData.get(position).rowList.get(i).hasCampaign, true);
                    item.leftTextStrong = false;
                    item.showTitle = true;
                    items.add(item);
                } else {
                    items.add(new CorporateRowItem(icon,
                            output.containerData.allRatesOutputRowData.get(position).rowList.get(i).header,
                            output.containerData.allRatesOutputRowData.get(position).rowList.get(i).rate,
                            output.containerData.allRatesOutputRowData.get(position).rowList.get(i).hasCampaign, true));
                }
            }

            // With an empty header the header view is shown with empty text and the combo layout
            // is hidden.
            if (!"".equals(header.header)) {
                this.headerView.setVisibility(View.VISIBLE);
                this.headerView.setText(header.header);
                // Positions 0 to 2 keep the text header. From 3 on, the header text is set but
                // then hidden behind the drop-down.
                if (position > 2) {
                    this.comboLayout.setVisibility(View.VISIBLE);
                    this.headerView.setVisibility(View.GONE);
                    // Position 3 takes its options from headerList[4], the same entry its header
                    // uses, and reports through onFirstComboSelected. Positions 4 and up all take
                    // headerList[5] and report through onSecondComboSelected.
                    if (position == 3) {
                        this.dropDown.setData(ComboItemMapper.toComboItems(output.containerData.headerList.get(4).itemComboOutputList));
                        this.dropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // The option list is mapped again on each selection and indexed by
                                // the chosen position i, so it must map to the same order as the
                                // list given to setData. A null callback drops the selection.
                                if (callback != null) {
                                    callback.onFirstComboSelected(((ComboItem) ComboItemMapper.toComboItems(
                                            output.containerData.headerList.get(4).itemComboOutputList).get(i)).getDisplayValue());
                                }
                            }

                            @Override
                            public final void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    } else {
                        this.dropDown.setData(ComboItemMapper.toComboItems(output.containerData.headerList.get(5).itemComboOutputList));
                        this.dropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                if (callback != null) {
                                    callback.onSecondComboSelected(((ComboItem) ComboItemMapper.toComboItems(
                                            output.containerData.headerList.get(5).itemComboOutputList).get(i)).getDisplayValue());
                                }
                            }

                            @Override
                            public final void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    }
                } else {
                    this.comboLayout.setVisibility(View.GONE);
                    this.headerView.setVisibility(View.VISIBLE);
                }
            } else {
                this.comboLayout.setVisibility(View.GONE);
                this.headerView.setVisibility(View.VISIBLE);
                this.headerView.setText(header.header);
            }

            // Pushes the built items into the row models created in the constructor.
            CorporateRowView.applyDataToModels(this.rowViews, items);
        }
    }
}
