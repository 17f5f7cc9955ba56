/*
 * Shows a read-only list of detail rows handed over from an earlier screen. applySavedData takes
 * the rows from a TaxPaymentDetailInitParams bean. createContentView, which needs those rows
 * already set, wraps them in a list model with a DetailRowAdapter before initViews builds the
 * list. Search is disabled.
 */
package com.solrotro.pfm.activity.trans.mtv;

import app.core.ActivityTracker;
import app.core.EmptyStateModel;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.activity.trans.TaxPaymentDetailInitParams;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

import app.core.DetailRowAdapter;

public class TransactionMTVDetailActivity extends RecyclerViewListActivity {
	private List<OutputMobileData> detailList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTracker.INSTANCE.setActive(this, true);
	}
	
	@Override
	public final void applySavedData(final BaseOutputBean obj, final BaseOutputBean baseOutputBean){
		// The second bean must be a TaxPaymentDetailInitParams, and the cast fails for any other
		// type.
		final TaxPaymentDetailInitParams taxPaymentDetailInitParams = (TaxPaymentDetailInitParams)baseOutputBean;
		detailList = taxPaymentDetailInitParams.detailList;
	}

	@Override
	public final View createContentView() {
		contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_tax_payment_debt_detail_list_view, null);

		// The rows are passed in unchanged, with empty strings for the model's text arguments.
		final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", detailList, "", "");
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DetailRowAdapter(), listContainerModel);

		initViews((ViewGroup) contentView);

		return contentView;
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		return new EmptyStateModel(false, 0, R.drawable.no_data_accounts, false);
	}

	public final boolean isSearchEnabled() {
		return false;
	}

	@Override
	public void onDestroy() {
		// Clears the active flag before the parent teardown, the reverse of the order used in
		// onCreate.
		ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
	}
}
