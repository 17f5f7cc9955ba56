/*
 * Shows a customs tax tracking report as a recycler list, one card per detail item. applySavedData
 * stores the report output and builds listArgs from DetailAdapter and the report's detailList, or
 * from an empty list when detailList is null. createContentView binds that list, then shows either
 * the recycler or a no-data view. The adapter uses each item's tax count as its view type, so the
 * holder creates four fixed rows plus one row per tax. bindData then fills them as ETTN,
 * installment number, due date, each tax, and total.
 */
package com.solrotro.pfm.activity.trans.taxpayment.customs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.investments.autoexchange.AutoExchangeBuySellOrderListMobileInput;
import com.solrotro.output.taxpayment.customs.CustomsTaxTrackingReportDetailItemOutput;
import com.solrotro.output.taxpayment.customs.CustomsTaxTrackingReportDetailOutput;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;

import java.util.ArrayList;

import app.core.CorporateRowItem;
import app.core.EmptyStateModel;
import app.core.NoDataViews;

public class TaxTrackingReportDetailListActivity extends RecyclerViewListActivity {
    /**
     * This is read by createContentView and written to by the adapter's mapModel, which appends
     * further items to its detailList.
     */
    private CustomsTaxTrackingReportDetailOutput detailOutput;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.detailOutput = (CustomsTaxTrackingReportDetailOutput) baseOutputBean;
        // When the output is null, listArgs is not assigned here and keeps whatever value it had
        // before.
        if (baseOutputBean != null) {
            CustomsTaxTrackingReportDetailOutput customsTaxTrackingReportDetailOutput = this.detailOutput;
            if (!(customsTaxTrackingReportDetailOutput == null || customsTaxTrackingReportDetailOutput.detailList == null)) {
                // The report's detailList becomes the list container's item source. No title or
                // footer text is set, and more loading is marked false.
                this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DetailAdapter(), new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.detailOutput.detailList, ""));
                return;
            }
            // A non-null output with a null detailList still gets an adapter, backed by an empty
            // list.
            this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DetailAdapter(), new BaseRecyclerViewAdapter.ListContainerModel(false, "", new ArrayList(), ""));
        }
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        return new EmptyStateModel(false, 0, 0);
    }

    @Override
    public final View createContentView() {
        // A bare LinearLayout is the root, and the detail layout is inflated into it.
        this.rootView = new LinearLayout(this);
        View.inflate(this, R.layout.tax_tracking_report_detaill, this.rootView);
        initViews(this.rootView);
        // The list is bound before the no-data toggle, so the toggle can hide the recycler that
        // was just bound.
        bindList(this.rootView, this.listArgs, false);
        CustomsTaxTrackingReportDetailOutput customsTaxTrackingReportDetailOutput = this.detailOutput;
        // A null output, a null detailList and an empty detailList all lead to the no-data view.
        if (customsTaxTrackingReportDetailOutput == null || customsTaxTrackingReportDetailOutput.detailList == null || this.detailOutput.detailList.isEmpty()) {
            setNoDataVisible(true, R.string.no_data_text, R.drawable.icon_product_activities_no_data);
        } else {
            setNoDataVisible(false, 0, 0);
        }
        return this.rootView;
    }

    /**
     * When z is true, the recycler is hidden and a fresh no-data view is built from drawable i2
     * and text i. When z is false, the recycler is shown, the container is hidden, and i and i2
     * are ignored.
     */
    private void setNoDataVisible(boolean z, int i, int i2) {
        if (z) {
            LinearLayout linearLayout2 = (LinearLayout) this.rootView.findViewById(R.id.noDataContainer);
            // Clearing the container first stops repeated calls from stacking several no-data
            // views.
            if (linearLayout2.getChildCount() > 0) {
                linearLayout2.removeAllViews();
            }
            ((RecyclerView) this.rootView.findViewById(R.id.recyclerView)).setVisibility(View.GONE);
            linearLayout2.setVisibility(View.VISIBLE);
            linearLayout2.addView(NoDataViews.createNoData(this, i2, i, false));
            return;
        }
        View findViewById = this.rootView.findViewById(R.id.noDataContainer);
        ((RecyclerView) this.rootView.findViewById(R.id.recyclerView)).setVisibility(View.VISIBLE);
        findViewById.setVisibility(View.GONE);
    }

    @Override
    public final void onItemClick(View view, int i, int i2, int i3) {
        this.detailOutput.detailList.get(i);
    }

    @Override
    public final void initFromBundle(Bundle bundle) {
        super.initFromBundle(bundle);
    }

    /**
     * Paging is disabled, so the list shows only the items already held.
     */
    public final boolean isLoadMoreEnabled() {
        return false;
    }

    public final class DetailAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
        /**
         * The enclosing activity, captured when the adapter is constructed.
         */
        final TaxTrackingReportDetailListActivity activity;

        public DetailAdapter() {
            super();
            activity = TaxTrackingReportDetailListActivity.this;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate handler, int i, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemListener) {
            // The view type i is passed to the holder, which uses it to size the row list.
            return new DetailViewHolder(view, handler, itemListener, i);
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel mapModel(BaseOutputBean baseOutputBean, BaseRecyclerViewAdapter.ListContainerModel listContainerModel) {
            // A null output leaves the model untouched. Otherwise hasMore is cleared and the new
            // items are appended to the activity's existing detailList.
            CustomsTaxTrackingReportDetailOutput customsTaxTrackingReportDetailOutput = (CustomsTaxTrackingReportDetailOutput) baseOutputBean;
            if (customsTaxTrackingReportDetailOutput != null) {
                listContainerModel.hasMore = false;
                TaxTrackingReportDetailListActivity.this.detailOutput.detailList.addAll(customsTaxTrackingReportDetailOutput.detailList);
            }
            return listContainerModel;
        }

        @Override
        public final AutoExchangeBuySellOrderListMobileInput buildRequest(String str, String str2) {
            return new AutoExchangeBuySellOrderListMobileInput();
        }

        /**
         * Every detail item is sized by its own tax count.
         */
        @Override
        public final int getViewTypeFor(int i, Object obj) {
            // For example, an item with three taxes gets view type 3. A null object or any other
            // type gets 0.
            return obj != null && obj instanceof CustomsTaxTrackingReportDetailItemOutput
                    ? ((CustomsTaxTrackingReportDetailItemOutput) obj).taxList.size() : 0;
        }

        @Override
        public final int getItemLayoutId(int i) {
            // Every view type uses the same plain row layout. View types differ only in how many
            // label/value rows the holder creates.
            return R.layout.corporate_row_view_plain;
        }

        /**
         * Holds the label/value models created once for this card's row count. bindData refills
         * them for each item.
         */
        public final class DetailViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
            private ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelValueModels;

            public DetailViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate handler, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemListener, int i) {
                super(view, handler, itemListener, i);
                ((TextView) AppConnectInternal.findViewById(view, R.id.listTextView)).setVisibility(View.GONE);
                // The view type i is the tax count. Adding 4 covers the ETTN, installment, due
                // date and total rows that bindData always adds. For example, three taxes need
                // seven rows.
                this.labelValueModels = CorporateRowView.resolveLabelValueModels(view, ((CorporateRowView) view).createRowIdList(i + 4));
            }

            @Override
            public final void bindData(Context context, Object obj, int i, boolean z, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
                CustomsTaxTrackingReportDetailItemOutput customsTaxTrackingReportDetailItemOutput = (CustomsTaxTrackingReportDetailItemOutput) obj;
                String string = context.getResources().getString(R.string.ettn_title);
                String string2 = context.getResources().getString(R.string.installment_num_title);
                String string3 = context.getResources().getString(R.string.due_date_title);
                String string4 = context.getResources().getString(R.string.total_title);
                ArrayList<CorporateRowItem> arrayList = new ArrayList<>();
                // The ETTN row leads the card, highlighted and with its left text in bold.
                CorporateRowItem detailRow = new CorporateRowItem(string, customsTaxTrackingReportDetailItemOutput.ettnId);
                detailRow.highlighted = true;
                detailRow.leftTextStrong = true;
                arrayList.add(detailRow);
                // When the formatted installment number is exactly "-", that dash is shown.
                // Otherwise the raw instalmentNum is shown as a string.
                if (customsTaxTrackingReportDetailItemOutput.instalmentNumFormatted.equals("-")) {
                    arrayList.add(new CorporateRowItem(string2, customsTaxTrackingReportDetailItemOutput.instalmentNumFormatted));
                } else {
                    arrayList.add(new CorporateRowItem(string2, customsTaxTrackingReportDetailItemOutput.instalmentNum.toString()));
                }
                arrayList.add(new CorporateRowItem(string3, customsTaxTrackingReportDetailItemOutput.dueDateFormatted));
                // One row per tax, in taxList order, placed between the due date and the total.
                for (int i2 = 0; i2 < customsTaxTrackingReportDetailItemOutput.taxList.size(); i2++) {
                    arrayList.add(new CorporateRowItem(customsTaxTrackingReportDetailItemOutput.taxList.get(i2).getTaxName(), customsTaxTrackingReportDetailItemOutput.taxList.get(i2).getTaxAmountFormatted()));
                }
                // The total row is always last and gets its own right-hand text colour.
                CorporateRowItem detailRow2 = new CorporateRowItem(string4, customsTaxTrackingReportDetailItemOutput.instalmentAmountFormatted);
                detailRow2.rightColor = -16777216;
                arrayList.add(detailRow2);
                // The built rows are applied to the models created in the constructor. Their count
                // matches because both come from the same tax count.
                CorporateRowView.applyDataToModels(this.labelValueModels, arrayList);
            }
        }
    }
}
