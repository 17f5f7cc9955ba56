/*
 * Builds the detail screen for one overdraft or credit application proposal, using session data
 * stored under "KMH_APPLICATION_OUTPUT" and under
 * KmhApplicationProposalDetailActivity.kmhApplicationItemKey. onAttach binds the host activity as
 * the click target. onActivityCreated then fills the identity header, an optional explanation
 * text, the action buttons and a sectioned RecyclerView. Each detail entry is turned into a
 * ComboItem label/value pair before display, and DetailRowAdapter renders those pairs. Section
 * header positions count only the pairs kept, so headers line up with the flattened row list.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.kmh.KmhApplicationProposalDetailActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.input.kmh.KMHAccountDetailMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountDetailGroupMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.kmh.KMHAccountDetailMobileOutput;
import com.solrotro.pfm.output.kmh.KmhDetailPageMobileOutput;
import com.solrotro.pfm.output.kmh.OverdraftAndCreditApplicationMobileOutput;

import java.util.ArrayList;
import java.util.List;

import app.core.DetailRowAdapter;
import app.core.SectionedAdapter;
import app.core.SessionStore;

public class KmhApplicationProposalDetailsFragment extends BasePFMFragment {

	/**
	 * Set in onAttach; each action button passes its tag through it.
	 */
	ProposalClickListener buttonClickListener;
	private ViewGroup rootView;
	private OverdraftAndCreditApplicationMobileOutput proposalOutput = null;
	private KMHAccountDetailMobileOutput accountDetail;
	private KmhDetailPageMobileOutput detailPageOutput;
	private LayoutInflater inflater;
	private LinearLayout buttonLayout;

	public interface ProposalClickListener {
		public void onButtonClick(String callType);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement ProposalClickListener, or this cast throws
		// ClassCastException.
		buttonClickListener = (ProposalClickListener) activity;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (LinearLayout) inflater.inflate(R.layout.activity_content_kmh_account_detail, null);
		rootView.setVisibility(View.VISIBLE);
		this.inflater = inflater;
		return rootView;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The session must already hold a KmhDetailPageMobileOutput under this key, because the
		// next line dereferences it.
		detailPageOutput = (KmhDetailPageMobileOutput) SessionStore.get("KMH_APPLICATION_OUTPUT");
		accountDetail = (detailPageOutput.accountDetailOutput);
		// When the item is missing or has another type, the method returns with the layout left as
		// inflated.
		if ((null != SessionStore.get(KmhApplicationProposalDetailActivity.kmhApplicationItemKey) && SessionStore
				.get(KmhApplicationProposalDetailActivity.kmhApplicationItemKey) instanceof OverdraftAndCreditApplicationMobileOutput)) {
			proposalOutput = (OverdraftAndCreditApplicationMobileOutput) SessionStore.get(KmhApplicationProposalDetailActivity.kmhApplicationItemKey);
		} else {
			proposalOutput = null;
			return;
		}

		final OverdraftAndCreditApplicationMobileOutput accountsList = proposalOutput;

		final IdentityHeaderView identityHeader = ((IdentityHeaderView) rootView.findViewById(R.id.identityHeader));
		final ArrayList<IdentityHeaderView.IdentityHeaderBean> rows = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
		// Header rows are shown only on phones with a non-empty headerInfoList; otherwise the
		// header is hidden.
		if (!GBApplication.isTablet() && null != detailPageOutput.headerInfoList && detailPageOutput.headerInfoList.size() > 0) {
			for (final ComboOutputData combo : detailPageOutput.headerInfoList) {
				final IdentityHeaderView.IdentityHeaderBean bean = identityHeader.new IdentityHeaderBean(combo.displayName, combo.displayValue);
				rows.add(bean);

			}
			identityHeader.populateRows(rows);
		} else {
			identityHeader.setVisibility(View.GONE);

		}
		identityHeader.setEnabled(false);

		final KMHAccountDetailMobileInput kmhInput = new KMHAccountDetailMobileInput();
		kmhInput.kmhAccountItemValue = accountsList.itemValue;

		// With no account detail, only the identity header is set up.
		if (accountDetail != null) {

			final ArrayList<AccountDetailGroupMobileOutput> detailGroupOutputList = accountDetail.detailGroupList;

			final List<SectionedAdapter.SectionHeader> sectionHeaderData = new ArrayList<SectionedAdapter.SectionHeader>();
			// position counts ComboItems that were kept, not raw entries: a group of 4 entries
			// where one has a null displayName adds 3 rows, so the next header starts at 3.
			int position = 0;
			final ArrayList<BaseRecyclerViewAdapter.ListContainerModel> listData = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
			for (final AccountDetailGroupMobileOutput accountDetailGroup : detailGroupOutputList) {
				final String groupLabel = accountDetailGroup.groupLabel;
				// This is true when the label is null or whitespace-only, despite its name, and it
				// is passed to the header as that flag.
				final boolean groupLabelNotEmpty = (groupLabel == null) || groupLabel.trim().equals("") ? true : false;

				final SectionedAdapter.SectionHeader sectionHeader = new SectionedAdapter.SectionHeader(position, groupLabel, groupLabelNotEmpty);
				sectionHeaderData.add(sectionHeader);

				final int subListSize = accountDetailGroup.detailInfoList.size();
				final List<OutputMobileData> subList = accountDetailGroup.detailInfoList;
				final List<ComboItem> splitedLines = new ArrayList<ComboItem>();
				for (OutputMobileData data : subList) {

					// Labelled entries with both fields give (label, value); noLabel entries give
					// ("", value); entries that only have a name give (label, ""). Entries with a
					// null displayName are dropped.
					if (!data.noLabel && data.displayName != null && data.displayValue != null) {
						final String label = data.displayName.trim();
						final String value = data.displayValue.trim();

						final ComboItem comboItem = new ComboItem(label, value);

						splitedLines.add(comboItem);

					} else if (data.noLabel && data.displayName != null) {
						// noLabel entries with a name must also have a non-null displayValue,
						// since it is trimmed without a check.
						final String value = data.displayValue.trim();

						final ComboItem comboItem = new ComboItem("", value);
						splitedLines.add(comboItem);

					} else if (data.displayName != null) {
						final String label = data.displayName.trim();

						final ComboItem comboItem = new ComboItem(label, "");

						splitedLines.add(comboItem);

					}
				}

				position += splitedLines.size();
				final String groupLabelForModel = accountDetailGroup.groupLabel;
				// The same null-or-blank test is repeated for the container model's flag.
				final boolean groupLabelIsEmptyForListContainerModel = (groupLabelForModel == null) || groupLabelForModel.trim().equals("") ? true : false;

				listData.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "", splitedLines, "", "", groupLabelIsEmptyForListContainerModel));
			}

			// Flattened in header order, so the positions computed above point at the right rows.
			final List<ComboItem> itemList = new ArrayList<ComboItem>();
			for (final BaseRecyclerViewAdapter.ListContainerModel listContainerModelItem : listData) {
				itemList.addAll(listContainerModelItem.list);
			}

			// True when the explanation is null or blank; the view is made visible only for
			// non-blank text, and otherwise keeps its layout visibility.
			final boolean headerExplanationText = (detailPageOutput.headerExplanationText == null) || detailPageOutput.headerExplanationText.trim().equals("") ? true : false;

			if (!headerExplanationText) {
				PrefilledSimpleView prefilledSimpleView = ((PrefilledSimpleView) rootView.findViewById(R.id.headerExplanationText));
				prefilledSimpleView.setValueText(detailPageOutput.headerExplanationText);
				prefilledSimpleView.setVisibility(View.VISIBLE);
			}

			buttonLayout = (LinearLayout) rootView.findViewById(R.id.buttonLayout);
			// Clears earlier buttons so that re-running does not duplicate them.
			buttonLayout.removeAllViews();
			for (final ComboOutputData buttonKeyTitle : detailPageOutput.buttonKeyTitleList) {
				final Button button = (Button) inflater.inflate(R.layout.submit_button, buttonLayout, false);
				button.setText(buttonKeyTitle.displayName);
				button.setTag(buttonKeyTitle.displayValue);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View view) {
						buttonClickListener.onButtonClick((String) button.getTag());
					}
				});
				buttonLayout.addView(button);
			}
			rootView.findViewById(R.id.retractButton);
			// On tablets the button row is hidden.
			if (GBApplication.isTablet()) {
			   buttonLayout.setVisibility(View.GONE);
			} 

			// Set Up the recycler view
			final RecyclerView list = ((RecyclerView) rootView.findViewById(R.id.recyclerView));
			list.setLayoutManager(new LinearLayoutManager(getActivity()));

			final BaseRecyclerViewAdapter.AdapterDelegate rowDelegate = new DetailRowAdapter();
			// On phones the button row is detached from the layout and handed to the row delegate
			// as secondaryView.
			if (!GBApplication.isTablet()) {
				buttonLayout = (LinearLayout) rootView.findViewById(R.id.buttonLayout);
				rootView.removeView(buttonLayout);
				rowDelegate.primaryView = null;
				rowDelegate.secondaryView = buttonLayout;
			}

			// itemList is an ArrayList, so the raw cast holds.
			final BaseRecyclerViewAdapter wrapped = new BaseRecyclerViewAdapter(getActivity(), rowDelegate, (ArrayList) itemList);
			final SectionedAdapter mAdapter = new SectionedAdapter(getActivity(), R.layout.section_view, wrapped);
			final SectionedAdapter.SectionHeader[] sections = new SectionedAdapter.SectionHeader[sectionHeaderData.size()];
			mAdapter.setSections(sectionHeaderData.toArray(sections));
			list.setAdapter(mAdapter);
			list.getAdapter().notifyDataSetChanged();

			rootView.setVisibility(View.VISIBLE);
		}
	}
}
