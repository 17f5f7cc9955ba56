package com.solrotro.pfm.activity.trans.taxpayment.customs;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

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

import common.DocumentDownloadManager;
import common.NoDataInfo;
import common.NoDataViewFactory;
import common.PageNavigator;
import common.TaxTrackingReportListAdapter;

/**
 * Lists customs tax tracking reports. Tapping a row opens that report's detail page, and the PDF
 * action requests an account statement download for the row.
 */
public class TaxTrackingReportListActivity extends RecyclerViewListActivity implements TaxTrackingReportListAdapter.Listener, DocumentDownloadManager.Callback {

    private CustomsTaxTrackingReportListOutput reportOutput;

    @Override
    public final NoDataInfo getNoDataInfo() {
        // Always reports no missing data. The empty state is drawn by showNoDataState from
        // createContentView instead.
        return new NoDataInfo(false, 0, 0);
    }

    @Override
    public final void onPageDataReceived(BaseOutputBean output, BaseOutputBean initParams) {
        // The output must be a CustomsTaxTrackingReportListOutput or this cast throws. A null
        // output leaves listArgs untouched.
        this.reportOutput = (CustomsTaxTrackingReportListOutput) output;
        CustomsTaxTrackingReportListOutput customsTaxTrackingReportListOutput = this.reportOutput;
        if (customsTaxTrackingReportListOutput != null) {
            // A missing reportList still gets an adapter over an empty list, so bindList always
            // receives arguments.
            if (customsTaxTrackingReportListOutput == null || customsTaxTrackingReportListOutput.reportList == null) {
                this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TaxTrackingReportListAdapter(this), new BaseRecyclerViewAdapter.ListContainerModel(false, "", new ArrayList(), ""));
                return;
            }
            this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TaxTrackingReportListAdapter(this), new BaseRecyclerViewAdapter.ListContainerModel(this.reportOutput.hasNoAvailableData, "", this.reportOutput.reportList, ""));
        }
    }

    @Override
    public final View createContentView() {
        this.rootView = new LinearLayout(this);
        View.inflate(this, R.layout.tax_tracking_report_list, this.rootView);
        initList(this.rootView);
        bindList(this.rootView, this.listArgs);
        CustomsTaxTrackingReportListOutput customsTaxTrackingReportListOutput = this.reportOutput;
        // The empty state shows when the output, its list, or the list contents are missing,
        // whatever hasNoAvailableData said.
        if (customsTaxTrackingReportListOutput == null || customsTaxTrackingReportListOutput.reportList == null || this.reportOutput.reportList.isEmpty()) {
            showNoDataState(true, R.string.no_data_text, R.drawable.icon_product_activities_no_data);
        } else {
            showNoDataState(false, 0, 0);
        }
        return this.rootView;
    }

    /**
     * Switches between the list and the no-data container. 8 is View.GONE and 0 is View.VISIBLE.
     */
    private void showNoDataState(boolean show, int textResId, int imageResId) {
        if (show) {
            LinearLayout linearLayout = (LinearLayout) this.rootView.findViewById(R.id.noDataContainer);
            // Clearing old children first keeps a single no-data view if this runs more than once.
            if (linearLayout.getChildCount() > 0) {
                linearLayout.removeAllViews();
            }
            RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recyclerView);
            recyclerView.setVisibility(8);
            linearLayout.setVisibility(0);
            linearLayout.addView(NoDataViewFactory.createView(this, imageResId, textResId));
            return;
        }
        LinearLayout noDataLayout = (LinearLayout) this.rootView.findViewById(R.id.noDataContainer);
        RecyclerView listView = (RecyclerView) this.rootView.findViewById(R.id.recyclerView);
        listView.setVisibility(0);
        noDataLayout.setVisibility(8);
    }

    @Override
    public final void onInitialize(Bundle bundle) {
        super.onInitialize(bundle);
    }

    @Override
    public final void onListItemClick(View view, int position, int section, int positionInSection) {
        // The adapter position is used directly as an index into reportList, so rows must map
        // one-to-one onto its entries.
        CustomsTaxTrackingReportListItemOutput customsTaxTrackingReportListItemOutput = this.reportOutput.reportList.get(position);
        CustomsTaxTrackingDetailMobileInput customsTaxTrackingDetailMobileInput = new CustomsTaxTrackingDetailMobileInput();
        customsTaxTrackingDetailMobileInput.trackingDetailItemValue = customsTaxTrackingReportListItemOutput.itemValue;
        new PageNavigator(new WeakReference(this)).requestPage("cs//pymnt/tax/recordmonitoringdetail/detail", (BaseInputBean) customsTaxTrackingDetailMobileInput, (BaseOutputBean) null);
    }

    @Override
    public final void onStatementPdfClick(CustomsTaxTrackingReportListItemOutput customsTaxTrackingReportListItemOutput) {
        AccountStatementEmailMobileInput accountStatementEmailMobileInput = new AccountStatementEmailMobileInput();
        accountStatementEmailMobileInput.branchNum = customsTaxTrackingReportListItemOutput.dbUnitNum;
        accountStatementEmailMobileInput.accountNum = customsTaxTrackingReportListItemOutput.dbAccountNum;
        accountStatementEmailMobileInput.txnRefId = customsTaxTrackingReportListItemOutput.referenceId;
        accountStatementEmailMobileInput.activityAccountNum = customsTaxTrackingReportListItemOutput.dbAccountNum;
        accountStatementEmailMobileInput.activityBranchNum = customsTaxTrackingReportListItemOutput.dbUnitNum;
        BigDecimal branchNum = accountStatementEmailMobileInput.branchNum;
        BigDecimal accountNum = accountStatementEmailMobileInput.accountNum;
        String txnRefId = accountStatementEmailMobileInput.txnRefId;
        // Only branch, account and reference id go into the request. The activity fields set above
        // are not carried over.
        AccountStatementEmailMobileInput requestInput = new AccountStatementEmailMobileInput();
        requestInput.accountNum = accountNum;
        requestInput.branchNum = branchNum;
        requestInput.txnRefId = txnRefId;
        // The third argument is the document key that the download callbacks below receive as
        // documentKey.
        DocumentDownloadManager.getInstance().download(this, requestInput, "ACCOUNT_STATEMENT_PDF");
    }

    @Override
    public final boolean isRefreshable() {
        return false;
    }

    @Override
    public final void onDownloadError(BaseActivity activity, ErrorOutput errorOutput, String documentKey) {
    }

    @Override
    public final void onDownloadCompleted(BaseOutputBean output, String documentKey) {
    }
}
