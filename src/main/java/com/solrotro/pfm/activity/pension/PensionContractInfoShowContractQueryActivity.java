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

import common.ActivityListAdapterHolder;
import common.EmptyStateInfo;
import common.HowToTypeId;

/**
 * Lists the contract query results returned for the selected date range.
 */
public class PensionContractInfoShowContractQueryActivity extends SectionedSelectionListActivity {
	
	PensionContractInfoShowContractQueryMobileOutput queryOutput;
	
	@Override
	public final void onOutputReceived(BaseOutputBean baseOutputBean, BaseOutputBean summaryOutputBean) {
		queryOutput = (PensionContractInfoShowContractQueryMobileOutput) baseOutputBean;

		if (queryOutput != null) {
			ArrayList<BaseRecyclerViewAdapter.ListContainerModel> listModels = new ArrayList<>();

			// A section is added only when there is at least one result. infoMessage becomes that
			// section's header.
			if (queryOutput != null && queryOutput.queries != null && queryOutput.queries.size() > 0) {
				listModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0",
						queryOutput.queries, queryOutput.infoMessage, "", false));
			}

			// ActivityListAdapterHolder is given this activity rather than a
			// ListListAdapterHolderImp.
			listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new ActivityListAdapterHolder(this), listModels);
		}
	}

	@Override
	public final HowToTypeId getHowToType() {
        return HowToType.HOW_TO_TYPE_PENSION_CONTRACT_INFO;
    }

	@Override
	public final boolean isListEnabled() {
		return true;
	}

	@Override
	public final void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
	}

	@Override
	public final boolean isMenuEnabled() {
		return false;
	}

	@Override
	public final void onPostInit(Bundle savedInstanceState) {
		super.onPostInit(savedInstanceState);
	}

	@Override
	public final void onContentReady() {
		super.onContentReady();
	}

	@Override
	public final View createContentView() {
		contentView = (ViewGroup) LayoutInflater.from(this).
				inflate(R.layout.activity_content_pension_contract_info_show_contract_query, null);

		initContentView(contentView);

        return contentView;
	}

	@Override
	public final EmptyStateInfo getEmptyStateInfo() {
		// The empty state is driven by the server's hasNoAvailableQuery flag. It dereferences
		// queryOutput, so it must not be called before output is received.
		return new EmptyStateInfo(queryOutput.hasNoAvailableQuery, R.string.no_record_exists_msg,
				R.drawable.no_data_accounts, false);
	}

}
