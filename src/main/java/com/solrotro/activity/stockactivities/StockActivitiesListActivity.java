/*
 * Shows a read-only list of stock transactions from one server response, one card per entry, each
 * with a button that requests a PDF for that entry. applySavedData stores the response in output.
 * createContentView sizes the list from output.activityList and hands the response to
 * ActivityListAdapter, which passes it to every ActivityViewHolder it creates. Each holder fills
 * its row from the entry at its position and stores that entry's itemValue as the PDF button's
 * tag, which the click handler later reads. getContentConfig picks the empty state from the
 * response's hasNoItem flag.
 */
package com.solrotro.activity.stockactivities;

import app.core.EmptyStateModel;
import app.core.IntValued;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.stockactivities.StockActivitiesGetPdfMobileInput;
import com.solrotro.pfm.output.investments.stockactivities.StockActivitiesMobileOutput;
import com.solrotro.pfm.output.investments.stockactivities.StockActivityItemMobileOutput;

import app.core.PdfDocumentOpener;

public class StockActivitiesListActivity
extends RecyclerViewListActivity {

    /**
     * Key passed to PdfDocumentOpener with every PDF request from this list.
     */
    private static final String PDF = "HISSE_ISF_PDF";
    /**
     * The same response object is shared by the adapter and every row holder. Rows read it by
     * position, so it must not be replaced while the list is shown.
     */
    private StockActivitiesMobileOutput output;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // createContentView and getContentConfig both dereference this field, so it must be set
        // before either runs. A null output makes both throw.
        this.output = (StockActivitiesMobileOutput) baseOutputBean;
    }

    @Override
    public final View createContentView() {
        this.rootView = (ViewGroup)LayoutInflater.from((Context)this).inflate(R.layout.activity_content_stock_activities_list_view, null);
        BaseRecyclerViewAdapter.ListContainerModel lcm = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
        // One row per entry in activityList. An empty list gives zero rows, and a null list throws
        // here.
        lcm.itemSize = this.output.activityList.size();
        // rootView and listArgs are both assigned before initViews is called with the root.
        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new ActivityListAdapter(this.output), lcm);
        this.initViews(this.rootView);
        return this.rootView;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_STOCK_ACTIVITIES;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // The empty state follows the hasNoItem flag only, not the size of activityList.
        boolean bol = this.output.hasNoItem;
        return new EmptyStateModel(bol, R.string.stock_activities_list_nodata_message, R.drawable.icon_product_activities_no_data, false);
    }

    /**
     * The list is built once from saved data; pull-to-refresh is turned off.
     */
    public final boolean isRefreshable() {
        return false;
    }

    /**
     * Supplies one row layout and one holder type for every position. Each holder gets the same
     * response object.
     */
    final class ActivityListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
        private StockActivitiesMobileOutput output;

        public ActivityListAdapter(StockActivitiesMobileOutput output) {
            this.output = output;
        }

        @Override
        public final int getItemLayoutId(int n) {
            // The position argument is ignored, so every row uses the same layout.
            return R.layout.row_type_stock_activity;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate rowProvider, int n, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemListener) {
            return new ActivityViewHolder(view, rowProvider, itemListener, this.output);
        }
    }

    /**
     * Holds the label and value views of one row, looked up once and reused each time the holder
     * is bound to a new position.
     */
    final class ActivityViewHolder
    extends BaseRecyclerViewAdapter.ViewHolder {
        private StockActivitiesMobileOutput activityOutput;
        GBTextView commissionLabel;
        GBTextView commissionValue;
        GBTextView dateLabel;
        GBTextView numberLabel;
        GBTextView numberValue;
        GBTextView opDate;
        GBTextView operationType;
        GBTextView operationTypeLabel;
        GBTextView showPdf;
        GBTextView stockCode;
        GBTextView stockCodeLabel;
        GBTextView totalLabel;
        GBTextView totalValue;
        GBTextView unitPriceLabel;
        GBTextView unitPriceValue;

        /**
         * The view lookups and the click listener run once per holder, not once per bind. The
         * listener therefore reads the tag at click time, so a recycled holder sends the value of
         * the row it currently shows.
         */
        public ActivityViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate rowProvider, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemListener, StockActivitiesMobileOutput stockActivitiesMobileOutput) {
            super(view, rowProvider, itemListener);
            this.dateLabel = (GBTextView)AppConnectInternal.findViewById(view, R.id.dateLabel);
            this.operationTypeLabel = (GBTextView)AppConnectInternal.findViewById(view, R.id.operation_type_label);
            this.stockCodeLabel = (GBTextView)AppConnectInternal.findViewById(view, R.id.stock_code_label);
            this.numberLabel = (GBTextView)AppConnectInternal.findViewById(view, R.id.number_label);
            this.unitPriceLabel = (GBTextView)AppConnectInternal.findViewById(view, R.id.unit_price_label);
            this.totalLabel = (GBTextView)AppConnectInternal.findViewById(view, R.id.total_label);
            this.commissionLabel = (GBTextView)AppConnectInternal.findViewById(view, R.id.commission_label);
            this.opDate = (GBTextView)AppConnectInternal.findViewById(view, R.id.opDate);
            this.operationType = (GBTextView)AppConnectInternal.findViewById(view, R.id.operationType);
            this.stockCode = (GBTextView)AppConnectInternal.findViewById(view, R.id.stockCode);
            this.numberValue = (GBTextView)AppConnectInternal.findViewById(view, R.id.numberValue);
            this.unitPriceValue = (GBTextView)AppConnectInternal.findViewById(view, R.id.unitPriceValue);
            this.totalValue = (GBTextView)AppConnectInternal.findViewById(view, R.id.totalValue);
            this.commissionValue = (GBTextView)AppConnectInternal.findViewById(view, R.id.commissionValue);
            this.showPdf = (GBTextView)AppConnectInternal.findViewById(view, R.id.showPDF);
            this.showPdf.setOnClickListener(new View.OnClickListener(){
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    GBTextView textView = (GBTextView)view;
                    // The row's item value is kept in the tag of the PDF button
                    StockActivitiesGetPdfMobileInput input = new StockActivitiesGetPdfMobileInput();
                    // A null itemValue leaves a null tag, which is sent as null.
                    input.investmentStockTransactionDate = (String)textView.getTag();
                    PdfDocumentOpener.getInstance().requestPdf(StockActivitiesListActivity.this, input, PDF);
                }
            });
            this.activityOutput = stockActivitiesMobileOutput;
        }

        @Override
        public final void bindPosition(Context context, int n, int n2, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            // n is the adapter position. get throws if n is out of range, which stays in range
            // because itemSize came from this same list.
            StockActivityItemMobileOutput activity = this.activityOutput.activityList.get(n);
            this.opDate.setText((CharSequence)activity.procDateDisplay);
            this.operationType.setText((CharSequence)activity.procTypeDisplay);
            this.stockCode.setText((CharSequence)activity.stockCode);
            this.numberValue.setText((CharSequence)activity.procCountDisplay);
            this.unitPriceValue.setText((CharSequence)activity.procPriceDisplay);
            this.totalValue.setText((CharSequence)activity.procAmountDisplay);
            this.commissionValue.setText((CharSequence)activity.commAmountDisplay);
            // Visibility is set in both branches on every bind, so a recycled row never keeps the
            // button state of an earlier entry.
            if (activity.transactionsVisible) {
                this.showPdf.setVisibility(View.VISIBLE);
            } else {
                this.showPdf.setVisibility(View.GONE);
            }
            // The labels are fixed strings but are set again on each bind, along with the values.
            this.dateLabel.setText(R.string.valor_label);
            this.operationTypeLabel.setText(R.string.operation_label);
            this.stockCodeLabel.setText(R.string.stock_code_label);
            this.numberLabel.setText(R.string.stock_number_label);
            this.unitPriceLabel.setText(R.string.stock_operaiton_price_label);
            this.totalLabel.setText(R.string.stock_amount_label);
            this.commissionLabel.setText(R.string.stock_commission_label);
            this.showPdf.setText(R.string.show_pdf_title);
            // This tag is what the click listener in the constructor sends as the PDF request
            // input.
            this.showPdf.setTag((Object)activity.itemValue);
        }
    }

}
