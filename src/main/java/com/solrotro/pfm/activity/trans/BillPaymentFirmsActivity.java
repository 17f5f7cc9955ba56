/*
 * Shows the firms passed in by the opening page and returns the one the user taps. applySavedData
 * builds the list from the parameters before createContentView calls initViews. A tap stores the
 * firm in SessionStore under "selected_firm", puts the whole firms container in the result Intent,
 * sets RESULT_OK and finishes. The firm-types page then picks the firm up in onActivityResult.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.BillAddOrderFirmDetailListSelectionOpeningPageInitializationParameters;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.CommonSelectionListActivity;
import com.solrotro.pfm.output.payments.InvoiceFirmMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceFirmsMobileContainerOutput;

import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.SessionStore;

public class BillPaymentFirmsActivity extends CommonSelectionListActivity {

    /**
     * Firms from the page parameters. The whole container is sent back as the "firms" extra on
     * every selection.
     */
    private InvoiceFirmsMobileContainerOutput firmsContainer = null;
    /**
     * Root of the inflated content, kept after createContentView returns.
     */
    ViewGroup container;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean savedBundle) {
        // Cleared first. With a null parameters bundle, this method does not set listArgs.
        firmsContainer = null;
        BillAddOrderFirmDetailListSelectionOpeningPageInitializationParameters pageInitializationParameters = (BillAddOrderFirmDetailListSelectionOpeningPageInitializationParameters) savedBundle;
        if (pageInitializationParameters != null) {
            firmsContainer = pageInitializationParameters.firmsFromBundle;
            // Pairs the container's firms with FirmAdapter, using the same list-model arguments
            // the firm-types page uses.
            BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", firmsContainer.firms, null);
            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new FirmAdapter(), listContainerModel);
        }
    }

    @Override
    public final void onItemClick(View view, int defaultStartStep, int defaultStepCount, int subState) {
        // The superclass handler runs before SELECTED_ITEM is read from SessionStore below.
        super.onItemClick(view, defaultStartStep, defaultStepCount, subState);
        Intent resultIntent = new Intent();
        // The pick goes back through SessionStore under "selected_firm", where
        // BillPaymentFirmTypesActivity.onActivityResult reads it. The Intent carries only the
        // whole container under "firms". A selected item that is not an InvoiceFirmMobileOutput
        // throws ClassCastException.
        SessionStore.put("selected_firm", (InvoiceFirmMobileOutput)SessionStore.get(CardSelectionKeys.SELECTED_ITEM));
        resultIntent.putExtra("firms", firmsContainer);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public final void onBundleReady(Bundle savedInstanceState) {
        // Marks the content as inflated by this page.
        this.contentInflated = true;
    }

    @Override
    public final View createContentView() {
        container = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_bill_payment_firms, null);
        initViews(container);
        return container;
    }

    /**
     * Delegate for the firm list. Rows reuse row_type_firm_type, the firm-type row layout, and no
     * fallback empty-state spec is supplied.
     */
    public static final class FirmAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {

        @Override
        public final int getViewTypeFor(int position, Object item) {
            return super.getViewTypeFor(position, item);
        }

        @Override
        public final int getItemLayoutId(int viewType) {
            return R.layout.row_type_firm_type;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View itemRootView, final BaseRecyclerViewAdapter.AdapterDelegate previousDel, int position, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            return new FirmViewHolder(itemRootView, previousDel, listener, position);
        }

        @Override
        public final EmptyStateModel getCustomLayoutSpec() {
            return new EmptyStateModel(2131103060, 2130838232, false);
        }
    }

    /**
     * Binds a firm's nameText to its row.
     */
    public static final class FirmViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        GBTextView nameTextView;
        ImageView selectionImageView;

        public FirmViewHolder(final View itemRootView, final BaseRecyclerViewAdapter.AdapterDelegate delegate, OnItemClickListener listener, int position) {
            super(itemRootView, delegate, listener, position);
            nameTextView = (GBTextView) itemRootView.findViewById(R.id.nameTextView);
            selectionImageView = (ImageView) itemRootView.findViewById(R.id.selectionImageView);
        }

        @Override
        public final void bindData(Context context, Object data, int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder selectedViewHolder) {
            super.bindData(context, data, position, isSelected, selectedViewHolder);
            InvoiceFirmMobileOutput invoiceFirm = (InvoiceFirmMobileOutput) data;
            // A null item gives an empty label, so a recycled row does not keep an earlier name.
            if (invoiceFirm != null) {
                nameTextView.setText(invoiceFirm.nameText);
            } else {
                nameTextView.setText("");
            }
        }
    }
}
