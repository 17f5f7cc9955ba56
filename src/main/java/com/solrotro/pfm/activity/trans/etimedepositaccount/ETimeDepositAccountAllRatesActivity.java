/*
 * Shows a read-only interest rate table as a recycler list, with one item per header entry of an
 * all-rates output and an optional warning item placed first. applySavedData needs to run before
 * any holder is created, because holders read the shared allRatesOutput and pageInitParams fields
 * it sets, and it also sets the item count. Each holder builds its row views in its constructor.
 * On bind it fills them from the entry at its position and shows either a plain title or a
 * spinner. Choosing a spinner option reloads the rates, replaces allRatesOutput and refreshes the
 * whole list.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.ETimeDepositAccountAllRatesPageInitParams;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBSpinner;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.investments.etimedeposit.ETimeDepositAccountIntRateGridMobileOutput;
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountAllRatesMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.ComboItemMapper;
import app.core.CorporateRowItem;
import app.core.IntValued;
import common.TimeDepositRatesHelper;

public class ETimeDepositAccountAllRatesActivity extends RecyclerViewListActivity {

    /**
     * headerList and allRatesOutputRowData are read in parallel by the same index. This field is
     * set in applySavedData and replaced after each spinner reload, so a holder binds from
     * whichever output is current at bind time.
     */
    ETimeDepositAccountAllRatesMobileOutput allRatesOutput;
    /**
     * shouldShowAmountWarning adds the warning item and shifts every data index by one;
     * isSECURECall is passed on to each rate reload.
     */
    ETimeDepositAccountAllRatesPageInitParams pageInitParams;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_NONE;
    }

    @Override
    public final String getDefaultTitle() {
        return this.getString(R.string.e_time_deposit_account_all_rates_title);
    }

    @Override
    public final View createContentView() {
        final LinearLayout layout = new LinearLayout(this);
        View.inflate(this, R.layout.recyclerview_list_activity, layout);
        initViews(layout);
        return layout;
    }

    /**
     * stateBean must be an ETimeDepositAccountAllRatesPageInitParams or the cast throws
     * ClassCastException; baseOutputBean is not read. The item count is one per header entry plus
     * one for the warning, so three headers with the warning on give four items.
     */
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean stateBean) {
        pageInitParams = (ETimeDepositAccountAllRatesPageInitParams) stateBean;
        allRatesOutput = pageInitParams.allRatesOutput;

        BaseRecyclerViewAdapter.ListContainerModel allRatesLCM = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
        allRatesLCM.itemSize = allRatesOutput.headerList.size();
        if (pageInitParams.shouldShowAmountWarning)
            allRatesLCM.itemSize += 1;

        // The factory supplies the holders and their layout, and the list model supplies the item
        // count that onSuccess later rewrites.
        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new ViewHolderFactory(), allRatesLCM);
    }

    @Override
    public final String getCustomTitle() {
        return this.getString(R.string.page_name_interest_rates_table);
    }

    public final boolean usesCustomContentView() {
        return true;
    }

    public final boolean isHeaderHidden() {
        return false;
    }

    /**
     * Every view type gets the same plain corporate row layout, and getData supplies no data.
     */
    public final class ViewHolderFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

        @Override
        public BaseRecyclerViewAdapter.ViewHolder createHolder(View lineView, BaseRecyclerViewAdapter.AdapterDelegate recyclerViewAdapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener recyclerViewOnItemClickListener) {
            return new AllRatesViewHolder(lineView, recyclerViewAdapter, recyclerViewOnItemClickListener);
        }

        @Override
        public int getItemLayoutId(final int viewType) {
            return R.layout.corporate_row_view_plain;
        }

        public Object getData() {
            return null;
        }
    }

    public final class AllRatesViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> rows;
        final GBTextView textView;
        final GBSpinner spinner;
        final LinearLayout spinnerLayout;

        AllRatesViewHolder(View lineView, BaseRecyclerViewAdapter.AdapterDelegate recyclerViewAdapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener recyclerViewOnItemClickListener) {
            super(lineView, recyclerViewAdapter, recyclerViewOnItemClickListener);

            // These three views belong to the item's header area: the text view shows a plain
            // header and the spinner layout shows a header with options.
            textView = (GBTextView) AppConnectInternal.findViewById(lineView, R.id.listTextView);
            spinner = (GBSpinner) AppConnectInternal.findViewById(lineView, R.id.spinner);
            spinnerLayout = (LinearLayout) AppConnectInternal.findViewById(lineView, R.id.spinnerLayout);

            // Removing the background and setting both text layouts styles the spinner once per
            // holder, not on every bind.
            spinner.setBackground(null);
            spinner.setDropdownTextLayout(R.layout.gb_simple_spinner_item);
            spinner.setTextLayout(R.layout.e_time_deposit_rate_dropdown_text_view_small);

            // Row views are sized from the first entry's row count, whatever position the holder
            // later binds; an empty allRatesOutputRowData makes get(0) throw
            // IndexOutOfBoundsException.
            final int rowCount = allRatesOutput.allRatesOutputRowData.get(0).rowList.size();
            ArrayList<BaseRecyclerViewAdapter.IdListClass> idList = ((CorporateRowView) lineView).createRowIdListWithImage(rowCount);

            rows = CorporateRowView.resolveLabelValueModels(lineView, idList);
        }

        @Override
        public void bindPosition(final Context context, final int position, final int clickedPosition, final BaseRecyclerViewAdapter.ViewHolder holder) {
            ((CorporateRowView) holder.itemView).setSelectable(false);

            // One icon is loaded per bind, and each branch wraps it in its own InsetDrawable.
            final Drawable icon = context.getResources().getDrawable(R.drawable.e_time_campaign);

            // A null pageInitParams takes the else branch, so positions then index the data
            // directly.
            if (pageInitParams != null && pageInitParams.shouldShowAmountWarning) {
                // The first row holds the higher interest rate warning, rate rows follow it
                if (position == 0) {
                    ArrayList<CorporateRowItem> list = new ArrayList<>();
                    // Insets are left 10, top -10, right 10, bottom 0 in pixels; the negative top
                    // inset lets the warning icon extend above its bounds, unlike the 0 used on
                    // rate rows.
                    final InsetDrawable campaignImageDrawable = new InsetDrawable(icon,10, -10,10,0);
                    CorporateRowItem rvm = new CorporateRowItem(campaignImageDrawable,getResources().getString(R.string.e_time_all_rates_higher_interest_rate_warning),"", false, true);
                    rvm.leftTextStrong = false;
                    rvm.showTitle = true;
                    list.add(rvm);

                    // Replaces rows with a single-entry list that fits only the warning item.
                    ArrayList<BaseRecyclerViewAdapter.IdListClass> idList = ((CorporateRowView) itemView).createRowIdListWithImage(1);
                    rows = CorporateRowView.resolveLabelValueModels(itemView, idList);
                    CorporateRowView.applyDataToModels(rows, list);
                    return;
                } else {
                    final InsetDrawable campaignImageDrawable = new InsetDrawable(icon,10, 0,10,0);

                    // With the warning at position 0, data index is position minus one: position 2
                    // binds headerList[1] and allRatesOutputRowData[1].
                    ETimeDepositAccountIntRateGridMobileOutput headerOutput = allRatesOutput.headerList.get(position - 1);
                    ArrayList<CorporateRowItem> list = new ArrayList<>();
                    for (int i = 0; i < allRatesOutput.allRatesOutputRowData.get(position - 1).rowList.size(); i++) {
                        // Only the first item is given showTitle and a non-strong left text; the
                        // rest keep what the constructor sets.
                        if (i == 0) {
                            CorporateRowItem r = new CorporateRowItem(
                                    campaignImageDrawable,
                                    allRatesOutput.allRatesOutputRowData.get(position - 1).rowList.get(i).header,
                                    allRatesOutput.allRatesOutputRowData.get(position - 1).rowList.get(i).rate,
                                    allRatesOutput.allRatesOutputRowData.get(position - 1).rowList.get(i).hasCampaign,
                                    true);
                            r.leftTextStrong = false;
                            r.showTitle = true;
                            list.add(r);
                        } else {
                            list.add(new CorporateRowItem(
                                    campaignImageDrawable,
                                    allRatesOutput.allRatesOutputRowData.get(position - 1).rowList.get(i).header,
                                    allRatesOutput.allRatesOutputRowData.get(position - 1).rowList.get(i).rate,
                                    allRatesOutput.allRatesOutputRowData.get(position - 1).rowList.get(i).hasCampaign,
                                    true
                            ));
                        }
                    }

                    // An empty header shows the text view with empty text and hides the spinner
                    // layout.
                    if (!"".equals(headerOutput.header)) {
                        // The combo flag is checked only for a non-empty header; when set, the
                        // spinner replaces the text, gets the entry's options and uses the
                        // listener shared by all holders.
                        if (allRatesOutput.headerList.get(position - 1).hasComboInput) {
                            spinnerLayout.setVisibility(View.VISIBLE);
                            textView.setVisibility(View.GONE);
                            spinner.setData(ComboItemMapper.toComboItems(allRatesOutput.headerList.get(position - 1).itemComboOutputList));
                            spinner.setOnItemSelectedListener(itemSelectedListener);
                        } else {
                            spinnerLayout.setVisibility(View.GONE);
                            textView.setVisibility(View.VISIBLE);
                            textView.setText(headerOutput.header);
                        }

                    } else {
                        spinnerLayout.setVisibility(View.GONE);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("");
                    }

                    // rows is rebuilt here because a recycled holder may last have been bound as
                    // the warning row, which left rows with a single entry.
                    final int rowCount = allRatesOutput.allRatesOutputRowData.get(0).rowList.size();
                    ArrayList<BaseRecyclerViewAdapter.IdListClass> idList = ((CorporateRowView) itemView).createRowIdListWithImage(rowCount);


                    rows = CorporateRowView.resolveLabelValueModels(itemView, idList);
                    CorporateRowView.applyDataToModels(rows, list);

                    return;
                }

            } else {
                // Without the warning, position indexes headerList and allRatesOutputRowData
                // directly.
                final InsetDrawable campaignImageDrawable = new InsetDrawable(icon,10, 0,10,0);

                ETimeDepositAccountIntRateGridMobileOutput headerOutput = allRatesOutput.headerList.get(position);
                ArrayList<CorporateRowItem> list = new ArrayList<>();
                for (int i = 0; i < allRatesOutput.allRatesOutputRowData.get(position).rowList.size(); i++) {
                    if (i == 0) {
                        CorporateRowItem r = new CorporateRowItem(
                                campaignImageDrawable,
                                allRatesOutput.allRatesOutputRowData.get(position).rowList.get(i).header,
                                allRatesOutput.allRatesOutputRowData.get(position).rowList.get(i).rate,
                                allRatesOutput.allRatesOutputRowData.get(position).rowList.get(i).hasCampaign,
                                true);
                        r.leftTextStrong = false;
                        r.showTitle = true;
                        list.add(r);
                    } else {
                        list.add(new CorporateRowItem(
                                campaignImageDrawable,
                                allRatesOutput.allRatesOutputRowData.get(position).rowList.get(i).header,
                                allRatesOutput.allRatesOutputRowData.get(position).rowList.get(i).rate,
                                allRatesOutput.allRatesOutputRowData.get(position).rowList.get(i).hasCampaign,
                                true
                        ));
                    }
                }

                // Same header handling as the warning branch: empty text, plain header or spinner.
                if (!"".equals(headerOutput.header)) {
                    if (allRatesOutput.headerList.get(position).hasComboInput) {
                        spinnerLayout.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE);
                        spinner.setData(ComboItemMapper.toComboItems(allRatesOutput.headerList.get(position).itemComboOutputList));
                        spinner.setOnItemSelectedListener(itemSelectedListener);
                    } else {
                        spinnerLayout.setVisibility(View.GONE);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(headerOutput.header);
                    }

                } else {
                    spinnerLayout.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("");
                }
                // Uses the rows built in the constructor, since in this branch no warning row ever
                // replaces them.
                CorporateRowView.applyDataToModels(rows, list);

            }
        }
        
    }

    /**
     * One listener serves every holder's spinner, so any selection reloads the whole table.
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // The id sent to the reload is the selected item's display value, and it goes in as
            // the sixth argument after three nulls.
            String defId = ((ComboItem) ((Spinner) adapterView).getAdapter().getItem(i)).getDisplayValue();

            // Reload the rates for the selected option and refresh the list
            TimeDepositRatesHelper.showAllRates(new WeakReference<>(ETimeDepositAccountAllRatesActivity.this),
                    pageInitParams.isSECURECall, null, null, null, defId,
                    new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(BaseOutputBean baseOutputBean) {
                            // The new output replaces the old one, and holders read it on their
                            // next bind. The item count is recomputed from its header entries.
                            allRatesOutput = (ETimeDepositAccountAllRatesMobileOutput) baseOutputBean;
                            // The warning adds one item on top of the header count, as in
                            // applySavedData.
                            listArgs.listModel.itemSize = allRatesOutput.headerList.size() + (pageInitParams.shouldShowAmountWarning ? 1 : 0);
                            // Without a list or an adapter, the refresh is skipped, but the new
                            // output and count stay in place.
                            if (recyclerView != null && recyclerView.getAdapter() != null) {
                                recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        }
                    });
        }

        // Clearing the selection does nothing; the loaded rates stay on screen.
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };


}
