/*
 * Shows the result of a contract date-range query as one list section, plus an empty-state setting
 * for when there are no rows. applySavedData stores the output and builds the section.
 * createContentView only inflates the layout and sets up the list. getContentConfig reads the
 * stored queryOutput, so applySavedData must have stored a non-null output before it is called.
 */
package com.solrotro.pfm.activity.pension;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractInfoShowContractQueryMobileOutput;

import java.util.ArrayList;

import app.core.DetailRowAdapter;
import app.core.EmptyStateModel;
import app.core.IntValued;

public class PensionContractInfoShowContractQueryActivity extends SectionedSelectionListActivity {
	
	PensionContractInfoShowContractQueryMobileOutput queryOutput;
	
	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean summaryOutputBean) {
		queryOutput = (PensionContractInfoShowContractQueryMobileOutput) baseOutputBean;

		if (queryOutput != null) {
			ArrayList<BaseRecyclerViewAdapter.ListContainerModel> listModels = new ArrayList<>();

			// The queries list becomes the only section, with infoMessage as its header. A null or
			// empty list leaves the section list empty.
			if (queryOutput != null && queryOutput.queries != null && queryOutput.queries.size() > 0) {
				listModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0",
						queryOutput.queries, queryOutput.infoMessage, "", false));
			}

			listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DetailRowAdapter(), listModels, -1);
		}
	}

	@Override
	public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_PENSION_CONTRACT_INFO;
    }

	public final boolean isListEnabled() {
		return true;
	}

	@Override
	public final void onBundleReady(Bundle savedInstanceState) {
		super.onBundleReady(savedInstanceState);
	}

	public final boolean isMenuEnabled() {
		return false;
	}

	@Override
	public final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
	}

	@Override
	public final void onPageResume() {
		super.onPageResume();
	}

	@Override
	public final View createContentView() {
		contentView = (ViewGroup) LayoutInflater.from(this).
				inflate(R.layout.activity_content_pension_contract_info_show_contract_query, null);

		setupRecyclerView((ViewGroup) contentView);

        return contentView;
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		// The empty state is driven by the server flag hasNoAvailableQuery, not by the size of
		// queries, and it pairs the no-record message with the no-data image.
		return new EmptyStateModel(queryOutput.hasNoAvailableQuery, R.string.no_record_exists_msg,
				R.drawable.no_data_accounts, false);
	}

}
