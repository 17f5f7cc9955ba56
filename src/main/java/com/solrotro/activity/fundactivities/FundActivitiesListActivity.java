/*
 * Shows the fund transactions of a list response as cards, one per transaction, each with an
 * optional button that requests its PDF. applySavedData stores the response, and createContentView
 * builds the adapter from it and sizes the list by its activity count. The adapter makes one
 * holder per row, and bindPosition fills it from the same response by position. A row's PDF button
 * carries that row's item value in its tag, and a click sends the value to PdfDocumentOpener.
 */
package com.solrotro.activity.fundactivities;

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
import com.solrotro.pfm.input.investments.fundactivities.FundActivitiesGetPdfMobileInput;
import com.solrotro.mobilebanking.investments.fund.fundactivities.data.output.FundActivitiesListMobileOutput;
import com.solrotro.mobilebanking.investments.fund.fundactivities.data.output.StockFundTransactionsMobileOutput;

import app.core.PdfDocumentOpener;

public class FundActivitiesListActivity extends RecyclerViewListActivity {

    /**
     * Null until applySavedData runs; createContentView and getContentConfig read it without a
     * check, so it must be set before either is called.
     */
    private FundActivitiesListMobileOutput listOutput ;

    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean container) {
        listOutput = (FundActivitiesListMobileOutput) output;
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_fund_activities_list_view, null);

        // itemSize must equal the activity list size, since bindPosition indexes that list by
        // position; for example, 5 transactions give rows 0 to 4.
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
        listContainerModel.itemSize = listOutput.getActivityList().size();

        // The adapter holds the same response object that the rows read from.
        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new FundActivityAdapter(listOutput), listContainerModel);

        initViews(rootView);

        return rootView;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_FUND_BUY_SELL;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // The empty state follows the response's no-item flag and has no action button.
        return new EmptyStateModel(listOutput.getHasNoItem(), R.string.nodata_message, R.drawable.icon_product_activities_no_data, false);
    }

    public final boolean hasDividers() {
        return false;
    }

    /**
     * Every position uses the same row layout, and each holder is given the shared response to
     * bind from.
     */
    final class FundActivityAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

        private FundActivitiesListMobileOutput output;

        public FundActivityAdapter(FundActivitiesListMobileOutput fundActivitiesListMobileOutput){
            this.output = fundActivitiesListMobileOutput;
        }


        @Override
        public final BaseRecyclerViewAdapter.ViewHolder  createHolderAt (View view, BaseRecyclerViewAdapter.AdapterDelegate rowProvider, int position, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener rowListener) {
            return new FundActivityViewHolder(view, rowProvider, rowListener,this.output);
        }

        @Override
        public final int getItemLayoutId(int position) {
            return R.layout.row_type_fund_activity;
        }
    }

    /**
     * Views are looked up once per inflated row and then rebound as the list recycles the row.
     */
    final class FundActivityViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        private FundActivitiesListMobileOutput listOutput;

        GBTextView dateLabel;
        GBTextView opDate;
        GBTextView operationTypeLabel;
        GBTextView operationType;
        GBTextView ownerLabel;
        GBTextView owner;
        GBTextView numberLabel;
        GBTextView numberValue;
        GBTextView unitPriceLabel;
        GBTextView unitPriceValue;
        GBTextView totalLabel;
        GBTextView totalValue;
        GBTextView showPdfButton;

        public FundActivityViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener rowListener,
                                  FundActivitiesListMobileOutput fundActivitiesListMobileOutput) {
            super(view, adapter, rowListener);
            this.dateLabel = (GBTextView) AppConnectInternal.findViewById(view, R.id.dateLabel);
            this.operationTypeLabel = (GBTextView) AppConnectInternal.findViewById(view, R.id.operation_type_label);
            this.ownerLabel = (GBTextView) AppConnectInternal.findViewById(view, R.id.owner_label);
            this.numberLabel = (GBTextView) AppConnectInternal.findViewById(view, R.id.number_label);
            this.unitPriceLabel = (GBTextView) AppConnectInternal.findViewById(view, R.id.unit_price_label);
            this.totalLabel = (GBTextView) AppConnectInternal.findViewById(view, R.id.total_label);
            this.opDate = (GBTextView) AppConnectInternal.findViewById(view, R.id.opDate);
            this.operationType = (GBTextView) AppConnectInternal.findViewById(view, R.id.operationType);
            this.owner = (GBTextView) AppConnectInternal.findViewById(view, R.id.owner);
            this.numberValue = (GBTextView) AppConnectInternal.findViewById(view, R.id.numberValue);
            this.unitPriceValue = (GBTextView) AppConnectInternal.findViewById(view, R.id.unitPriceValue);
            this.totalValue = (GBTextView) AppConnectInternal.findViewById(view, R.id.totalValue);
            this.showPdfButton = (GBTextView) AppConnectInternal.findViewById(view, R.id.showPDF);

            // The tag of the button holds the item value of the activity whose PDF is requested.
            this.showPdfButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View clickedView) {
                    AppConnectInternal.collectButtonClickEvent(clickedView);
                    // The tag is read at click time, so it reflects the row most recently bound to
                    // this holder.
                    String instanceId = (String) ((GBTextView) clickedView).getTag();
                    FundActivitiesGetPdfMobileInput fundActivitiesGetPdfMobileInput = new FundActivitiesGetPdfMobileInput();
                    fundActivitiesGetPdfMobileInput.instanceIdValue = instanceId;
                    // The activity is passed as the context and the fixed key names the PDF kind
                    // to the opener.
                    PdfDocumentOpener.getInstance().requestPdf(FundActivitiesListActivity.this, fundActivitiesGetPdfMobileInput, "FON_ISF_PDF");
                }
            });
            this.listOutput = fundActivitiesListMobileOutput;
        }

        @Override
        public final void bindPosition(Context context, int position, int viewType, BaseRecyclerViewAdapter.ViewHolder holder) {

            // Indexes straight into the activity list, relying on itemSize being that list's size.
            StockFundTransactionsMobileOutput stockFundTransactionsMobileOutput = this.listOutput.getActivityList().get(position);
            this.opDate.setText(stockFundTransactionsMobileOutput.getIstar());
            this.operationType.setText(stockFundTransactionsMobileOutput.getIskoddisplay());
            // Joins corporation name and getFonadi with a slash, e.g. "X" and "Y" show as "X/Y".
            this.owner.setText(stockFundTransactionsMobileOutput.getCorporationName() + "/" + stockFundTransactionsMobileOutput.getFonadi());
            // String.valueOf prints the number as it is, with no display formatting unlike the
            // other values.
            this.numberValue.setText(String.valueOf(stockFundTransactionsMobileOutput.getAdet()));
            this.unitPriceValue.setText(stockFundTransactionsMobileOutput.getBfiatdisplay());
            this.totalValue.setText(stockFundTransactionsMobileOutput.getTutardisplay());
            // The labels are set again on every bind, even though their texts never change.
            this.dateLabel.setText(R.string.date_label);
            this.operationTypeLabel.setText(R.string.operation_type_label);
            this.ownerLabel.setText(R.string.owner_label);
            this.numberLabel.setText(R.string.number_label);
            this.unitPriceLabel.setText(R.string.unit_price_label);
            this.totalLabel.setText(R.string.total_label);
            // A visible row shows the button, sets its text and stores its item value in the tag,
            // then returns before the hiding step.
            if (stockFundTransactionsMobileOutput.getTransactionsVisible()) {
                this.showPdfButton.setVisibility(View.VISIBLE);
                this.showPdfButton.setText(R.string.show_pdf_title);
                this.showPdfButton.setTag(stockFundTransactionsMobileOutput.getItemValue());
                return;
            }
            // The hide is needed because a recycled holder may still show the button from an
            // earlier row.
            this.showPdfButton.setVisibility(View.GONE);
        }
    }
}
