/*
 * Shows a read-only, sectioned list of title deed tax payment details. applySavedData stores the
 * detail output, and createContentView then reads it. createContentView inflates the layout, fills
 * the identity header with a single name/value row and hands one recycler section per detail group
 * to the base list setup. Between onCreate and onDestroy the activity is flagged active in the
 * shared ActivityTracker.
 */
package com.solrotro.pfm.activity.trans.payments.governmentalpayments.titledeed;

import app.core.ActivityTracker;
import app.core.EmptyStateModel;
import app.core.IntValued;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.payments.governmentalpayments.titledeed.TitleDeedTaxPaymentDetailGroupMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.titledeed.TitleDeedTaxPaymentDetailMobileOutput;

import java.util.ArrayList;

import o.AdapterListeners;

public class TitleDeedTaxPaymentDetailActivity extends SectionedSelectionListActivity {
	/**
	 * Assigned only in applySavedData and read by createContentView and addDetailGroups, so it
	 * must be set before the view is built.
	 */
	private TitleDeedTaxPaymentDetailMobileOutput detailOutput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Flags this screen active in the shared tracker; onDestroy clears the same flag.
		ActivityTracker.INSTANCE.setActive(this, true);
	}

	public final boolean isMultiSelectable() {
		return false;
	}

	@Override
	public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean rememberedOutput) {
		// The cast throws ClassCastException if the base class passes any other output type.
		detailOutput = (TitleDeedTaxPaymentDetailMobileOutput)outputBean;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_TAX_TITLE_DEED;
	}

	@Override
	public final View createContentView() {
		contentView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_titledeed_debt_detail_list_view, null);
		final IdentityHeaderView identityHeader = (IdentityHeaderView)contentView.findViewById(R.id.identityHeader);

		final ArrayList<IdentityHeaderView.IdentityHeaderBean> beans = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
		// The header gets exactly one row, taken from headerInfo; the inner bean type is created
		// through the identityHeader instance.
		beans.add(identityHeader.new IdentityHeaderBean(detailOutput.headerInfo.displayName, detailOutput.headerInfo.displayValue));
		identityHeader.populateRows(beans);

		// Runs after inflation because it passes the already inflated contentView to
		// setupRecyclerView.
		addDetailGroups();

		return contentView;
	}

	private void addDetailGroups() {
		final ArrayList<BaseRecyclerViewAdapter.ListContainerModel> recyclerViewList = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
		for (TitleDeedTaxPaymentDetailGroupMobileOutput subGroup : detailOutput.detailGroupList) {
			// One section per group, in list order: the group label titles the section and
			// detailInfoList supplies its rows. An empty detailGroupList gives a list with no
			// sections.
			recyclerViewList.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", subGroup.detailInfoList, subGroup.groupLabel, ""));
		}

		// listArgs is assigned before setupRecyclerView is called on the content view.
		super.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new AdapterListeners(), recyclerViewList);
		super.setupRecyclerView((ViewGroup) this.contentView);
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		return new EmptyStateModel(false, 0, R.drawable.no_data_accounts, false);
	}

	@Override
	public void onDestroy() {
		// Clears the active flag before the base class tears down.
		ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
	}
}
