/*
 * Lists customs tax tracking report rows in a recycler view and lets the user open a row's detail
 * or ask for its statement PDF. applySavedData stores the service output and builds listArgs, and
 * createContentView then reads both, so it expects that call to come first. After binding the
 * list, createContentView shows either the list or a no-data view, depending on whether any rows
 * came back. A row tap sends the row's item value to the detail service and finishes this screen.
 * A PDF tap copies the row's account, unit and reference into a statement request for
 * PdfDocumentOpener, with this activity as the callback.
 */
package com.solrotro.pfm.activity.trans.taxpayment.customs;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import android.support.v7.widget.RecyclerView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.taxpayment.customs.CustomsTaxTrackingDetailMobileInput;
import com.solrotro.output.taxpayment.customs.CustomsTaxTrackingReportListItemOutput;
import com.solrotro.output.taxpayment.customs.CustomsTaxTrackingReportListOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.accountsandproducts.AccountStatementEmailMobileInput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.NoDataViews;
import app.core.PdfDocumentOpener;
import app.core.TaxTrackingReportListAdapter;

public class TaxTrackingReportListActivity extends RecyclerViewListActivity implements TaxTrackingReportListAdapter.Listener, PdfDocumentOpener.PdfDocumentCallback {

    /**
     * Last report output received; createContentView reads it for the empty check and onItemClick
     * maps a list position to a row through it.
     */
    private CustomsTaxTrackingReportListOutput reportOutput;

    @Override
    public final EmptyStateModel getContentConfig() {
        // Returns a fixed model of false and zeros; this screen builds its own no-data view in
        // showNoDataState.
        return new EmptyStateModel(false, 0, 0);
    }

    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean initParams) {
        // A null output skips both branches below, so listArgs keeps whatever value it already
        // had.
        this.reportOutput = (CustomsTaxTrackingReportListOutput) output;
        CustomsTaxTrackingReportListOutput customsTaxTrackingReportListOutput = this.reportOutput;
        if (customsTaxTrackingReportListOutput != null) {
            if (customsTaxTrackingReportListOutput == null || customsTaxTrackingReportListOutput.reportList == null) {
                // A null report list is bound as an empty ArrayList with hasNoAvailableData false,
                // so the adapter never gets a null list.
                this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TaxTrackingReportListAdapter(this), new BaseRecyclerViewAdapter.ListContainerModel(false, "", new ArrayList(), ""));
                return;
            }
            // Otherwise the service list is passed to the adapter as is, together with the
            // output's hasNoAvailableData flag.
            this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TaxTrackingReportListAdapter(this), new BaseRecyclerViewAdapter.ListContainerModel(this.reportOutput.hasNoAvailableData, "", this.reportOutput.reportList, ""));
        }
    }

    @Override
    public final View createContentView() {
        this.rootView = new LinearLayout(this);
        View.inflate(this, R.layout.tax_tracking_report_list, this.rootView);
        initViews(this.rootView);
        // The list is bound before the visibility toggle below, so the toggle acts on a
        // RecyclerView that already has its adapter.
        bindList(this.rootView, this.listArgs, false);
        CustomsTaxTrackingReportListOutput customsTaxTrackingReportListOutput = this.reportOutput;
        // A null output, a null list and an empty list all count as no data; for example, a report
        // with zero rows shows no_data_text with the no-data icon.
        if (customsTaxTrackingReportListOutput == null || customsTaxTrackingReportListOutput.reportList == null || this.reportOutput.reportList.isEmpty()) {
            showNoDataState(true, R.string.no_data_text, R.drawable.icon_product_activities_no_data);
        } else {
            showNoDataState(false, 0, 0);
        }
        return this.rootView;
    }

    /**
     * Switches between recyclerView and noDataContainer in rootView; only the show branch uses the
     * text and image ids, and it rebuilds the no-data child each time.
     */
    private void showNoDataState(boolean show, int textResId, int imageResId) {
        if (show) {
            LinearLayout linearLayout = (LinearLayout) this.rootView.findViewById(R.id.noDataContainer);
            // Earlier children are removed first so that repeated calls never stack more than one
            // no-data view in the container.
            if (linearLayout.getChildCount() > 0) {
                linearLayout.removeAllViews();
            }
            RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recyclerView);
            recyclerView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout.addView(NoDataViews.createNoData(this, imageResId, textResId, false));
            return;
        }
        // Hide branch: the list is made visible and the container hidden, while its children stay
        // in place.
        LinearLayout noDataLayout = (LinearLayout) this.rootView.findViewById(R.id.noDataContainer);
        RecyclerView listView = (RecyclerView) this.rootView.findViewById(R.id.recyclerView);
        listView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public final void initFromBundle(Bundle bundle) {
        super.initFromBundle(bundle);
    }

    @Override
    public final void onItemClick(View view, int position, int section, int positionInSection) {
        // The adapter position indexes reportList directly, so the adapter's rows must be in the
        // same order as that list.
        CustomsTaxTrackingReportListItemOutput customsTaxTrackingReportListItemOutput = this.reportOutput.reportList.get(position);
        CustomsTaxTrackingDetailMobileInput customsTaxTrackingDetailMobileInput = new CustomsTaxTrackingDetailMobileInput();
        customsTaxTrackingDetailMobileInput.trackingDetailItemValue = customsTaxTrackingReportListItemOutput.itemValue;
        // Opens the detail service with only the row's item value and no output bean, then
        // finishes this activity.
        new AccountDetailNavigator(new WeakReference(this)).launchServiceAndFinish("cs//pymnt/tax/recordmonitoringdetail/detail", (BaseInputBean) customsTaxTrackingDetailMobileInput, (BaseOutputBean) null);
    }

    @Override
    public final void onStatementPdfClick(CustomsTaxTrackingReportListItemOutput customsTaxTrackingReportListItemOutput) {
        // The first input gathers the row's unit number, account number and reference id.
        AccountStatementEmailMobileInput accountStatementEmailMobileInput = new AccountStatementEmailMobileInput();
        accountStatementEmailMobileInput.branchNum = customsTaxTrackingReportListItemOutput.dbUnitNum;
        accountStatementEmailMobileInput.accountNum = customsTaxTrackingReportListItemOutput.dbAccountNum;
        accountStatementEmailMobileInput.txnRefId = customsTaxTrackingReportListItemOutput.referenceId;
        accountStatementEmailMobileInput.activityAccountNum = customsTaxTrackingReportListItemOutput.dbAccountNum;
        accountStatementEmailMobileInput.activityBranchNum = customsTaxTrackingReportListItemOutput.dbUnitNum;
        BigDecimal branchNum = accountStatementEmailMobileInput.branchNum;
        BigDecimal accountNum = accountStatementEmailMobileInput.accountNum;
        String txnRefId = accountStatementEmailMobileInput.txnRefId;
        // The request sent out is a second input that carries only accountNum, branchNum and
        // txnRefId; the activity fields set above are not copied into it.
        AccountStatementEmailMobileInput requestInput = new AccountStatementEmailMobileInput();
        requestInput.accountNum = accountNum;
        requestInput.branchNum = branchNum;
        requestInput.txnRefId = txnRefId;
        // Passes this activity as the PdfDocumentCallback, with "ACCOUNT_STATEMENT_PDF" as the
        // document key.
        PdfDocumentOpener.getInstance().requestPdf(this, requestInput, "ACCOUNT_STATEMENT_PDF");
    }

    public final boolean isRefreshable() {
        return false;
    }

    @Override
    public final void onPdfError(BaseActivity activity, ErrorOutput errorOutput, String documentKey) {
    }

    @Override
    public final void onPdfDataReceived(BaseOutputBean output, String documentKey) {
    }
}
