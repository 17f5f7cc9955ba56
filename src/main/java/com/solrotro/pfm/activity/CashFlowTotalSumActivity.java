/*
 * Shows a list of income/outcome entries passed in as page initialization parameters.
 * applySavedData casts the savedInitialData argument, keeps its incomeOutcomeInfoList, and wraps
 * it in a one-page list model (no more items, offset "0") with a CashFlowTotalSumAdapter.
 * getContentConfig builds the empty state from that list, and createContentView inflates the
 * layout and calls initViews.
 */
package com.solrotro.pfm.activity;

import android.view.View;
import android.widget.LinearLayout;

import app.core.CashFlowTotalSumAdapter;
import app.core.EmptyStateModel;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CashFlowTotalSumPageInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.cashflow.CashFlowMobileIncomeOutcomeInfo;

import java.util.List;

public class CashFlowTotalSumActivity extends RecyclerViewListActivity {
	
	private List<CashFlowMobileIncomeOutcomeInfo> incomeOutcomeInfos;
	@Override
	public final void applySavedData(BaseOutputBean backData, BaseOutputBean savedInitialData) {
		CashFlowTotalSumPageInitializationParameters parameters = (CashFlowTotalSumPageInitializationParameters)savedInitialData;
		this.incomeOutcomeInfos = parameters.incomeOutcomeInfoList;
		BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false,
				"0", this.incomeOutcomeInfos, "");

		CashFlowTotalSumAdapter listAdapter = new CashFlowTotalSumAdapter();
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(listAdapter, listContainerModel);
	}

	@Override
	public final EmptyStateModel getContentConfig()
	{
		// Only a null list counts as empty; a non-null list with no entries does not.
		boolean isEmpty =  this.incomeOutcomeInfos == null;
		return new EmptyStateModel(isEmpty, R.string.moreDetails_withoutSpace, R.drawable.info_icon, false);
	}
	
	@Override
	public final View createContentView() {
		this.rootView = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_cash_flow_total_sum, this.rootView);

		initViews(this.rootView);

		return this.rootView;
	}
}
